package com.dradalin.chatsdk.persistence;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import de.L_2;

import he.e_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import l9.i_2;

import o2.a_2;

import r2.p_2;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class EwtEwtDao_Impl implements Ewt.EwtDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Ewt> __insertionAdapterOfEwt;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EwtEwtDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEwt = new EntityInsertionAdapter<Ewt>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Ewt` (`displayType`,`minimumInMinutes`,`maximumInMinutes`,`queuePositionDisplayType`,`queuePosition`,`nextPollInSeconds`,`queueSize`,`queueOrdinal`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(p_2 stmt, Ewt value) {
        if (value.get_displayType() == null) {
          stmt.O(1);
        } else {
          stmt.l(1, value.get_displayType());
        }
        stmt.w(2, value.getMinimumInMinutes());
        stmt.w(3, value.getMaximumInMinutes());
        if (value.get_queuePositionDisplayType() == null) {
          stmt.O(4);
        } else {
          stmt.l(4, value.get_queuePositionDisplayType());
        }
        stmt.w(5, value.get_queuePosition());
        stmt.w(6, value.getNextPollInSeconds());
        stmt.w(7, value.getQueueSize());
        stmt.w(8, value.getQueueOrdinal());
        stmt.w(9, value.getId());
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
  public Object insert(final Ewt ewt, final e_2<? super L_2> continuation) {
    return CoroutinesRoom.c(__db, new Callable<L_2>() {
      @Override
      public L_2 call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEwt.insert(ewt);
          __db.setTransactionSuccessful();
          return L_2.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final e_2<? super L_2> continuation) {
    return CoroutinesRoom.c(__db, new Callable<L_2>() {
      @Override
      public L_2 call() throws Exception {
        final p_2 _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.m();
          __db.setTransactionSuccessful();
          return L_2.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getOne(final e_2<? super Ewt> continuation) {
    final String _sql = "SELECT * FROM Ewt LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(0, _sql);
    final CancellationSignal _cancellationSignal = i_2.c();
    return CoroutinesRoom.b(__db, _cancellationSignal, new Callable<Ewt>() {
      @Override
      public Ewt call() throws Exception {
        final Cursor _cursor = i_2.o(__db, _statement);
        try {
          final int _cursorIndexOfDisplayType = a_2.g(_cursor, "displayType");
          final int _cursorIndexOfMinimumInMinutes = a_2.g(_cursor, "minimumInMinutes");
          final int _cursorIndexOfMaximumInMinutes = a_2.g(_cursor, "maximumInMinutes");
          final int _cursorIndexOfQueuePositionDisplayType = a_2.g(_cursor, "queuePositionDisplayType");
          final int _cursorIndexOfQueuePosition = a_2.g(_cursor, "queuePosition");
          final int _cursorIndexOfNextPollInSeconds = a_2.g(_cursor, "nextPollInSeconds");
          final int _cursorIndexOfQueueSize = a_2.g(_cursor, "queueSize");
          final int _cursorIndexOfQueueOrdinal = a_2.g(_cursor, "queueOrdinal");
          final int _cursorIndexOfId = a_2.g(_cursor, "id");
          final Ewt _result;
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
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new Ewt(_tmpDisplayType,_tmpMinimumInMinutes,_tmpMaximumInMinutes,_tmpQueuePositionDisplayType,_tmpQueuePosition,_tmpNextPollInSeconds,_tmpQueueSize,_tmpQueueOrdinal,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
