/*
 * Maps Transaction objects to rows of the spending table and back through fixed SQL. Each write
 * method opens a database transaction, runs one prepared statement and marks it successful, so an
 * exception rolls the change back. Each read method binds its filters once into a RoomSQLiteQuery
 * and hands a Callable to the invalidation tracker. The returned LiveData runs that Callable while
 * observed and again after each change to spending. The row readers share one column-to-setter
 * mapping, and the SUM readers return a boxed Float or Double.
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

import app.model2.Transaction;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import myapps.expensetracker.spendingmanager.database.DateUtils;

/**
 * Data access for the spending table, built on androidx.room. Every write and every row reader
 * uses one fixed mapping between fields and columns. The SUM queries return null, not 0, when no
 * row matches.
 */
public final class TransactionDaoImpl implements TransactionDao {
  /**
   * Shared by every adapter and statement. Writes open and close their transactions on it, and
   * reads query through it and register with its invalidation tracker.
   */
  private final RoomDatabase database;

  /**
   * Holds the insert SQL and its binding. The statement is reused across calls instead of being
   * rebuilt for each entity.
   */
  private final EntityInsertionAdapter<Transaction> insertionAdapter;

  /**
   * Reused delete statement. Each use must pair acquire with release, as deleteByCategory does in
   * its finally block.
   */
  private final SharedSQLiteStatement deleteByCategoryStatement;

  /**
   * Removes the row whose spendingId equals the given entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<Transaction> deletionAdapter;

  /**
   * Rewrites every column of the row whose spendingId equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<Transaction> updateAdapter;

  /**
   * Empties the whole table and takes no parameters.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Reused delete filtered by account holder. deleteByAccount acquires and releases it.
   */
  private final SharedSQLiteStatement deleteByAccountHolderStatement;

  /**
   * Only wires each adapter and statement to its SQL text and binding. Nothing touches the
   * database until a method runs.
   */
  public TransactionDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Transaction>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends a zero key as NULL, so an entity whose id is 0 inserts with no
        // explicit spendingId. For an INTEGER PRIMARY KEY column, SQLite then assigns the next
        // rowid. OR ABORT makes a key clash throw and undoes only this statement.
        return "INSERT OR ABORT INTO `spending` (`spendingId`,`spending_type`,`spending_category_id`,`spending_amount`,`spending_account_holder_id`,`transactionDate`,`spending_notes`,`image`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Transaction entity) {
        // Positions follow the column list in the SQL above. id fills spendingId, type fills
        // spending_type, and accountId fills spending_account_holder_id. The row readers map those
        // columns back to the same setters, so changing only one side swaps values on the round
        // trip.
        statement.bindLong(1, entity.getId());
        // The int fields widen to long for binding, and the amount binds as a REAL through
        // bindDouble, so no precision is lost on the way in.
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getCategoryId());
        statement.bindDouble(4, entity.getAmount());
        statement.bindLong(5, entity.getAccountId());
        final String _tmp = DateUtils.formatDate(entity.getDate());
        // When formatDate yields null, column 6 stores NULL. Such rows never match any strftime
        // filter below, so they appear only in getAllTransactions.
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        // A null note binds SQL NULL, and the readers turn that NULL back into null.
        if (entity.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNote());
        }
        if (entity.getReceipt() == null) {
          statement.bindNull(8);
        } else {
          // A non-null receipt is stored whole in the image column. An empty array binds as a
          // zero-length blob, not NULL.
          statement.bindBlob(8, entity.getReceipt());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Transaction>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `spending` WHERE `spendingId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Transaction entity) {
        // Only the key is bound, so the other fields of the passed transaction have no effect on
        // which row is removed.
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Transaction>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders. The first eight are in the same order as the insert binding, and the
        // last one is the key being matched.
        return "UPDATE OR ABORT `spending` SET `spendingId` = ?,`spending_type` = ?,`spending_category_id` = ?,`spending_amount` = ?,`spending_account_holder_id` = ?,`transactionDate` = ?,`spending_notes` = ?,`image` = ? WHERE `spendingId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Transaction entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getCategoryId());
        statement.bindDouble(4, entity.getAmount());
        statement.bindLong(5, entity.getAccountId());
        // Uses the same conversion as the insert, so an updated row stays matchable by the month
        // and day filters exactly like a newly inserted one.
        final String _tmp = DateUtils.formatDate(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        if (entity.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNote());
        }
        if (entity.getReceipt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindBlob(8, entity.getReceipt());
        }
        // Position 9 feeds the WHERE clause and carries the same id as position 1. The row
        // is therefore found by its current spendingId and keeps it. If no row has that key,
        // nothing changes and no error is raised.
        statement.bindLong(9, entity.getId());
      }
    };
    // One placeholder for the category id. Every row with that category is removed, whatever its
    // type or account holder.
    this.deleteByCategoryStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM spending WHERE spending_category_id =?";
      }
    };

    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no placeholder, so nothing is bound before it runs. It clears the rows of every
        // account holder.
        return "DELETE FROM spending";
      }
    };
    // One placeholder for the account holder id. Rows of every type and category for that holder
    // are removed.
    this.deleteByAccountHolderStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM spending WHERE spending_account_holder_id =?";
      }
    };
  }

  @Override
  public void insert(final Transaction transaction) {
    // Room's check that no suspending coroutine transaction is running on this thread before this
    // blocking transaction starts.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // If the insert aborts, the exception passes through the finally block, so the cleanup call
      // there still runs.
      this.insertionAdapter.insert(transaction);
      // endTransaction commits only a transaction marked successful. Without this line the insert
      // would be rolled back every time.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(final Transaction transaction) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle runs the bound DELETE. An id that matches no row deletes nothing and raises no
      // error.
      this.deletionAdapter.handle(transaction);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(final Transaction transaction) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Runs the UPDATE for this one entity. Its changed-row count is not used.
      this.updateAdapter.handle(transaction);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteByCategory(int categoryId) {
    this.database.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and binding happens before the transaction
    // begins.
    final SupportSQLiteStatement _stmt = this.deleteByCategoryStatement.acquire();
    _stmt.bindLong(1, categoryId);
    this.database.beginTransaction();
    try {
      // Returns how many rows were removed. The count is dropped, so deleting an unused category
      // does nothing and reports nothing.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Released after endTransaction, so the statement returns to the shared slot even when the
      // delete threw.
      this.deleteByCategoryStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Transaction>> getAllTransactions() {
    // No WHERE and no ORDER BY, so every row of every account holder comes back, in whatever order
    // SQLite reads them.
    final String _sql = "SELECT * from spending";
    // Takes zero arguments. The query object comes from Room's shared pool and goes back in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches only the spending table, and false means the Callable runs outside a
    // transaction. Each change to spending reruns the full SELECT.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"spending"}, false, new Callable<List<Transaction>>() {
      @Override
      public List<Transaction> call() {
        // false skips copying the cursor into memory first, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(TransactionDaoImpl.this.database, _statement, false, null);
        try {
          // Indexes are looked up by column name once per run, so the column order of SELECT *
          // does not matter. A missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "spendingId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_type");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_category_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_amount");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_account_holder_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_notes");
          final int _cursorIndexOfReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          // getCount sizes the list up front, so it does not have to grow while rows are added.
          final List<Transaction> _result = new ArrayList<Transaction>(_cursor.getCount());
          // With no matching rows the loop never runs, and an empty list is returned rather than
          // null.
          while (_cursor.moveToNext()) {
            final Transaction _item;
            _item = new Transaction();
            final int _tmpId;
            // Columns are read with getInt to match the int setters. Only the amount uses
            // getDouble.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            _item.setCategoryId(_tmpCategoryId);
            final double _tmpAmount;
            // The amount is read as double, so the full stored REAL reaches the entity, unlike the
            // float totals.
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final int _tmpAccountId;
            _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
            _item.setAccountId(_tmpAccountId);
            final Date _tmpDate;
            final String _tmp;
            // A NULL transactionDate is passed to parseDate as null instead of being skipped, so
            // parseDate's handling of null decides the item's date.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            _tmpDate = DateUtils.parseDate(_tmp);
            _item.setDate(_tmpDate);
            final String _tmpNote;
            // A NULL note stays null rather than becoming an empty string.
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final byte[] _tmpReceipt;
            if (_cursor.isNull(_cursorIndexOfReceipt)) {
              _tmpReceipt = null;
            } else {
              // The full image bytes of every row are loaded into the list, so the memory held by
              // a result grows with the stored receipts.
              _tmpReceipt = _cursor.getBlob(_cursorIndexOfReceipt);
            }
            _item.setReceipt(_tmpReceipt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object to Room only when this Callable is garbage-collected, so
      // the bound query lives as long as the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Float> getTotalAmount(String fromMonth, String toMonth, final int type, int accountHolderId) {
    // Both bounds are compared as text against strftime's 'YYYY-MM' form of the stored date, so
    // they must be zero-padded in that same form. BETWEEN includes both ends, so 'YYYY-01' to
    // 'YYYY-03' covers three months. An unpadded 'YYYY-9' sorts after 'YYYY-10' because '9' > '1'.
    // A stored date that strftime cannot parse becomes NULL and never matches.
    final String _sql = "SELECT SUM(spending_amount) FROM spending WHERE strftime('%Y-%m', transactionDate) BETWEEN  ? AND ? AND spending_type=? AND spending_account_holder_id=?";
    // The statement and its bindings are fixed here. Each run of call() reuses the same values, so
    // a different filter needs a new call to this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // A null bound makes the comparison NULL, so no row matches and the sum comes back null.
    if (fromMonth == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, fromMonth);
    }
    if (toMonth == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, toMonth);
    }
    // Positions 3 and 4 hold the type and the account holder. Both must match exactly, so a row of
    // another type never adds to this sum.
    _statement.bindLong(3, type);
    _statement.bindLong(4, accountHolderId);
    return this.database.getInvalidationTracker().createLiveData(new String[]{"spending"}, false, new Callable<Float>() {
      @Override
      public Float call() {
        final Cursor _cursor = DBUtil.query(TransactionDaoImpl.this.database, _statement, false, null);
        try {
          final Float _result;
          // SUM over zero matching rows still yields one row holding NULL, so an empty period
          // reads as null rather than 0.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // The total is narrowed to float, which keeps about 7 significant digits. For
              // example, a sum of 1234567.89 reads back as 1234567.875.
              _result = _cursor.getFloat(0);
            }
          } else {
            // Reached only if the cursor has no row at all, which a single aggregate without GROUP
            // BY does not produce. null is returned, as for an empty period.
            _result = null;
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

  @Override
  public LiveData<Float> getDailyTotal(String currentDate, final int type, int accountHolderId) {
    // This matches a single calendar day, because strftime keeps 'YYYY-MM-DD'. currentDate must be
    // exactly that zero-padded form, and a month string such as 'YYYY-MM' never matches.
    final String _sql = "SELECT SUM(spending_amount) from spending WHERE strftime('%Y-%m-%d', transactionDate) =? AND spending_type=? AND spending_account_holder_id=?";
    // Three parameters, bound below in this order: the day string, the type, then the account
    // holder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (currentDate == null) {
      // A null day binds NULL, so the comparison is never true and the total reads null.
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, currentDate);
    }
    _statement.bindLong(2, type);
    _statement.bindLong(3, accountHolderId);
    return this.database.getInvalidationTracker().createLiveData(new String[]{"spending"}, false, new Callable<Float>() {
      @Override
      public Float call() {
        final Cursor _cursor = DBUtil.query(TransactionDaoImpl.this.database, _statement, false, null);
        try {
          final Float _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // Read as float like getTotalAmount, so totals with more than about 7 significant
              // digits lose their last cents. For example, 9999999.99 comes back as 1.0E7.
              _result = _cursor.getFloat(0);
            }
          } else {
            _result = null;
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

  @Override
  public LiveData<Double> getMonthlyTotal(String currentDate, final int type, int accountHolderId) {
    // GROUP BY transactionDate splits the month into one row for each distinct stored date value,
    // and each row holds its own SUM. For example, 10.5 and 4.5 on one date and 20 on another give
    // rows 15.0 and 20.0.
    final String _sql = "SELECT SUM(spending_amount) as totalExpense FROM spending where strftime('%Y-%m', transactionDate) =?  AND spending_type=? AND spending_account_holder_id=? Group BY transactionDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (currentDate == null) {
      _statement.bindNull(1);
    } else {
      // currentDate must be a zero-padded 'YYYY-MM' month to equal strftime('%Y-%m'), the same as
      // the list queries.
      _statement.bindString(1, currentDate);
    }
    _statement.bindLong(2, type);
    _statement.bindLong(3, accountHolderId);
    // Yields Double rather than Float, so observers of this total receive a different boxed type
    // from the other sums.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"spending"}, false, new Callable<Double>() {
      @Override
      public Double call() {
        final Cursor _cursor = DBUtil.query(TransactionDaoImpl.this.database, _statement, false, null);
        try {
          final Double _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // Unlike the other totals, this one is read as double, so no float narrowing happens
              // here. The query gives one sum a day, so the month's total adds them all.
              double _sum = 0;
              // The do-while adds the row already under the cursor before moving on, so the
              // example above sums to 35.0.
              do {
                _sum += _cursor.getDouble(0);
              } while (_cursor.moveToNext());
              _result = _sum;
            }
          } else {
            // With GROUP BY, a month with no matching rows yields no rows at all instead of one
            // NULL row. This branch is therefore what returns null for an empty month.
            _result = null;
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

  @Override
  public LiveData<List<Transaction>> getTransactionsByCategory(String currentDate, int categoryId, int accountId) {
    // A row must match all three filters. currentDate must be a zero-padded 'YYYY-MM' string, and
    // a null currentDate returns an empty list.
    final String _sql = "SELECT * FROM spending WHERE strftime('%Y-%m', transactionDate) =? AND spending_category_id=? AND spending_account_holder_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (currentDate == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, currentDate);
    }
    // categoryId and accountId bind to positions 2 and 3. spending_type is not filtered, so rows
    // of any type in that category come back.
    _statement.bindLong(2, categoryId);
    _statement.bindLong(3, accountId);
    return this.database.getInvalidationTracker().createLiveData(new String[]{"spending"}, false, new Callable<List<Transaction>>() {
      @Override
      public List<Transaction> call() {
        final Cursor _cursor = DBUtil.query(TransactionDaoImpl.this.database, _statement, false, null);
        try {
          // Same column lookup and field mapping as getAllTransactions. A change to the columns
          // must be made in every reader.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "spendingId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_type");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_category_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_amount");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_account_holder_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_notes");
          final int _cursorIndexOfReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final List<Transaction> _result = new ArrayList<Transaction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Transaction _item;
            _item = new Transaction();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            _item.setCategoryId(_tmpCategoryId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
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
            // parseDate receives the raw stored text, the same value the month filter above
            // compared through strftime.
            _tmpDate = DateUtils.parseDate(_tmp);
            _item.setDate(_tmpDate);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final byte[] _tmpReceipt;
            if (_cursor.isNull(_cursorIndexOfReceipt)) {
              _tmpReceipt = null;
            } else {
              _tmpReceipt = _cursor.getBlob(_cursorIndexOfReceipt);
            }
            _item.setReceipt(_tmpReceipt);
            _result.add(_item);
          }
          // Empty when nothing matches or currentDate was null; the list itself is never null.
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

  @Override
  public LiveData<List<Transaction>> getTransactionsBetween(String startDate, String endDate,
                                                            int accountHolderId) {
    // Both end months are included. Filtering is by account holder only, so every type and
    // category within the range is returned.
    final String _sql = "SELECT * FROM spending WHERE strftime('%Y-%m', transactionDate) BETWEEN ? AND ? AND spending_account_holder_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (startDate == null) {
      _statement.bindNull(1);
    } else {
      // If startDate sorts after endDate, BETWEEN matches nothing and the list is empty. For
      // example, 'YYYY-05' to 'YYYY-02' returns no rows.
      _statement.bindString(1, startDate);
    }
    if (endDate == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, endDate);
    }
    _statement.bindLong(3, accountHolderId);
    return this.database.getInvalidationTracker().createLiveData(new String[]{"spending"}, false, new Callable<List<Transaction>>() {
      @Override
      public List<Transaction> call() {
        final Cursor _cursor = DBUtil.query(TransactionDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "spendingId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_type");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_category_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_amount");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_account_holder_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_notes");
          final int _cursorIndexOfReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          // The list is built on each rerun, so each LiveData update delivers a new list object.
          final List<Transaction> _result = new ArrayList<Transaction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Transaction _item;
            _item = new Transaction();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            _item.setCategoryId(_tmpCategoryId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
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
            // A row whose date text strftime cannot parse never reaches this point, because its
            // NULL month failed the BETWEEN filter.
            _tmpDate = DateUtils.parseDate(_tmp);
            _item.setDate(_tmpDate);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final byte[] _tmpReceipt;
            if (_cursor.isNull(_cursorIndexOfReceipt)) {
              _tmpReceipt = null;
            } else {
              _tmpReceipt = _cursor.getBlob(_cursorIndexOfReceipt);
            }
            _item.setReceipt(_tmpReceipt);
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

  @Override
  public LiveData<List<Transaction>> getTransactionsByType(String currentDate, final int type,
                                                               int accountHolderId) {
    // Rows are filtered by month, spending_type and account holder. Every category in that month
    // is returned.
    final String _sql = "SELECT * from spending WHERE strftime('%Y-%m', transactionDate) =? AND spending_type=? AND spending_account_holder_id=?";
    // Three parameters, bound below in this order: month, type, then account holder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // A null month binds NULL, so the list comes back empty.
    if (currentDate == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, currentDate);
    }
    // type binds at position 2 here, whereas in getTotalAmount it is position 3, after the two
    // month bounds.
    _statement.bindLong(2, type);
    _statement.bindLong(3, accountHolderId);
    return this.database.getInvalidationTracker().createLiveData(new String[]{"spending"}, false, new Callable<List<Transaction>>() {
      @Override
      public List<Transaction> call() {
        final Cursor _cursor = DBUtil.query(TransactionDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "spendingId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_type");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_category_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_amount");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_account_holder_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "spending_notes");
          final int _cursorIndexOfReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final List<Transaction> _result = new ArrayList<Transaction>(_cursor.getCount());
          // Each row becomes a fresh Transaction, and nothing is cached between runs.
          while (_cursor.moveToNext()) {
            final Transaction _item;
            _item = new Transaction();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            _item.setCategoryId(_tmpCategoryId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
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
            _tmpDate = DateUtils.parseDate(_tmp);
            _item.setDate(_tmpDate);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final byte[] _tmpReceipt;
            if (_cursor.isNull(_cursorIndexOfReceipt)) {
              _tmpReceipt = null;
            } else {
              _tmpReceipt = _cursor.getBlob(_cursorIndexOfReceipt);
            }
            _item.setReceipt(_tmpReceipt);
            _result.add(_item);
          }
          // An empty list, not null, when the month, type or account holder has no rows.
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

  @Override
  public LiveData<Float> getTotalAmountByCategory(String startDate, String endDate,
                                                  final int categoryId, final int type,
                                                  int accountHolderId) {
    // Same month-range rules as getTotalAmount, narrowed further to one category and one type. It
    // reads null when nothing matches.
    final String _sql = "SELECT SUM(spending_amount) FROM spending WHERE strftime('%Y-%m', transactionDate) BETWEEN ? AND ? AND spending_category_id=?  AND spending_type=? AND spending_account_holder_id=?";
    // Five parameters, bound below in the SQL's order: start month, end month, category, type,
    // account holder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (startDate == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, startDate);
    }
    if (endDate == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, endDate);
    }
    _statement.bindLong(3, categoryId);
    _statement.bindLong(4, type);
    _statement.bindLong(5, accountHolderId);
    return this.database.getInvalidationTracker().createLiveData(new String[]{"spending"}, false, new Callable<Float>() {
      @Override
      public Float call() {
        final Cursor _cursor = DBUtil.query(TransactionDaoImpl.this.database, _statement, false, null);
        try {
          final Float _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // Narrowed to float like the other Float totals.
              _result = _cursor.getFloat(0);
            }
          } else {
            _result = null;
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

  @Override
  public void deleteByAccount(int accountHolderId) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByAccountHolderStatement.acquire();
    _stmt.bindLong(1, accountHolderId);
    // The delete is bound before the try block. If binding fails, the finally cleanup below does
    // not run for this call.
    this.database.beginTransaction();
    try {
      // Zero matching rows is not an error, and the returned count is discarded.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Released after the transaction ends, so the shared statement is free for the next call.
      this.deleteByAccountHolderStatement.release(_stmt);
    }
  }

  /**
   * Empty because every date conversion here calls DateUtils directly instead of going through
   * registered converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
