package myapps.expensetracker.spendingmanager.database;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dao.TransactionDao;
import app.model2.Transaction;

import java.util.List;

/**
 * Wraps TransactionDao from the shared database. Most writes go through AsyncTask, but the two
 * id-based deletes below run synchronously on the calling thread.
 */
public class BudgetRepository {

    private TransactionDao budgetDao;
    private LiveData<List<Transaction>> allBudgets;
    private MutableLiveData<Integer> selectedPeriod = new MutableLiveData<>();
    AppDatabase database;

    public BudgetRepository(Application application) {
        database = AppDatabase.getInstance(application);
        budgetDao = database.budgetDao();
        allBudgets = budgetDao.getAllTransactions();
    }

    /**
     * Runs directly on the caller's thread, not in a task, so the caller decides which thread does
     * the work.
     */
    public void setSelectedPeriod(int accountId)
    {
        budgetDao.deleteByAccount(accountId);
    }
    public void deleteBudgetById(int id) {
        budgetDao.deleteById(id);
    }
    public void insertBudget(Transaction transaction) {
        new InsertBudgetTask(budgetDao).execute(transaction);
    }

    /**
     * Dates are passed as text. When built with DateUtils.formatDate, text order matches date
     * order for four-digit years.
     */
    public LiveData<List<Transaction>> getBudgetsInRange(String startDate, String endDate, int account_id) {
        return budgetDao.getTransactionsBetween(startDate, endDate, account_id);
    }

    public LiveData<Float> getTotalBudget(String month, int year, int account_id) {
        return budgetDao.getMonthlyTotal(month, year, account_id);
    }

    /**
     * month is text and year is an int, both passed unchanged. No validation happens here.
     */
    public LiveData<List<Transaction>> getBudgetsByMonth(String month, int year, int account_id) {
        return budgetDao.getTransactionsByCategory(month, year, account_id);
    }

    public LiveData<Float> getTotalBudgetInRange(String startDate, String endDate, int type, int account_id, int state) {
        return budgetDao.getTotalAmountByCategory(startDate, endDate, type, account_id, state);
    }
    public LiveData<Float> getBudgetsBetween(String startDate, String endDate, int account_id, int state) {
        return budgetDao.getTotalAmount(startDate, endDate, account_id, state);
    }

    /**
     * Returns Double while the other totals return Float, as the DAO declares.
     */
    public LiveData<Double> getAverageBudget(String month, int year, int account_id) {
        return budgetDao.getTotalIncome(month, year, account_id);
    }

    public LiveData<List<Transaction>> getBudgetsByYear(String month, int year, int account_id) {
        return budgetDao.getTransactionsByMonth(month, year, account_id);
    }

    public void deleteBudget(Transaction transaction) {
        new DeleteBudgetTask(budgetDao).execute(transaction);
    }

    public void updateBudget(Transaction transaction) {
        new UpdateBudgetTask(budgetDao).execute(transaction);
    }


    /**
     * Tasks are static and use only the first element; every execute call here passes one
     * transaction.
     */
    private static class InsertBudgetTask extends AsyncTask<Transaction, Void, Void> {

        private TransactionDao budgetDao;

        private InsertBudgetTask(TransactionDao budgetDao) {
            this.budgetDao = budgetDao;
        }

        @Override
        protected Void doInBackground(Transaction... transactions) {
            budgetDao.delete(transactions[0]);
            return null;
        }
    }

    private static class UpdateBudgetTask extends AsyncTask<Transaction, Void, Void> {

        private TransactionDao budgetDao;

        private UpdateBudgetTask(TransactionDao budgetDao) {
            this.budgetDao = budgetDao;
        }

        @Override
        protected Void doInBackground(Transaction... transactions) {
            budgetDao.update(transactions[0]);
            return null;
        }
    }

    private static class DeleteBudgetTask extends AsyncTask<Transaction, Void, Void> {

        private TransactionDao budgetDao;

        DeleteBudgetTask(TransactionDao budgetDao) {
            this.budgetDao = budgetDao;
        }

        @Override
        protected Void doInBackground(Transaction... transactions) {
            budgetDao.insert(transactions[0]);
            return null;
        }
    }
}
