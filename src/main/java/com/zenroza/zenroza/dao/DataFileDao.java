/*
 * Room DAO for DataFile rows: a bulk insert that replaces conflicting rows, a delete that returns
 * the removed-row count, queries scoped by user, category and a name pattern, and two unscoped
 * reads.
 */
package com.zenroza.zenroza.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zenroza.zenroza.data.DataFile;

import java.util.List;

@Dao
public interface DataFileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(DataFile... dataFiles);

    @Delete
    int delete(DataFile dataFile);

    @Query("SELECT * from DataFile WHERE user_id = :userId")
    List<DataFile> findAllByUserId(int userId);

    @Query("SELECT * from DataFile WHERE user_id = :userId and cate_id = :cateId")
    List<DataFile> findAllByUserIdAndCateId(int userId, int cateId);

    /**
     * name goes to LIKE as given, so the caller adds any % or _ wildcards; SQLite's LIKE ignores
     * ASCII case.
     */
    @Query("SELECT * from DataFile WHERE user_id = :userId and cate_id = :cateId and name LIKE :name")
    List<DataFile> findAllByUserIdAndCateIdAndName(int userId, int cateId, String name);

    @Query("SELECT * from DataFile")
    List<DataFile> findAll();

    @Query("SELECT * from DataFile WHERE user_id = :userId and id = :id")
    DataFile findByUserIdAndId(int userId, int id);

    /**
     * Unlike the user-scoped lookup above, this matches id across all users and returns null when
     * no row matches.
     */
    @Query("SELECT * from DataFile WHERE id = :id")
    DataFile findById(int id);
}
