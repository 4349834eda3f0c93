package com.zenroza.zenroza.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 本地 课程文件
 */
@Entity
public class CourseFile {
    /**
     * With autoGenerate, an id of 0 counts as unset, so Room assigns a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Stored as a String here, while section_id is an int.
     */
    @ColumnInfo(name = "course_id")
    public String courseId;
    @ColumnInfo(name = "user_id")
    public int userId;
    public String url;
    @ColumnInfo(name = "local_path")
    public String localPath;
    @ColumnInfo(name = "section_id")
    public int sectionId;

    public boolean success;

    public CourseFile() {

    }

}
