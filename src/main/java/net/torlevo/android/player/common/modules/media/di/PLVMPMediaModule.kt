/*
 * Builds the media feature's object graph: a mediator with no dependencies, a repo built on that
 * mediator, three use cases built on the repo and grouped into one bundle, and a view model that
 * takes the repo, the mediator and the bundle. Each provide block is a factory keyed by class, and
 * each get inside it resolves another key.
 */
package net.torlevo.android.player.common.modules.media.di

import net.torlevo.android.player.common.modules.media.mediator.PLVMPMediaMediator
import net.torlevo.android.player.common.modules.media.model.PLVMPMediaRepo
import net.torlevo.android.player.common.modules.media.viewmodel.PLVMPMediaViewModel
import net.torlevo.android.player.common.modules.media.viewmodel.usecase.ObserveNetworkPoorUseCase
import net.torlevo.android.player.common.modules.media.viewmodel.usecase.PLVMPMediaUseCases
import net.torlevo.android.player.common.modules.media.viewmodel.usecase.UpdateBufferingSpeedUseCase
import net.torlevo.android.player.common.modules.media.viewmodel.usecase.UpdateMediaStateUseCase
import net.torlevo.android.player.sdk.foundation.di.DependModule
import net.torlevo.android.player.sdk.foundation.di.dependModule

val mediaModule: DependModule = dependModule {
    provide(PLVMPMediaMediator::class.java) {
        PLVMPMediaMediator()
    }
    provide(PLVMPMediaRepo::class.java) {
        PLVMPMediaRepo(get(PLVMPMediaMediator::class.java))
    }
    provide(ObserveNetworkPoorUseCase::class.java) {
        ObserveNetworkPoorUseCase(get(PLVMPMediaRepo::class.java))
    }
    provide(UpdateBufferingSpeedUseCase::class.java) {
        UpdateBufferingSpeedUseCase(get(PLVMPMediaRepo::class.java))
    }
    provide(UpdateMediaStateUseCase::class.java) {
        UpdateMediaStateUseCase(get(PLVMPMediaRepo::class.java))
    }
    provide(PLVMPMediaUseCases::class.java) {
        // Arguments follow the PLVMPMediaUseCases constructor order: state update, buffering
        // speed, then network-poor observation.
        PLVMPMediaUseCases(
            get(UpdateMediaStateUseCase::class.java),
            get(UpdateBufferingSpeedUseCase::class.java),
            get(ObserveNetworkPoorUseCase::class.java),
        )
    }
    provide(PLVMPMediaViewModel::class.java) {
        PLVMPMediaViewModel(
            get(PLVMPMediaRepo::class.java),
            get(PLVMPMediaMediator::class.java),
            get(PLVMPMediaUseCases::class.java),
        )
    }
    // Create the repo as soon as the mediator exists, ignoring failures
    afterCreate(PLVMPMediaMediator::class.java) {
        // runCatching stops an exception from get escaping the hook, and its Result is dropped, so
        // the call runs only to create the repo and a failure leaves no trace.
        runCatching { get(PLVMPMediaRepo::class.java) }
    }
}
