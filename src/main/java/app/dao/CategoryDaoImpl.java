package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.e0;
import androidx.room.f0;
import androidx.room.s0;
import androidx.room.v0;
import androidx.room.z0;
import androidx.room.c1.b_2;
import androidx.room.c1.c_2;

import app.model2.Category;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CategoryDaoImpl implements CategoryDao {
  private final s0 database;

  private final f0<Category> insertAdapter;

  private final e0<Category> deleteAdapter;

  private final e0<Category> updateAdapter;

  private final z0 deleteAllStatement;

  public CategoryDaoImpl(final s0 __db) {
    this.database = __db;
    this.insertAdapter = new f0<Category>(__db) {
      @Override
      public String d() {
        // A categoryId of 0 reaches the table as NULL rather than 0. OR ABORT makes a duplicate
        // key fail the statement instead of replacing the row.
        return "INSERT OR ABORT INTO `categories` (`categoryId`,`category_name`,`category_type`,`category_image`,`category_colour`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(final SupportSQLiteStatement statement, final Category entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // Type and colour are primitive ints and are always written. Only name and icon can be
        // null.
        statement.bindLong(3, entity.getType());
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindBlob(4, entity.getIcon());
        }
        statement.bindLong(5, entity.getColor());
      }
    };
    this.deleteAdapter = new e0<Category>(__db) {
      @Override
      public String d() {
        // Only categoryId is used, and the rest of the passed Category is ignored. An unknown id
        // removes nothing.
        return "DELETE FROM `categories` WHERE `categoryId` = ?";
      }

      @Override
      public void g(final SupportSQLiteStatement statement, final Category entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new e0<Category>(__db) {
      @Override
      public String d() {
        // categoryId is written back unchanged and is also the WHERE key (parameter 6), so update
        // can never change a category's id.
        return "UPDATE OR ABORT `categories` SET `categoryId` = ?,`category_name` = ?,`category_type` = ?,`category_image` = ?,`category_colour` = ? WHERE `categoryId` = ?";
      }

      @Override
      public void g(final SupportSQLiteStatement statement, final Category entity) {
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
        // Parameter 6 must be the same id as parameter 1, or the row would be re-keyed.
        statement.bindLong(6, entity.getId());
      }
    };
    this.deleteAllStatement = new z0(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM categories";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public LiveData<List<Category>> getCategoryById(final int categoryId) {
    // Returns a list rather than one Category. The list is empty when no category has this id.
    final String _sql = "SELECT * from categories Where categoryId=?";
    final v0 _statement = v0.p(_sql, 1);
    int _argIndex = 1;
    _statement.E(_argIndex, categoryId);
    return this.database.k().e(new String[] {"categories"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() {
        final Cursor _cursor = c_2.b(CategoryDaoImpl.this.database, _statement, false, null);
        try {
          // Column positions come from names, so the column order of SELECT * does not matter.
          final int _cursorIndexOfId = b_2.e(_cursor, "categoryId");
          final int _cursorIndexOfName = b_2.e(_cursor, "category_name");
          final int _cursorIndexOfType = b_2.e(_cursor, "category_type");
          final int _cursorIndexOfIcon = b_2.e(_cursor, "category_image");
          final int _cursorIndexOfColor = b_2.e(_cursor, "category_colour");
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
            // Colour is read with getInt into a plain int, so it has no null case, unlike name and
            // icon.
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
        _statement.D();
      }
    });
  }

  /**
   * Every element goes through the same INSERT OR ABORT statement as insert. An element with id 0
   * gets a NULL key, and a duplicate non-zero id makes the statement fail.
   */
  @Override
  public void insertAll(final List<Category> categories) {
    this.database.b();
    this.database.c();
    try {
      this.insertAdapter.h(categories);
      this.database.D();
    } finally {
      this.database.h();
    }
  }

  @Override
  public void update(final Category category) {
    this.database.b();
    this.database.c();
    try {
      this.updateAdapter.h(category);
      this.database.D();
    } finally {
      this.database.h();
    }
  }

  @Override
  public void insert(final Category category) {
    this.database.b();
    this.database.c();
    try {
      this.insertAdapter.i(category);
      this.database.D();
    } finally {
      this.database.h();
    }
  }

  @Override
  public LiveData<List<Category>> getCategoriesByType(final int type) {
    // Matches category_type exactly. With no ORDER BY, row order is whatever SQLite returns.
    final String _sql = "SELECT * from categories WHERE category_type = ?";
    final v0 _statement = v0.p(_sql, 1);
    int _argIndex = 1;
    _statement.E(_argIndex, type);
    return this.database.k().e(new String[] {"categories"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() {
        final Cursor _cursor = c_2.b(CategoryDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.e(_cursor, "categoryId");
          final int _cursorIndexOfName = b_2.e(_cursor, "category_name");
          final int _cursorIndexOfType = b_2.e(_cursor, "category_type");
          final int _cursorIndexOfIcon = b_2.e(_cursor, "category_image");
          final int _cursorIndexOfColor = b_2.e(_cursor, "category_colour");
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
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.D();
      }
    });
  }

  @Override
  public void delete(final Category category) {
    this.database.b();
    this.database.c();
    try {
      this.deleteAdapter.h(category);
      this.database.D();
    } finally {
      this.database.h();
    }
  }

  @Override
  public LiveData<List<Category>> getAll() {
    // There is no ORDER BY here, unlike the accounts list, so callers must not rely on row order.
    final String _sql = "SELECT * from categories";
    final v0 _statement = v0.p(_sql, 0);
    return this.database.k().e(new String[] {"categories"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() {
        final Cursor _cursor = c_2.b(CategoryDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.e(_cursor, "categoryId");
          final int _cursorIndexOfName = b_2.e(_cursor, "category_name");
          final int _cursorIndexOfType = b_2.e(_cursor, "category_type");
          final int _cursorIndexOfIcon = b_2.e(_cursor, "category_image");
          final int _cursorIndexOfColor = b_2.e(_cursor, "category_colour");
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
