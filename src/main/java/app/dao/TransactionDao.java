package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.Transaction;

import java.util.List;

/**
 * Reads return LiveData. Writes return nothing, so callers get neither affected row counts nor
 * generated ids from these methods.
 */
public interface TransactionDao {
    void insert(Transaction transaction);

    LiveData<List<Transaction>> getAllTransactions();

    LiveData<List<Transaction>> getTransactionsByMonth(String month, int selectedAccountId, int type);

    LiveData<List<Transaction>> getTransactionsByCategory(String month, int selectedAccountId, int type);

    LiveData<Float> getTotalAmountByCategory(String month, String month1, int categoryId, int selectedAccountId, int type);

    LiveData<List<Transaction>> getTransactionsBetween(String startDate, String endDate, int selectedAccountId);

    void update(Transaction transaction);

    void delete(Transaction transaction);

    void deleteById(int transactionId);

    void deleteByAccount(int accountId);

    LiveData<Float> getMonthlyTotal(String month, int selectedAccountId, int type);

    /**
     * Unlike the other totals, this yields a Double and takes type before the account id.
     */
    LiveData<Double> getTotalIncome(String targetMonth, int type, int account_id);

    LiveData<Float> getTotalAmount(String month, String month1, int selectedAccountId, int type);
}
