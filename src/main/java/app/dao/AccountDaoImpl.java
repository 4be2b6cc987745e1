/*
 * Stores Account rows in the accounts table through Room. The constructor builds, once, an insert,
 * a delete and an update adapter that bind an Account's id, name and image bytes to prepared SQL.
 * Each write method runs its adapter inside a transaction of its own, so a statement that throws
 * leaves nothing behind. The two read methods bind their query once and return LiveData that the
 * database's invalidation tracker recomputes whenever the accounts table changes, mapping each
 * cursor row into a new Account. Callers must not be inside a suspending transaction, which every
 * write method asserts first.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model2.Account;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AccountDaoImpl implements AccountDao {
  /**
   * Every adapter, statement and query in this class compiles against and runs on this one
   * database.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Account> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<Account> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<Account> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public AccountDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    // Built once and reused: the adapter compiles the SQL from createQuery and calls bind for each
    // Account before executing it.
    this.insertAdapter = new EntityInsertionAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an accountId of 0 into NULL, so an Account whose id was never set is not
        // stored under the literal key 0; OR ABORT makes a constraint clash fail the insert
        // instead of overwriting an existing row.
        return "INSERT OR ABORT INTO `accounts` (`accountId`,`account_name`,`image`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Account entity) {
        // Parameter indexes follow the column list: 1 is accountId, 2 account_name, 3 image.
        statement.bindLong(1, entity.getAccountId());
        // Null name or image is bound with bindNull, so the column is stored as SQL NULL rather
        // than an empty string or empty blob.
        if (entity.getAccountName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccountName());
        }
        if (entity.getImage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, entity.getImage());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so a delete matches on accountId alone and ignores the other
        // fields; an id that matches no row deletes nothing and raises no error.
        return "DELETE FROM `accounts` WHERE `accountId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Account entity) {
        statement.bindLong(1, entity.getAccountId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // accountId is both set and matched on the same value, so an update never moves a row to
        // another key; every other column is overwritten, to NULL where the field is null.
        return "UPDATE OR ABORT `accounts` SET `accountId` = ?,`account_name` = ?,`image` = ? WHERE `accountId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Account entity) {
        statement.bindLong(1, entity.getAccountId());
        if (entity.getAccountName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccountName());
        }
        if (entity.getImage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, entity.getImage());
        }
        // The WHERE key comes from the same getAccountId as parameter 1: an Account with id 7
        // changes only the row whose accountId is 7, and nothing if no such row exists.
        statement.bindLong(4, entity.getAccountId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM accounts";
        return _query;
      }
    };
  }

  /**
   * Empty because every Account field binds as a long, a string or a blob without any converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public void insert(final Account account) {
    // Throws if the caller is inside a suspending transaction, before any transaction is opened
    // here.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertAdapter.insert(account);
      // Reached only if the insert did not throw; without this call endTransaction rolls the
      // insert back.
      this.database.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is closed on success and on failure alike.
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Account>> getAll() {
    // Ascending id order keeps the list in the same order on every rerun.
    final String _sql = "SELECT * from accounts ORDER BY accountId ASC";
    // Taken from Room's statement pool with zero arguments and held until the callable below is
    // finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker reruns call() whenever a write touches the accounts table while the LiveData is
    // active; false means the query is not wrapped in a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"accounts"}, false, new Callable<List<Account>>() {
      @Override
      public List<Account> call() {
        // Each run opens a fresh cursor on the same statement.
        final Cursor _cursor = DBUtil.query(AccountDaoImpl.this.database, _statement, false, null);
        try {
          // Columns are found by name, so the mapping holds whatever order SELECT * returns them
          // in; a missing column throws.
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Account _item;
            _item = new Account();
            final int _tmpAccountId;
            _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
            _item.setAccountId(_tmpAccountId);
            final String _tmpAccountName;
            // A NULL column stays null on the Account instead of becoming an empty string or
            // array.
            if (_cursor.isNull(_cursorIndexOfAccountName)) {
              _tmpAccountName = null;
            } else {
              _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            _item.setAccountName(_tmpAccountName);
            final byte[] _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only when the callable is garbage collected, which is why
        // it outlives every call.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final Account account) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle binds the id and runs the DELETE inside the transaction opened above.
      this.deleteAdapter.handle(account);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(final Account account) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Runs the UPDATE in the transaction; its row count is discarded, so updating a missing
      // account is silent.
      this.updateAdapter.handle(account);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Account>> getAccountById(final int accountId) {
    // The id is bound once here, and every later rerun reuses that same id.
    final String _sql = "SELECT * from accounts Where accountId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    // The whole accounts table is observed, so a change to any account, not only this id, reruns
    // the query.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"accounts"}, false, new Callable<List<Account>>() {
      @Override
      public List<Account> call() {
        final Cursor _cursor = DBUtil.query(AccountDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          // Holds each row with this id, and is empty when no account has it.
          final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Account _item;
            _item = new Account();
            final int _tmpAccountId;
            _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
            _item.setAccountId(_tmpAccountId);
            final String _tmpAccountName;
            if (_cursor.isNull(_cursorIndexOfAccountName)) {
              _tmpAccountName = null;
            } else {
              _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            _item.setAccountName(_tmpAccountName);
            final byte[] _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
