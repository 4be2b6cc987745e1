/*
 * Reads and writes Account2 records through the budget DAO of the shared database. getBudgets
 * returns the DAO's LiveData for one month and account. insertBudget runs InsertCategoryTask,
 * which calls budgetDao.insert, and updateBudget runs DeleteCategoryTask, which calls
 * budgetDao.update, each on a one-shot AsyncTask. This class offers no delete path.
 */
package myapps.expensetracker.spendingmanager.database;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import app.dao.BudgetDao;
import app.model2.Account2;

import java.util.List;

public class CategoryRepository {

    AppDatabase database;
    private BudgetDao budgetDao;

    public CategoryRepository(Application application) {
        database = AppDatabase.getInstance(application);
        budgetDao = database.budgetDao();
    }

    /**
     * Nothing is cached here; each call goes to the DAO with the given month and account.
     */
    public LiveData<List<Account2>> getBudgets(String month, int accountId) {
        return budgetDao.getBudgetsByMonth(month, accountId);
    }

    public void insertBudget(Account2 budget) {
        // Returns at once, and the row is written later on the background thread.
        new InsertCategoryTask(budgetDao).execute(budget);
    }

    public void updateBudget(Account2 budget){
        new DeleteCategoryTask(budgetDao).execute(budget);
    }

    private static class DeleteCategoryTask extends AsyncTask<Account2, Void, Void> {
        private BudgetDao budgetDao;

        private DeleteCategoryTask(BudgetDao budgetDao) {
            this.budgetDao = budgetDao;
        }

        @Override
        protected Void doInBackground(Account2... budgets) {
            // Only budgets[0] is updated; updateBudget passes exactly one record.
            budgetDao.update(budgets[0]);
            return null;
        }
    }

    private static class InsertCategoryTask extends AsyncTask<Account2, Void, Void> {
        private BudgetDao budgetDao;

        InsertCategoryTask(BudgetDao budgetDao) {
            this.budgetDao = budgetDao;
        }

        @Override
        protected Void doInBackground(final Account2... params) {
            // Only params[0] is inserted.
            budgetDao.insert(params[0]);
            return null;
        }
    }
}
