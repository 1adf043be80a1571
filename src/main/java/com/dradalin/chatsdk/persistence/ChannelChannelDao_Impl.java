package com.dradalin.chatsdk.persistence;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import he.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import l9.i_2;

import o2.a_2;

import r2.p_2;

import de.L_2;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class ChannelChannelDao_Impl implements Channel.ChannelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChannelChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Channel` (`name`,`title`,`label`,`subtitle`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(p_2 stmt, Channel value) {
        if (value.getName() == null) {
          stmt.O(1);
        } else {
          stmt.l(1, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.O(2);
        } else {
          stmt.l(2, value.getTitle());
        }
        if (value.getLabel() == null) {
          stmt.O(3);
        } else {
          stmt.l(3, value.getLabel());
        }
        if (value.getSubtitle() == null) {
          stmt.O(4);
        } else {
          stmt.l(4, value.getSubtitle());
        }
        stmt.w(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Channel";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Channel channel, final e_2<? super L_2> continuation) {
    return CoroutinesRoom.c(__db, new Callable<L_2>() {
      @Override
      public L_2 call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChannel.insert(channel);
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
  public Object all(final e_2<? super List<Channel>> continuation) {
    final String _sql = "SELECT * FROM Channel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(0, _sql);
    final CancellationSignal _cancellationSignal = i_2.c();
    return CoroutinesRoom.b(__db, _cancellationSignal, new Callable<List<Channel>>() {
      @Override
      public List<Channel> call() throws Exception {
        final Cursor _cursor = i_2.o(__db, _statement);
        try {
          final int _cursorIndexOfName = a_2.g(_cursor, "name");
          final int _cursorIndexOfTitle = a_2.g(_cursor, "title");
          final int _cursorIndexOfLabel = a_2.g(_cursor, "label");
          final int _cursorIndexOfSubtitle = a_2.g(_cursor, "subtitle");
          final int _cursorIndexOfId = a_2.g(_cursor, "id");
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Channel _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new Channel(_tmpName,_tmpTitle,_tmpLabel,_tmpSubtitle,_tmpId);
            _result.add(_item);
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
