/*
 * Stores, looks up, watches and removes download records in one SQLite table named download
 * through Room, mapping each row to a DownloadEntity built from twelve columns. Writes go through
 * an insert-or-update adapter and four reusable delete statements held in fields, and each write
 * runs inside its own database transaction on the calling thread. One-shot reads borrow a pooled
 * query, read either the first row or every row by column name, and return the query to the pool
 * when done. The observe methods instead return a Flow that reruns its bound query each time the
 * download table changes, and they release that query only when the callable is finalized. Every
 * blocking method first asserts that it is not being called from inside a suspending Room
 * transaction.
 */
package app.download.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melmeto.acc.app.data.db.DownloadEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements DownloadDao over one RoomDatabase. Its only state is the database handle and the
 * statement holders, which are built once in the constructor and reused by every call on this
 * instance.
 */
public final class DownloadDaoImpl implements DownloadDao {
    /**
     * Database that every query, statement and transaction in this class runs against. The flows
     * also register their invalidation tracking for the download table on it.
     */
    public final RoomDatabase db;

    /**
     * Writes a DownloadEntity by trying the insert first and falling back to the update when the
     * insert fails on a unique-key conflict. Callers therefore need not know whether the row
     * already exists.
     */
    public final EntityUpsertionAdapter<DownloadEntity> upsertionAdapter;

    /**
     * Reusable compiled DELETE keyed by id. acquire hands out the shared statement, and release
     * must always follow so the next caller can reuse it rather than compile a fresh one.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Reusable DELETE that takes no arguments and removes every row whose type column equals 2,
     * however many there are.
     */
    public final SharedSQLiteStatement deleteTypeTwoStatement;

    /**
     * Reusable DELETE that needs one bound type_id and only touches rows with type 1. Rows that
     * share that type_id under another type survive.
     */
    public final SharedSQLiteStatement deleteByTypeIdStatement;

    /**
     * Reusable DELETE that matches the url column exactly. Every row with that url is removed, not
     * just the first.
     */
    public final SharedSQLiteStatement deleteByUrlStatement;

    /**
     * Builds the four delete statements and the upsert adapter against the given database. Each
     * SharedSQLiteStatement compiles its SQL from createQuery only when first acquired, so
     * constructing this object runs no SQL.
     */
    public DownloadDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has one positional argument, which deleteById binds afresh before each run.
                final String _query = "Delete from download where id=?";
                return _query;
            }
        };
        this.deleteTypeTwoStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Fixed filter with no placeholder, so this statement needs no binding before it
                // executes.
                final String _query = "DELETE FROM download WHERE type = 2";
                return _query;
            }
        };
        this.deleteByTypeIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The type=1 filter is written into the SQL. It matches getByTypeId and both
                // IN-list flows, so deletes and reads by type_id see the same set of rows.
                final String _query = "DELETE FROM download WHERE type_id=? AND type=1";
                return _query;
            }
        };
        this.deleteByUrlStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Compares with =, so rows whose url is NULL are never matched by this statement.
                final String _query = "DELETE FROM download WHERE url=?";
                return _query;
            }
        };
        // The insert half always runs first inside the upsert. The update half runs only for an
        // entity whose insert hit a unique conflict, and both halves bind the same getters in the
        // same order.
        this.upsertionAdapter = new EntityUpsertionAdapter<DownloadEntity>(new EntityInsertionAdapter<DownloadEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into SQL NULL, so an entity carrying id 0 is
                // never inserted with the literal key 0. Any nonzero id is inserted as given: an
                // id of 5 stays 5, and if a row 5 already exists the conflict sends the upsert to
                // the update statement.
                return "INSERT INTO `download` (`id`,`type`,`type_id`,`version_code`,`url`,`dir`,`filename`,`status`,`downloaded_length`,`total_length`,`instant_byte_per_second`,`average_byte_per_second`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadEntity entity) {
                // Indexes 1 to 12 follow the column list of the INSERT above. Reordering either
                // side would put values in the wrong columns without any error wherever SQLite's
                // flexible typing accepts them.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getType());
                statement.bindLong(3, entity.getTypeId());
                statement.bindLong(4, entity.getVersionCode());
                // bindString receives these four strings with no null check, so the entity's url,
                // dir, filename and status name must be non-null when it is written.
                statement.bindString(5, entity.getUrl());
                statement.bindString(6, entity.getDir());
                statement.bindString(7, entity.getFilename());
                // The status is stored as its name text. This is the form countActive compares
                // against, 'PENDING' and 'RUNNING', and the form every read passes back to the
                // entity constructor.
                statement.bindString(8, entity.getStatusName());
                statement.bindLong(9, entity.getDownloadedLength());
                statement.bindLong(10, entity.getTotalLength());
                statement.bindLong(11, entity.getInstantBytePerSecond());
                statement.bindLong(12, entity.getAverageBytePerSecond());
            }
        }, new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
            // The upsert uses this update when the insert conflicts. It rewrites all twelve
            // columns of the row whose id matches.
            @Override
            public String createQuery() {
                // id appears twice, once in SET and once in WHERE. Both placeholders receive the
                // same value, so a row keeps its key when it is updated.
                return "UPDATE `download` SET `id` = ?,`type` = ?,`type_id` = ?,`version_code` = ?,`url` = ?,`dir` = ?,`filename` = ?,`status` = ?,`downloaded_length` = ?,`total_length` = ?,`instant_byte_per_second` = ?,`average_byte_per_second` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadEntity entity) {
                // Placeholders 1 to 12 mirror the insert binding exactly. The stored values are
                // therefore the same whichever half of the upsert ends up writing the row.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getType());
                statement.bindLong(3, entity.getTypeId());
                statement.bindLong(4, entity.getVersionCode());
                statement.bindString(5, entity.getUrl());
                statement.bindString(6, entity.getDir());
                statement.bindString(7, entity.getFilename());
                statement.bindString(8, entity.getStatusName());
                statement.bindLong(9, entity.getDownloadedLength());
                statement.bindLong(10, entity.getTotalLength());
                statement.bindLong(11, entity.getInstantBytePerSecond());
                statement.bindLong(12, entity.getAverageBytePerSecond());
                // The thirteenth placeholder is the WHERE id, bound from the same getter as
                // placeholder 1. An update can therefore only change the row the entity already
                // names.
                statement.bindLong(13, entity.getId());
            }
        });
    }

    // No type converters are used by this DAO.
    public static List<Class<?>> getTypeConverters() {
        return Collections.emptyList();
    }

    /**
     * Writes one entity, inserting or updating it, in its own transaction on the calling thread.
     * If this thread already holds a transaction, this one nests inside it and the outer
     * transaction decides whether anything is committed.
     */
    @Override
    public void upsert(final DownloadEntity entity) {
        // Throws if called while a suspending Room transaction is active, because this blocking
        // write would not run as part of that transaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // If the insert conflicts and the fallback update then fails too, the exception leaves
            // here before the transaction is marked successful.
            upsertionAdapter.upsert(entity);
            // Marking success is the last step inside the try. Any exception from the upsert skips
            // it, and endTransaction then rolls the write back.
            db.setTransactionSuccessful();
        } finally {
            // Runs on every path so the transaction is always closed. It commits only when
            // setTransactionSuccessful was reached.
            db.endTransaction();
        }
    }

    /**
     * Returns a Flow of the first row with the given type and type_id, or null while none exists.
     * The flow re-queries after each change to the download table, including changes to unrelated
     * rows.
     */
    @Override
    public Flow<DownloadEntity> observeByTypeAndTypeId(final int type, final int typeId) {
        final String _sql = "SELECT * FROM download WHERE type=? AND type_id=?";
        // Borrows a pooled query with room for two arguments and binds it once here. The flow
        // keeps watching the same type and type_id for its whole lifetime.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        _statement.bindLong(_argIndex, typeId);
        // false means each run is not wrapped in a transaction. The table array names download as
        // the only table whose invalidation triggers a new query and emission, and an initial
        // emission comes first.
        return CoroutinesRoom.createFlow(db, false, new String[] {"download"}, new Callable<DownloadEntity>() {
            @Override
            public DownloadEntity call() throws Exception {
                // Runs on Room's query executor each time the flow needs a value. false means the
                // cursor is not copied first, and null means no cancellation signal is passed.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter. A renamed or missing column throws IllegalArgumentException instead
                    // of silently reading another one.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
                    final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
                    final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
                    final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
                    final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
                    final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
                    final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
                    final DownloadEntity _result;
                    // Only the first row is read. If several rows share this type and type_id, the
                    // rest are ignored, and which row comes first is up to SQLite because the
                    // query has no ORDER BY.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpTypeId;
                        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        final int _tmpVersionCode;
                        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpDir;
                        _tmpDir = _cursor.getString(_cursorIndexOfDir);
                        final String _tmpFilename;
                        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                        final String _tmpStatusName;
                        _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
                        final long _tmpDownloadedLength;
                        _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
                        final long _tmpTotalLength;
                        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                        final long _tmpInstantBytePerSecond;
                        _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
                        final long _tmpAverageBytePerSecond;
                        _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
                        // The constructor takes the twelve values in table column order. The
                        // status arrives as its stored name text, mirroring getStatusName on the
                        // write side.
                        _result = new DownloadEntity(_tmpId,_tmpType,_tmpTypeId,_tmpVersionCode,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
                    } else {
                        // A missing row yields null, which the flow emits as a value rather than
                        // completing, so a later insert can still produce an entity.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run. The query object is kept, because the
                    // flow runs it again on the next table change.
                    _cursor.close();
                }
            }

            // Returns the pooled query only when this callable is garbage-collected, because the
            // flow may rerun the bound statement until then. Releasing it after a single run would
            // let the pool hand the same object to another caller while this flow still uses it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deletes every row whose type is 2 in one transaction. With no such rows it simply changes
     * nothing.
     */
    @Override
    public void deleteTypeTwo() {
        db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement before the transaction starts. The outer finally
        // returns it even when beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = deleteTypeTwoStatement.acquire();
        try {
            db.beginTransaction();
            try {
                // The affected-row count is discarded, so callers cannot tell from this method
                // whether anything was deleted.
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteTypeTwoStatement.release(_stmt);
        }
    }

    /**
     * Reads every row into a new list on the calling thread. An empty table gives an empty list,
     * never null.
     */
    @Override
    public List<DownloadEntity> getAll() {
        final String _sql = "SELECT * FROM download";
        // Takes no arguments but still comes from the pool, so the finally below must release it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
            final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
            // Presized to the cursor's row count, so adding each mapped entity never needs to grow
            // the list.
            final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and an empty result skips the loop entirely.
            while (_cursor.moveToNext()) {
                final DownloadEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpTypeId;
                _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                final int _tmpVersionCode;
                _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpDir;
                _tmpDir = _cursor.getString(_cursorIndexOfDir);
                final String _tmpFilename;
                _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                final String _tmpStatusName;
                _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
                final long _tmpDownloadedLength;
                _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
                final long _tmpTotalLength;
                _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                final long _tmpInstantBytePerSecond;
                _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
                final long _tmpAverageBytePerSecond;
                _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
                _item = new DownloadEntity(_tmpId,_tmpType,_tmpTypeId,_tmpVersionCode,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and then releases the query, and does both even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows whose status text is exactly 'PENDING' or 'RUNNING'. Any other status is not
     * counted.
     */
    @Override
    public int countActive() {
        final String _sql = "select count(*) from download where status='PENDING' or status='RUNNING'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        // count(*) always returns one row, so an empty table takes the first branch and reads 0
        // from it. The else branch only covers a cursor with no rows at all.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Column 0 is the single column the count query returns.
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

    /**
     * Returns the first row with type 2, or null when there is none. If several exist, only the
     * one SQLite returns first is read.
     */
    @Override
    public DownloadEntity getTypeTwo() {
        final String _sql = "SELECT * FROM download WHERE type = 2";
        // Has no placeholders, so nothing is bound before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
            final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
            final DownloadEntity _result;
            // Reads the same twelve columns in the same order as every other single-row reader in
            // this class.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpTypeId;
                _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                final int _tmpVersionCode;
                _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpDir;
                _tmpDir = _cursor.getString(_cursorIndexOfDir);
                final String _tmpFilename;
                _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                final String _tmpStatusName;
                _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
                final long _tmpDownloadedLength;
                _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
                final long _tmpTotalLength;
                _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                final long _tmpInstantBytePerSecond;
                _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
                final long _tmpAverageBytePerSecond;
                _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
                _result = new DownloadEntity(_tmpId,_tmpType,_tmpTypeId,_tmpVersionCode,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up the first row whose url equals the argument, or returns null. It is the same lookup
     * as observeByUrl, done once on the calling thread.
     */
    @Override
    public DownloadEntity getByUrl(final String url) {
        final String _sql = "SELECT * FROM download WHERE url=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The url is bound as a parameter rather than joined into the SQL text, so quotes or other
        // characters in it need no escaping.
        _statement.bindString(_argIndex, url);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
            final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
            final DownloadEntity _result;
            // Moving to the first row both tests for a match and positions the cursor to read it.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpTypeId;
                _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                final int _tmpVersionCode;
                _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpDir;
                _tmpDir = _cursor.getString(_cursorIndexOfDir);
                final String _tmpFilename;
                _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                final String _tmpStatusName;
                _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
                final long _tmpDownloadedLength;
                _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
                final long _tmpTotalLength;
                _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                final long _tmpInstantBytePerSecond;
                _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
                final long _tmpAverageBytePerSecond;
                _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
                _result = new DownloadEntity(_tmpId,_tmpType,_tmpTypeId,_tmpVersionCode,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Watches every type-1 row whose type_id is in the given list. It emits the full matching list
     * first and again after any change to the download table.
     */
    @Override
    public Flow<List<DownloadEntity>> observeByTypeIds(final List<Integer> typeIds) {
        // The IN clause needs one placeholder per list element, so the SQL text is built on each
        // call instead of being a fixed string.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM download WHERE type_id in (");
        final int _inputSize = typeIds.size();
        // A list of 3 ids writes '?,?,?', giving "SELECT * FROM download WHERE type_id in (?,?,?)
        // AND type=1". An empty list writes nothing and leaves "in ()", which SQLite treats as
        // matching no row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND type=1");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the list size, so the pooled query has exactly one slot per
        // placeholder.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds elements in list order to slots 1, 2 and so on, so for [4, 7, 9] slot 1 gets 4 and
        // slot 3 gets 9. Each Integer is unboxed, so a null element throws NullPointerException
        // before any flow is created.
        for (int _item : typeIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The list is read only above this point. Later changes to the caller's list do not change
        // which ids this flow watches.
        return CoroutinesRoom.createFlow(db, false, new String[] {"download"}, new Callable<List<DownloadEntity>>() {
            @Override
            public List<DownloadEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
                    final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
                    final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
                    final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
                    final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
                    final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
                    final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
                    // Rows come back in whatever order SQLite returns, not in the order of
                    // typeIds. A type_id with no row simply has no entry, and duplicate ids in the
                    // list do not duplicate rows.
                    final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DownloadEntity _item_1;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpTypeId;
                        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        final int _tmpVersionCode;
                        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpDir;
                        _tmpDir = _cursor.getString(_cursorIndexOfDir);
                        final String _tmpFilename;
                        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                        final String _tmpStatusName;
                        _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
                        final long _tmpDownloadedLength;
                        _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
                        final long _tmpTotalLength;
                        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                        final long _tmpInstantBytePerSecond;
                        _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
                        final long _tmpAverageBytePerSecond;
                        _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
                        _item_1 = new DownloadEntity(_tmpId,_tmpType,_tmpTypeId,_tmpVersionCode,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Follows the same release rule as the other flows: the bound query lives as long
                // as this callable.
                _statement.release();
            }
        });
    }

    /**
     * Deletes the type-1 rows with the given type_id inside one transaction. Rows of other types
     * with that type_id are kept.
     */
    @Override
    public void deleteByTypeId(final int typeId) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByTypeIdStatement.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction opens. It overwrites whatever value the shared
        // statement held from its previous use.
        _stmt.bindLong(_argIndex, typeId);
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteByTypeIdStatement.release(_stmt);
        }
    }

    /**
     * Writes the whole list in one transaction, each entity as an insert or an update. If any
     * element fails, the writes before it are rolled back too, and an empty list commits an empty
     * transaction.
     */
    @Override
    public void upsertAll(final List<DownloadEntity> list) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The adapter handles the entities one by one in list order, each following the same
            // insert-then-update rule as upsert. A later entity with the same id as an earlier one
            // therefore overwrites it.
            upsertionAdapter.upsert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the row with this id in its own transaction. An id with no row deletes nothing and
     * does not throw.
     */
    @Override
    public void deleteById(final int id) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Watches the whole table, emitting its current contents first and a freshly read list after
     * every change.
     */
    @Override
    public Flow<List<DownloadEntity>> observeAll() {
        final String _sql = "SELECT * FROM download";
        // Has no arguments, yet it stays held until the callable below is finalized, like every
        // other flow query here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(db, false, new String[] {"download"}, new Callable<List<DownloadEntity>>() {
            @Override
            public List<DownloadEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
                    final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
                    final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
                    final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
                    final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
                    final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
                    final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
                    // Each emission builds a new list, so a list handed out earlier is not changed
                    // by later table updates.
                    final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DownloadEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpTypeId;
                        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        final int _tmpVersionCode;
                        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpDir;
                        _tmpDir = _cursor.getString(_cursorIndexOfDir);
                        final String _tmpFilename;
                        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                        final String _tmpStatusName;
                        _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
                        final long _tmpDownloadedLength;
                        _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
                        final long _tmpTotalLength;
                        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                        final long _tmpInstantBytePerSecond;
                        _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
                        final long _tmpAverageBytePerSecond;
                        _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
                        _item = new DownloadEntity(_tmpId,_tmpType,_tmpTypeId,_tmpVersionCode,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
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

    /**
     * Runs the same type-1 IN query as observeByTypeIds, written with lowercase keywords, and maps
     * rows the same way. For the same list it yields the same rows.
     */
    @Override
    public Flow<List<DownloadEntity>> observeByTypeIdsAlt(final List<Integer> typeIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select * from download where type_id in (");
        final int _inputSize = typeIds.size();
        // The same placeholder rule applies: n ids give n question marks and n bound slots,
        // starting at slot 1.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and type=1");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _item : typeIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        return CoroutinesRoom.createFlow(db, false, new String[] {"download"}, new Callable<List<DownloadEntity>>() {
            @Override
            public List<DownloadEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
                    final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
                    final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
                    final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
                    final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
                    final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
                    final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
                    // The list is sized from the row count of this run, and rows are added in
                    // cursor order.
                    final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DownloadEntity _item_1;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpTypeId;
                        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        final int _tmpVersionCode;
                        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpDir;
                        _tmpDir = _cursor.getString(_cursorIndexOfDir);
                        final String _tmpFilename;
                        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                        final String _tmpStatusName;
                        _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
                        final long _tmpDownloadedLength;
                        _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
                        final long _tmpTotalLength;
                        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                        final long _tmpInstantBytePerSecond;
                        _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
                        final long _tmpAverageBytePerSecond;
                        _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
                        _item_1 = new DownloadEntity(_tmpId,_tmpType,_tmpTypeId,_tmpVersionCode,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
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

    /**
     * Removes every row with this url in one transaction. A url that matches nothing changes
     * nothing.
     */
    @Override
    public void deleteByUrl(final String url) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByUrlStatement.acquire();
        int _argIndex = 1;
        // bindString takes the url as given, so it must be non-null. The = comparison never
        // matches rows whose url is NULL in any case.
        _stmt.bindString(_argIndex, url);
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteByUrlStatement.release(_stmt);
        }
    }

    /**
     * Reads the largest type_id among rows with the given type, as a single integer.
     */
    @Override
    public int getMaxTypeId(final int type) {
        final String _sql = "SELECT MAX(type_id) FROM download WHERE type=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        db.assertNotSuspendingTransaction();
        // MAX over zero matching rows still returns one row holding NULL. moveToFirst therefore
        // succeeds and getInt reads that NULL; the else branch covers only a result with no rows
        // at all.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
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

    /**
     * One-shot read of the first type-1 row with this type_id, or null. It uses the same filter as
     * deleteByTypeId and the IN-list flows.
     */
    @Override
    public DownloadEntity getByTypeId(final int typeId) {
        final String _sql = "SELECT * FROM download WHERE type_id=? AND type=1";
        // One argument slot, filled from typeId just below; type is fixed to 1 in the SQL text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, typeId);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
            final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
            final DownloadEntity _result;
            // If more than one type-1 row has this type_id, only the first row returned is mapped.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpTypeId;
                _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                final int _tmpVersionCode;
                _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpDir;
                _tmpDir = _cursor.getString(_cursorIndexOfDir);
                final String _tmpFilename;
                _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                final String _tmpStatusName;
                _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
                final long _tmpDownloadedLength;
                _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
                final long _tmpTotalLength;
                _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                final long _tmpInstantBytePerSecond;
                _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
                final long _tmpAverageBytePerSecond;
                _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
                _result = new DownloadEntity(_tmpId,_tmpType,_tmpTypeId,_tmpVersionCode,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Flow form of getByUrl. It emits the first row with this url, or null, and re-emits after
     * every change to the download table, even when that row itself is unchanged.
     */
    @Override
    public Flow<DownloadEntity> observeByUrl(final String url) {
        final String _sql = "SELECT * FROM download WHERE url=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The url is bound once here, so watching a different url means calling this method again
        // for a new flow.
        _statement.bindString(_argIndex, url);
        return CoroutinesRoom.createFlow(db, false, new String[] {"download"}, new Callable<DownloadEntity>() {
            @Override
            public DownloadEntity call() throws Exception {
                // Each rerun of the shared bound query opens a new cursor, which the finally
                // closes before the next change can trigger another run.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
                    final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
                    final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
                    final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
                    final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
                    final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
                    final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
                    final DownloadEntity _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpTypeId;
                        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        final int _tmpVersionCode;
                        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpDir;
                        _tmpDir = _cursor.getString(_cursorIndexOfDir);
                        final String _tmpFilename;
                        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                        final String _tmpStatusName;
                        _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
                        final long _tmpDownloadedLength;
                        _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
                        final long _tmpTotalLength;
                        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                        final long _tmpInstantBytePerSecond;
                        _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
                        final long _tmpAverageBytePerSecond;
                        _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
                        _result = new DownloadEntity(_tmpId,_tmpType,_tmpTypeId,_tmpVersionCode,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the single-argument query once the flow's callable is collected, never
            // after an individual run.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
