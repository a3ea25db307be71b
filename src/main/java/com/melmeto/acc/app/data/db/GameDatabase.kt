/*
 * Defines the Room database for the game tables, a lazily built process-wide singleton, and the
 * schema migrations it registers. getInstance builds the database on its first call, caches it,
 * and callers then reach the tables through gameDao. When an older file is opened, Room runs the
 * migrations in order from its version up to 4, and each step adds only what that version
 * introduced.
 */
package com.melmeto.acc.app.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import app.download.dao.GameDao
import privacy.AppContext

/**
 * The game catalogue, version 4. GameDatabase_Impl is its Room implementation; the database file
 * is opened once, upgraded from older versions by the migrations below.
 */
@Database(
    entities = [GameEntity::class, RegionEntity::class, StyleEntity::class, GameRegion::class,
        GameStyle::class, UpdateEntity::class, GameLocal::class],
    version = 4,
    exportSchema = false
)
abstract class GameDatabase : RoomDatabase() {
    abstract fun gameDao(): GameDao

    companion object {
        @Volatile
        private var instance: GameDatabase? = null

        @JvmStatic
        fun getInstance(): GameDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(AppContext.instance, GameDatabase::class.java, "game.db")
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                .build()
                .also { instance = it }
        }
    }
}

/**
 * Rows that already exist get -1 here, which matches GameEntity's default. ALTER TABLE needs the
 * DEFAULT to add a NOT NULL column to a table that has rows.
 */
val MIGRATION_1_2 = Migration(1, 2) {
    it.execSQL("ALTER TABLE game ADD current_region INTEGER NOT NULL DEFAULT -1")
}

val MIGRATION_2_3 = Migration(2, 3) {
    // This only creates the table and copies no data, so game_update is empty right after the
    // upgrade.
    it.execSQL("CREATE TABLE IF NOT EXISTS `game_update` (`target_game_id` INTEGER NOT NULL, `version_code` INTEGER NOT NULL, `force_update` INTEGER NOT NULL, PRIMARY KEY(`target_game_id`))")
}

val MIGRATION_3_4 = Migration(3, 4) {
    // This DDL and the four indexes mirror GameLocal's annotations: defaults -1, -1, 1 and 0, and
    // one index for each column marked index = true. Room checks the migrated schema against the
    // entity, so the two must change together.
    buildString {
        append("CREATE TABLE IF NOT EXISTS `")
        append("game_local")
        append("` (`target_game_id` INTEGER NOT NULL, `current_region` INTEGER NOT NULL DEFAULT -1, `is_installed` INTEGER NOT NULL, `version_code` INTEGER NOT NULL, `last_acc_time` INTEGER NOT NULL DEFAULT -1, `last_update_time` INTEGER NOT NULL DEFAULT -1, `show_accelerate` INTEGER NOT NULL DEFAULT 1, `is_accelerating` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`target_game_id`))")
    }.run {
        it.execSQL(this)
    }
    buildString {
        append("CREATE INDEX IF NOT EXISTS `index_game_local_target_game_id` ON `")
        append("game_local")
        append("` (`target_game_id`)")
    }.run {
        it.execSQL(this)
    }
    buildString {
        append("CREATE INDEX IF NOT EXISTS `index_game_local_show_accelerate` ON `")
        append("game_local")
        append("` (`show_accelerate`)")
    }.run {
        it.execSQL(this)
    }
    buildString {
        append("CREATE INDEX IF NOT EXISTS `index_game_local_is_accelerating` ON `")
        append("game_local")
        append("` (`is_accelerating`)")
    }.run {
        it.execSQL(this)
    }
    buildString {
        append("CREATE INDEX IF NOT EXISTS `index_game_local_is_installed` ON `")
        append("game_local")
        append("` (`is_installed`)")
    }.run {
        it.execSQL(this)
    }
}
