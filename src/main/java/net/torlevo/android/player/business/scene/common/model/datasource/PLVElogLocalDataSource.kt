/*
 * Appends each elog JSON string as one line of a file in the app cache directory, switching to the
 * IO dispatcher so callers may suspend from the main thread.
 */
package net.torlevo.android.player.business.scene.common.model.datasource

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.torlevo.android.player.sdk.foundation.app.PLVApplicationContext

/**
 * 在应用缓存目录保存一份 elog，每行一条
 */
class PLVElogLocalDataSource {

    suspend fun saveElog(json: String) = withContext(Dispatchers.IO) {
        // Without an application context nothing is written.
        val dir = PLVApplicationContext.getApplicationContext()?.cacheDir ?: return@withContext
        File(dir, "plv_media_player_elog.log").appendText(json + "\n")
    }
}
