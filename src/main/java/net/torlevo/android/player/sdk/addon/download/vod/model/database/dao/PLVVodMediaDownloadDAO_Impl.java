/*
 * Stores VOD download records in two SQLite tables through Room and reads them back: a progress
 * table with one row per downloaderId, and a mapping table that links a media resource, bit rate
 * and settings root to a downloader id. The constructor builds the insert-or-replace, delete and
 * shared delete statements once. Each write method runs one of those statements inside its own
 * transaction on the shared RoomDatabase. Read methods bind arguments to a pooled RoomSQLiteQuery,
 * walk the Cursor and rebuild objects with cursorToEntity or cursorToMapping. The two converters
 * turn resource and bit-rate objects into strings on the way in and back into objects on the way
 * out, so a lookup matches only when serializing gives the same text as it did at insert time.
 */
package net.torlevo.android.player.sdk.addon.download.vod.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate;
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource;
import net.torlevo.android.player.sdk.addon.download.vod.model.database.converter.PLVMediaBitRateConverter;
import net.torlevo.android.player.sdk.addon.download.vod.model.database.converter.PLVVodMediaResourceConverter;
import net.torlevo.android.player.sdk.addon.download.vod.model.database.entity.PLVVodMediaDownloadBitRateMapping;
import net.torlevo.android.player.sdk.addon.download.vod.model.database.entity.PLVVodMediaDownloadEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public class PLVVodMediaDownloadDAO_Impl implements PLVVodMediaDownloadDAO {
  // Database handle that every adapter, statement and query in this class runs against.
  private final RoomDatabase __db;

  // Progress-row upsert: the query uses INSERT OR REPLACE, so a row that conflicts on a unique
  // constraint is replaced as a whole instead of raising an error.
  private final EntityInsertionAdapter<PLVVodMediaDownloadEntity> __insertionAdapterOfPLVVodMediaDownloadEntity;

  // Mapping-row upsert with the same replace-on-conflict behaviour as the progress adapter.
  private final EntityInsertionAdapter<PLVVodMediaDownloadBitRateMapping> __insertionAdapterOfPLVVodMediaDownloadBitRateMapping;

  // Deletes progress rows by downloaderId alone; every other field of the entity passed in is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<PLVVodMediaDownloadEntity> __deletionAdapterOfPLVVodMediaDownloadEntity;

  // Shared statement that is reused across calls, so each acquire() must be paired with a
  // release().
  private final SharedSQLiteStatement __preparedStmtOfDeleteMapping;

  // The same converter instance is used both to serialize values for binding and to deserialize
  // them from cursors, which keeps the stored text format consistent.
  private final PLVVodMediaResourceConverter __plVVodMediaResourceConverter = new PLVVodMediaResourceConverter();

  private final PLVMediaBitRateConverter __plvMediaBitRateConverter = new PLVMediaBitRateConverter();

  public PLVVodMediaDownloadDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPLVVodMediaDownloadEntity = new EntityInsertionAdapter<PLVVodMediaDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 7 used in bind(); reordering either
        // one alone would put values into the wrong columns.
        return "INSERT OR REPLACE INTO `plv_media_download_vod_progress`(`downloaderId`,`mediaResource`,`bitRate`,`downloadSettingRoot`,`videoRoot`,`progress`,`fileSize`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PLVVodMediaDownloadEntity value) {
        stmt.bindLong(1, value.getDownloaderId());
        final String _tmp;
        // A null serialized resource is bound as SQL NULL rather than as a string.
        _tmp = __plVVodMediaResourceConverter.serialize(value.getMediaResource());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __plvMediaBitRateConverter.serialize(value.getBitRate());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getDownloadSettingRoot() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadSettingRoot());
        }
        if (value.getVideoRoot() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVideoRoot());
        }
        // Progress is written as a double but read back with getFloat in cursorToEntity, so any
        // precision beyond a float is lost on the round trip.
        stmt.bindDouble(6, value.getProgress());
        stmt.bindLong(7, value.getFileSize());
      }
    };
    this.__insertionAdapterOfPLVVodMediaDownloadBitRateMapping = new EntityInsertionAdapter<PLVVodMediaDownloadBitRateMapping>(__db) {
      @Override
      public String createQuery() {
        // Here id comes last, at index 5, while downloaderId sits at index 4, unlike in the
        // progress table.
        return "INSERT OR REPLACE INTO `plv_media_download_vod_bitrate_mapping`(`mediaResource`,`bitRate`,`downloadSettingRoot`,`downloaderId`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PLVVodMediaDownloadBitRateMapping value) {
        final String _tmp;
        _tmp = __plVVodMediaResourceConverter.serialize(value.getMediaResource());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __plvMediaBitRateConverter.serialize(value.getBitRate());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        if (value.getDownloadSettingRoot() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDownloadSettingRoot());
        }
        stmt.bindLong(4, value.getDownloaderId());
        // A null id is bound as NULL; how the column treats that depends on the table schema.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
      }
    };
    this.__deletionAdapterOfPLVVodMediaDownloadEntity = new EntityDeletionOrUpdateAdapter<PLVVodMediaDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the downloaderId column is in the WHERE clause, so any entity carrying the right id
        // is enough to delete the row.
        return "DELETE FROM `plv_media_download_vod_progress` WHERE `downloaderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PLVVodMediaDownloadEntity value) {
        stmt.bindLong(1, value.getDownloaderId());
      }
    };
    this.__preparedStmtOfDeleteMapping = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same SQL as the mapping table's delete, but executed directly with a bound id, so
        // every mapping row with that downloaderId is removed, whether there are zero rows or
        // several.
        final String _query = "DELETE FROM plv_media_download_vod_bitrate_mapping WHERE downloaderId = ?";
        return _query;
      }
    };
  }

  @Override
  public void updateEntity(PLVVodMediaDownloadEntity mediaDownloadEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPLVVodMediaDownloadEntity.insert(mediaDownloadEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(PLVVodMediaDownloadEntity mediaDownloadEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPLVVodMediaDownloadEntity.handle(mediaDownloadEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMapping(PLVVodMediaDownloadBitRateMapping mapping) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPLVVodMediaDownloadBitRateMapping.insert(mapping);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMapping(long downloaderId) {
    // The statement is acquired before the transaction starts and released after it ends, in the
    // finally block, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMapping.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Index 1 matches the single placeholder in the shared DELETE query.
      _stmt.bindLong(_argIndex, downloaderId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMapping.release(_stmt);
    }
  }

  @Override
  public PLVVodMediaDownloadEntity getEntity(long downloadId) {
    final String _sql = "SELECT * FROM plv_media_download_vod_progress WHERE downloaderId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadId);
    // The read runs without an explicit transaction, unlike the write methods.
    final Cursor _cursor = __db.query(_statement);
    try {
      final PLVVodMediaDownloadEntity _result;
      if (_cursor.moveToFirst()) {
        _result = cursorToEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so both are freed even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PLVVodMediaDownloadBitRateMapping getMapping(PLVVodMediaResource mediaResource,
      PLVMediaBitRate bitRate, String downloadSettingRoot) {
    // In SQL, = never matches NULL, so if any argument is null (bound as NULL below) no row
    // matches and the method returns null.
    final String _sql = "SELECT * FROM plv_media_download_vod_bitrate_mapping WHERE mediaResource = ? AND bitRate = ? AND downloadSettingRoot = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final String _tmp;
    // The argument must serialize to exactly the stored text to match; for example, a resource
    // that serializes differently from the one saved by updateMapping finds nothing.
    _tmp = __plVVodMediaResourceConverter.serialize(mediaResource);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = __plvMediaBitRateConverter.serialize(bitRate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    if (downloadSettingRoot == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, downloadSettingRoot);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final PLVVodMediaDownloadBitRateMapping _result;
      if (_cursor.moveToFirst()) {
        _result = cursorToMapping(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PLVVodMediaDownloadEntity> listAllEntities() {
    final String _sql = "SELECT * FROM plv_media_download_vod_progress ORDER BY downloaderId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The initial capacity is taken from the cursor's row count, so the list does not need to
      // grow while rows are added.
      final List<PLVVodMediaDownloadEntity> _result = new ArrayList<PLVVodMediaDownloadEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PLVVodMediaDownloadEntity _item;
        _item = cursorToEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PLVVodMediaDownloadBitRateMapping> listMappings() {
    final String _sql = "SELECT * FROM plv_media_download_vod_bitrate_mapping ORDER BY downloaderId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<PLVVodMediaDownloadBitRateMapping> _result = new ArrayList<PLVVodMediaDownloadBitRateMapping>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PLVVodMediaDownloadBitRateMapping _item;
        _item = cursorToMapping(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds a mapping from the cursor's current row; the caller must have positioned the cursor on
  // a row. Columns are found by name, so their order in SELECT * does not matter, and a missing
  // column gives null or 0 instead of an exception.
  private PLVVodMediaDownloadBitRateMapping cursorToMapping(Cursor _cursor) {
    final PLVVodMediaDownloadBitRateMapping _result;
    final int _cursorIndexOfMediaResource = _cursor.getColumnIndex("mediaResource");
    final int _cursorIndexOfBitRate = _cursor.getColumnIndex("bitRate");
    final int _cursorIndexOfDownloadSettingRoot = _cursor.getColumnIndex("downloadSettingRoot");
    final int _cursorIndexOfDownloaderId = _cursor.getColumnIndex("downloaderId");
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final PLVVodMediaResource _tmpMediaResource;
    if (_cursorIndexOfMediaResource == -1) {
      _tmpMediaResource = null;
    } else {
      final String _tmp;
      _tmp = _cursor.getString(_cursorIndexOfMediaResource);
      _tmpMediaResource = __plVVodMediaResourceConverter.deserialize(_tmp);
    }
    final PLVMediaBitRate _tmpBitRate;
    if (_cursorIndexOfBitRate == -1) {
      _tmpBitRate = null;
    } else {
      final String _tmp_1;
      _tmp_1 = _cursor.getString(_cursorIndexOfBitRate);
      _tmpBitRate = __plvMediaBitRateConverter.deserialize(_tmp_1);
    }
    final String _tmpDownloadSettingRoot;
    if (_cursorIndexOfDownloadSettingRoot == -1) {
      _tmpDownloadSettingRoot = null;
    } else {
      _tmpDownloadSettingRoot = _cursor.getString(_cursorIndexOfDownloadSettingRoot);
    }
    final long _tmpDownloaderId;
    if (_cursorIndexOfDownloaderId == -1) {
      // A missing downloaderId column yields 0 rather than failing.
      _tmpDownloaderId = 0;
    } else {
      _tmpDownloaderId = _cursor.getLong(_cursorIndexOfDownloaderId);
    }
    // The constructor takes only four values; id is applied afterwards through its setter.
    _result = new PLVVodMediaDownloadBitRateMapping(_tmpMediaResource,_tmpBitRate,_tmpDownloadSettingRoot,_tmpDownloaderId);
    // If there is no id column, the id is left as whatever the constructor set.
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      _tmpId = _cursor.getString(_cursorIndexOfId);
      _result.setId(_tmpId);
    }
    return _result;
  }

  // Builds a progress entity from the cursor's current row; lookups are by column name, with null,
  // 0 or 0f used for any column that is absent.
  private PLVVodMediaDownloadEntity cursorToEntity(Cursor _cursor) {
    final PLVVodMediaDownloadEntity _result;
    final int _cursorIndexOfDownloaderId = _cursor.getColumnIndex("downloaderId");
    final int _cursorIndexOfMediaResource = _cursor.getColumnIndex("mediaResource");
    final int _cursorIndexOfBitRate = _cursor.getColumnIndex("bitRate");
    final int _cursorIndexOfDownloadSettingRoot = _cursor.getColumnIndex("downloadSettingRoot");
    final int _cursorIndexOfVideoRoot = _cursor.getColumnIndex("videoRoot");
    final int _cursorIndexOfProgress = _cursor.getColumnIndex("progress");
    final int _cursorIndexOfFileSize = _cursor.getColumnIndex("fileSize");
    final long _tmpDownloaderId;
    if (_cursorIndexOfDownloaderId == -1) {
      _tmpDownloaderId = 0;
    } else {
      _tmpDownloaderId = _cursor.getLong(_cursorIndexOfDownloaderId);
    }
    final PLVVodMediaResource _tmpMediaResource;
    if (_cursorIndexOfMediaResource == -1) {
      _tmpMediaResource = null;
    } else {
      final String _tmp;
      _tmp = _cursor.getString(_cursorIndexOfMediaResource);
      _tmpMediaResource = __plVVodMediaResourceConverter.deserialize(_tmp);
    }
    final PLVMediaBitRate _tmpBitRate;
    if (_cursorIndexOfBitRate == -1) {
      _tmpBitRate = null;
    } else {
      final String _tmp_1;
      _tmp_1 = _cursor.getString(_cursorIndexOfBitRate);
      _tmpBitRate = __plvMediaBitRateConverter.deserialize(_tmp_1);
    }
    final String _tmpDownloadSettingRoot;
    if (_cursorIndexOfDownloadSettingRoot == -1) {
      _tmpDownloadSettingRoot = null;
    } else {
      _tmpDownloadSettingRoot = _cursor.getString(_cursorIndexOfDownloadSettingRoot);
    }
    final String _tmpVideoRoot;
    if (_cursorIndexOfVideoRoot == -1) {
      _tmpVideoRoot = null;
    } else {
      _tmpVideoRoot = _cursor.getString(_cursorIndexOfVideoRoot);
    }
    final float _tmpProgress;
    if (_cursorIndexOfProgress == -1) {
      _tmpProgress = 0f;
    } else {
      // Read as a float to match the entity's progress type, even though it was written with
      // bindDouble.
      _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
    }
    final long _tmpFileSize;
    if (_cursorIndexOfFileSize == -1) {
      _tmpFileSize = 0;
    } else {
      _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
    }
    // The constructor's argument order must match the field order read above; it differs from the
    // bind order of the insert only in that downloaderId comes first in both.
    _result = new PLVVodMediaDownloadEntity(_tmpDownloaderId,_tmpMediaResource,_tmpBitRate,_tmpDownloadSettingRoot,_tmpVideoRoot,_tmpProgress,_tmpFileSize);
    return _result;
  }
}
