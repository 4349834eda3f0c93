/*
 * Room database at schema version 1 with the CourseFile and DataFile tables. Room generates the
 * implementation, and the two abstract getters hand out their DAOs.
 */
package com.zenroza.zenroza.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.zenroza.zenroza.dao.CourseFileDao;
import com.zenroza.zenroza.dao.DataFileDao;
import com.zenroza.zenroza.data.CourseFile;
import com.zenroza.zenroza.data.DataFile;

@Database(entities = {CourseFile.class, DataFile.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract CourseFileDao getCourseFileDao();

    public abstract DataFileDao getDataFileDao();

}
