package myapps.expensetracker.spendingmanager.database;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import app.dao.BudgetDao;
import app.model2.Account2;

import java.util.List;

/**
 * Wraps the BudgetDao from the shared database. Queries pass straight through, and insert and
 * delete run on AsyncTask.
 */
public class CategoryRepository {

    AppDatabase database;
    private BudgetDao categoryDao;

    public CategoryRepository(Application application) {
        database = AppDatabase.getInstance(application);
        categoryDao = database.categoryDao();
    }

    /**
     * Nothing is cached here; each call goes to the DAO with the given month and year.
     */
    public LiveData<List<Account2>> getCategories(String month, int year) {
        return categoryDao.getBudgetsByMonth(month, year);
    }

    public void insertCategory(Account2 account2) {
        new InsertCategoryTask(categoryDao).execute(account2);
    }

    public void deleteCategory(Account2 account2){
        new DeleteCategoryTask(categoryDao).execute(account2);
    }

    /**
     * Only the first argument is processed; every caller passes exactly one.
     */
    private static class DeleteCategoryTask extends AsyncTask<Account2, Void, Void> {
        private BudgetDao categoryDao;

        private DeleteCategoryTask(BudgetDao categoryDao) {
            this.categoryDao = categoryDao;
        }

        @Override
        protected Void doInBackground(Account2... account2s) {
            categoryDao.update(account2s[0]);
            return null;
        }
    }

    private static class InsertCategoryTask extends AsyncTask<Account2, Void, Void> {
        private BudgetDao categoryDao;

        InsertCategoryTask(BudgetDao categoryDao) {
            this.categoryDao = categoryDao;
        }

        @Override
        protected Void doInBackground(final Account2... params) {
            categoryDao.insert(params[0]);
            return null;
        }
    }
}
