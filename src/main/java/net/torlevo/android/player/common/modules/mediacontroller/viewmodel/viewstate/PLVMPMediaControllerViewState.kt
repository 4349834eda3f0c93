/*
 * Controller view state: flags for controller visibility, locking and the stop overlay, plus a
 * stack of open float overlays. Derived properties expose the top overlay and whether any overlay
 * is open.
 */
package net.torlevo.android.player.common.modules.mediacontroller.viewmodel.viewstate

enum class PLVMPMediaControllerFloatAction {
    SPEED,
    BITRATE,
}

data class PLVMPMediaControllerViewState(
    val controllerVisible: Boolean = true,
    val controllerLocking: Boolean = false,
    val isMediaStopOverlayVisible: Boolean = false,
    /** 打开的浮层，最后一个在最上面 */
    val floatActionLayouts: List<PLVMPMediaControllerFloatAction> = emptyList(),
) {
    /**
     * Null when no overlay is open.
     */
    val lastFloatActionLayout: PLVMPMediaControllerFloatAction? get() = floatActionLayouts.lastOrNull()

    val isFloatActionLayoutVisible: Boolean get() = floatActionLayouts.isNotEmpty()
}
