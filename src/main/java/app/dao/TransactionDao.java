/*
 * Declares the transaction queries: insert, update and delete of a single Transaction, bulk
 * deletes by category id or account id, LiveData lists of every transaction or of those matching
 * month strings with category, type and account ids, and LiveData totals over a day string, a
 * month string or a from and to pair. Three of the four totals arrive as Float.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.Transaction;

import java.util.List;

public interface TransactionDao {
    void insert(Transaction transaction);

    LiveData<List<Transaction>> getAllTransactions();

    LiveData<List<Transaction>> getTransactionsByCategory(String month, int categoryId, int accountId);

    LiveData<List<Transaction>> getTransactionsByType(String month, int type, int accountId);

    LiveData<Float> getTotalAmountByCategory(String fromMonth, String toMonth, int categoryId, int type, int accountId);

    LiveData<List<Transaction>> getTransactionsBetween(String fromMonth, String toMonth, int accountId);

    void update(Transaction transaction);

    void delete(Transaction transaction);

    void deleteByCategory(int categoryId);

    void deleteByAccount(int accountId);

    LiveData<Float> getDailyTotal(String day, int type, int accountId);

    /**
     * Unlike the other totals, this yields a Double.
     */
    LiveData<Double> getMonthlyTotal(String month, int type, int accountId);

    LiveData<Float> getTotalAmount(String fromMonth, String toMonth, int type, int accountId);
}
