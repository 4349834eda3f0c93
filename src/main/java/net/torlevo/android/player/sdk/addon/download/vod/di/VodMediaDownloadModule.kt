/*
 * Declares how the VOD download components are built inside a DependScope. The chain runs from
 * mediator to repo to coroutine scope, then to the four use cases, and finally to the
 * PLVVodMediaDownloadUseCases aggregate. Because a scope caches each type, every use case in one
 * scope shares the same repo and mediator, which gives each downloader its own state.
 * PLVElogLocalDataSource and PLVMediaPlayerGlobalCoroutineScope have no provider here, so get()
 * throws IllegalStateException unless another module in the same scope supplies them. Factories
 * run only on the first get of their type.
 */
package net.torlevo.android.player.sdk.addon.download.vod.di

import net.torlevo.android.player.business.scene.common.coroutine.PLVMediaPlayerGlobalCoroutineScope
import net.torlevo.android.player.business.scene.common.model.datasource.PLVElogLocalDataSource
import net.torlevo.android.player.sdk.addon.download.vod.coroutine.PLVVodMediaDownloadCoroutineScope
import net.torlevo.android.player.sdk.addon.download.vod.model.PLVVodMediaDownloadRepo
import net.torlevo.android.player.sdk.addon.download.vod.model.mediator.PLVVodMediaDownloadMediator
import net.torlevo.android.player.sdk.addon.download.vod.usecase.PLVVodMediaDownloadUseCases
import net.torlevo.android.player.sdk.addon.download.vod.usecase.VodDownloadProgressUseCase
import net.torlevo.android.player.sdk.addon.download.vod.usecase.VodDownloadVideoJsonUseCase
import net.torlevo.android.player.sdk.addon.download.vod.usecase.VodParseDownloadItemUseCase
import net.torlevo.android.player.sdk.addon.download.vod.usecase.VodRestoreDownloaderUseCase
import net.torlevo.android.player.sdk.foundation.di.DependModule
import net.torlevo.android.player.sdk.foundation.di.dependModule

/**
 * 点播下载器的依赖，每个下载器一个作用域；需与 commonMediaPlayerModule 一起使用
 */
internal val vodMediaDownloadModule: DependModule = dependModule {
    // One mediator per scope holds this downloader's mutable state, such as its id, input bit rate
    // and listener registry.
    provide(PLVVodMediaDownloadMediator::class.java) { PLVVodMediaDownloadMediator() }
    provide(PLVVodMediaDownloadRepo::class.java) {
        PLVVodMediaDownloadRepo(get(PLVVodMediaDownloadMediator::class.java), get(PLVElogLocalDataSource::class.java))
    }
    // The download scope is built from the global scope and the same repo instance.
    provide(PLVVodMediaDownloadCoroutineScope::class.java) {
        PLVVodMediaDownloadCoroutineScope(
            get(PLVMediaPlayerGlobalCoroutineScope::class.java),
            get(PLVVodMediaDownloadRepo::class.java)
        )
    }
    provide(VodDownloadVideoJsonUseCase::class.java) { VodDownloadVideoJsonUseCase(get(PLVVodMediaDownloadRepo::class.java)) }
    provide(VodParseDownloadItemUseCase::class.java) { VodParseDownloadItemUseCase(get(PLVVodMediaDownloadRepo::class.java)) }
    // The progress use case is the only one that also needs the download coroutine scope.
    provide(VodDownloadProgressUseCase::class.java) {
        VodDownloadProgressUseCase(
            get(PLVVodMediaDownloadRepo::class.java),
            get(PLVVodMediaDownloadCoroutineScope::class.java)
        )
    }
    provide(VodRestoreDownloaderUseCase::class.java) { VodRestoreDownloaderUseCase(get(PLVVodMediaDownloadRepo::class.java)) }
    // Resolving the aggregate pulls in the whole chain above in one call.
    provide(PLVVodMediaDownloadUseCases::class.java) {
        PLVVodMediaDownloadUseCases(
            get(VodDownloadVideoJsonUseCase::class.java),
            get(VodParseDownloadItemUseCase::class.java),
            get(VodDownloadProgressUseCase::class.java),
            get(VodRestoreDownloaderUseCase::class.java),
        )
    }
}
