/*
 * Stores Category rows in the categories table through Room. The constructor builds, once, an
 * insert, a delete and an update adapter that bind a Category's id, name, type, icon bytes and
 * colour to prepared SQL. Each write method runs its adapter inside a transaction of its own, so
 * insertAll stores either the whole list or, if any row fails, none of it. The three read methods
 * bind their argument once and return LiveData that the invalidation tracker recomputes whenever
 * the categories table changes; each maps cursor rows into new Category objects the same way.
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

import app.model2.Category;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CategoryDaoImpl implements CategoryDao {
  /**
   * Every adapter, statement and query in this class runs on this one database.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Category> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<Category> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<Category> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public CategoryDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    // Compiled once; insert and insertAll share it, binding one Category per execution.
    this.insertAdapter = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a categoryId of 0 into NULL, so a Category whose id was never set is not
        // stored under key 0; OR ABORT makes a constraint clash throw rather than replace an
        // existing row.
        return "INSERT OR ABORT INTO `categories` (`categoryId`,`category_name`,`category_type`,`category_image`,`category_colour`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Category entity) {
        // Parameter indexes follow the column list: 1 categoryId, 2 category_name, 3
        // category_type, 4 category_image, 5 category_colour.
        statement.bindLong(1, entity.getId());
        // A null name is stored as NULL rather than an empty string.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // Type and colour are ints widened to long for binding; the queries below read them back
        // with getInt.
        statement.bindLong(3, entity.getType());
        // A null icon is stored as NULL rather than an empty blob.
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindBlob(4, entity.getIcon());
        }
        statement.bindLong(5, entity.getColor());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the delete matches on categoryId alone; an id with no row
        // deletes nothing and raises no error.
        return "DELETE FROM `categories` WHERE `categoryId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Category entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // categoryId is both set and matched on the same value, so an update keeps the row's key
        // and overwrites every other column.
        return "UPDATE OR ABORT `categories` SET `categoryId` = ?,`category_name` = ?,`category_type` = ?,`category_image` = ?,`category_colour` = ? WHERE `categoryId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Category entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getType());
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindBlob(4, entity.getIcon());
        }
        statement.bindLong(5, entity.getColor());
        // The WHERE key comes from the same getId as parameter 1: a Category with id 4 changes
        // only row 4, and nothing if that row is absent.
        statement.bindLong(6, entity.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM categories";
        return _query;
      }
    };
  }

  /**
   * Empty because every Category field binds as a long, string or blob without a converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public LiveData<List<Category>> getCategoryById(final int categoryId) {
    // Returned as a list, which is empty when no category has this id.
    final String _sql = "SELECT * from categories Where categoryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once; every rerun of the LiveData queries the same id.
    _statement.bindLong(_argIndex, categoryId);
    // The whole categories table is observed, so a change to any category reruns this query, not
    // only one to this id.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"categories"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() {
        final Cursor _cursor = DBUtil.query(CategoryDaoImpl.this.database, _statement, false, null);
        try {
          // Columns are found by name, so the mapping holds whatever order SELECT * returns them
          // in; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "category_colour");
          // Sized to the row count; no match yields an empty list, never null.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Category _item;
            _item = new Category();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            // A NULL name stays null on the Category.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpType;
            // Type is read as a plain int, the same value that bind widened to long.
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final byte[] _tmpIcon;
            // A NULL icon stays null instead of becoming an empty array.
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }
            _item.setIcon(_tmpIcon);
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            _item.setColor(_tmpColor);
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
        // The pooled statement is returned only when the callable is garbage collected, because
        // every rerun reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(final List<Category> categories) {
    // Throws if the caller is inside a suspending transaction, before any transaction opens.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // One compiled statement is rebound and executed for each category in order; if the third of
      // five aborts, the exception skips setTransactionSuccessful and the first two are rolled
      // back too. An empty list commits with nothing written.
      this.insertAdapter.insert(categories);
      this.database.setTransactionSuccessful();
    } finally {
      // In finally so the transaction closes on success and on failure alike.
      this.database.endTransaction();
    }
  }

  @Override
  public void update(final Category category) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The row count from handle is discarded, so updating a category that is not stored fails
      // silently.
      this.updateAdapter.handle(category);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insert(final Category category) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Same adapter as insertAll with a single entity; a rejected row rolls back because
      // setTransactionSuccessful is skipped.
      this.insertAdapter.insert(category);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Category>> getCategoriesByType(final int type) {
    // Exact match on category_type: type 1 returns only rows whose category_type is 1, and a type
    // no row has gives an empty list.
    final String _sql = "SELECT * from categories WHERE category_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // Recomputed on any write to categories, so a category whose type changes moves between the
    // lists observed per type.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"categories"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() {
        final Cursor _cursor = DBUtil.query(CategoryDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "category_colour");
          // Holds every category of the bound type in the order SQLite returns them.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Category _item;
            _item = new Category();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }
            _item.setIcon(_tmpIcon);
            final int _tmpColor;
            // Colour is read back as an int, the same value that bind widened to long.
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            _item.setColor(_tmpColor);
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
  public void delete(final Category category) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Deletes by id inside the transaction; a missing id leaves the table unchanged.
      this.deleteAdapter.handle(category);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Category>> getAll() {
    // No ORDER BY, so the list order is whatever SQLite returns and is not guaranteed between
    // runs.
    final String _sql = "SELECT * from categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the categories table, so any insert, update or delete made by this class reruns the
    // query.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"categories"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() {
        final Cursor _cursor = DBUtil.query(CategoryDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "category_colour");
          // An empty table yields an empty list, not null.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Category _item;
            _item = new Category();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }
            _item.setIcon(_tmpIcon);
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            _item.setColor(_tmpColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even if mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the callable is garbage collected.
        _statement.release();
      }
    });
  }
}
