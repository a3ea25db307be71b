/*
 * Implements the GameDao contract on a Room database. Writes go through insert-or-update adapters
 * and through single-statement updates and deletes on the game, region, style, game_update,
 * game_local and two link tables. Reads return GameOverview objects, each bundling one game row
 * with its regions, styles, update row and local row. Every GameOverview reader takes the same
 * path: scan the game rows to collect ids, run one IN query per related table through the four
 * __fetchRelationship helpers, rewind, then build one object per row from the filled maps. Flow
 * readers repeat that work whenever a watched table changes. Blocking readers and writers run on
 * the caller's thread and share only the database and the statements built once in the
 * constructor.
 */
package app.download.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melmeto.acc.app.data.db.GameEntity;
import com.melmeto.acc.app.data.db.GameLocal;
import com.melmeto.acc.app.data.db.GameOverview;
import com.melmeto.acc.app.data.db.GameRegion;
import com.melmeto.acc.app.data.db.GameStyle;
import com.melmeto.acc.app.data.db.RegionEntity;
import com.melmeto.acc.app.data.db.StyleEntity;
import com.melmeto.acc.app.data.db.UpdateEntity;
import com.melmeto.acc.app.data.db.UpdateGameLocal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

/**
 * Each instance compiles its statements and adapters against the one database given to its
 * constructor and reuses them for its whole life, so every method below works through that same
 * connection pool and transaction state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameDaoImpl extends GameDao {
  // The single database behind every statement, adapter, query and transaction here. Transactions
  // begun in this class nest inside any the caller or the base class already has open, so only the
  // outermost endTransaction decides the commit.
  public final RoomDatabase __db;

  // Insert-or-update writer for game rows. It tries the INSERT first and, on a uniqueness
  // conflict, runs the UPDATE keyed on game_id instead. One list can therefore mix new games with
  // games already stored.
  public final EntityUpsertionAdapter<GameEntity> __upsertionAdapterOfGameEntity;

  // Same insert-then-update pattern for region rows, with region_id as the key the UPDATE matches
  // on.
  public final EntityUpsertionAdapter<RegionEntity> __upsertionAdapterOfRegionEntity;

  // Same insert-then-update pattern for style rows, with style_id as the key the UPDATE matches
  // on.
  public final EntityUpsertionAdapter<StyleEntity> __upsertionAdapterOfStyleEntity;

  // Insert-or-update writer for game_update rows; its UPDATE path matches on target_game_id.
  public final EntityUpsertionAdapter<UpdateEntity> __upsertionAdapterOfUpdateEntity;

  // Writes only four of the game_local columns that the local-state fetcher reads. The other four
  // are never touched by this adapter, so upserting a local keeps the stored region, acceleration
  // time and acceleration flags.
  public final EntityUpsertionAdapter<UpdateGameLocal> __upsertionAdapterOfUpdateGameLocal;

  // Insert-or-update writer for game-to-region link rows, keyed on the pair of ids.
  public final EntityUpsertionAdapter<GameRegion> __upsertionAdapterOfGameRegion;

  // Insert-or-update writer for game-to-style link rows, keyed on the pair of ids.
  public final EntityUpsertionAdapter<GameStyle> __upsertionAdapterOfGameStyle;

  // Shared statements are compiled on first acquire and reused after that. If the cached one is
  // already in use, acquire hands out a fresh statement, and release frees the cached one for the
  // next caller.
  public final SharedSQLiteStatement __preparedStmtOfUpdateLastAccTime;

  // Holds an UPDATE with no WHERE clause, so one execution clears the flag on every game_local row
  // at once.
  public final SharedSQLiteStatement __preparedStmtOfClearAccelerating;

  public final SharedSQLiteStatement __preparedStmtOfSetAccelerating;

  // Writes current_region in game_local, not in game. The region stored on a game row and the one
  // in its local state are kept separately and can differ.
  public final SharedSQLiteStatement __preparedStmtOfUpdateRegion;

  // The four unfiltered DELETE statements each empty a single table. Nothing in this class removes
  // matching link, update or local rows when only the game table is cleared.
  public final SharedSQLiteStatement __preparedStmtOfDeleteUpdates;

  public final SharedSQLiteStatement __preparedStmtOfDeleteRegions;

  public final SharedSQLiteStatement __preparedStmtOfDeleteGames;

  public final SharedSQLiteStatement __preparedStmtOfDeleteStyles;

  public final SharedSQLiteStatement __preparedStmtOfClearInstalled;

  // The three per-game deletes each take one game_id and touch only their own table: game,
  // game_region or game_style.
  public final SharedSQLiteStatement __preparedStmtOfDeleteGameEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteGameRegions;

  public final SharedSQLiteStatement __preparedStmtOfDeleteGameStyles;

  // Builds every shared statement and upsertion adapter up front. Only the SQL text is fixed here;
  // each statement is compiled against __db the first time it is acquired or used.
  public GameDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateLastAccTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the new time and placeholder 2 is the game id, which is the order
        // updateLastAccTime binds them in.
        final String _query = "UPDATE `game_local` SET `last_acc_time`=? WHERE `target_game_id`=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAccelerating = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Affects all local rows regardless of game; nothing is bound to this statement.
        final String _query = "UPDATE `game_local` SET is_accelerating=0";
        return _query;
      }
    };
    this.__preparedStmtOfSetAccelerating = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only this one game's flag is set. Other rows that are already flagged stay flagged
        // unless clearAccelerating ran first.
        final String _query = "UPDATE `game_local` SET `is_accelerating`=1 WHERE target_game_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRegion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the region and placeholder 2 is the game id; updateRegion binds in that
        // order.
        final String _query = "UPDATE `game_local` SET `current_region`=? WHERE `target_game_id`=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUpdates = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Empties game_update completely. This is the statement behind deleteAllUpdates.
        final String _query = "DELETE FROM game_update";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRegions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes from game_region, the link table, not from region. This is the statement
        // deleteAllRegions runs, so region rows themselves survive it.
        final String _query = "DELETE FROM game_region";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGames = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Empties only the game table, the table every GameOverview reader starts from.
        final String _query = "DELETE FROM game";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStyles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes from game_style, the link table, not from style. This is the statement
        // deleteAllStyles runs, so style rows survive it.
        final String _query = "DELETE FROM game_style";
        return _query;
      }
    };
    this.__preparedStmtOfClearInstalled = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets is_installed to 0 on every local row while leaving the other columns and the row
        // count unchanged.
        final String _query = "UPDATE `game_local` SET `is_installed`=0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGameEntity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes a single game row by id; its links, update and local rows are not touched by
        // this statement.
        final String _query = "DELETE FROM game WHERE game_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGameRegions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every region link of one game, leaving the region rows and other games' links in
        // place.
        final String _query = "DELETE FROM game_region WHERE game_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGameStyles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every style link of one game, leaving the style rows and other games' links in
        // place.
        final String _query = "DELETE FROM game_style WHERE game_id=?";
        return _query;
      }
    };
    this.__upsertionAdapterOfGameEntity = new EntityUpsertionAdapter<GameEntity>(new EntityInsertionAdapter<GameEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This column order fixes the bind indexes used below: 1 id, 2 name, 3 package name, 4
        // icon URL, 5 apply type, 6 current region.
        return "INSERT INTO `game` (`game_id`,`name`,`package_name`,`icon_url`,`apply_type`,`current_region`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GameEntity entity) {
        statement.bindLong(1, entity.getId());
        // Name and package name are bound with bindString and have no null branch, so the binder
        // treats them as always present. Only icon URL and apply type take the bindNull path.
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getPackageName());
        if (entity.getIconUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIconUrl());
        }
        if (entity.getApplyType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getApplyType());
        }
        statement.bindLong(6, entity.getCurrentRegion());
      }
    }, new EntityDeletionOrUpdateAdapter<GameEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Seven placeholders: the six SET values in insert order, then the id again for the WHERE.
        // That is why bind writes getId() at both index 1 and index 7.
        return "UPDATE `game` SET `game_id` = ?,`name` = ?,`package_name` = ?,`icon_url` = ?,`apply_type` = ?,`current_region` = ? WHERE `game_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GameEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getPackageName());
        if (entity.getIconUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIconUrl());
        }
        if (entity.getApplyType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getApplyType());
        }
        statement.bindLong(6, entity.getCurrentRegion());
        // Binding the same id as at index 1 makes the update rewrite the row in place. A different
        // value at index 1 would move the row to a new game_id.
        statement.bindLong(7, entity.getId());
      }
    });
    this.__upsertionAdapterOfRegionEntity = new EntityUpsertionAdapter<RegionEntity>(new EntityInsertionAdapter<RegionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Two columns bound in order: 1 region_id, 2 name.
        return "INSERT INTO `region` (`region_id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RegionEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
      }
    }, new EntityDeletionOrUpdateAdapter<RegionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Index 3 repeats the id for the WHERE, matching the pattern used for games.
        return "UPDATE `region` SET `region_id` = ?,`name` = ? WHERE `region_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RegionEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getId());
      }
    });
    this.__upsertionAdapterOfStyleEntity = new EntityUpsertionAdapter<StyleEntity>(new EntityInsertionAdapter<StyleEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Two columns bound in order: 1 style_id, 2 name.
        return "INSERT INTO `style` (`style_id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StyleEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
      }
    }, new EntityDeletionOrUpdateAdapter<StyleEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Index 3 repeats the id for the WHERE.
        return "UPDATE `style` SET `style_id` = ?,`name` = ? WHERE `style_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StyleEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getId());
      }
    });
    this.__upsertionAdapterOfUpdateEntity = new EntityUpsertionAdapter<UpdateEntity>(new EntityInsertionAdapter<UpdateEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // All three values are stored as the integers the entity holds; force_update goes through
        // no boolean mapping.
        return "INSERT INTO `game_update` (`target_game_id`,`version_code`,`force_update`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UpdateEntity entity) {
        statement.bindLong(1, entity.getGameId());
        statement.bindLong(2, entity.getVersionCode());
        statement.bindLong(3, entity.getForceUpdate());
      }
    }, new EntityDeletionOrUpdateAdapter<UpdateEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The WHERE matches on target_game_id, so the update path rewrites whatever game_update
        // row carries that game id.
        return "UPDATE `game_update` SET `target_game_id` = ?,`version_code` = ?,`force_update` = ? WHERE `target_game_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UpdateEntity entity) {
        statement.bindLong(1, entity.getGameId());
        statement.bindLong(2, entity.getVersionCode());
        statement.bindLong(3, entity.getForceUpdate());
        // Index 4 repeats the game id for the WHERE, so the key itself is rewritten to the same
        // value.
        statement.bindLong(4, entity.getGameId());
      }
    });
    this.__upsertionAdapterOfUpdateGameLocal = new EntityUpsertionAdapter<UpdateGameLocal>(new EntityInsertionAdapter<UpdateGameLocal>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only target_game_id, is_installed, version_code and last_update_time are listed.
        // current_region, last_acc_time, show_accelerate and is_accelerating are never written by
        // this adapter.
        return "INSERT INTO `game_local` (`target_game_id`,`is_installed`,`version_code`,`last_update_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UpdateGameLocal entity) {
        statement.bindLong(1, entity.getGameId());
        // The boolean is stored as 1 or 0. That matches the is_installed=1 filters in the
        // installed and accelerated queries and the != 0 read in the local-state fetcher.
        final int _tmp = entity.isInstalled() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getVersionCode());
        statement.bindLong(4, entity.getLastUpdateTime());
      }
    }, new EntityDeletionOrUpdateAdapter<UpdateGameLocal>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The update also leaves the four unlisted columns alone. Refreshing install state and
        // version therefore keeps a game's chosen region, last acceleration time and acceleration
        // flags.
        return "UPDATE `game_local` SET `target_game_id` = ?,`is_installed` = ?,`version_code` = ?,`last_update_time` = ? WHERE `target_game_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UpdateGameLocal entity) {
        statement.bindLong(1, entity.getGameId());
        final int _tmp = entity.isInstalled() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getVersionCode());
        statement.bindLong(4, entity.getLastUpdateTime());
        statement.bindLong(5, entity.getGameId());
      }
    });
    this.__upsertionAdapterOfGameRegion = new EntityUpsertionAdapter<GameRegion>(new EntityInsertionAdapter<GameRegion>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Two ids bound in order: 1 game_id, 2 region_id.
        return "INSERT INTO `game_region` (`game_id`,`region_id`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GameRegion entity) {
        statement.bindLong(1, entity.getGameId());
        statement.bindLong(2, entity.getRegionId());
      }
    }, new EntityDeletionOrUpdateAdapter<GameRegion>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both SET values equal both WHERE values, so on a conflict the update changes nothing.
        // The net effect of upserting a pair is to insert it only if absent.
        return "UPDATE `game_region` SET `game_id` = ?,`region_id` = ? WHERE `game_id` = ? AND `region_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GameRegion entity) {
        statement.bindLong(1, entity.getGameId());
        statement.bindLong(2, entity.getRegionId());
        statement.bindLong(3, entity.getGameId());
        statement.bindLong(4, entity.getRegionId());
      }
    });
    this.__upsertionAdapterOfGameStyle = new EntityUpsertionAdapter<GameStyle>(new EntityInsertionAdapter<GameStyle>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Two ids bound in order: 1 game_id, 2 style_id.
        return "INSERT INTO `game_style` (`game_id`,`style_id`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GameStyle entity) {
        statement.bindLong(1, entity.getGameId());
        statement.bindLong(2, entity.getStyleId());
      }
    }, new EntityDeletionOrUpdateAdapter<GameStyle>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // As with region links, SET and WHERE carry the same pair, so a conflicting pair stays
        // exactly as stored.
        return "UPDATE `game_style` SET `game_id` = ?,`style_id` = ? WHERE `game_id` = ? AND `style_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GameStyle entity) {
        statement.bindLong(1, entity.getGameId());
        statement.bindLong(2, entity.getStyleId());
        statement.bindLong(3, entity.getGameId());
        statement.bindLong(4, entity.getStyleId());
      }
    });
  }

  // Upserts the whole list in one transaction. assertNotSuspendingTransaction checks first that
  // this blocking call is not being made from a context tied to a suspending transaction.
  @Override
  public void upsertGames(final List<GameEntity> games) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfGameEntity.upsert(games);
      // Reached only if every element was written. If any insert or update threw, endTransaction
      // in the finally rolls back the elements already written too.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the base class's saveAll in one transaction. Any method of this class it calls begins a
  // nested transaction that joins this one, so a failure in any of them rolls back the whole save.
  @Override
  public void saveAll(final List list) {
    __db.beginTransaction();
    try {
      super.saveAll(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Regions are committed here on their own. The game_region links that point at them go through
  // upsertGameRegions in a separate transaction unless a caller wraps both.
  @Override
  public void upsertRegions(final List<RegionEntity> regions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfRegionEntity.upsert(regions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Styles are committed on their own. Their links are written separately through
  // upsertGameStyles.
  @Override
  public void upsertStyles(final List<StyleEntity> styles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfStyleEntity.upsert(styles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // An empty list still opens and commits a transaction but writes nothing. Existing game_update
  // rows for games not in the list are kept.
  @Override
  public void upsertUpdates(final List<UpdateEntity> updates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfUpdateEntity.upsert(updates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each element rewrites install state, version and update time for its game. After
  // clearInstalled, only the games passed here end up with is_installed=1 again, which decides
  // what the installed and accelerated lists show.
  @Override
  public void upsertLocals(final List<UpdateGameLocal> locals) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfUpdateGameLocal.upsert(locals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserting a pair that already exists leaves it unchanged, so repeating the same links adds no
  // duplicates through the update path. Stale links are not removed here and need
  // deleteGameRegions or deleteAllRegions.
  @Override
  public void upsertGameRegions(final List<GameRegion> gameRegions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfGameRegion.upsert(gameRegions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same behaviour as upsertGameRegions for style links; removing links is left to
  // deleteGameStyles or deleteAllStyles.
  @Override
  public void upsertGameStyles(final List<GameStyle> gameStyles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfGameStyle.upsert(gameStyles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stamps a game's last acceleration time; the installed and accelerated lists sort on it, newest
  // first. A game with no game_local row matches nothing and is left without a time, and no error
  // is raised.
  @Override
  public void updateLastAccTime(final int gameId, final long accTimeMillis) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastAccTime.acquire();
    int _argIndex = 1;
    // Index 1 is the SET value and index 2 is the WHERE id, matching the placeholder order in the
    // shared statement's SQL. Swapping them would write the id into the time column.
    _stmt.bindLong(_argIndex, accTimeMillis);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, gameId);
    // The outer finally returns the statement to its holder even when the update or the
    // transaction fails, so the next caller can reuse the compiled statement.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLastAccTime.release(_stmt);
    }
  }

  // Clears the acceleration flag on every local row in one statement. Calling this before
  // setAccelerating leaves the given game as the only flagged row, which is the row
  // getAcceleratingGame then finds.
  @Override
  public void clearAccelerating() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAccelerating.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAccelerating.release(_stmt);
    }
  }

  // Flags one game without clearing the others. Used alone it can leave several rows flagged, and
  // getAcceleratingGame then returns just one of them, with no ordering to decide which.
  @Override
  public void setAccelerating(final int gameId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAccelerating.acquire();
    int _argIndex = 1;
    // The game id is the only placeholder; an id without a local row updates nothing.
    _stmt.bindLong(_argIndex, gameId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetAccelerating.release(_stmt);
    }
  }

  // Stores the chosen region in the game's local row. The game row's own current_region, which is
  // what the readers put into GameEntity, is left as it was.
  @Override
  public void updateRegion(final int gameId, final int regionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRegion.acquire();
    int _argIndex = 1;
    // Index 1 is the region for SET and index 2 is the game id for WHERE, following the
    // placeholder order in the statement's SQL.
    _stmt.bindLong(_argIndex, regionId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, gameId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRegion.release(_stmt);
    }
  }

  // Empties only the game table. Links, updates and local rows remain, but every GameOverview
  // reader starts from game, so those games stop appearing.
  @Override
  public void deleteAllGames() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGames.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteGames.release(_stmt);
    }
  }

  // Runs the statement that deletes from game_region, so every game-to-region link is removed
  // while the region rows themselves stay.
  @Override
  public void deleteAllRegions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRegions.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteRegions.release(_stmt);
    }
  }

  // Runs the statement that deletes from game_style, so every game-to-style link is removed while
  // the style rows themselves stay.
  @Override
  public void deleteAllStyles() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStyles.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteStyles.release(_stmt);
    }
  }

  // Empties game_update, so the next upsertUpdates leaves only the updates it is given.
  @Override
  public void deleteAllUpdates() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpdates.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUpdates.release(_stmt);
    }
  }

  // Marks every game_local row as not installed; upsertLocals writes the installed ones back.
  @Override
  public void clearInstalled() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearInstalled.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearInstalled.release(_stmt);
    }
  }

  // Removes only the game row for this id; its link, update and local rows stay in their tables.
  @Override
  public void deleteGameEntity(final int gameId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGameEntity.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, gameId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteGameEntity.release(_stmt);
    }
  }

  // Drops every region link of one game, typically before new links for it are upserted.
  @Override
  public void deleteGameRegions(final int gameId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGameRegions.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, gameId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteGameRegions.release(_stmt);
    }
  }

  // Drops every style link of one game; style rows and other games' links are untouched.
  @Override
  public void deleteGameStyles(final int gameId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGameStyles.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, gameId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteGameStyles.release(_stmt);
    }
  }

  // Emits the overview of one game and re-emits after any change that could alter it.
  @Override
  @NonNull
  public Flow<GameOverview> observeGame(final int id) {
    final String _sql = "SELECT * FROM game WHERE game_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The true argument runs call() inside a transaction. The table list makes the flow re-run
    // after any change to the game, its links, regions, styles, update or local row, not only to
    // the game row.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"game_region", "region",
        "game_style", "style", "game_update", "game_local", "game"}, new Callable<GameOverview>() {
      @Override
      @Nullable
      public GameOverview call() throws Exception {
        // The main read and the four relation fetches share this transaction, so they all see one
        // consistent state of the tables.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfApplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_type");
            final int _cursorIndexOfCurrentRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "current_region");
            // The maps are keyed by game id. List maps start with empty lists, so a game with no
            // links gets an empty list rather than null. The update and local maps start with null
            // placeholders that stay null when no row exists.
            final LongSparseArray<ArrayList<RegionEntity>> _collectionRegions = new LongSparseArray<ArrayList<RegionEntity>>();
            final LongSparseArray<ArrayList<StyleEntity>> _collectionStyles = new LongSparseArray<ArrayList<StyleEntity>>();
            final LongSparseArray<UpdateEntity> _collectionUpdate_ = new LongSparseArray<UpdateEntity>();
            final LongSparseArray<GameLocal> _collectionDataLocal = new LongSparseArray<GameLocal>();
            // The first pass only collects keys. No GameOverview is built yet, because its related
            // rows are still unknown.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionRegions.containsKey(_tmpKey)) {
                _collectionRegions.put(_tmpKey, new ArrayList<RegionEntity>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionStyles.containsKey(_tmpKey_1)) {
                _collectionStyles.put(_tmpKey_1, new ArrayList<StyleEntity>());
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              // Putting null registers the id as a key to fetch; the update fetcher replaces it
              // only if a game_update row exists for that game.
              _collectionUpdate_.put(_tmpKey_2, null);
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _collectionDataLocal.put(_tmpKey_3, null);
            }
            // Rewinds the cursor before the relation fetches. Those fetches open their own
            // cursors, so this position matters only to the build step that follows.
            _cursor.moveToPosition(-1);
            // Each fetch runs one IN query over all collected ids, so N games cost five queries
            // instead of 4N+1. Example: ids {3, 7} make the region fetch bind two placeholders and
            // append each linked region to the list for game 3 or game 7.
            __fetchRelationshipgameRegionAsappAcchelperDbEntityRegionEntity(_collectionRegions);
            __fetchRelationshipgameStyleAsappAcchelperDbEntityStyleEntity(_collectionStyles);
            __fetchRelationshipgameUpdateAsappAcchelperDbEntityUpdateEntity(_collectionUpdate_);
            __fetchRelationshipgameLocalAsappAcchelperDbEntityGameLocal(_collectionDataLocal);
            final GameOverview _result;
            // Builds at most one overview. When no game has this id the callable returns null, and
            // the flow emits null.
            if(_cursor.moveToFirst()) {
              final GameEntity _tmpData;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpPackageName;
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
              final String _tmpIconUrl;
              if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                _tmpIconUrl = null;
              } else {
                _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
              }
              final String _tmpApplyType;
              if (_cursor.isNull(_cursorIndexOfApplyType)) {
                _tmpApplyType = null;
              } else {
                _tmpApplyType = _cursor.getString(_cursorIndexOfApplyType);
              }
              final int _tmpCurrentRegion;
              _tmpCurrentRegion = _cursor.getInt(_cursorIndexOfCurrentRegion);
              // The game part comes from the main row. SQL NULL in icon URL or apply type stays
              // Java null; the other columns are read without a null check.
              _tmpData = new GameEntity(_tmpId,_tmpName,_tmpPackageName,_tmpIconUrl,_tmpApplyType,_tmpCurrentRegion);
              final ArrayList<RegionEntity> _tmpRegionsCollection;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpRegionsCollection = _collectionRegions.get(_tmpKey_4);
              final ArrayList<StyleEntity> _tmpStylesCollection;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpStylesCollection = _collectionStyles.get(_tmpKey_5);
              final UpdateEntity _tmpDataUpdate;
              final long _tmpKey_6;
              _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
              _tmpDataUpdate = _collectionUpdate_.get(_tmpKey_6);
              final GameLocal _tmpDataGameLocal;
              final long _tmpKey_7;
              _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
              _tmpDataGameLocal = _collectionDataLocal.get(_tmpKey_7);
              // The lists are taken straight from the maps, so the overview holds the same
              // ArrayList instances the fetchers filled.
              _result = new GameOverview(_tmpData,_tmpRegionsCollection,_tmpStylesCollection,_tmpDataUpdate,_tmpDataGameLocal);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query object is reused by every re-run of call(), so it is released only when the
      // Callable itself is finalized, not after each emission.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Watches game_update alone and needs no relation fetch or transaction. The flow emits null
  // while the game has no update row and emits the row once one is written.
  @Override
  @NonNull
  public Flow<UpdateEntity> observeUpdate(final int gameId) {
    final String _sql = "select * from game_update where target_game_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gameId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"game_update"}, new Callable<UpdateEntity>() {
      @Override
      @Nullable
      public UpdateEntity call() throws Exception {
        // false because no relation fetch follows. Only the first matching row is turned into an
        // UpdateEntity.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_game_id");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfForceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "force_update");
          final UpdateEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpGameId;
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            final int _tmpVersionCode;
            _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
            final int _tmpForceUpdate;
            _tmpForceUpdate = _cursor.getInt(_cursorIndexOfForceUpdate);
            _result = new UpdateEntity(_tmpGameId,_tmpVersionCode,_tmpForceUpdate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public Flow<List<GameOverview>> observeAcceleratedGames() {
    // The WHERE tests game_local columns, which are NULL for a game without a local row. The LEFT
    // JOIN therefore keeps only games whose local row has both flags equal to 1, ordered by
    // last_acc_time newest first.
    final String _sql = "\n"
            + "    SELECT * FROM game\n"
            + "    LEFT JOIN game_local ON game_id=game_local.target_game_id\n"
            + "    WHERE game_local.is_installed=1 and game_local.show_accelerate=1\n"
            + "    ORDER BY game_local.last_acc_time DESC\n"
            + "  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Created with false, and call() opens no transaction, so the main query and the four relation
    // fetches run as separate reads.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"game_region", "region",
        "game_style", "style", "game_update", "game_local", "game"}, new Callable<List<GameOverview>>() {
      @Override
      @NonNull
      public List<GameOverview> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // getColumnIndexOrThrow fails with an exception if a named column is absent from the
          // result, so a schema change that drops one of these columns breaks the read instead of
          // yielding defaults.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfApplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_type");
          final int _cursorIndexOfCurrentRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "current_region");
          final LongSparseArray<ArrayList<RegionEntity>> _collectionRegions = new LongSparseArray<ArrayList<RegionEntity>>();
          final LongSparseArray<ArrayList<StyleEntity>> _collectionStyles = new LongSparseArray<ArrayList<StyleEntity>>();
          final LongSparseArray<UpdateEntity> _collectionUpdate_ = new LongSparseArray<UpdateEntity>();
          final LongSparseArray<GameLocal> _collectionDataLocal = new LongSparseArray<GameLocal>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionRegions.containsKey(_tmpKey)) {
              _collectionRegions.put(_tmpKey, new ArrayList<RegionEntity>());
            }
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionStyles.containsKey(_tmpKey_1)) {
              _collectionStyles.put(_tmpKey_1, new ArrayList<StyleEntity>());
            }
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            _collectionUpdate_.put(_tmpKey_2, null);
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _collectionDataLocal.put(_tmpKey_3, null);
          }
          // Without this rewind the first pass would leave the cursor past the last row, and the
          // moveToNext loop below would add nothing.
          _cursor.moveToPosition(-1);
          __fetchRelationshipgameRegionAsappAcchelperDbEntityRegionEntity(_collectionRegions);
          __fetchRelationshipgameStyleAsappAcchelperDbEntityStyleEntity(_collectionStyles);
          __fetchRelationshipgameUpdateAsappAcchelperDbEntityUpdateEntity(_collectionUpdate_);
          __fetchRelationshipgameLocalAsappAcchelperDbEntityGameLocal(_collectionDataLocal);
          // The list keeps cursor order, which here is the SQL ordering by last_acc_time. The
          // sparse maps are used only for keyed lookups and do not reorder anything.
          final List<GameOverview> _result = new ArrayList<GameOverview>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GameOverview _item;
            final GameEntity _tmpData;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpApplyType;
            if (_cursor.isNull(_cursorIndexOfApplyType)) {
              _tmpApplyType = null;
            } else {
              _tmpApplyType = _cursor.getString(_cursorIndexOfApplyType);
            }
            final int _tmpCurrentRegion;
            _tmpCurrentRegion = _cursor.getInt(_cursorIndexOfCurrentRegion);
            _tmpData = new GameEntity(_tmpId,_tmpName,_tmpPackageName,_tmpIconUrl,_tmpApplyType,_tmpCurrentRegion);
            final ArrayList<RegionEntity> _tmpRegionsCollection;
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            _tmpRegionsCollection = _collectionRegions.get(_tmpKey_4);
            final ArrayList<StyleEntity> _tmpStylesCollection;
            final long _tmpKey_5;
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _tmpStylesCollection = _collectionStyles.get(_tmpKey_5);
            final UpdateEntity _tmpDataUpdate;
            final long _tmpKey_6;
            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
            _tmpDataUpdate = _collectionUpdate_.get(_tmpKey_6);
            final GameLocal _tmpDataGameLocal;
            final long _tmpKey_7;
            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpDataGameLocal = _collectionDataLocal.get(_tmpKey_7);
            _item = new GameOverview(_tmpData,_tmpRegionsCollection,_tmpStylesCollection,_tmpDataUpdate,_tmpDataGameLocal);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits overviews for a fixed set of game ids and re-emits after changes to any related table.
  @Override
  @NonNull
  public Flow<List<GameOverview>> observeGames(final List<Integer> ids) {
    // Builds the IN list with one placeholder per id. For example, ids [4, 9, 12] give "game_id IN
    // (?,?,?)", with 4, 9 and 12 bound at indexes 1 to 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM game WHERE game_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each Integer is unboxed, so a null element throws NullPointerException here, before the flow
    // exists. The ids are bound once, so later edits to the list do not change the query.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Unlike the accelerated-games flow, this one passes true and begins a transaction, so each
    // emission is built from one consistent read.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"game_region", "region",
        "game_style", "style", "game_update", "game_local", "game"}, new Callable<List<GameOverview>>() {
      @Override
      @NonNull
      public List<GameOverview> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfApplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_type");
            final int _cursorIndexOfCurrentRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "current_region");
            final LongSparseArray<ArrayList<RegionEntity>> _collectionRegions = new LongSparseArray<ArrayList<RegionEntity>>();
            final LongSparseArray<ArrayList<StyleEntity>> _collectionStyles = new LongSparseArray<ArrayList<StyleEntity>>();
            final LongSparseArray<UpdateEntity> _collectionUpdate_ = new LongSparseArray<UpdateEntity>();
            final LongSparseArray<GameLocal> _collectionDataLocal = new LongSparseArray<GameLocal>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionRegions.containsKey(_tmpKey)) {
                _collectionRegions.put(_tmpKey, new ArrayList<RegionEntity>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionStyles.containsKey(_tmpKey_1)) {
                _collectionStyles.put(_tmpKey_1, new ArrayList<StyleEntity>());
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _collectionUpdate_.put(_tmpKey_2, null);
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _collectionDataLocal.put(_tmpKey_3, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipgameRegionAsappAcchelperDbEntityRegionEntity(_collectionRegions);
            __fetchRelationshipgameStyleAsappAcchelperDbEntityStyleEntity(_collectionStyles);
            __fetchRelationshipgameUpdateAsappAcchelperDbEntityUpdateEntity(_collectionUpdate_);
            __fetchRelationshipgameLocalAsappAcchelperDbEntityGameLocal(_collectionDataLocal);
            // Result order is whatever order SQLite returns, not the order of ids. An id with no
            // game row is simply absent from the list.
            final List<GameOverview> _result = new ArrayList<GameOverview>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final GameOverview _item_1;
              final GameEntity _tmpData;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpPackageName;
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
              final String _tmpIconUrl;
              if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                _tmpIconUrl = null;
              } else {
                _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
              }
              final String _tmpApplyType;
              if (_cursor.isNull(_cursorIndexOfApplyType)) {
                _tmpApplyType = null;
              } else {
                _tmpApplyType = _cursor.getString(_cursorIndexOfApplyType);
              }
              final int _tmpCurrentRegion;
              _tmpCurrentRegion = _cursor.getInt(_cursorIndexOfCurrentRegion);
              _tmpData = new GameEntity(_tmpId,_tmpName,_tmpPackageName,_tmpIconUrl,_tmpApplyType,_tmpCurrentRegion);
              final ArrayList<RegionEntity> _tmpRegionsCollection;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpRegionsCollection = _collectionRegions.get(_tmpKey_4);
              final ArrayList<StyleEntity> _tmpStylesCollection;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpStylesCollection = _collectionStyles.get(_tmpKey_5);
              final UpdateEntity _tmpDataUpdate;
              final long _tmpKey_6;
              _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
              _tmpDataUpdate = _collectionUpdate_.get(_tmpKey_6);
              final GameLocal _tmpDataGameLocal;
              final long _tmpKey_7;
              _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
              _tmpDataGameLocal = _collectionDataLocal.get(_tmpKey_7);
              _item_1 = new GameOverview(_tmpData,_tmpRegionsCollection,_tmpStylesCollection,_tmpDataUpdate,_tmpDataGameLocal);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking installed list: the same LEFT JOIN as the accelerated query but filtered on
  // is_installed=1 alone, so show_accelerate does not matter here. Ordered by last_acc_time,
  // newest first.
  @Override
  @NonNull
  public List<GameOverview> getInstalledGames() {
    final String _sql = "\n"
            + "    SELECT * FROM game\n"
            + "    LEFT JOIN game_local ON game_id=game_local.target_game_id\n"
            + "    WHERE game_local.is_installed=1\n"
            + "    ORDER BY game_local.last_acc_time DESC\n"
            + "  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs without a transaction, so the main read and its relation fetches are separate
    // reads on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfApplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_type");
      final int _cursorIndexOfCurrentRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "current_region");
      final LongSparseArray<ArrayList<RegionEntity>> _collectionRegions = new LongSparseArray<ArrayList<RegionEntity>>();
      final LongSparseArray<ArrayList<StyleEntity>> _collectionStyles = new LongSparseArray<ArrayList<StyleEntity>>();
      final LongSparseArray<UpdateEntity> _collectionUpdate_ = new LongSparseArray<UpdateEntity>();
      final LongSparseArray<GameLocal> _collectionDataLocal = new LongSparseArray<GameLocal>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionRegions.containsKey(_tmpKey)) {
          _collectionRegions.put(_tmpKey, new ArrayList<RegionEntity>());
        }
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionStyles.containsKey(_tmpKey_1)) {
          _collectionStyles.put(_tmpKey_1, new ArrayList<StyleEntity>());
        }
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        _collectionUpdate_.put(_tmpKey_2, null);
        final long _tmpKey_3;
        _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
        _collectionDataLocal.put(_tmpKey_3, null);
      }
      // Rewind needed because the build loop below uses moveToNext from before the first row.
      _cursor.moveToPosition(-1);
      __fetchRelationshipgameRegionAsappAcchelperDbEntityRegionEntity(_collectionRegions);
      __fetchRelationshipgameStyleAsappAcchelperDbEntityStyleEntity(_collectionStyles);
      __fetchRelationshipgameUpdateAsappAcchelperDbEntityUpdateEntity(_collectionUpdate_);
      __fetchRelationshipgameLocalAsappAcchelperDbEntityGameLocal(_collectionDataLocal);
      final List<GameOverview> _result = new ArrayList<GameOverview>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GameOverview _item;
        final GameEntity _tmpData;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpApplyType;
        if (_cursor.isNull(_cursorIndexOfApplyType)) {
          _tmpApplyType = null;
        } else {
          _tmpApplyType = _cursor.getString(_cursorIndexOfApplyType);
        }
        final int _tmpCurrentRegion;
        _tmpCurrentRegion = _cursor.getInt(_cursorIndexOfCurrentRegion);
        _tmpData = new GameEntity(_tmpId,_tmpName,_tmpPackageName,_tmpIconUrl,_tmpApplyType,_tmpCurrentRegion);
        final ArrayList<RegionEntity> _tmpRegionsCollection;
        final long _tmpKey_4;
        _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        _tmpRegionsCollection = _collectionRegions.get(_tmpKey_4);
        final ArrayList<StyleEntity> _tmpStylesCollection;
        final long _tmpKey_5;
        _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
        _tmpStylesCollection = _collectionStyles.get(_tmpKey_5);
        final UpdateEntity _tmpDataUpdate;
        final long _tmpKey_6;
        _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
        _tmpDataUpdate = _collectionUpdate_.get(_tmpKey_6);
        final GameLocal _tmpDataGameLocal;
        final long _tmpKey_7;
        _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
        _tmpDataGameLocal = _collectionDataLocal.get(_tmpKey_7);
        _item = new GameOverview(_tmpData,_tmpRegionsCollection,_tmpStylesCollection,_tmpDataUpdate,_tmpDataGameLocal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the cursor closes, because this statement serves a single call rather
      // than a flow.
      _statement.release();
    }
  }

  // Same SQL as observeAcceleratedGames, run once on the calling thread and returned as a list; as
  // there, no transaction wraps the reads.
  @Override
  @NonNull
  public List<GameOverview> getAcceleratedGames() {
    final String _sql = "\n"
            + "    SELECT * FROM game\n"
            + "    LEFT JOIN game_local ON game_id=game_local.target_game_id\n"
            + "    WHERE game_local.is_installed=1 and game_local.show_accelerate=1\n"
            + "    ORDER BY game_local.last_acc_time DESC\n"
            + "  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfApplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_type");
      final int _cursorIndexOfCurrentRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "current_region");
      final LongSparseArray<ArrayList<RegionEntity>> _collectionRegions = new LongSparseArray<ArrayList<RegionEntity>>();
      final LongSparseArray<ArrayList<StyleEntity>> _collectionStyles = new LongSparseArray<ArrayList<StyleEntity>>();
      final LongSparseArray<UpdateEntity> _collectionUpdate_ = new LongSparseArray<UpdateEntity>();
      final LongSparseArray<GameLocal> _collectionDataLocal = new LongSparseArray<GameLocal>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionRegions.containsKey(_tmpKey)) {
          _collectionRegions.put(_tmpKey, new ArrayList<RegionEntity>());
        }
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionStyles.containsKey(_tmpKey_1)) {
          _collectionStyles.put(_tmpKey_1, new ArrayList<StyleEntity>());
        }
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        _collectionUpdate_.put(_tmpKey_2, null);
        final long _tmpKey_3;
        _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
        _collectionDataLocal.put(_tmpKey_3, null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipgameRegionAsappAcchelperDbEntityRegionEntity(_collectionRegions);
      __fetchRelationshipgameStyleAsappAcchelperDbEntityStyleEntity(_collectionStyles);
      __fetchRelationshipgameUpdateAsappAcchelperDbEntityUpdateEntity(_collectionUpdate_);
      __fetchRelationshipgameLocalAsappAcchelperDbEntityGameLocal(_collectionDataLocal);
      final List<GameOverview> _result = new ArrayList<GameOverview>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GameOverview _item;
        final GameEntity _tmpData;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpApplyType;
        if (_cursor.isNull(_cursorIndexOfApplyType)) {
          _tmpApplyType = null;
        } else {
          _tmpApplyType = _cursor.getString(_cursorIndexOfApplyType);
        }
        final int _tmpCurrentRegion;
        _tmpCurrentRegion = _cursor.getInt(_cursorIndexOfCurrentRegion);
        _tmpData = new GameEntity(_tmpId,_tmpName,_tmpPackageName,_tmpIconUrl,_tmpApplyType,_tmpCurrentRegion);
        final ArrayList<RegionEntity> _tmpRegionsCollection;
        final long _tmpKey_4;
        _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        _tmpRegionsCollection = _collectionRegions.get(_tmpKey_4);
        final ArrayList<StyleEntity> _tmpStylesCollection;
        final long _tmpKey_5;
        _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
        _tmpStylesCollection = _collectionStyles.get(_tmpKey_5);
        final UpdateEntity _tmpDataUpdate;
        final long _tmpKey_6;
        _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
        _tmpDataUpdate = _collectionUpdate_.get(_tmpKey_6);
        final GameLocal _tmpDataGameLocal;
        final long _tmpKey_7;
        _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
        _tmpDataGameLocal = _collectionDataLocal.get(_tmpKey_7);
        _item = new GameOverview(_tmpData,_tmpRegionsCollection,_tmpStylesCollection,_tmpDataUpdate,_tmpDataGameLocal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The subquery collects every game_id flagged is_accelerating=1, and LIMIT 1 keeps one game.
  // With no ORDER BY, which game comes back is not fixed when several rows are flagged.
  @Override
  @Nullable
  public GameOverview getAcceleratingGame() {
    final String _sql = "SELECT * FROM game WHERE game_id IN (SELECT target_game_id FROM game_local WHERE is_accelerating=1) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfApplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_type");
      final int _cursorIndexOfCurrentRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "current_region");
      final LongSparseArray<ArrayList<RegionEntity>> _collectionRegions = new LongSparseArray<ArrayList<RegionEntity>>();
      final LongSparseArray<ArrayList<StyleEntity>> _collectionStyles = new LongSparseArray<ArrayList<StyleEntity>>();
      final LongSparseArray<UpdateEntity> _collectionUpdate_ = new LongSparseArray<UpdateEntity>();
      final LongSparseArray<GameLocal> _collectionDataLocal = new LongSparseArray<GameLocal>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionRegions.containsKey(_tmpKey)) {
          _collectionRegions.put(_tmpKey, new ArrayList<RegionEntity>());
        }
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionStyles.containsKey(_tmpKey_1)) {
          _collectionStyles.put(_tmpKey_1, new ArrayList<StyleEntity>());
        }
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        _collectionUpdate_.put(_tmpKey_2, null);
        final long _tmpKey_3;
        _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
        _collectionDataLocal.put(_tmpKey_3, null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipgameRegionAsappAcchelperDbEntityRegionEntity(_collectionRegions);
      __fetchRelationshipgameStyleAsappAcchelperDbEntityStyleEntity(_collectionStyles);
      __fetchRelationshipgameUpdateAsappAcchelperDbEntityUpdateEntity(_collectionUpdate_);
      __fetchRelationshipgameLocalAsappAcchelperDbEntityGameLocal(_collectionDataLocal);
      final GameOverview _result;
      // Returns null when no local row carries the flag, for example right after
      // clearAccelerating.
      if(_cursor.moveToFirst()) {
        final GameEntity _tmpData;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpApplyType;
        if (_cursor.isNull(_cursorIndexOfApplyType)) {
          _tmpApplyType = null;
        } else {
          _tmpApplyType = _cursor.getString(_cursorIndexOfApplyType);
        }
        final int _tmpCurrentRegion;
        _tmpCurrentRegion = _cursor.getInt(_cursorIndexOfCurrentRegion);
        _tmpData = new GameEntity(_tmpId,_tmpName,_tmpPackageName,_tmpIconUrl,_tmpApplyType,_tmpCurrentRegion);
        final ArrayList<RegionEntity> _tmpRegionsCollection;
        final long _tmpKey_4;
        _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        _tmpRegionsCollection = _collectionRegions.get(_tmpKey_4);
        final ArrayList<StyleEntity> _tmpStylesCollection;
        final long _tmpKey_5;
        _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
        _tmpStylesCollection = _collectionStyles.get(_tmpKey_5);
        final UpdateEntity _tmpDataUpdate;
        final long _tmpKey_6;
        _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
        _tmpDataUpdate = _collectionUpdate_.get(_tmpKey_6);
        final GameLocal _tmpDataGameLocal;
        final long _tmpKey_7;
        _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
        _tmpDataGameLocal = _collectionDataLocal.get(_tmpKey_7);
        _result = new GameOverview(_tmpData,_tmpRegionsCollection,_tmpStylesCollection,_tmpDataUpdate,_tmpDataGameLocal);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking single lookup by id, built like observeGame but answered once inside a transaction.
  // Returns null when the id has no game row.
  @Nullable
  @Override
  public GameOverview getGame(final int gameId) {
    final String _sql = "SELECT * FROM game WHERE game_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gameId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
        final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
        final int _cursorIndexOfApplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_type");
        final int _cursorIndexOfCurrentRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "current_region");
        final LongSparseArray<ArrayList<RegionEntity>> _collectionRegions = new LongSparseArray<ArrayList<RegionEntity>>();
        final LongSparseArray<ArrayList<StyleEntity>> _collectionStyles = new LongSparseArray<ArrayList<StyleEntity>>();
        final LongSparseArray<UpdateEntity> _collectionUpdate_ = new LongSparseArray<UpdateEntity>();
        final LongSparseArray<GameLocal> _collectionDataLocal = new LongSparseArray<GameLocal>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionRegions.containsKey(_tmpKey)) {
            _collectionRegions.put(_tmpKey, new ArrayList<RegionEntity>());
          }
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionStyles.containsKey(_tmpKey_1)) {
            _collectionStyles.put(_tmpKey_1, new ArrayList<StyleEntity>());
          }
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          _collectionUpdate_.put(_tmpKey_2, null);
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          _collectionDataLocal.put(_tmpKey_3, null);
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipgameRegionAsappAcchelperDbEntityRegionEntity(_collectionRegions);
        __fetchRelationshipgameStyleAsappAcchelperDbEntityStyleEntity(_collectionStyles);
        __fetchRelationshipgameUpdateAsappAcchelperDbEntityUpdateEntity(_collectionUpdate_);
        __fetchRelationshipgameLocalAsappAcchelperDbEntityGameLocal(_collectionDataLocal);
        final GameOverview _result;
        if(_cursor.moveToFirst()) {
          final GameEntity _tmpData;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpPackageName;
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
          final String _tmpIconUrl;
          if (_cursor.isNull(_cursorIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
          }
          final String _tmpApplyType;
          if (_cursor.isNull(_cursorIndexOfApplyType)) {
            _tmpApplyType = null;
          } else {
            _tmpApplyType = _cursor.getString(_cursorIndexOfApplyType);
          }
          final int _tmpCurrentRegion;
          _tmpCurrentRegion = _cursor.getInt(_cursorIndexOfCurrentRegion);
          _tmpData = new GameEntity(_tmpId,_tmpName,_tmpPackageName,_tmpIconUrl,_tmpApplyType,_tmpCurrentRegion);
          final ArrayList<RegionEntity> _tmpRegionsCollection;
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          _tmpRegionsCollection = _collectionRegions.get(_tmpKey_4);
          final ArrayList<StyleEntity> _tmpStylesCollection;
          final long _tmpKey_5;
          _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
          _tmpStylesCollection = _collectionStyles.get(_tmpKey_5);
          final UpdateEntity _tmpDataUpdate;
          final long _tmpKey_6;
          _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
          _tmpDataUpdate = _collectionUpdate_.get(_tmpKey_6);
          final GameLocal _tmpDataGameLocal;
          final long _tmpKey_7;
          _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
          _tmpDataGameLocal = _collectionDataLocal.get(_tmpKey_7);
          _result = new GameOverview(_tmpData,_tmpRegionsCollection,_tmpStylesCollection,_tmpDataUpdate,_tmpDataGameLocal);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The statement is released inside the transaction's try, before endTransaction runs in
        // the outer finally.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // If several games share the package name, relations are fetched for all of them, but only the
  // first row becomes the result.
  @Nullable
  @Override
  public GameOverview getGameByPackage(@NonNull final String pkg) {
    final String _sql = "SELECT * FROM game WHERE package_name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The annotated non-null package string is the only bound value; no game with that
    // package_name yields null.
    _statement.bindString(_argIndex, pkg);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
        final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
        final int _cursorIndexOfApplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_type");
        final int _cursorIndexOfCurrentRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "current_region");
        final LongSparseArray<ArrayList<RegionEntity>> _collectionRegions = new LongSparseArray<ArrayList<RegionEntity>>();
        final LongSparseArray<ArrayList<StyleEntity>> _collectionStyles = new LongSparseArray<ArrayList<StyleEntity>>();
        final LongSparseArray<UpdateEntity> _collectionUpdate_ = new LongSparseArray<UpdateEntity>();
        final LongSparseArray<GameLocal> _collectionDataLocal = new LongSparseArray<GameLocal>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionRegions.containsKey(_tmpKey)) {
            _collectionRegions.put(_tmpKey, new ArrayList<RegionEntity>());
          }
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionStyles.containsKey(_tmpKey_1)) {
            _collectionStyles.put(_tmpKey_1, new ArrayList<StyleEntity>());
          }
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          _collectionUpdate_.put(_tmpKey_2, null);
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          _collectionDataLocal.put(_tmpKey_3, null);
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipgameRegionAsappAcchelperDbEntityRegionEntity(_collectionRegions);
        __fetchRelationshipgameStyleAsappAcchelperDbEntityStyleEntity(_collectionStyles);
        __fetchRelationshipgameUpdateAsappAcchelperDbEntityUpdateEntity(_collectionUpdate_);
        __fetchRelationshipgameLocalAsappAcchelperDbEntityGameLocal(_collectionDataLocal);
        final GameOverview _result;
        if(_cursor.moveToFirst()) {
          final GameEntity _tmpData;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpPackageName;
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
          final String _tmpIconUrl;
          if (_cursor.isNull(_cursorIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
          }
          final String _tmpApplyType;
          if (_cursor.isNull(_cursorIndexOfApplyType)) {
            _tmpApplyType = null;
          } else {
            _tmpApplyType = _cursor.getString(_cursorIndexOfApplyType);
          }
          final int _tmpCurrentRegion;
          _tmpCurrentRegion = _cursor.getInt(_cursorIndexOfCurrentRegion);
          _tmpData = new GameEntity(_tmpId,_tmpName,_tmpPackageName,_tmpIconUrl,_tmpApplyType,_tmpCurrentRegion);
          final ArrayList<RegionEntity> _tmpRegionsCollection;
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          _tmpRegionsCollection = _collectionRegions.get(_tmpKey_4);
          final ArrayList<StyleEntity> _tmpStylesCollection;
          final long _tmpKey_5;
          _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
          _tmpStylesCollection = _collectionStyles.get(_tmpKey_5);
          final UpdateEntity _tmpDataUpdate;
          final long _tmpKey_6;
          _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
          _tmpDataUpdate = _collectionUpdate_.get(_tmpKey_6);
          final GameLocal _tmpDataGameLocal;
          final long _tmpKey_7;
          _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
          _tmpDataGameLocal = _collectionDataLocal.get(_tmpKey_7);
          _result = new GameOverview(_tmpData,_tmpRegionsCollection,_tmpStylesCollection,_tmpDataUpdate,_tmpDataGameLocal);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking counterpart of observeGames, read inside one transaction so the games and their
  // relations match.
  @NonNull
  @Override
  public List<GameOverview> getGames(@NonNull final List<Integer> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM game WHERE game_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // All ids go into this one statement. Unlike the relation fetchers, this query does no
    // batching, so the number of ids must fit within one statement's bind-parameter limit. A null
    // element throws while unboxing.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
        final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
        final int _cursorIndexOfApplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_type");
        final int _cursorIndexOfCurrentRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "current_region");
        final LongSparseArray<ArrayList<RegionEntity>> _collectionRegions = new LongSparseArray<ArrayList<RegionEntity>>();
        final LongSparseArray<ArrayList<StyleEntity>> _collectionStyles = new LongSparseArray<ArrayList<StyleEntity>>();
        final LongSparseArray<UpdateEntity> _collectionUpdate_ = new LongSparseArray<UpdateEntity>();
        final LongSparseArray<GameLocal> _collectionDataLocal = new LongSparseArray<GameLocal>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionRegions.containsKey(_tmpKey)) {
            _collectionRegions.put(_tmpKey, new ArrayList<RegionEntity>());
          }
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionStyles.containsKey(_tmpKey_1)) {
            _collectionStyles.put(_tmpKey_1, new ArrayList<StyleEntity>());
          }
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          _collectionUpdate_.put(_tmpKey_2, null);
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          _collectionDataLocal.put(_tmpKey_3, null);
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipgameRegionAsappAcchelperDbEntityRegionEntity(_collectionRegions);
        __fetchRelationshipgameStyleAsappAcchelperDbEntityStyleEntity(_collectionStyles);
        __fetchRelationshipgameUpdateAsappAcchelperDbEntityUpdateEntity(_collectionUpdate_);
        __fetchRelationshipgameLocalAsappAcchelperDbEntityGameLocal(_collectionDataLocal);
        final List<GameOverview> _result = new ArrayList<GameOverview>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final GameOverview _item_1;
          final GameEntity _tmpData;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpPackageName;
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
          final String _tmpIconUrl;
          if (_cursor.isNull(_cursorIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
          }
          final String _tmpApplyType;
          if (_cursor.isNull(_cursorIndexOfApplyType)) {
            _tmpApplyType = null;
          } else {
            _tmpApplyType = _cursor.getString(_cursorIndexOfApplyType);
          }
          final int _tmpCurrentRegion;
          _tmpCurrentRegion = _cursor.getInt(_cursorIndexOfCurrentRegion);
          _tmpData = new GameEntity(_tmpId,_tmpName,_tmpPackageName,_tmpIconUrl,_tmpApplyType,_tmpCurrentRegion);
          final ArrayList<RegionEntity> _tmpRegionsCollection;
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          _tmpRegionsCollection = _collectionRegions.get(_tmpKey_4);
          final ArrayList<StyleEntity> _tmpStylesCollection;
          final long _tmpKey_5;
          _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
          _tmpStylesCollection = _collectionStyles.get(_tmpKey_5);
          final UpdateEntity _tmpDataUpdate;
          final long _tmpKey_6;
          _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
          _tmpDataUpdate = _collectionUpdate_.get(_tmpKey_6);
          final GameLocal _tmpDataGameLocal;
          final long _tmpKey_7;
          _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
          _tmpDataGameLocal = _collectionDataLocal.get(_tmpKey_7);
          _item_1 = new GameOverview(_tmpData,_tmpRegionsCollection,_tmpStylesCollection,_tmpDataUpdate,_tmpDataGameLocal);
          _result.add(_item_1);
        }
        // Marked successful only after the whole list is built; an exception while reading rolls
        // back the read-only transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Emits every style row and re-queries after any write to style. Changes to game_style alone do
  // not trigger it.
  @Override
  @NonNull
  public Flow<List<StyleEntity>> observeAllStyles() {
    final String _sql = "SELECT * FROM style";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"style"}, new Callable<List<StyleEntity>>() {
      @Override
      @NonNull
      public List<StyleEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "style_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<StyleEntity> _result = new ArrayList<StyleEntity>(_cursor.getCount());
          // Each row becomes a StyleEntity in cursor order; an empty table emits an empty list,
          // not null.
          while(_cursor.moveToNext()) {
            final StyleEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new StyleEntity(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Loads every game with all its relations inside one transaction. With more games than the bind
  // limit, the relation fetchers split their IN queries into batches.
  @NonNull
  @Override
  public List<GameOverview> getAllGames() {
    final String _sql = "SELECT * from game";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
        final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
        final int _cursorIndexOfApplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_type");
        final int _cursorIndexOfCurrentRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "current_region");
        final LongSparseArray<ArrayList<RegionEntity>> _collectionRegions = new LongSparseArray<ArrayList<RegionEntity>>();
        final LongSparseArray<ArrayList<StyleEntity>> _collectionStyles = new LongSparseArray<ArrayList<StyleEntity>>();
        final LongSparseArray<UpdateEntity> _collectionUpdate_ = new LongSparseArray<UpdateEntity>();
        final LongSparseArray<GameLocal> _collectionDataLocal = new LongSparseArray<GameLocal>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionRegions.containsKey(_tmpKey)) {
            _collectionRegions.put(_tmpKey, new ArrayList<RegionEntity>());
          }
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionStyles.containsKey(_tmpKey_1)) {
            _collectionStyles.put(_tmpKey_1, new ArrayList<StyleEntity>());
          }
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          _collectionUpdate_.put(_tmpKey_2, null);
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          _collectionDataLocal.put(_tmpKey_3, null);
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipgameRegionAsappAcchelperDbEntityRegionEntity(_collectionRegions);
        __fetchRelationshipgameStyleAsappAcchelperDbEntityStyleEntity(_collectionStyles);
        __fetchRelationshipgameUpdateAsappAcchelperDbEntityUpdateEntity(_collectionUpdate_);
        __fetchRelationshipgameLocalAsappAcchelperDbEntityGameLocal(_collectionDataLocal);
        final List<GameOverview> _result = new ArrayList<GameOverview>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final GameOverview _item;
          final GameEntity _tmpData;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpPackageName;
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
          final String _tmpIconUrl;
          if (_cursor.isNull(_cursorIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
          }
          final String _tmpApplyType;
          if (_cursor.isNull(_cursorIndexOfApplyType)) {
            _tmpApplyType = null;
          } else {
            _tmpApplyType = _cursor.getString(_cursorIndexOfApplyType);
          }
          final int _tmpCurrentRegion;
          _tmpCurrentRegion = _cursor.getInt(_cursorIndexOfCurrentRegion);
          _tmpData = new GameEntity(_tmpId,_tmpName,_tmpPackageName,_tmpIconUrl,_tmpApplyType,_tmpCurrentRegion);
          final ArrayList<RegionEntity> _tmpRegionsCollection;
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          _tmpRegionsCollection = _collectionRegions.get(_tmpKey_4);
          final ArrayList<StyleEntity> _tmpStylesCollection;
          final long _tmpKey_5;
          _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
          _tmpStylesCollection = _collectionStyles.get(_tmpKey_5);
          final UpdateEntity _tmpDataUpdate;
          final long _tmpKey_6;
          _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
          _tmpDataUpdate = _collectionUpdate_.get(_tmpKey_6);
          final GameLocal _tmpDataGameLocal;
          final long _tmpKey_7;
          _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
          _tmpDataGameLocal = _collectionDataLocal.get(_tmpKey_7);
          _item = new GameOverview(_tmpData,_tmpRegionsCollection,_tmpStylesCollection,_tmpDataUpdate,_tmpDataGameLocal);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // COUNT(*) without GROUP BY yields exactly one row, so the 0 branch covers only a cursor with no
  // rows.
  @Override
  public int countGames() {
    final String _sql = "SELECT COUNT(*) FROM game";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts every game_local row, installed or not. clearInstalled leaves this count unchanged
  // because it only updates rows.
  @Override
  public int countLocals() {
    final String _sql = "SELECT COUNT(*) FROM game_local";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the styles whose ids are in the list and re-queries after any change to style. The ids
  // are bound once when the flow is built.
  @Override
  @NonNull
  public Flow<List<StyleEntity>> observeStyles(final List<Integer> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM style WHERE style_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Unboxing means a null id throws here. Ids with no style row are simply missing from the
    // emitted list.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"style"}, new Callable<List<StyleEntity>>() {
      @Override
      @NonNull
      public List<StyleEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "style_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<StyleEntity> _result = new ArrayList<StyleEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StyleEntity _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1 = new StyleEntity(_tmpId,_tmpName);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Wraps the base class's deleteGame in a transaction. Any single-table delete of this class it
  // calls begins a nested transaction that joins this one, so those deletes commit together or all
  // roll back.
  @Override
  public void deleteGame(final int gameId) {
    __db.beginTransaction();
    try {
      super.deleteGame(gameId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // MAX over an empty table yields one row holding NULL rather than no row. The moveToFirst branch
  // is therefore taken, and the value comes from getInt on a null column.
  @Override
  public int maxGameId() {
    final String _sql = "SELECT MAX(game_id) from game";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fills each list in _map with the regions linked to that game through game_region. Keys are
  // game ids, and each list must already be in the map, because rows whose game has no list are
  // skipped.
  public final void __fetchRelationshipgameRegionAsappAcchelperDbEntityRegionEntity(
      @NonNull final LongSparseArray<ArrayList<RegionEntity>> _map) {
    // No ids means no query; every caller reaches this with an empty map when its main query
    // returned no rows.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The helper splits _map into chunks no larger than the bind limit and calls this method on
      // each; 1500 ids would run as one batch of 999 and one of 501. true marks the values as
      // lists; the single-value fetchers pass false.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipgameRegionAsappAcchelperDbEntityRegionEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The INNER JOIN drops links whose region_id has no region row, so a dangling link adds
    // nothing. Region columns come first and the junction game_id last.
    _stringBuilder.append("SELECT `region`.`region_id` AS `region_id`,`region`.`name` AS `name`,_junction.`game_id` FROM `game_region` AS _junction INNER JOIN `region` ON (_junction.`region_id` = `region`.`region_id`) WHERE _junction.`game_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // LongSparseArray keeps its keys in ascending order, so ids are bound smallest first. The SQL
    // text depends only on how many ids there are.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.game_id
      final int _itemKeyIndex = 2;
      // Fixed positions work because the SELECT lists its columns explicitly: 0 is region_id and 1
      // is name.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // The IN filter means each row's game_id is one of the bound keys. A region linked to two
        // games in the map is added to both lists as separate RegionEntity objects.
        final ArrayList<RegionEntity> _values = _map.get(_tmpKey);
        if (_values != null) {
          final RegionEntity _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _item_1 = new RegionEntity(_tmpId,_tmpName);
          _values.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in _map with the styles linked to that game through game_style, following the
  // same steps as the region fetcher.
  public final void __fetchRelationshipgameStyleAsappAcchelperDbEntityStyleEntity(
      @NonNull final LongSparseArray<ArrayList<StyleEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipgameStyleAsappAcchelperDbEntityStyleEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The INNER JOIN skips links to missing style rows; the column order gives style_id at 0, name
    // at 1 and the junction game_id at 2.
    _stringBuilder.append("SELECT `style`.`style_id` AS `style_id`,`style`.`name` AS `name`,_junction.`game_id` FROM `game_style` AS _junction INNER JOIN `style` ON (_junction.`style_id` = `style`.`style_id`) WHERE _junction.`game_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.game_id
      final int _itemKeyIndex = 2;
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A game with links to three styles receives three StyleEntity objects appended in cursor
        // order; a game with none keeps the empty list put there by the caller.
        final ArrayList<StyleEntity> _values = _map.get(_tmpKey);
        if (_values != null) {
          final StyleEntity _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _item_1 = new StyleEntity(_tmpId,_tmpName);
          _values.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces the null placeholder of each game that has a game_update row with an UpdateEntity.
  // Games without such a row keep null, and GameOverview receives that null.
  public final void __fetchRelationshipgameUpdateAsappAcchelperDbEntityUpdateEntity(
      @NonNull final LongSparseArray<UpdateEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false because each value here is a single entity, not a list.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipgameUpdateAsappAcchelperDbEntityUpdateEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `target_game_id`,`version_code`,`force_update` FROM `game_update` WHERE `target_game_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looked up by name with getColumnIndex, which returns -1 instead of throwing. On -1 the
      // method returns and every placeholder stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "target_game_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions follow the explicit column list in the SELECT, so the key column and the game id
      // column are both position 0.
      final int _cursorIndexOfGameId = 0;
      final int _cursorIndexOfVersionCode = 1;
      final int _cursorIndexOfForceUpdate = 2;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // If two game_update rows shared a target_game_id, the later row in the cursor would
        // overwrite the earlier one in the map.
        if (_map.containsKey(_tmpKey)) {
      final UpdateEntity _item_1;
            final int _tmpGameId;
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            final int _tmpVersionCode;
            _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
            final int _tmpForceUpdate;
            _tmpForceUpdate = _cursor.getInt(_cursorIndexOfForceUpdate);
            _item_1 = new UpdateEntity(_tmpGameId,_tmpVersionCode,_tmpForceUpdate);
        _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null placeholder with a GameLocal built from all eight game_local columns. Games
  // without a local row keep null in the overview.
  public final void __fetchRelationshipgameLocalAsappAcchelperDbEntityGameLocal(
      @NonNull final LongSparseArray<GameLocal> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false because each game maps to at most one GameLocal in this map.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipgameLocalAsappAcchelperDbEntityGameLocal(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `target_game_id`,`current_region`,`is_installed`,`version_code`,`last_acc_time`,`last_update_time`,`show_accelerate`,`is_accelerating` FROM `game_local` WHERE `target_game_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // As in the update fetcher, a missing key column ends the method early and leaves every
      // placeholder null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "target_game_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 7 follow the explicit column list in the SELECT, so adding a column there
      // means renumbering these indexes.
      final int _cursorIndexOfGameId = 0;
      final int _cursorIndexOfCurrentRegion = 1;
      final int _cursorIndexOfIsInstalled = 2;
      final int _cursorIndexOfVersionCode = 3;
      final int _cursorIndexOfLastAccTime = 4;
      final int _cursorIndexOfLastUpdateTime = 5;
      final int _cursorIndexOfShowAccelerate = 6;
      final int _cursorIndexOfIsAccelerating = 7;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
      final GameLocal _item_1;
            final int _tmpGameId;
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            final int _tmpCurrentRegion;
            _tmpCurrentRegion = _cursor.getInt(_cursorIndexOfCurrentRegion);
            final boolean _tmpIsInstalled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsInstalled);
            // Any nonzero integer reads as true, so a stored 2 counts as installed here even
            // though the list queries test is_installed=1.
            _tmpIsInstalled = _tmp != 0;
            final int _tmpVersionCode;
            _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
            final long _tmpLastAccTime;
            // Both times are read as long. last_acc_time holds the value updateLastAccTime last
            // wrote, because the local upsert adapter never writes that column.
            _tmpLastAccTime = _cursor.getLong(_cursorIndexOfLastAccTime);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            final boolean _tmpShowAccelerate;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowAccelerate);
            _tmpShowAccelerate = _tmp_1 != 0;
            final boolean _tmpIsAccelerating;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAccelerating);
            // is_accelerating is read with the same nonzero rule, so this flag reflects whatever
            // setAccelerating and clearAccelerating last left in the row.
            _tmpIsAccelerating = _tmp_2 != 0;
            _item_1 = new GameLocal(_tmpGameId,_tmpCurrentRegion,_tmpIsInstalled,_tmpVersionCode,_tmpLastAccTime,_tmpLastUpdateTime,_tmpShowAccelerate,_tmpIsAccelerating);
        _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // No TypeConverters are involved: booleans are mapped to 1 and 0 and back by hand in the binders
  // and fetchers.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
