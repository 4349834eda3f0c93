/*
 * Supplies the concrete Room database behind PLVMediaDownloadDataBase, with two tables: a bitrate
 * mapping keyed by a text id, and a download progress table keyed by downloaderId.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops and checks both tables,
 * then hands it to the configured SQLite helper factory. Because of this, opening the database
 * runs creation or validation before any DAO query. onOpen stores the open database and starts the
 * invalidation tracker, which watches the same two tables. The DAO is built lazily once and
 * shared, and clearAllTables empties both tables in one transaction.
 */
package net.torlevo.android.player.sdk.addon.download.common.model.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import net.torlevo.android.player.sdk.addon.download.vod.model.database.dao.PLVVodMediaDownloadDAO;
import net.torlevo.android.player.sdk.addon.download.vod.model.database.dao.PLVVodMediaDownloadDAO_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public class PLVMediaDownloadDataBase_Impl extends PLVMediaDownloadDataBase {
  // The field is volatile so that a DAO assigned inside the lock is seen by threads that read it
  // on the unsynchronized fast path in getVodMediaDownloadDAO.
  private volatile PLVVodMediaDownloadDAO_Impl vodMediaDownloadDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version. The two strings after the delegate are the
    // identity hash checked against room_master_table and the legacy hash that Room also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is this table's only key, so inserting a mapping whose id already exists conflicts
        // instead of adding a second row. downloaderId is a plain column here, not unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plv_media_download_vod_bitrate_mapping` (`mediaResource` TEXT NOT NULL, `bitRate` TEXT NOT NULL, `downloadSettingRoot` TEXT NOT NULL, `downloaderId` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Holds one row per downloaderId. Every column is NOT NULL, so each entity must supply all
        // values, including the REAL progress and the INTEGER fileSize.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plv_media_download_vod_progress` (`downloaderId` INTEGER NOT NULL, `mediaResource` TEXT NOT NULL, `bitRate` TEXT NOT NULL, `downloadSettingRoot` TEXT NOT NULL, `videoRoot` TEXT NOT NULL, `progress` REAL NOT NULL, `fileSize` INTEGER NOT NULL, PRIMARY KEY(`downloaderId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity hash, which Room compares on later opens to detect a
        // schema that no longer matches the entities. It must stay equal to the hash passed to
        // RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5ff3e9414cd06b082ba84b5603f2956a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped; room_master_table is kept.
        _db.execSQL("DROP TABLE IF EXISTS `plv_media_download_vod_bitrate_mapping`");
        _db.execSQL("DROP TABLE IF EXISTS `plv_media_download_vod_progress`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added to the builder, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored before the invalidation tracker and the callbacks run,
        // because both may use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after a migration. It rebuilds the expected shape of each table from column name,
      // type, not-null flag and primary key position, reads the real table, and throws
      // IllegalStateException showing both shapes if they differ. Neither table declares foreign
      // keys or indices, so empty sets are expected.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPlvMediaDownloadVodBitrateMapping = new HashMap<String, TableInfo.Column>(5);
        _columnsPlvMediaDownloadVodBitrateMapping.put("mediaResource", new TableInfo.Column("mediaResource", "TEXT", true, 0));
        _columnsPlvMediaDownloadVodBitrateMapping.put("bitRate", new TableInfo.Column("bitRate", "TEXT", true, 0));
        _columnsPlvMediaDownloadVodBitrateMapping.put("downloadSettingRoot", new TableInfo.Column("downloadSettingRoot", "TEXT", true, 0));
        _columnsPlvMediaDownloadVodBitrateMapping.put("downloaderId", new TableInfo.Column("downloaderId", "INTEGER", true, 0));
        // Position 1 marks id as the sole primary key column, and 0 marks a column outside the
        // key. In the progress table, downloaderId carries the 1 instead.
        _columnsPlvMediaDownloadVodBitrateMapping.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlvMediaDownloadVodBitrateMapping = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlvMediaDownloadVodBitrateMapping = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlvMediaDownloadVodBitrateMapping = new TableInfo("plv_media_download_vod_bitrate_mapping", _columnsPlvMediaDownloadVodBitrateMapping, _foreignKeysPlvMediaDownloadVodBitrateMapping, _indicesPlvMediaDownloadVodBitrateMapping);
        final TableInfo _existingPlvMediaDownloadVodBitrateMapping = TableInfo.read(_db, "plv_media_download_vod_bitrate_mapping");
        if (! _infoPlvMediaDownloadVodBitrateMapping.equals(_existingPlvMediaDownloadVodBitrateMapping)) {
          throw new IllegalStateException("Migration didn't properly handle plv_media_download_vod_bitrate_mapping(net.torlevo.android.player.sdk.addon.download.vod.model.database.entity.PLVVodMediaDownloadBitRateMapping).\n"
                  + " Expected:\n" + _infoPlvMediaDownloadVodBitrateMapping + "\n"
                  + " Found:\n" + _existingPlvMediaDownloadVodBitrateMapping);
        }
        final HashMap<String, TableInfo.Column> _columnsPlvMediaDownloadVodProgress = new HashMap<String, TableInfo.Column>(7);
        _columnsPlvMediaDownloadVodProgress.put("downloaderId", new TableInfo.Column("downloaderId", "INTEGER", true, 1));
        _columnsPlvMediaDownloadVodProgress.put("mediaResource", new TableInfo.Column("mediaResource", "TEXT", true, 0));
        _columnsPlvMediaDownloadVodProgress.put("bitRate", new TableInfo.Column("bitRate", "TEXT", true, 0));
        _columnsPlvMediaDownloadVodProgress.put("downloadSettingRoot", new TableInfo.Column("downloadSettingRoot", "TEXT", true, 0));
        _columnsPlvMediaDownloadVodProgress.put("videoRoot", new TableInfo.Column("videoRoot", "TEXT", true, 0));
        _columnsPlvMediaDownloadVodProgress.put("progress", new TableInfo.Column("progress", "REAL", true, 0));
        _columnsPlvMediaDownloadVodProgress.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlvMediaDownloadVodProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlvMediaDownloadVodProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlvMediaDownloadVodProgress = new TableInfo("plv_media_download_vod_progress", _columnsPlvMediaDownloadVodProgress, _foreignKeysPlvMediaDownloadVodProgress, _indicesPlvMediaDownloadVodProgress);
        final TableInfo _existingPlvMediaDownloadVodProgress = TableInfo.read(_db, "plv_media_download_vod_progress");
        if (! _infoPlvMediaDownloadVodProgress.equals(_existingPlvMediaDownloadVodProgress)) {
          throw new IllegalStateException("Migration didn't properly handle plv_media_download_vod_progress(net.torlevo.android.player.sdk.addon.download.vod.model.database.entity.PLVVodMediaDownloadEntity).\n"
                  + " Expected:\n" + _infoPlvMediaDownloadVodProgress + "\n"
                  + " Found:\n" + _existingPlvMediaDownloadVodProgress);
        }
      }
    }, "5ff3e9414cd06b082ba84b5603f2956a", "5031cd3a14c74d4eb6c98f2df767dd80");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to the tables named here notify observers. A table added later must be listed,
    // or queries on it will not refresh.
    return new InvalidationTracker(this, "plv_media_download_vod_bitrate_mapping", "plv_media_download_vod_progress");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves neither table partly cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `plv_media_download_vod_bitrate_mapping`");
      _db.execSQL("DELETE FROM `plv_media_download_vod_progress`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This step runs even if the deletes failed. The full WAL checkpoint writes logged pages
      // back into the main file before VACUUM rebuilds it to reclaim space. VACUUM cannot run
      // inside a transaction, so it is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PLVVodMediaDownloadDAO getVodMediaDownloadDAO() {
    // Double-checked locking: the fast path avoids the lock once the DAO exists. The second null
    // check inside the lock stops two racing threads from each creating a DAO.
    if (vodMediaDownloadDAO != null) {
      return vodMediaDownloadDAO;
    } else {
      synchronized(this) {
        if(vodMediaDownloadDAO == null) {
          vodMediaDownloadDAO = new PLVVodMediaDownloadDAO_Impl(this);
        }
        return vodMediaDownloadDAO;
      }
    }
  }
}
