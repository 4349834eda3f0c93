/*
 * Implements CourseFileDao over a RoomDatabase, mapping CourseFile objects to CourseFile table
 * rows and back. The constructor builds an INSERT OR REPLACE adapter for all seven columns and a
 * delete adapter keyed on id and user_id. Writes wrap the adapter call in a transaction. Reads
 * bind arguments into a pooled RoomSQLiteQuery and walk the Cursor by column index. Each DAO
 * method first asserts it is not inside a suspending transaction.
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

import com.zenroza.zenroza.data.CourseFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseFileDao_Impl implements CourseFileDao {
  // Database used by both adapters and every query; each transaction begins and ends on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CourseFile> __insertionAdapterOfCourseFile;

  private final EntityDeletionOrUpdateAdapter<CourseFile> __deletionAdapterOfCourseFile;

  public CourseFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder positions 1 to 7 in bind must follow the column order written in createQuery;
    // reordering one without the other stores values in the wrong columns.
    this.__insertionAdapterOfCourseFile = new EntityInsertionAdapter<CourseFile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CourseFile` (`id`,`user_id`,`section_id`,`course_id`,`url`,`local_path`,`success`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseFile value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
        stmt.bindLong(3, value.sectionId);
        // Nullable String fields are checked first, so a null value is stored as SQL NULL through
        // bindNull rather than handed to bindString.
        if (value.courseId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.courseId);
        }
        if (value.url == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.url);
        }
        if (value.localPath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.localPath);
        }
        final int _tmp;
        // SQLite has no boolean type: success is stored as 1 or 0, and the readers below map any
        // non-zero value back to true.
        _tmp = value.success ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    // Room's @Delete matches on the entity's primary key, so this WHERE clause shows that the key
    // is the pair id and user_id.
    this.__deletionAdapterOfCourseFile = new EntityDeletionOrUpdateAdapter<CourseFile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CourseFile` WHERE `id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseFile value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
      }
    };
  }

  @Override
  public void insertAll(final CourseFile... courseFiles) {
    // Throws if called from inside a suspending transaction; this blocking call must run outside
    // one.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole varargs array: if any row fails, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row of the call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseFile.insert(courseFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final CourseFile courseFile) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, so the result is 0 when no row has this id and
      // user_id.
      _total +=__deletionAdapterOfCourseFile.handle(courseFile);
      __db.setTransactionSuccessful();
      // Returning inside try still runs finally, which commits because the transaction was marked
      // successful first.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CourseFile> findAllByUserId(final int userId) {
    final String _sql = "SELECT * from CourseFile WHERE user_id = ?";
    // Takes a pooled statement sized for one argument; release in finally hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop; getColumnIndexOrThrow throws if
      // the result lacks a column rather than reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      // Pre-sized to the row count; no matching rows gives an empty list, not null.
      final List<CourseFile> _result = new ArrayList<CourseFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseFile _item;
        _item = new CourseFile();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _item.sectionId = _cursor.getInt(_cursorIndexOfSectionId);
        // isNull is checked before getString so that a NULL text column maps back to a null field.
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _item.courseId = null;
        } else {
          _item.courseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.url = null;
        } else {
          _item.url = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _item.localPath = null;
        } else {
          _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSuccess);
        _item.success = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CourseFile findByUserIdAndId(final int userId, final int id) {
    final String _sql = "SELECT * from CourseFile WHERE user_id = ? and id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The second placeholder gets id; the order follows the ? marks in the SQL, with userId first.
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final CourseFile _result;
      // Only the first row is read; with no match the result is null.
      if (_cursor.moveToFirst()) {
        _result = new CourseFile();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.userId = _cursor.getInt(_cursorIndexOfUserId);
        _result.sectionId = _cursor.getInt(_cursorIndexOfSectionId);
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _result.courseId = null;
        } else {
          _result.courseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _result.url = null;
        } else {
          _result.url = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _result.localPath = null;
        } else {
          _result.localPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSuccess);
        _result.success = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no converter classes, since every mapped field is an int, a String or a boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
