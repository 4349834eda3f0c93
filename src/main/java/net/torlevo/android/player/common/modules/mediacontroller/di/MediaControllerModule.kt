/*
 * Registers how the media controller view model is built; a DependScope holding this module
 * creates it once and reuses it.
 */
package net.torlevo.android.player.common.modules.mediacontroller.di

import net.torlevo.android.player.common.modules.mediacontroller.viewmodel.PLVMPMediaControllerViewModel
import net.torlevo.android.player.sdk.foundation.di.DependModule
import net.torlevo.android.player.sdk.foundation.di.dependModule

val mediaControllerModule: DependModule = dependModule {
    provide(PLVMPMediaControllerViewModel::class.java) { PLVMPMediaControllerViewModel() }
}
