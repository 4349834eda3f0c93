/*
 * Keeps the media controller's view state in one MutableState. Every change goes through update,
 * which copies the current value, so observers of mediaControllerViewState always receive a whole
 * new snapshot. The float action list behaves as a stack whose last element is shown on top.
 */
package net.torlevo.android.player.common.modules.mediacontroller.viewmodel

import net.torlevo.android.player.common.modules.mediacontroller.viewmodel.viewstate.PLVMPMediaControllerFloatAction
import net.torlevo.android.player.common.modules.mediacontroller.viewmodel.viewstate.PLVMPMediaControllerViewState
import net.torlevo.android.player.sdk.foundation.lang.MutableState
import net.torlevo.android.player.sdk.foundation.lang.State

class PLVMPMediaControllerViewModel {

    private val state = MutableState(PLVMPMediaControllerViewState())

    val mediaControllerViewState: State<PLVMPMediaControllerViewState> get() = state

    private fun update(block: PLVMPMediaControllerViewState.() -> PLVMPMediaControllerViewState) {
        // A null current value is replaced by a default state before the change is applied. Every
        // assignment notifies observers, even when the copy equals the old value.
        state.value = (state.value ?: PLVMPMediaControllerViewState()).block()
    }

    fun changeControllerVisible(visible: Boolean) = update { copy(controllerVisible = visible) }

    fun changeMediaStopOverlayVisible(visible: Boolean) = update { copy(isMediaStopOverlayVisible = visible) }

    /**
     * Removing before appending moves an already open overlay to the top instead of adding a
     * duplicate: [SPEED, BITRATE] plus SPEED gives [BITRATE, SPEED].
     */
    fun pushFloatActionLayout(action: PLVMPMediaControllerFloatAction) =
        update { copy(floatActionLayouts = floatActionLayouts - action + action) }

    /**
     * On an empty stack, dropLast leaves the list empty.
     */
    fun popFloatActionLayout() = update { copy(floatActionLayouts = floatActionLayouts.dropLast(1)) }
}
