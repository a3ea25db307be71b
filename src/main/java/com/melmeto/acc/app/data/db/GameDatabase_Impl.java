/*
 * Room-backed storage for game records with seven tables: game, region, style, the game_region and
 * game_style link tables, game_update and game_local. RoomDatabase first calls createOpenHelper,
 * whose delegate creates the tables on a fresh database, drops them on destructive migration, and
 * on every open checks the live schema against the expected layout. On open it also stores the
 * database handle and starts the invalidation tracker that createInvalidationTracker built over
 * the same seven tables. clearAllTables empties all tables in one transaction. gameDao lazily
 * builds one shared GameDao bound to this database.
 */
package com.melmeto.acc.app.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.download.dao.GameDao;
import app.download.dao.GameDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class: every table name written here must stay the same across
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * or validation, observers or clearing will miss a table.
 */
public final class GameDatabase_Impl extends GameDatabase {
  /**
   * Holds the single DAO instance, null until the first gameDao call; volatile so that the
   * unlocked read in gameDao sees a fully built instance published by another thread.
   */
  public volatile GameDao _gameDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 4 passed to the delegate is the schema version; RoomOpenHelper compares it with the
    // stored database version to choose between creating, migrating or just opening, and it checks
    // the two hash strings passed at the end against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // current_region defaults to -1; the DEFAULT text here must equal the "-1" default given
        // for this column in onValidateSchema, or validation reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `game` (`game_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `package_name` TEXT NOT NULL, `icon_url` TEXT, `apply_type` TEXT, `current_region` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`game_id`))");
        // Both game indexes are non-unique, so duplicate names or package names are allowed;
        // onValidateSchema expects exactly these two index names.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_name` ON `game` (`name`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_package_name` ON `game` (`package_name`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `region` (`region_id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`region_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `style` (`style_id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`style_id`))");
        // Composite primary key on (game_id, region_id) lets a game map to many regions but blocks
        // duplicate pairs; there is no foreign key, so ids need not exist in game or region.
        db.execSQL("CREATE TABLE IF NOT EXISTS `game_region` (`game_id` INTEGER NOT NULL, `region_id` INTEGER NOT NULL, PRIMARY KEY(`game_id`, `region_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_region_game_id` ON `game_region` (`game_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_region_region_id` ON `game_region` (`region_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `game_style` (`game_id` INTEGER NOT NULL, `style_id` INTEGER NOT NULL, PRIMARY KEY(`game_id`, `style_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_style_game_id` ON `game_style` (`game_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_style_style_id` ON `game_style` (`style_id`)");
        // One update row per game, since target_game_id alone is the primary key; inserting a
        // second row for the same game conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `game_update` (`target_game_id` INTEGER NOT NULL, `version_code` INTEGER NOT NULL, `force_update` INTEGER NOT NULL, PRIMARY KEY(`target_game_id`))");
        // Defaults: -1 for current_region and both time columns, 1 for show_accelerate, 0 for
        // is_accelerating; each must match the default strings in the game_local validation block.
        db.execSQL("CREATE TABLE IF NOT EXISTS `game_local` (`target_game_id` INTEGER NOT NULL, `current_region` INTEGER NOT NULL DEFAULT -1, `is_installed` INTEGER NOT NULL, `version_code` INTEGER NOT NULL, `last_acc_time` INTEGER NOT NULL DEFAULT -1, `last_update_time` INTEGER NOT NULL DEFAULT -1, `show_accelerate` INTEGER NOT NULL DEFAULT 1, `is_accelerating` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`target_game_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_local_target_game_id` ON `game_local` (`target_game_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_local_is_installed` ON `game_local` (`is_installed`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_local_show_accelerate` ON `game_local` (`show_accelerate`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_local_is_accelerating` ON `game_local` (`is_accelerating`)");
        // The master table keeps the identity hash in the fixed row id 42; INSERT OR REPLACE
        // overwrites that row, so running creation again leaves exactly one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash string passed to RoomOpenHelper, otherwise opening
        // the file later is treated as a schema mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7a0e6e9565336444c0feae3a56d94faf')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops all seven data tables but leaves room_master_table, which the creation step
        // overwrites afterwards.
        db.execSQL("DROP TABLE IF EXISTS `game`");
        db.execSQL("DROP TABLE IF EXISTS `region`");
        db.execSQL("DROP TABLE IF EXISTS `style`");
        db.execSQL("DROP TABLE IF EXISTS `game_region`");
        db.execSQL("DROP TABLE IF EXISTS `game_style`");
        db.execSQL("DROP TABLE IF EXISTS `game_update`");
        db.execSQL("DROP TABLE IF EXISTS `game_local`");
        // Reads the callback list into a local once; a null list means no callbacks were
        // registered and the loop is skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Each registered callback is told the data was wiped by a destructive migration,
            // after all drops have run.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs after the tables are created, so callbacks may already insert seed rows.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle is stored before the tracker is initialized and callbacks run, so both see a
        // usable database.
        mDatabase = db;
        // Sets up the tracking the invalidation tracker needs on this connection; without it,
        // observers of the seven tables would not be told of writes.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any full-text sync triggers before migrations run; this schema declares no
        // full-text tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No work is needed after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table, reads the live one and returns at the first
      // mismatch, checking in the order game, region, style, game_region, game_style, game_update,
      // game_local.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsGame = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, type affinity, not-null flag, primary key position (1 for the
        // first key column, 0 for none), default value text, and the source marker.
        _columnsGame.put("game_id", new TableInfo.Column("game_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("apply_type", new TableInfo.Column("apply_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as text, so "-1" here must be written the same way as DEFAULT -1
        // in the CREATE statement.
        _columnsGame.put("current_region", new TableInfo.Column("current_region", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        // An empty set matches a table declared with no FOREIGN KEY clause; adding one in
        // createAllTables also needs an entry here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGame = new HashSet<TableInfo.Index>(2);
        // Index arguments are name, unique flag (false), indexed columns and their sort orders.
        _indicesGame.add(new TableInfo.Index("index_game_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        _indicesGame.add(new TableInfo.Index("index_game_package_name", false, Arrays.asList("package_name"), Arrays.asList("ASC")));
        final TableInfo _infoGame = new TableInfo("game", _columnsGame, _foreignKeysGame, _indicesGame);
        final TableInfo _existingGame = TableInfo.read(db, "game");
        // Any difference in columns, defaults, keys or indexes fails this check; RoomOpenHelper
        // then treats the result as an error and the open does not continue.
        if (!_infoGame.equals(_existingGame)) {
          // The message names the table and its entity class and prints the expected and found
          // layouts, which shows which column or index differs.
          return new RoomOpenHelper.ValidationResult(false, "game(com.melmeto.acc.app.data.db.GameEntity).\n"
                  + " Expected:\n" + _infoGame + "\n"
                  + " Found:\n" + _existingGame);
        }
        final HashMap<String, TableInfo.Column> _columnsRegion = new HashMap<String, TableInfo.Column>(2);
        _columnsRegion.put("region_id", new TableInfo.Column("region_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegion.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegion = new TableInfo("region", _columnsRegion, _foreignKeysRegion, _indicesRegion);
        final TableInfo _existingRegion = TableInfo.read(db, "region");
        if (!_infoRegion.equals(_existingRegion)) {
          return new RoomOpenHelper.ValidationResult(false, "region(com.melmeto.acc.app.data.db.RegionEntity).\n"
                  + " Expected:\n" + _infoRegion + "\n"
                  + " Found:\n" + _existingRegion);
        }
        final HashMap<String, TableInfo.Column> _columnsStyle = new HashMap<String, TableInfo.Column>(2);
        _columnsStyle.put("style_id", new TableInfo.Column("style_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyle.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStyle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStyle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStyle = new TableInfo("style", _columnsStyle, _foreignKeysStyle, _indicesStyle);
        final TableInfo _existingStyle = TableInfo.read(db, "style");
        if (!_infoStyle.equals(_existingStyle)) {
          return new RoomOpenHelper.ValidationResult(false, "style(com.melmeto.acc.app.data.db.StyleEntity).\n"
                  + " Expected:\n" + _infoStyle + "\n"
                  + " Found:\n" + _existingStyle);
        }
        final HashMap<String, TableInfo.Column> _columnsGameRegion = new HashMap<String, TableInfo.Column>(2);
        // Key positions 1 and 2 follow the order in PRIMARY KEY(game_id, region_id); swapping that
        // order in the CREATE statement would fail validation.
        _columnsGameRegion.put("game_id", new TableInfo.Column("game_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameRegion.put("region_id", new TableInfo.Column("region_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameRegion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameRegion = new HashSet<TableInfo.Index>(2);
        _indicesGameRegion.add(new TableInfo.Index("index_game_region_game_id", false, Arrays.asList("game_id"), Arrays.asList("ASC")));
        _indicesGameRegion.add(new TableInfo.Index("index_game_region_region_id", false, Arrays.asList("region_id"), Arrays.asList("ASC")));
        final TableInfo _infoGameRegion = new TableInfo("game_region", _columnsGameRegion, _foreignKeysGameRegion, _indicesGameRegion);
        final TableInfo _existingGameRegion = TableInfo.read(db, "game_region");
        if (!_infoGameRegion.equals(_existingGameRegion)) {
          return new RoomOpenHelper.ValidationResult(false, "game_region(com.melmeto.acc.app.data.db.GameRegion).\n"
                  + " Expected:\n" + _infoGameRegion + "\n"
                  + " Found:\n" + _existingGameRegion);
        }
        final HashMap<String, TableInfo.Column> _columnsGameStyle = new HashMap<String, TableInfo.Column>(2);
        _columnsGameStyle.put("game_id", new TableInfo.Column("game_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameStyle.put("style_id", new TableInfo.Column("style_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameStyle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameStyle = new HashSet<TableInfo.Index>(2);
        _indicesGameStyle.add(new TableInfo.Index("index_game_style_game_id", false, Arrays.asList("game_id"), Arrays.asList("ASC")));
        _indicesGameStyle.add(new TableInfo.Index("index_game_style_style_id", false, Arrays.asList("style_id"), Arrays.asList("ASC")));
        final TableInfo _infoGameStyle = new TableInfo("game_style", _columnsGameStyle, _foreignKeysGameStyle, _indicesGameStyle);
        final TableInfo _existingGameStyle = TableInfo.read(db, "game_style");
        if (!_infoGameStyle.equals(_existingGameStyle)) {
          return new RoomOpenHelper.ValidationResult(false, "game_style(com.melmeto.acc.app.data.db.GameStyle).\n"
                  + " Expected:\n" + _infoGameStyle + "\n"
                  + " Found:\n" + _existingGameStyle);
        }
        // The capacity of 3 matches the three columns of game_update; all are not null and none
        // has a default.
        final HashMap<String, TableInfo.Column> _columnsUpdate = new HashMap<String, TableInfo.Column>(3);
        _columnsUpdate.put("target_game_id", new TableInfo.Column("target_game_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdate.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdate.put("force_update", new TableInfo.Column("force_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpdate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpdate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdate = new TableInfo("game_update", _columnsUpdate, _foreignKeysUpdate, _indicesUpdate);
        final TableInfo _existingUpdate = TableInfo.read(db, "game_update");
        if (!_infoUpdate.equals(_existingUpdate)) {
          return new RoomOpenHelper.ValidationResult(false, "game_update(com.melmeto.acc.app.data.db.UpdateEntity).\n"
                  + " Expected:\n" + _infoUpdate + "\n"
                  + " Found:\n" + _existingUpdate);
        }
        // The capacity of 8 matches the eight game_local columns; target_game_id is the only key
        // column.
        final HashMap<String, TableInfo.Column> _columnsLocal = new HashMap<String, TableInfo.Column>(8);
        _columnsLocal.put("target_game_id", new TableInfo.Column("target_game_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocal.put("current_region", new TableInfo.Column("current_region", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocal.put("is_installed", new TableInfo.Column("is_installed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocal.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocal.put("last_acc_time", new TableInfo.Column("last_acc_time", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocal.put("last_update_time", new TableInfo.Column("last_update_time", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        // show_accelerate defaults to "1" and is_accelerating to "0", matching the DEFAULT clauses
        // in the CREATE statement.
        _columnsLocal.put("show_accelerate", new TableInfo.Column("show_accelerate", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocal.put("is_accelerating", new TableInfo.Column("is_accelerating", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocal = new HashSet<TableInfo.Index>(4);
        _indicesLocal.add(new TableInfo.Index("index_game_local_target_game_id", false, Arrays.asList("target_game_id"), Arrays.asList("ASC")));
        _indicesLocal.add(new TableInfo.Index("index_game_local_is_installed", false, Arrays.asList("is_installed"), Arrays.asList("ASC")));
        _indicesLocal.add(new TableInfo.Index("index_game_local_show_accelerate", false, Arrays.asList("show_accelerate"), Arrays.asList("ASC")));
        _indicesLocal.add(new TableInfo.Index("index_game_local_is_accelerating", false, Arrays.asList("is_accelerating"), Arrays.asList("ASC")));
        final TableInfo _infoLocal = new TableInfo("game_local", _columnsLocal, _foreignKeysLocal, _indicesLocal);
        final TableInfo _existingLocal = TableInfo.read(db, "game_local");
        if (!_infoLocal.equals(_existingLocal)) {
          return new RoomOpenHelper.ValidationResult(false, "game_local(com.melmeto.acc.app.data.db.GameLocal).\n"
                  + " Expected:\n" + _infoLocal + "\n"
                  + " Found:\n" + _existingLocal);
        }
        // Reached only when all seven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7a0e6e9565336444c0feae3a56d94faf", "76022ee1cf352f7513c0271ad58dd7dc");
    // Configuration carries the context, the database name from the Room configuration and the
    // callback built above, so creation, migration and validation all go through that delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The seven names listed are the tables whose writes notify observers; a table left out here
    // would never trigger refreshes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "game","region","style","game_region","game_style","game_update","game_local");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries, because clearing and vacuuming can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction: if any fails, setTransactionSuccessful is skipped
      // and endTransaction rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `game`");
      _db.execSQL("DELETE FROM `region`");
      _db.execSQL("DELETE FROM `style`");
      _db.execSQL("DELETE FROM `game_region`");
      _db.execSQL("DELETE FROM `game_style`");
      _db.execSQL("DELETE FROM `game_update`");
      _db.execSQL("DELETE FROM `game_local`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failure: a full write-ahead-log checkpoint first copies
      // logged pages into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open; otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO type to the converter classes it needs, so Room can check at build time that
    // each converter was provided.
    _typeConvertersMap.put(GameDao.class, GameDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because this database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are defined, so moving between schema versions relies on migrations or
    // fallback settings given to the builder.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public GameDao gameDao() {
    // Double-checked locking: the fast path returns an existing DAO without locking. If two
    // threads both see null, the second check inside the lock lets only the first create the DAO,
    // and the second returns that same instance.
    if (_gameDao != null) {
      return _gameDao;
    } else {
      synchronized(this) {
        if(_gameDao == null) {
          _gameDao = new GameDaoImpl(this);
        }
        return _gameDao;
      }
    }
  }
}
