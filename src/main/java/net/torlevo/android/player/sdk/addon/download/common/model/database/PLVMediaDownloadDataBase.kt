/*
 * Declares the Room database holding VOD download entities and their bit-rate mappings, with
 * JSON-backed converters for the resource and bit-rate column types. One instance is built on the
 * first read of INSTANCE, using the application context from PLVApplicationContext. That context
 * must be available before any DAO use, or the not-null assertion throws. Callers reach stored
 * data through vodMediaDownloadDAO on this shared instance.
 */
package net.torlevo.android.player.sdk.addon.download.common.model.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import net.torlevo.android.player.sdk.addon.download.vod.model.database.converter.PLVMediaBitRateConverter
import net.torlevo.android.player.sdk.addon.download.vod.model.database.converter.PLVVodMediaResourceConverter
import net.torlevo.android.player.sdk.addon.download.vod.model.database.dao.PLVVodMediaDownloadDAO
import net.torlevo.android.player.sdk.addon.download.vod.model.database.entity.PLVVodMediaDownloadBitRateMapping
import net.torlevo.android.player.sdk.addon.download.vod.model.database.entity.PLVVodMediaDownloadEntity
import net.torlevo.android.player.sdk.foundation.app.PLVApplicationContext

/**
 * Changing either entity's columns needs a version bump and a migration, because Room checks the
 * stored schema identity when it opens the database.
 */
@Database(entities = [PLVVodMediaDownloadEntity::class, PLVVodMediaDownloadBitRateMapping::class], version = 1)
@TypeConverters(value = [PLVVodMediaResourceConverter::class, PLVMediaBitRateConverter::class])
internal abstract class PLVMediaDownloadDataBase : RoomDatabase() {

    abstract val vodMediaDownloadDAO: PLVVodMediaDownloadDAO

    companion object {

        /**
         * SYNCHRONIZED ensures only one build when several threads read INSTANCE first. If the
         * initializer throws, no value is stored and the next read tries again.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Room.databaseBuilder(
                PLVApplicationContext.getApplicationContext()!!,
                PLVMediaDownloadDataBase::class.java,
                "plv_media_player_download.db"
            ).build()
        }

        val INSTANCE: PLVMediaDownloadDataBase
            get() = instanceLazy.value
    }
}
