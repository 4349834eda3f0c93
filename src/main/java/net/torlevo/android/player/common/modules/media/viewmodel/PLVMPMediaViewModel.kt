/*
 * Turns mediator state into two view states for the UI and sends user requests back through the
 * repo. Any change to a playback field reruns the use cases over the current play view state. A
 * change of bit rate or of the supported bit rates rebuilds the info view state. Each state is
 * published only when it differs from its last value, so observers see no repeats.
 */
package net.torlevo.android.player.common.modules.media.viewmodel

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.common.modules.media.mediator.PLVMPMediaMediator
import net.torlevo.android.player.common.modules.media.model.PLVMPMediaRepo
import net.torlevo.android.player.common.modules.media.viewmodel.usecase.PLVMPMediaUseCases
import net.torlevo.android.player.common.modules.media.viewmodel.viewstate.PLVMPMediaInfoViewState
import net.torlevo.android.player.common.modules.media.viewmodel.viewstate.PLVMPMediaPlayViewState
import net.torlevo.android.player.sdk.foundation.lang.MutableState
import net.torlevo.android.player.sdk.foundation.lang.State

class PLVMPMediaViewModel(
    private val repo: PLVMPMediaRepo,
    mediator: PLVMPMediaMediator,
    private val useCases: PLVMPMediaUseCases,
) {
    /**
     * Exposed read-only; this class casts back to MutableState to write.
     */
    val mediaPlayViewState: State<PLVMPMediaPlayViewState> = MutableState(PLVMPMediaPlayViewState())
    val mediaInfoViewState: State<PLVMPMediaInfoViewState> = MutableState(PLVMPMediaInfoViewState())

    init {
        with(mediator) {
            // Registered once here and never removed by this class.
            listOf(isPlaying, isBuffering, progress, duration, speed, bufferingSpeed).forEach { it.observe { updatePlayViewState() } }
            bitRate.observe { updateInfoViewState() }
            supportBitRates.observe { updateInfoViewState() }
        }
    }

    private fun updatePlayViewState() {
        // Falls back to a default state if none is set yet.
        val state = mediaPlayViewState.value ?: PLVMPMediaPlayViewState()
        // Media state first, then buffering speed on that result; the current network check then
        // overrides the poor-network flag.
        val updated = useCases.updateBufferingSpeedUseCase.update(useCases.updateMediaStateUseCase.update(state))
            .copy(isNetworkPoor = useCases.observeNetworkPoorUseCase.isNetworkPoor())
        if (updated != state) (mediaPlayViewState as MutableState).value = updated
    }

    private fun updateInfoViewState() {
        // A missing supported list becomes empty; the bit rate may stay null.
        val state = PLVMPMediaInfoViewState(repo.mediator.supportBitRates.value ?: emptyList(), repo.mediator.bitRate.value)
        if (state != mediaInfoViewState.value) (mediaInfoViewState as MutableState).value = state
    }

    fun changeBitRate(bitRate: PLVMediaBitRate) = repo.changeBitRate(bitRate)

    fun setSpeed(speed: Float) = repo.setSpeed(speed)
}
