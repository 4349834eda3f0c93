/*
 * Builds playback view state from the shared media mediator. Each use case reads the mediator's
 * current values and returns a copied PLVMPMediaPlayViewState, or a Boolean for the network check,
 * and never writes back. UpdateMediaStateUseCase and UpdateBufferingSpeedUseCase fill separate
 * fields, so a caller chains both to refresh everything. ObserveNetworkPoorUseCase only computes
 * the flag; the caller stores it into isNetworkPoor.
 */
package net.torlevo.android.player.common.modules.media.viewmodel.usecase

import net.torlevo.android.player.common.modules.media.model.PLVMPMediaRepo
import net.torlevo.android.player.common.modules.media.viewmodel.viewstate.PLVMPMediaPlayViewState

class PLVMPMediaUseCases(
    val updateMediaStateUseCase: UpdateMediaStateUseCase,
    val updateBufferingSpeedUseCase: UpdateBufferingSpeedUseCase,
    val observeNetworkPoorUseCase: ObserveNetworkPoorUseCase,
)

/**
 * 以播放器当前的播放状态更新界面状态
 */
class UpdateMediaStateUseCase(private val repo: PLVMPMediaRepo) {
    /**
     * Each missing mediator value falls back to the view state's own default, for example 0
     * progress and 1× speed. bufferingSpeed and isNetworkPoor are carried over unchanged from the
     * input state.
     */
    fun update(state: PLVMPMediaPlayViewState): PLVMPMediaPlayViewState = with(repo.mediator) {
        state.copy(
            isPlaying = isPlaying.value ?: false,
            isBuffering = isBuffering.value ?: false,
            currentProgress = progress.value ?: 0,
            duration = duration.value ?: 0,
            speed = speed.value ?: 1F,
        )
    }
}

class UpdateBufferingSpeedUseCase(private val repo: PLVMPMediaRepo) {
    fun update(state: PLVMPMediaPlayViewState): PLVMPMediaPlayViewState =
        state.copy(bufferingSpeed = repo.mediator.bufferingSpeed.value ?: 0)
}

/**
 * 缓冲中且缓冲速度低于 [POOR_BYTES_PER_SECOND] 时视为网络差
 */
class ObserveNetworkPoorUseCase(private val repo: PLVMPMediaRepo) {
    fun isNetworkPoor(): Boolean = with(repo.mediator) {
        // Both conditions must hold. Buffering at 51200 B/s is below 102400, so the result is
        // true. When not buffering, the result is false at any speed. A null speed counts as 0, so
        // it reads as poor while buffering.
        isBuffering.value == true && (bufferingSpeed.value ?: 0) < POOR_BYTES_PER_SECOND
    }

    companion object {
        /**
         * 100 × 1024 = 102400 bytes per second.
         */
        const val POOR_BYTES_PER_SECOND = 100 * 1024L
    }
}
