package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.e0;
import androidx.room.f0;
import androidx.room.s0;
import androidx.room.v0;
import androidx.room.c1.b_2;
import androidx.room.c1.c_2;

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
  private final s0 database;

  private final f0<Account2> insertAdapter;

  private final e0<Account2> deleteAdapter;

  private final e0<Account2> updateAdapter;

  public BudgetDaoImpl(final s0 __db) {
    this.database = __db;
    this.insertAdapter = new f0<Account2>(__db) {
      @Override
      public String d() {
        // A zero order value reaches budgetId as NULL rather than 0. OR ABORT makes a duplicate
        // key fail instead of replacing the row.
        return "INSERT OR ABORT INTO `budget` (`budgetId`,`budget_amount`,`budget_account_id`,`budgetDate`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void g(final SupportSQLiteStatement statement, final Account2 entity) {
        statement.bindLong(1, entity.getOrder());
        if (entity.getBalance() == null) {
          statement.bindNull(2);
        } else {
          statement.bindDouble(2, entity.getBalance());
        }
        statement.bindLong(3, entity.getType());
        // The date is stored as the text DateUtils.formatDate produces. getBudgetsByMonth can only
        // match rows whose stored text strftime can read as a date.
        final String _tmp = DateUtils.formatDate(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
    this.deleteAdapter = new e0<Account2>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `budget` WHERE `budgetId` = ?";
      }

      @Override
      public void g(final SupportSQLiteStatement statement, final Account2 entity) {
        statement.bindLong(1, entity.getOrder());
      }
    };
    this.updateAdapter = new e0<Account2>(__db) {
      @Override
      public String d() {
        // budgetId is set to itself and is also the WHERE key, so update can never move a budget
        // to another id.
        return "UPDATE OR ABORT `budget` SET `budgetId` = ?,`budget_amount` = ?,`budget_account_id` = ?,`budgetDate` = ? WHERE `budgetId` = ?";
      }

      @Override
      public void g(final SupportSQLiteStatement statement, final Account2 entity) {
        statement.bindLong(1, entity.getOrder());
        if (entity.getBalance() == null) {
          statement.bindNull(2);
        } else {
          statement.bindDouble(2, entity.getBalance());
        }
        statement.bindLong(3, entity.getType());
        final String _tmp = DateUtils.formatDate(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindLong(5, entity.getOrder());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public void insert(final Account2 account2) {
    this.database.b();
    this.database.c();
    try {
      this.insertAdapter.i(account2);
      this.database.D();
    } finally {
      this.database.h();
    }
  }

  @Override
  public void update(final Account2 account) {
    this.database.b();
    this.database.c();
    try {
      this.updateAdapter.h(account);
      this.database.D();
    } finally {
      this.database.h();
    }
  }

  @Override
  public LiveData<List<Account2>> getBudgetsByMonth(final String myDate, final int budget_account_id) {
    // strftime('%Y-%m') reduces budgetDate to year and month, so myDate must have exactly that
    // form: a four-digit year, a dash, then a two-digit month. Rows whose date strftime cannot
    // parse give NULL and never match.
    final String _sql = "SELECT * from budget WHERE strftime('%Y-%m', budgetDate) =?  AND budget_account_id=?";
    final v0 _statement = v0.p(_sql, 2);
    int _argIndex = 1;
    // A null myDate compares as NULL in SQL, so the query then returns no rows.
    if (myDate == null) {
      _statement.a0(_argIndex);
    } else {
      _statement.r(_argIndex, myDate);
    }
    _argIndex = 2;
    _statement.E(_argIndex, budget_account_id);
    return this.database.k().e(new String[] {"budget"}, false, new Callable<List<Account2>>() {
      @Override
      public List<Account2> call() {
        final Cursor _cursor = c_2.b(BudgetDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfOrder = b_2.e(_cursor, "budgetId");
          final int _cursorIndexOfBalance = b_2.e(_cursor, "budget_amount");
          final int _cursorIndexOfType = b_2.e(_cursor, "budget_account_id");
          final int _cursorIndexOfCreatedDate = b_2.e(_cursor, "budgetDate");
          final List<Account2> _result = new ArrayList<Account2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Account2 _item;
            _item = new Account2();
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final Double _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              // The amount stays a Double, so a NULL budget_amount is kept as null rather than 0.
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            }
            _item.setBalance(_tmpBalance);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final Date _tmpCreatedDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            // A null budgetDate is still passed to DateUtils.parseDate, so the item's date depends
            // on what parseDate returns for null.
            _tmpCreatedDate = DateUtils.parseDate(_tmp);
            _item.setCreatedDate(_tmpCreatedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.D();
      }
    });
  }
}
