/*
 * Writes and reads Ewt rows in a Room database through Kotlin suspend functions. insert and
 * deleteAll each run one statement inside a transaction via CoroutinesRoom.execute. They reuse the
 * insertion adapter and the shared DELETE statement built in the constructor. getOne reads at most
 * one row and turns it into an Ewt, or returns null when the table is empty. Because that query
 * has no ORDER BY, SQLite does not promise which row comes back when several are stored.
 */
package com.dradalin.chatsdk.persistence;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements Ewt.EwtDao against the one RoomDatabase given to the constructor, which every method
 * below shares.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class EwtEwtDao_Impl implements Ewt.EwtDao {
  private final RoomDatabase __db;

  // Binds all nine Ewt fields to the insert statement, and is created once and reused for each
  // insert.
  private final EntityInsertionAdapter<Ewt> __insertionAdapterOfEwt;

  // A single compiled DELETE shared between calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EwtEwtDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEwt = new EntityInsertionAdapter<Ewt>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders follow the same order as the bind calls below. INSERT OR REPLACE
        // overwrites a row whose key clashes, and nullif stores an id of 0 as NULL rather than 0.
        return "INSERT OR REPLACE INTO `Ewt` (`displayType`,`minimumInMinutes`,`maximumInMinutes`,`queuePositionDisplayType`,`queuePosition`,`nextPollInSeconds`,`queueSize`,`queueOrdinal`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ewt value) {
        // Only the two display-type strings can be null and need bindNull. Every other field is a
        // number bound with bindLong.
        if (value.get_displayType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_displayType());
        }
        // The int values widen to long without loss. For example, a minimum of 5 minutes binds as
        // 5L.
        stmt.bindLong(2, value.getMinimumInMinutes());
        stmt.bindLong(3, value.getMaximumInMinutes());
        if (value.get_queuePositionDisplayType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.get_queuePositionDisplayType());
        }
        stmt.bindLong(5, value.get_queuePosition());
        stmt.bindLong(6, value.getNextPollInSeconds());
        stmt.bindLong(7, value.getQueueSize());
        stmt.bindLong(8, value.getQueueOrdinal());
        // The id goes last, into the nullif placeholder. For example, id 0 is stored as NULL and
        // id 3 is stored as 3.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Ewt";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Ewt ewt, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Without setTransactionSuccessful, which is skipped when insert throws, endTransaction
        // rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfEwt.insert(ewt);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released after endTransaction, so
        // it is never handed to another caller mid-delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getOne(final Continuation<? super Ewt> continuation) {
    // LIMIT 1 stops reading after the first row, but with no ORDER BY the choice of row among
    // several is left to SQLite.
    final String _sql = "SELECT * FROM Ewt LIMIT 1";
    // A pooled query with no bind arguments, returned to the pool in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Ewt>() {
      @Override
      public Ewt call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is resolved by name up front. If any column is missing, this throws
          // before any row is read.
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfMinimumInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumInMinutes");
          final int _cursorIndexOfMaximumInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumInMinutes");
          final int _cursorIndexOfQueuePositionDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "queuePositionDisplayType");
          final int _cursorIndexOfQueuePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "queuePosition");
          final int _cursorIndexOfNextPollInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPollInSeconds");
          final int _cursorIndexOfQueueSize = CursorUtil.getColumnIndexOrThrow(_cursor, "queueSize");
          final int _cursorIndexOfQueueOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "queueOrdinal");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final Ewt _result;
          // moveToFirst is false on an empty result, which leads to the null branch, so callers of
          // getOne must handle a null Ewt.
          if(_cursor.moveToFirst()) {
            final String _tmpDisplayType;
            if (_cursor.isNull(_cursorIndexOfDisplayType)) {
              _tmpDisplayType = null;
            } else {
              _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            }
            final int _tmpMinimumInMinutes;
            _tmpMinimumInMinutes = _cursor.getInt(_cursorIndexOfMinimumInMinutes);
            final int _tmpMaximumInMinutes;
            _tmpMaximumInMinutes = _cursor.getInt(_cursorIndexOfMaximumInMinutes);
            final String _tmpQueuePositionDisplayType;
            if (_cursor.isNull(_cursorIndexOfQueuePositionDisplayType)) {
              _tmpQueuePositionDisplayType = null;
            } else {
              _tmpQueuePositionDisplayType = _cursor.getString(_cursorIndexOfQueuePositionDisplayType);
            }
            final int _tmpQueuePosition;
            _tmpQueuePosition = _cursor.getInt(_cursorIndexOfQueuePosition);
            final int _tmpNextPollInSeconds;
            _tmpNextPollInSeconds = _cursor.getInt(_cursorIndexOfNextPollInSeconds);
            final int _tmpQueueSize;
            _tmpQueueSize = _cursor.getInt(_cursorIndexOfQueueSize);
            final int _tmpQueueOrdinal;
            _tmpQueueOrdinal = _cursor.getInt(_cursorIndexOfQueueOrdinal);
            final long _tmpId;
            // The id is read as a long, matching the bindLong used when it was inserted.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // The arguments are matched to the Ewt constructor by position only. Swapping two int
            // fields such as minimum and maximum would still compile but store the values in the
            // wrong fields.
            _result = new Ewt(_tmpDisplayType,_tmpMinimumInMinutes,_tmpMaximumInMinutes,_tmpQueuePositionDisplayType,_tmpQueuePosition,_tmpNextPollInSeconds,_tmpQueueSize,_tmpQueueOrdinal,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released whether mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because no Ewt field needs a type converter, each being a string or a
  // number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
