/*
 * Stores and reads DataFile rows in SQLite through Room. The two writes go through adapters built
 * once in the constructor: the insertion adapter binds all nine columns and upserts, and the
 * deletion adapter binds only the id. Each read builds a pooled RoomSQLiteQuery, binds its
 * parameters in order and hands it to query, which maps the rows to DataFile objects and releases
 * the statement. The two single-row finders take the first element of that list.
 */
package com.zenroza.zenroza.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenroza.zenroza.data.DataFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method runs synchronously on the calling thread against __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DataFileDao_Impl implements DataFileDao {
  // The database every statement runs on; its transactions wrap both writes.
  private final RoomDatabase __db;

  // Created once here and reused by every insertAll call.
  private final EntityInsertionAdapter<DataFile> __insertionAdapterOfDataFile;

  private final EntityDeletionOrUpdateAdapter<DataFile> __deletionAdapterOfDataFile;

  public DataFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means an entity whose nonzero id already exists overwrites that whole row
    // instead of failing, while an id of 0 adds a new row.
    this.__insertionAdapterOfDataFile = new EntityInsertionAdapter<DataFile>(__db) {
      @Override
      public String createQuery() {
        // id is auto-generated: nullif turns an id of 0 into NULL, so SQLite assigns the key.
        return "INSERT OR REPLACE INTO `DataFile` (`id`,`user_id`,`name`,`size`,`ext`,`local_path`,`url`,`cate_id`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataFile value) {
        // Bind indexes must follow the column order in createQuery: index 1 is id and index 9 is
        // create_time, so reordering either side shifts every value into the wrong column.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
        bindString(stmt, 3, value.name);
        stmt.bindLong(4, value.size);
        bindString(stmt, 5, value.ext);
        bindString(stmt, 6, value.localPath);
        bindString(stmt, 7, value.url);
        stmt.bindLong(8, value.cateId);
        stmt.bindLong(9, value.createTime);
      }
    };
    this.__deletionAdapterOfDataFile = new EntityDeletionOrUpdateAdapter<DataFile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DataFile` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataFile value) {
        // Rows are matched by id alone and no other field of the entity is read, so a stale copy
        // still deletes the right row.
        stmt.bindLong(1, value.id);
      }
    };
  }

  // Null strings are stored as SQL NULL and read back as null.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertAll(final DataFile... dataFiles) {
    __db.assertNotSuspendingTransaction();
    // All rows share one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back every row of the call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataFile.insert(dataFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final DataFile dataFile) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted: 0 when no row has that id, otherwise 1, because
      // id is the primary key.
      _total +=__deletionAdapterOfDataFile.handle(dataFile);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DataFile> findAllByUserId(final int userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from DataFile WHERE user_id = ?", 1);
    _statement.bindLong(1, userId);
    return query(_statement);
  }

  @Override
  public List<DataFile> findAllByUserIdAndCateId(final int userId, final int cateId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from DataFile WHERE user_id = ? and cate_id = ?", 2);
    _statement.bindLong(1, userId);
    _statement.bindLong(2, cateId);
    return query(_statement);
  }

  @Override
  public List<DataFile> findAllByUserIdAndCateIdAndName(final int userId, final int cateId, final String name) {
    // name goes to LIKE as given, so the caller supplies any % or _ wildcards. A null name binds
    // NULL, and LIKE NULL matches no row, so the list comes back empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from DataFile WHERE user_id = ? and cate_id = ? and name LIKE ?", 3);
    _statement.bindLong(1, userId);
    _statement.bindLong(2, cateId);
    if (name == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, name);
    }
    return query(_statement);
  }

  @Override
  public List<DataFile> findAll() {
    // Returns the rows of every user, not just one user's.
    return query(RoomSQLiteQuery.acquire("SELECT * from DataFile", 0));
  }

  @Override
  public DataFile findByUserIdAndId(final int userId, final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from DataFile WHERE user_id = ? and id = ?", 2);
    _statement.bindLong(1, userId);
    _statement.bindLong(2, id);
    final List<DataFile> _result = query(_statement);
    // Only the first matching row counts; with no match the method returns null.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public DataFile findById(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from DataFile WHERE id = ?", 1);
    // id is the table's primary key, so at most one row comes back; an unknown id yields null
    // below.
    _statement.bindLong(1, id);
    final List<DataFile> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  /**
   * Runs a bound statement and maps every row through the entity's constructor. The cursor and
   * the pooled statement are released even if mapping a row throws.
   */
  private List<DataFile> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop, and getColumnIndexOrThrow fails at once
      // if the result lacks any of the nine columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCateId = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // Sized to the row count so the list never has to grow while it fills.
      final List<DataFile> _result = new ArrayList<DataFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Nullable TEXT columns are checked with isNull first so that SQL NULL becomes a Java
        // null. The INTEGER columns are NOT NULL in the schema and are read directly.
        _result.add(new DataFile(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfUserId),
            _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
            _cursor.getLong(_cursorIndexOfSize),
            _cursor.isNull(_cursorIndexOfExt) ? null : _cursor.getString(_cursorIndexOfExt),
            _cursor.isNull(_cursorIndexOfLocalPath) ? null : _cursor.getString(_cursorIndexOfLocalPath),
            _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl),
            _cursor.getInt(_cursorIndexOfCateId), _cursor.getLong(_cursorIndexOfCreateTime)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every field maps directly to an SQLite type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
