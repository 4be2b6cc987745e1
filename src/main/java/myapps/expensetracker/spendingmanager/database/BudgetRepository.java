/*
 * Gives callers transaction queries and writes through the transaction DAO of the shared database.
 * Query methods pass their month, category, type and account arguments straight to the DAO and
 * return its LiveData, so each call yields a new observable. deleteByAccount and deleteByCategory
 * call the DAO on the caller's thread, which allowMainThreadQueries in AppDatabase permits.
 * deleteTransaction, insertTransaction and updateTransaction each queue a one-shot AsyncTask. As
 * in the other repositories here, two of those tasks are named differently from the DAO call they
 * make.
 */
package myapps.expensetracker.spendingmanager.database;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dao.TransactionDao;
import app.model2.Transaction;

import java.util.List;

public class BudgetRepository {

    private TransactionDao transactionDao;
    private LiveData<List<Transaction>> allTransactions;
    private MutableLiveData<Integer> selectedPeriod = new MutableLiveData<>();
    AppDatabase database;

    public BudgetRepository(Application application) {
        database = AppDatabase.getInstance(application);
        transactionDao = database.transactionDao();
        allTransactions = transactionDao.getAllTransactions();
    }

    public void deleteByAccount(int accountId)
    {
        // Runs synchronously, so on the main thread it blocks until every transaction for the
        // account is deleted.
        transactionDao.deleteByAccount(accountId);
    }
    public void deleteByCategory(int categoryId) {
        // Also synchronous, like deleteByAccount.
        transactionDao.deleteByCategory(categoryId);
    }
    public void deleteTransaction(Transaction transaction) {
        // Runs InsertBudgetTask, whose doInBackground calls transactionDao.delete; the method
        // returns before the row is gone.
        new InsertBudgetTask(transactionDao).execute(transaction);
    }

    public LiveData<List<Transaction>> getTransactionsBetween(String fromMonth, String toMonth, int accountId) {
        // The month strings and the account id reach the DAO unchanged; any range rule comes from
        // the DAO query.
        return transactionDao.getTransactionsBetween(fromMonth, toMonth, accountId);
    }

    public LiveData<Float> getDailyTotal(String day, int type, int accountId) {
        // The sum comes back as LiveData<Float>, while getMonthlyTotal yields LiveData<Double>;
        // each type follows its DAO method.
        return transactionDao.getDailyTotal(day, type, accountId);
    }

    /**
     * month is text and type is an int, both passed unchanged. No validation happens here.
     */
    public LiveData<List<Transaction>> getTransactionsByType(String month, int type, int accountId) {
        return transactionDao.getTransactionsByType(month, type, accountId);
    }

    public LiveData<Float> getCategoryTotalBetween(String fromMonth, String toMonth, int categoryId, int type, int accountId) {
        // Forwards to getTotalAmountByCategory with the arguments in the same order: from, to,
        // category, type, account.
        return transactionDao.getTotalAmountByCategory(fromMonth, toMonth, categoryId, type, accountId);
    }
    public LiveData<Float> getTotalBetween(String fromMonth, String toMonth, int type, int accountId) {
        return transactionDao.getTotalAmount(fromMonth, toMonth, type, accountId);
    }

    public LiveData<Double> getMonthlyTotal(String month, int type, int accountId) {
        return transactionDao.getMonthlyTotal(month, type, accountId);
    }

    public LiveData<List<Transaction>> getTransactionsByCategory(String month, int categoryId, int accountId) {
        return transactionDao.getTransactionsByCategory(month, categoryId, accountId);
    }

    public void insertTransaction(Transaction transaction) {
        // Runs DeleteBudgetTask, whose doInBackground calls transactionDao.insert.
        new DeleteBudgetTask(transactionDao).execute(transaction);
    }

    public void updateTransaction(Transaction transaction) {
        // Runs UpdateBudgetTask, which calls transactionDao.update.
        new UpdateBudgetTask(transactionDao).execute(transaction);
    }


    private static class InsertBudgetTask extends AsyncTask<Transaction, Void, Void> {

        private TransactionDao transactionDao;

        private InsertBudgetTask(TransactionDao transactionDao) {
            this.transactionDao = transactionDao;
        }

        @Override
        protected Void doInBackground(Transaction... transactions) {
            // Only transactions[0] is used; each write method passes exactly one transaction.
            transactionDao.delete(transactions[0]);
            return null;
        }
    }

    private static class UpdateBudgetTask extends AsyncTask<Transaction, Void, Void> {

        private TransactionDao transactionDao;

        private UpdateBudgetTask(TransactionDao transactionDao) {
            this.transactionDao = transactionDao;
        }

        @Override
        protected Void doInBackground(Transaction... transactions) {
            // Called on the AsyncTask's worker thread, so the update does not block the caller.
            transactionDao.update(transactions[0]);
            return null;
        }
    }

    private static class DeleteBudgetTask extends AsyncTask<Transaction, Void, Void> {

        private TransactionDao transactionDao;

        DeleteBudgetTask(TransactionDao transactionDao) {
            this.transactionDao = transactionDao;
        }

        @Override
        protected Void doInBackground(Transaction... transactions) {
            // Inserts the single transaction passed by insertTransaction.
            transactionDao.insert(transactions[0]);
            return null;
        }
    }
}
