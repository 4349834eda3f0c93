/*
 * Holds one Room AppDatabase, stored in zenroza.db, for the whole process and hands out its two
 * DAOs.
 */
package com.zenroza.zenroza.database;

import android.content.Context;

import androidx.room.Room;

import com.zenroza.zenroza.dao.CourseFileDao;
import com.zenroza.zenroza.dao.DataFileDao;

/**
 * The one AppDatabase of the app. Main-thread queries are allowed, since list adapters look up
 * downloaded files while binding rows.
 */
public class DatabaseManager {
    private static final String DB_NAME = "zenroza.db";
    /**
     * volatile for the double-checked lock in getInstance.
     */
    private static volatile DatabaseManager instance;
    private final AppDatabase database;

    private DatabaseManager(Context context) {
        // Built from the application context, and only on the first getInstance call; contexts
        // passed later are ignored.
        database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DB_NAME)
                .allowMainThreadQueries()
                .build();
    }

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    public CourseFileDao getCourseFileDao() {
        // AppDatabase_Impl caches its DAOs, so repeated calls return the same object.
        return database.getCourseFileDao();
    }

    public DataFileDao getDataFileDao() {
        return database.getDataFileDao();
    }
}
