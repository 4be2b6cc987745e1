/*
 * Holds the app's single Room database behind getInstance, which builds it lazily under a class
 * lock. It exposes one DAO per table group through abstract getters that the Room implementation
 * fills in.
 */
package myapps.expensetracker.spendingmanager.database;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dao.AccountDao;
import app.dao.BudgetDao;
import app.dao.CategoryDao;
import app.dao.TransactionDao;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Volatile so that the double-checked null test in getInstance sees a fully built instance
     * from other threads.
     */
    public static volatile AppDatabase instance = null;

    public abstract CategoryDao categoryDao();
    public abstract AccountDao accountDao();
    public abstract TransactionDao transactionDao();
    public abstract BudgetDao budgetDao();

    private final static String DB_NAME = "app_database";

    public static AppDatabase getInstance(Context context) {

        if (instance == null) {

            synchronized (AppDatabase.class) {
                if (instance == null) {
                    Log.d("debug_GoogleDrive", "recreateDB");

                    // allowMainThreadQueries lets DAO calls run on the UI thread.
                    // fallbackToDestructiveMigration drops and recreates the tables, losing their
                    // rows, when no migration covers a version change.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                                    AppDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
