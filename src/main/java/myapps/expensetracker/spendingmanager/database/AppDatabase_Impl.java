package myapps.expensetracker.spendingmanager.database;

import androidx.room.c0;
import androidx.room.k0;
import androidx.room.u0;
import androidx.room.c1.c_2;
import androidx.room.c1.g_2;

import app.dao.AccountDao;
import app.dao.AccountDaoImpl;
import app.dao.BudgetDao;
import app.dao.CategoryDao;
import app.dao.CategoryDaoImpl;
import app.dao.BudgetDaoImpl;
import app.dao.TransactionDao;
import app.dao.TransactionDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile and filled lazily by its getter below, so threads reading outside
  // the lock see a fully built object.
  private volatile CategoryDao spendingDaoInstance;

  private volatile AccountDao accountDaoInstance;

  private volatile TransactionDao budgetDaoInstance;

  private volatile BudgetDao categoryDaoInstance;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper g(c0 config) {
    final u0 _openCallback = new u0(config, new u0.a(3) {
      @Override
      public void a(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets these run on a file that already has some of the tables. The column
        // types and NOT NULL flags here must agree with the expected columns checked further down.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`categoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_name` TEXT NOT NULL, `category_type` INTEGER NOT NULL, `category_image` BLOB, `category_colour` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`accountId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_name` TEXT NOT NULL, `image` BLOB)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `spending` (`spendingId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `spending_type` INTEGER NOT NULL, `spending_category_id` INTEGER NOT NULL, `spending_amount` REAL NOT NULL, `spending_account_holder_id` INTEGER NOT NULL, `transactionDate` TEXT, `spending_notes` TEXT, `image` BLOB)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `budget` (`budgetId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `budget_amount` REAL, `budget_account_id` INTEGER NOT NULL, `budgetDate` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here equals the first hash string passed with this callback. INSERT OR
        // REPLACE keeps one row at this id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '20744b6092bbb28b65ecb9dbfab17f87')");
      }

      @Override
      public void b(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // All four tables are dropped before the registered callbacks are told, so the callbacks
        // see the emptied database.
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        _db.execSQL("DROP TABLE IF EXISTS `accounts`");
        _db.execSQL("DROP TABLE IF EXISTS `spending`");
        _db.execSQL("DROP TABLE IF EXISTS `budget`");
        if (h_4 != null) {
          // The size is read once, so the loop visits each callback present when it starts.
          for (int _i = 0, _size = h_4.size(); _i < _size; _i++) {
            h_4.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (h_4 != null) {
          for (int _i = 0, _size = h_4.size(); _i < _size; _i++) {
            h_4.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The opened database is stored before the callbacks run, so they can rely on it being
        // set.
        a_4 = _db;
        u(_db);
        if (h_4 != null) {
          for (int _i = 0, _size = h_4.size(); _i < _size; _i++) {
            h_4.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void f(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        c_2.a(_db);
      }

      @Override
      protected u0.b_2 g(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Each table is checked in turn against its expected shape. The map capacity equals the
        // column count. Only the id column has primary-key position 1. The nullable columns are
        // exactly those without NOT NULL above. The first mismatch returns false with both the
        // expected and found text, and later tables are not checked.
        final HashMap<String, g_2.a> _columnsCategories = new HashMap<String, g_2.a>(5);
        _columnsCategories.put("categoryId", new g_2.a("categoryId", "INTEGER", true, 1, null, 1));
        _columnsCategories.put("category_name", new g_2.a("category_name", "TEXT", true, 0, null, 1));
        _columnsCategories.put("category_type", new g_2.a("category_type", "INTEGER", true, 0, null, 1));
        _columnsCategories.put("category_image", new g_2.a("category_image", "BLOB", false, 0, null, 1));
        _columnsCategories.put("category_colour", new g_2.a("category_colour", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysCategories = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesCategories = new HashSet<g_2.d_2>(0);
        final g_2 _infoCategories = new g_2("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final g_2 _existingCategories = g_2.a(_db, "categories");
        if (!_infoCategories.equals(_existingCategories)) {
          return new u0.b_2(false, "categories(myapps.expensetracker.spendingmanager.entity.Categories).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        final HashMap<String, g_2.a> _columnsAccounts = new HashMap<String, g_2.a>(3);
        _columnsAccounts.put("accountId", new g_2.a("accountId", "INTEGER", true, 1, null, 1));
        _columnsAccounts.put("account_name", new g_2.a("account_name", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("image", new g_2.a("image", "BLOB", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysAccounts = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesAccounts = new HashSet<g_2.d_2>(0);
        final g_2 _infoAccounts = new g_2("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final g_2 _existingAccounts = g_2.a(_db, "accounts");
        if (!_infoAccounts.equals(_existingAccounts)) {
          return new u0.b_2(false, "accounts(myapps.expensetracker.spendingmanager.entity.Accounts).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        final HashMap<String, g_2.a> _columnsSpending = new HashMap<String, g_2.a>(8);
        _columnsSpending.put("spendingId", new g_2.a("spendingId", "INTEGER", true, 1, null, 1));
        _columnsSpending.put("spending_type", new g_2.a("spending_type", "INTEGER", true, 0, null, 1));
        _columnsSpending.put("spending_category_id", new g_2.a("spending_category_id", "INTEGER", true, 0, null, 1));
        _columnsSpending.put("spending_amount", new g_2.a("spending_amount", "REAL", true, 0, null, 1));
        _columnsSpending.put("spending_account_holder_id", new g_2.a("spending_account_holder_id", "INTEGER", true, 0, null, 1));
        _columnsSpending.put("transactionDate", new g_2.a("transactionDate", "TEXT", false, 0, null, 1));
        _columnsSpending.put("spending_notes", new g_2.a("spending_notes", "TEXT", false, 0, null, 1));
        _columnsSpending.put("image", new g_2.a("image", "BLOB", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysSpending = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesSpending = new HashSet<g_2.d_2>(0);
        final g_2 _infoSpending = new g_2("spending", _columnsSpending, _foreignKeysSpending, _indicesSpending);
        final g_2 _existingSpending = g_2.a(_db, "spending");
        if (!_infoSpending.equals(_existingSpending)) {
          return new u0.b_2(false, "spending(myapps.expensetracker.spendingmanager.entity.Spending).\n"
                  + " Expected:\n" + _infoSpending + "\n"
                  + " Found:\n" + _existingSpending);
        }
        final HashMap<String, g_2.a> _columnsBudget = new HashMap<String, g_2.a>(4);
        _columnsBudget.put("budgetId", new g_2.a("budgetId", "INTEGER", true, 1, null, 1));
        // budget_amount is the only amount column that allows null, matching its REAL without NOT
        // NULL above.
        _columnsBudget.put("budget_amount", new g_2.a("budget_amount", "REAL", false, 0, null, 1));
        _columnsBudget.put("budget_account_id", new g_2.a("budget_account_id", "INTEGER", true, 0, null, 1));
        _columnsBudget.put("budgetDate", new g_2.a("budgetDate", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysBudget = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesBudget = new HashSet<g_2.d_2>(0);
        final g_2 _infoBudget = new g_2("budget", _columnsBudget, _foreignKeysBudget, _indicesBudget);
        final g_2 _existingBudget = g_2.a(_db, "budget");
        if (!_infoBudget.equals(_existingBudget)) {
          return new u0.b_2(false, "budget(myapps.expensetracker.spendingmanager.entity.Budget).\n"
                  + " Expected:\n" + _infoBudget + "\n"
                  + " Found:\n" + _existingBudget);
        }
        // Reached only when all four tables match.
        return new u0.b_2(true, null);
      }
    }, "20744b6092bbb28b65ecb9dbfab17f87", "6d762e9db749474641383f6fb0359a16");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.b).name(config.c).callback(_openCallback).build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.a.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected k0 f() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These four names must be the tables created above.
    return new k0(this, _shadowTablesMap, _viewTables, "categories","accounts","spending","budget");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> o() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface is keyed to the implementation its getter builds below, for example
    // CategoryDao to CategoryDaoImpl. Keep these pairings in step with the getters.
    _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AccountDao.class, AccountDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TransactionDao.class, TransactionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BudgetDao.class, BudgetDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends androidx.room.b1.a>> n() {
    // No auto-migration specs are declared, so this set and the list below are both empty.
    final HashSet<Class<? extends androidx.room.b1.a>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.b1.a>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<androidx.room.b1.b_2> i(
      Map<Class<? extends androidx.room.b1.a>, androidx.room.b1.a> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public TransactionDao budgetDao() {
    // The unlocked read serves the common case. The locked recheck ensures there is at most one
    // TransactionDaoImpl per database. The other three getters follow the same pattern.
    if (budgetDaoInstance != null) {
      return budgetDaoInstance;
    } else {
      synchronized(this) {
        if(budgetDaoInstance == null) {
          budgetDaoInstance = new TransactionDaoImpl(this);
        }
        return budgetDaoInstance;
      }
    }
  }

  @Override
  public CategoryDao spendingDao() {
    if (spendingDaoInstance != null) {
      return spendingDaoInstance;
    } else {
      synchronized(this) {
        if(spendingDaoInstance == null) {
          spendingDaoInstance = new CategoryDaoImpl(this);
        }
        return spendingDaoInstance;
      }
    }
  }

  @Override
  public AccountDao accountDao() {
    if (accountDaoInstance != null) {
      return accountDaoInstance;
    } else {
      synchronized(this) {
        if(accountDaoInstance == null) {
          accountDaoInstance = new AccountDaoImpl(this);
        }
        return accountDaoInstance;
      }
    }
  }

  @Override
  public BudgetDao categoryDao() {
    if (categoryDaoInstance != null) {
      return categoryDaoInstance;
    } else {
      synchronized(this) {
        if(categoryDaoInstance == null) {
          categoryDaoInstance = new BudgetDaoImpl(this);
        }
        return categoryDaoInstance;
      }
    }
  }
}
