/*
 * Room DAO for CourseFile rows: a bulk insert that replaces conflicting rows, a delete that
 * returns the removed-row count, and lookups filtered by user id, optionally together with an id.
 */
package com.zenroza.zenroza.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zenroza.zenroza.data.CourseFile;

import java.util.List;

@Dao
public interface CourseFileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(CourseFile... courseFiles);

    @Delete
    int delete(CourseFile courseFile);

    @Query("SELECT * from CourseFile WHERE user_id = :userId")
    List<CourseFile> findAllByUserId(int userId);

    @Query("SELECT * from CourseFile WHERE user_id = :userId and id = :id")
    CourseFile findByUserIdAndId(int userId, int id);

}
