// Stand-in for the Aliyun player demo's DatabaseManager (com.aliyun.player.alivcplayerexpand.util.database),
// not served here: the SQLite table of downloads that AliyunDownloadManager keeps.
package com.aliyun.player.alivcplayerexpand.util.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
    private static final DatabaseManager INSTANCE = new DatabaseManager();
    private SQLiteOpenHelper helper;

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public synchronized void createDataBase(Context context) {
        if (helper != null) return;
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "aliyun_downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE download (vid TEXT, user_id TEXT, tv_id TEXT, tv_name TEXT, title TEXT,"
                        + " cover_url TEXT, save_path TEXT, size INTEGER, progress INTEGER, status TEXT,"
                        + " PRIMARY KEY (vid, user_id))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized void save(AliyunDownloadMediaInfo i) {
        ContentValues v = new ContentValues();
        v.put("vid", i.getVid());
        v.put("user_id", i.getUserId());
        v.put("tv_id", i.getTvId());
        v.put("tv_name", i.getTvName());
        v.put("title", i.getTitle());
        v.put("cover_url", i.getCoverUrl());
        v.put("save_path", i.getSavePath());
        v.put("size", i.getSize());
        v.put("progress", i.getProgress());
        v.put("status", i.getStatus().name());
        helper.getWritableDatabase().insertWithOnConflict("download", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void delete(AliyunDownloadMediaInfo i) {
        helper.getWritableDatabase().delete("download", "vid = ? AND user_id = ?", new String[]{i.getVid(), i.getUserId()});
    }

    /** The user's downloads, in the order they were added; tvId null means every course. */
    public synchronized List<AliyunDownloadMediaInfo> query(String userId, String tvId, boolean complete) {
        String where = "user_id = ? AND status " + (complete ? "=" : "<>") + " ?" + (tvId == null ? "" : " AND tv_id = ?");
        String[] args = tvId == null ? new String[]{userId, "Complete"} : new String[]{userId, "Complete", tvId};
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query("download", null, where, args, null, null, "rowid")) {
            while (c.moveToNext()) {
                AliyunDownloadMediaInfo i = new AliyunDownloadMediaInfo(str(c, "vid"), str(c, "user_id"), str(c, "tv_id"),
                        str(c, "tv_name"), str(c, "title"), str(c, "cover_url"), str(c, "save_path"));
                i.setSize(c.getLong(c.getColumnIndexOrThrow("size")));
                i.setProgress(c.getInt(c.getColumnIndexOrThrow("progress")));
                i.setStatus(AliyunDownloadMediaInfo.Status.valueOf(str(c, "status")));
                list.add(i);
            }
        }
        return list;
    }

    private static String str(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }
}
