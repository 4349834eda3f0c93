/*
 * Forwards bit-rate and speed requests to the mediator's callbacks; when a callback is unset, the
 * request is silently dropped.
 */
package net.torlevo.android.player.common.modules.media.model

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.common.modules.media.mediator.PLVMPMediaMediator

class PLVMPMediaRepo(val mediator: PLVMPMediaMediator) {

    fun changeBitRate(bitRate: PLVMediaBitRate) {
        mediator.onChangeBitRate?.invoke(bitRate)
    }

    fun setSpeed(speed: Float) {
        mediator.onChangeSpeed?.invoke(speed)
    }
}
