/*
 * Stores and reads RequestBean rows in the RequestBean table through three Room statement adapters
 * that the constructor builds once on the shared RoomDatabase. insert, delete and update each run
 * their adapter over the whole varargs batch inside one transaction. If a statement throws, the
 * finally block ends the transaction without marking it successful, so no bean of that call is
 * applied. query binds one flag, reads only the first matching row and copies its flag and data
 * columns into a new RequestBean. flag is the key that every WHERE clause matches on.
 */
package com.eldero.android.http.request;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class RequestDao_Impl implements RequestDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RequestBean> __insertionAdapterOfRequestBean;

  private final EntityDeletionOrUpdateAdapter<RequestBean> __deletionAdapterOfRequestBean;

  private final EntityDeletionOrUpdateAdapter<RequestBean> __updateAdapterOfRequestBean;

  public RequestDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRequestBean = new EntityInsertionAdapter<RequestBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a bean whose flag already exists fail with a constraint error, and that
        // exception leaves insert and rolls back every bean of the same call.
        return "INSERT OR ABORT INTO `RequestBean` (`flag`,`data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RequestBean value) {
        // bindString is only reached with non-null values; a null flag is bound as NULL, which the
        // NOT NULL flag column rejects.
        if (value.getFlag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFlag());
        }
        if (value.getData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getData());
        }
      }
    };
    this.__deletionAdapterOfRequestBean = new EntityDeletionOrUpdateAdapter<RequestBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on flag alone, so the bean's data does not have to equal the stored
        // value.
        return "DELETE FROM `RequestBean` WHERE `flag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RequestBean value) {
        if (value.getFlag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFlag());
        }
      }
    };
    this.__updateAdapterOfRequestBean = new EntityDeletionOrUpdateAdapter<RequestBean>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 and 3 both take getFlag, so SET writes flag back to its own value and only
        // data really changes; a flag with no row updates nothing and raises no error.
        return "UPDATE OR ABORT `RequestBean` SET `flag` = ?,`data` = ? WHERE `flag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RequestBean value) {
        if (value.getFlag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFlag());
        }
        if (value.getData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getData());
        }
        if (value.getFlag() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFlag());
        }
      }
    };
  }

  @Override
  public void insert(RequestBean... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRequestBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RequestBean... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per bean; beans whose flag has no row are
      // simply skipped.
      __deletionAdapterOfRequestBean.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RequestBean... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRequestBean.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RequestBean query(final String flag) {
    final String _sql = "SELECT * FROM RequestBean WHERE flag = ?";
    // The pooled statement goes back to the pool in the finally block, together with the closed
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (flag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, flag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final RequestBean _result;
      // flag is the primary key, so at most one row can match; with none the method returns null,
      // which insertBeanOnSubscribe reads as not stored yet.
      if (_cursor.moveToFirst()) {
        _result = new RequestBean();
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _result.setFlag(_tmpFlag);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _result.setData(_tmpData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
