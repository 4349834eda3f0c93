/*
 * Dependency module for shared player parts: it registers the process-wide coroutine scope object
 * and a provider that creates the local elog data source.
 */
package net.torlevo.android.player.business.scene.common.di

import net.torlevo.android.player.business.scene.common.coroutine.PLVMediaPlayerGlobalCoroutineScope
import net.torlevo.android.player.business.scene.common.model.datasource.PLVElogLocalDataSource
import net.torlevo.android.player.sdk.foundation.di.DependModule
import net.torlevo.android.player.sdk.foundation.di.dependModule

val commonMediaPlayerModule: DependModule = dependModule {
    // Always hands out the same singleton scope object.
    provide(PLVMediaPlayerGlobalCoroutineScope::class.java) { PLVMediaPlayerGlobalCoroutineScope }
    // This lambda constructs a new instance each time it runs.
    provide(PLVElogLocalDataSource::class.java) { PLVElogLocalDataSource() }
}
