/*
 * Concrete Room database behind AppDatabase. createOpenHelper gives SQLite an open callback that
 * creates, drops, checks and opens the tables categories, accounts, spending and budget at schema
 * version 3. createInvalidationTracker registers those same four tables so that LiveData queries
 * on them refresh after writes. Each DAO getter builds its implementation once and caches it in a
 * volatile field. Room calls createOpenHelper during setup, and the delegate methods then run as
 * the database file is created, migrated or opened.
 */
package myapps.expensetracker.spendingmanager.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
  // Each DAO field starts null and is filled by its getter with a double check under this object's
  // lock, so every caller shares one DAO per database.
  private volatile CategoryDao categoryDaoInstance;

  private volatile AccountDao accountDaoInstance;

  private volatile TransactionDao transactionDaoInstance;

  private volatile BudgetDao budgetDaoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(3) sets schema version 3. RoomOpenHelper compares this version and the hash strings
    // passed at the end with what the file stores, to choose between creating, migrating or
    // recreating.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must equal the expected columns in
        // onValidateSchema, or every open fails validation. In categories, category_image is the
        // only column without NOT NULL, matching notNull false there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`categoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_name` TEXT NOT NULL, `category_type` INTEGER NOT NULL, `category_image` BLOB, `category_colour` INTEGER NOT NULL)");
        // accounts allows a null image only; the id autoincrements and account_name is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`accountId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_name` TEXT NOT NULL, `image` BLOB)");
        // In spending, transactionDate, spending_notes and image may be null, while the type,
        // category id, amount and account holder id are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `spending` (`spendingId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `spending_type` INTEGER NOT NULL, `spending_category_id` INTEGER NOT NULL, `spending_amount` REAL NOT NULL, `spending_account_holder_id` INTEGER NOT NULL, `transactionDate` TEXT, `spending_notes` TEXT, `image` BLOB)");
        // budget_amount has no NOT NULL here, unlike spending_amount, so a budget row may have no
        // amount.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `budget` (`budgetId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `budget_amount` REAL, `budget_account_id` INTEGER NOT NULL, `budgetDate` TEXT)");
        // room_master_table stores the identity hash, so later opens can tell whether the file's
        // schema matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps this at one row, even when createAllTables runs
        // again after a destructive recreate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '20744b6092bbb28b65ecb9dbfab17f87')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drop order does not matter here, because none of the four tables declares a foreign key.
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        _db.execSQL("DROP TABLE IF EXISTS `accounts`");
        _db.execSQL("DROP TABLE IF EXISTS `spending`");
        _db.execSQL("DROP TABLE IF EXISTS `budget`");
        // Registered callbacks get onDestructiveMigration after the drops; mCallbacks may be null
        // when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs once, when the file is first created, after createAllTables has built the tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database and starts the invalidation tracker on it before the user
        // onOpen callbacks, so a callback that writes is already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Runs after any migration and removes Room's FTS content sync triggers from the file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table in turn and compares it with TableInfo.read from
        // the file. The Column arguments are name, type, notNull, primary key position (1 for the
        // id column, 0 otherwise), default value and a source flag.
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(5);
        _columnsCategories.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 1, null, 1));
        _columnsCategories.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, 1));
        _columnsCategories.put("category_type", new TableInfo.Column("category_type", "INTEGER", true, 0, null, 1));
        _columnsCategories.put("category_image", new TableInfo.Column("category_image", "BLOB", false, 0, null, 1));
        _columnsCategories.put("category_colour", new TableInfo.Column("category_colour", "INTEGER", true, 0, null, 1));
        // The empty foreign-key and index sets mean equals holds only if the file has neither on
        // this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(_db, "categories");
        // The first mismatch returns at once, so later tables are not checked in that pass; the
        // message lists the expected and found shapes for the failing table.
        if (!_infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(myapps.expensetracker.spendingmanager.entity.Categories).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // accounts is checked second, with three columns that mirror its CREATE statement: only
        // image has notNull false.
        final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(3);
        _columnsAccounts.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 1, null, 1));
        _columnsAccounts.put("account_name", new TableInfo.Column("account_name", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("image", new TableInfo.Column("image", "BLOB", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final TableInfo _existingAccounts = TableInfo.read(_db, "accounts");
        if (!_infoAccounts.equals(_existingAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "accounts(myapps.expensetracker.spendingmanager.entity.Accounts).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        // spending has eight columns. The notNull flags must track the CREATE statement: true for
        // the id, type, category id, amount and account holder id, and false for the date, notes
        // and image.
        final HashMap<String, TableInfo.Column> _columnsSpending = new HashMap<String, TableInfo.Column>(8);
        _columnsSpending.put("spendingId", new TableInfo.Column("spendingId", "INTEGER", true, 1, null, 1));
        _columnsSpending.put("spending_type", new TableInfo.Column("spending_type", "INTEGER", true, 0, null, 1));
        _columnsSpending.put("spending_category_id", new TableInfo.Column("spending_category_id", "INTEGER", true, 0, null, 1));
        _columnsSpending.put("spending_amount", new TableInfo.Column("spending_amount", "REAL", true, 0, null, 1));
        _columnsSpending.put("spending_account_holder_id", new TableInfo.Column("spending_account_holder_id", "INTEGER", true, 0, null, 1));
        _columnsSpending.put("transactionDate", new TableInfo.Column("transactionDate", "TEXT", false, 0, null, 1));
        _columnsSpending.put("spending_notes", new TableInfo.Column("spending_notes", "TEXT", false, 0, null, 1));
        _columnsSpending.put("image", new TableInfo.Column("image", "BLOB", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpending = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpending = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpending = new TableInfo("spending", _columnsSpending, _foreignKeysSpending, _indicesSpending);
        final TableInfo _existingSpending = TableInfo.read(_db, "spending");
        if (!_infoSpending.equals(_existingSpending)) {
          return new RoomOpenHelper.ValidationResult(false, "spending(myapps.expensetracker.spendingmanager.entity.Spending).\n"
                  + " Expected:\n" + _infoSpending + "\n"
                  + " Found:\n" + _existingSpending);
        }
        // For budget, budget_amount and budgetDate are expected nullable and budget_account_id is
        // required, as in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsBudget = new HashMap<String, TableInfo.Column>(4);
        _columnsBudget.put("budgetId", new TableInfo.Column("budgetId", "INTEGER", true, 1, null, 1));
        _columnsBudget.put("budget_amount", new TableInfo.Column("budget_amount", "REAL", false, 0, null, 1));
        _columnsBudget.put("budget_account_id", new TableInfo.Column("budget_account_id", "INTEGER", true, 0, null, 1));
        _columnsBudget.put("budgetDate", new TableInfo.Column("budgetDate", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBudget = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBudget = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBudget = new TableInfo("budget", _columnsBudget, _foreignKeysBudget, _indicesBudget);
        final TableInfo _existingBudget = TableInfo.read(_db, "budget");
        if (!_infoBudget.equals(_existingBudget)) {
          return new RoomOpenHelper.ValidationResult(false, "budget(myapps.expensetracker.spendingmanager.entity.Budget).\n"
                  + " Expected:\n" + _infoBudget + "\n"
                  + " Found:\n" + _existingBudget);
        }
        // Reached only when all four tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "20744b6092bbb28b65ecb9dbfab17f87", "6d762e9db749474641383f6fb0359a16");
    // Reuses the database name from the Room config, which AppDatabase sets to app_database, and
    // attaches the callback above so the SQLite layer drives the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the DatabaseConfiguration built by Room.databaseBuilder, so the
    // helper type is chosen there and not here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. Only the four named
    // tables are watched, and a write to one of them notifies the LiveData queries that read it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "categories","accounts","spending","budget");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room uses this map to check that each DAO's required type converters were given to the
    // builder. Each list comes from the matching Impl's getRequiredConverters.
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
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list: no auto-migrations exist for any version step.
    return Arrays.asList();
  }

  @Override
  public TransactionDao transactionDao() {
    // The fast path reads the volatile field without locking. The second null check inside the
    // lock stops two first callers from each building a TransactionDaoImpl.
    if (transactionDaoInstance != null) {
      return transactionDaoInstance;
    } else {
      synchronized(this) {
        if(transactionDaoInstance == null) {
          transactionDaoInstance = new TransactionDaoImpl(this);
        }
        return transactionDaoInstance;
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    // Same double-checked caching as transactionDao, for CategoryDaoImpl.
    if (categoryDaoInstance != null) {
      return categoryDaoInstance;
    } else {
      synchronized(this) {
        if(categoryDaoInstance == null) {
          categoryDaoInstance = new CategoryDaoImpl(this);
        }
        return categoryDaoInstance;
      }
    }
  }

  @Override
  public AccountDao accountDao() {
    // Same double-checked caching, for AccountDaoImpl; every repository that asks for it gets this
    // one instance.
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
  public BudgetDao budgetDao() {
    // Same double-checked caching, for BudgetDaoImpl.
    if (budgetDaoInstance != null) {
      return budgetDaoInstance;
    } else {
      synchronized(this) {
        if(budgetDaoInstance == null) {
          budgetDaoInstance = new BudgetDaoImpl(this);
        }
        return budgetDaoInstance;
      }
    }
  }
}
