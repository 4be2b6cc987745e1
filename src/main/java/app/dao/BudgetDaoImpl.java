/*
 * Stores Account2 budget entries in the budget table through Room, turning each Date into a string
 * with DateUtils on the way in and back into a Date on the way out. The constructor builds its
 * adapters once; insert and update each run their adapter inside a transaction of their own that
 * rolls back if the statement throws. getBudgetsByMonth binds its month and account id once and
 * returns LiveData that the invalidation tracker recomputes whenever the budget table changes,
 * rebuilding an Account2 from each row.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model2.Account2;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import myapps.expensetracker.spendingmanager.database.DateUtils;

@SuppressWarnings("unchecked")
public final class BudgetDaoImpl implements BudgetDao {
  /**
   * Every adapter and query in this class runs on this one database.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Account2> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<Account2> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<Account2> updateAdapter;

  public BudgetDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<Account2>(__db) {
      @Override
      public String createQuery() {
        // A zero id reaches budgetId as NULL rather than 0. OR ABORT makes a duplicate
        // key fail instead of replacing the row.
        return "INSERT OR ABORT INTO `budget` (`budgetId`,`budget_amount`,`budget_account_id`,`budgetDate`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Account2 entity) {
        // Parameter indexes follow the column list: 1 budgetId, 2 budget_amount, 3
        // budget_account_id, 4 budgetDate.
        statement.bindLong(1, entity.getId());
        // A null Double is bound as NULL; passing it to bindDouble would unbox it and throw a
        // NullPointerException.
        if (entity.getAmount() == null) {
          statement.bindNull(2);
        } else {
          statement.bindDouble(2, entity.getAmount());
        }
        statement.bindLong(3, entity.getAccountId());
        // budgetDate holds the string that DateUtils.formatDate produces, and a null result is
        // stored as NULL; the month query below depends on that string.
        final String _tmp = DateUtils.formatDate(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Account2>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `budget` WHERE `budgetId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Account2 entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Account2>(__db) {
      @Override
      public String createQuery() {
        // budgetId is both set and matched on the same value, so an update never changes a
        // budget's key; every other column is overwritten.
        return "UPDATE OR ABORT `budget` SET `budgetId` = ?,`budget_amount` = ?,`budget_account_id` = ?,`budgetDate` = ? WHERE `budgetId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Account2 entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getAmount() == null) {
          statement.bindNull(2);
        } else {
          statement.bindDouble(2, entity.getAmount());
        }
        statement.bindLong(3, entity.getAccountId());
        final String _tmp = DateUtils.formatDate(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // The WHERE key comes from the same getId as parameter 1, so an id with no row updates
        // nothing.
        statement.bindLong(5, entity.getId());
      }
    };
  }

  /**
   * Empty because the Date column is converted by explicit DateUtils calls in bind and in the
   * query, not by a registered converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public void insert(final Account2 budget) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // If OR ABORT rejects the row, the exception skips setTransactionSuccessful and
      // endTransaction rolls back.
      this.insertAdapter.insert(budget);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(final Account2 budget) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The row count from handle is discarded, so updating a budget that is not stored fails
      // silently.
      this.updateAdapter.handle(budget);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Account2>> getBudgetsByMonth(final String month, final int accountId) {
    // strftime('%Y-%m') reduces budgetDate to year and month, so month must have exactly that
    // form: a four-digit year, a dash, then a two-digit month. Rows whose date strftime cannot
    // parse give NULL and never match.
    final String _sql = "SELECT * from budget WHERE strftime('%Y-%m', budgetDate) =?  AND budget_account_id=?";
    // Two placeholders: the month first, then the account id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null month compares as NULL in SQL, so the query then returns no rows.
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    _argIndex = 2;
    // Matched against budget_account_id, so only the budgets of that one account come back.
    _statement.bindLong(_argIndex, accountId);
    // Only the budget table is observed; writes to other tables do not rerun this query.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"budget"}, false, new Callable<List<Account2>>() {
      @Override
      public List<Account2> call() {
        final Cursor _cursor = DBUtil.query(BudgetDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "budgetId");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_amount");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_account_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "budgetDate");
          // Empty when no budget of the account falls in the month.
          final List<Account2> _result = new ArrayList<Account2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Account2 _item;
            _item = new Account2();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            // A boxed Double so a NULL amount survives as null instead of reading as 0.0.
            final Double _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            }
            _item.setAmount(_tmpAmount);
            final int _tmpAccountId;
            _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
            _item.setAccountId(_tmpAccountId);
            final Date _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            // The stored string goes back through DateUtils.parseDate, the reverse of the
            // formatDate used when binding.
            _tmpDate = DateUtils.parseDate(_tmp);
            _item.setDate(_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even if a row fails to map.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when the callable is garbage collected, since
        // every rerun reuses it.
        _statement.release();
      }
    });
  }
}
