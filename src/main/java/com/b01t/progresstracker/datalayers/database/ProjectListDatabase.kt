package com.b01t.progresstracker.datalayers.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Because of fallbackToDestructiveMigration, raising version without a migration deletes all
 * projects and tasks.
 */
@Database(entities = [ProjectTable::class,  TaskTable::class], version = 1, exportSchema = true, autoMigrations = [])
abstract class ProjectListDatabase : RoomDatabase() {

    abstract fun projectDao(): ProjectDao

    companion object {
        @Volatile
        private var INSTANCE: ProjectListDatabase? = null

        fun getDataBase(context: Context): ProjectListDatabase {
            if (INSTANCE ==null){
                synchronized(this){
                    // The database file is named "project". Every caller shares this single
                    // instance, so a caller that waited on the lock keeps the one built meanwhile.
                    if (INSTANCE == null) INSTANCE= Room.databaseBuilder(context,ProjectListDatabase::class.java,"project")
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build()
                }
            }
            return INSTANCE!!
        }
    }
}
