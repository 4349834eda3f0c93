/*
 * Room entity for one locally stored data file row, tied to a user and a category id. It holds the
 * file's name, size, extension, local path, source URL and creation time. Room fills it through
 * the all-fields constructor.
 */
package com.zenroza.zenroza.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 本地资料文件
 */
@Entity
public class DataFile {
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "user_id")
    public int userId;
    public String name;
    public long size;
    public String ext;
    @ColumnInfo(name = "local_path")
    public String localPath;
    public String url;
    @ColumnInfo(name = "cate_id")
    public int cateId;
    @ColumnInfo(name = "create_time")
    public long createTime;


    /**
     * Parameters follow the field order; passing 0 as id on insert lets the autoGenerate key
     * assign the real value.
     */
    public DataFile(int id, int userId, String name, long size, String ext, String localPath, String url, int cateId, long createTime) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.size = size;
        this.ext = ext;
        this.localPath = localPath;
        this.url = url;
        this.cateId = cateId;
        this.createTime = createTime;
    }
}
