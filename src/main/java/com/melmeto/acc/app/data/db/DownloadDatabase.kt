/*
 * Builds the Room database in download.db once per process, on first use, and hands out its
 * download DAO.
 */
package com.melmeto.acc.app.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.download.dao.DownloadDao
import privacy.AppContext

/**
 * The download records, one table. DownloadDatabase_Impl is its Room implementation.
 */
@Database(entities = [DownloadEntity::class], version = 1, exportSchema = false)
abstract class DownloadDatabase : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao

    companion object {
        @Volatile
        private var instance: DownloadDatabase? = null

        @JvmStatic
        fun getInstance(): DownloadDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(AppContext.instance, DownloadDatabase::class.java, "download.db")
                .build()
                .also { instance = it }
        }
    }
}
