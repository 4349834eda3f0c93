/*
 * Builds the Room database behind the CourseFile and DataFile tables. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates the tables on the first open and checks the live schema
 * against the expected columns on each open. On open it also stores the database and starts
 * invalidation tracking before user callbacks run. createInvalidationTracker names both tables so
 * writes notify observers, and clearAllTables empties both. Each of the two DAO getters creates
 * its DAO on the first request and hands back that same object afterwards.
 */
package com.zenroza.zenroza.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenroza.zenroza.dao.CourseFileDao;
import com.zenroza.zenroza.dao.CourseFileDao_Impl;
import com.zenroza.zenroza.dao.DataFileDao;
import com.zenroza.zenroza.dao.DataFileDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Lazily created in getCourseFileDao; volatile, so the unlocked first check sees a fully built
  // DAO.
  private volatile CourseFileDao _courseFileDao;

  private volatile DataFileDao _dataFileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. CourseFile is keyed on (id, user_id), as CourseFileDao_Impl deletes and
    // replaces by both; DataFile's id is auto-generated. Any change here needs a new version and
    // a new hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CourseFile` (`id` INTEGER NOT NULL, `course_id` TEXT, `user_id` INTEGER NOT NULL, `url` TEXT, `local_path` TEXT, `section_id` INTEGER NOT NULL, `success` INTEGER NOT NULL, PRIMARY KEY(`id`, `user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DataFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `name` TEXT, `size` INTEGER NOT NULL, `ext` TEXT, `local_path` TEXT, `url` TEXT, `cate_id` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. It must equal the hash passed to RoomOpenHelper below,
        // or opening fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f3ec3b3bad85a2956c111c6dcc290078')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays, and its row is
        // rewritten by INSERT OR REPLACE when createAllTables runs.
        _db.execSQL("DROP TABLE IF EXISTS `CourseFile`");
        _db.execSQL("DROP TABLE IF EXISTS `DataFile`");
        // mCallbacks can be null when the builder was given no callbacks, hence the guard in each
        // hook.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker starts and before the callbacks run, so both can
        // already use the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCourseFile = new HashMap<String, TableInfo.Column>(7);
        // The fourth argument is the column's position in the primary key: 1 for id and 2 for
        // user_id, 0 for columns outside it. The key order (id, user_id) is therefore part of the
        // check.
        _columnsCourseFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseFile.put("course_id", new TableInfo.Column("course_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseFile.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseFile.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseFile.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseFile.put("section_id", new TableInfo.Column("section_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseFile.put("success", new TableInfo.Column("success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final RoomOpenHelper.ValidationResult _courseFile = validate(_db, "CourseFile(com.zenroza.zenroza.data.CourseFile)", new TableInfo("CourseFile", _columnsCourseFile, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)));
        // Returns at the first mismatch, so a broken CourseFile table is reported without DataFile
        // being checked at all.
        if (!_courseFile.isValid) {
          return _courseFile;
        }
        final HashMap<String, TableInfo.Column> _columnsDataFile = new HashMap<String, TableInfo.Column>(9);
        // Here only id has position 1, matching DataFile's single-column key.
        _columnsDataFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataFile.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataFile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataFile.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataFile.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataFile.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataFile.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataFile.put("cate_id", new TableInfo.Column("cate_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataFile.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        return validate(_db, "DataFile(com.zenroza.zenroza.data.DataFile)", new TableInfo("DataFile", _columnsDataFile, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)));
      }

      // The live table must match the expected shape exactly, or opening fails.
      private RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String entity, TableInfo expected) {
        final TableInfo _existing = TableInfo.read(_db, expected.name);
        if (!expected.equals(_existing)) {
          // The message names the entity and prints both table descriptions, so the differing
          // column can be read from the failure text.
          return new RoomOpenHelper.ValidationResult(false, entity + ".\n"
                  + " Expected:\n" + expected + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f3ec3b3bad85a2956c111c6dcc290078", "f3ec3b3bad85a2956c111c6dcc290078");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the real helper from the database name and the callback above.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers registered on either table are told after writes to it.
    return new InvalidationTracker(this, "CourseFile", "DataFile");
  }

  @Override
  public void clearAllTables() {
    // Both tables are emptied inside one transaction, so a failure leaves both as they were.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CourseFile`");
      _db.execSQL("DELETE FROM `DataFile`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint first moves pending pages into the main file. VACUUM then compacts
      // it, and runs only when no outer transaction is still open, because SQLite rejects VACUUM
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CourseFileDao getCourseFileDao() {
    // The common path reads the volatile field without locking. The null check is repeated under
    // the lock so two threads can never create two DAOs.
    if (_courseFileDao != null) {
      return _courseFileDao;
    } else {
      synchronized(this) {
        if(_courseFileDao == null) {
          _courseFileDao = new CourseFileDao_Impl(this);
        }
        return _courseFileDao;
      }
    }
  }

  @Override
  public DataFileDao getDataFileDao() {
    // Same lazy pattern as getCourseFileDao, guarded by the same lock on this.
    if (_dataFileDao != null) {
      return _dataFileDao;
    } else {
      synchronized(this) {
        if(_dataFileDao == null) {
          _dataFileDao = new DataFileDao_Impl(this);
        }
        return _dataFileDao;
      }
    }
  }
}
