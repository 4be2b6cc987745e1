/*
 * Serves Transaction lists and totals from BudgetRepository, filtered by a month or day string, a
 * transaction type and an account id, and forwards inserts, updates and deletes. Every query
 * method calls the repository afresh and returns its LiveData unchanged. A caller that calls again
 * gets a new LiveData from the repository instead of a cached one.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.model2.Transaction;
import myapps.expensetracker.spendingmanager.database.BudgetRepository;

public class SummaryViewModel extends AndroidViewModel {

    private MutableLiveData<Integer> selectedPeriod = new MutableLiveData<>();
    private BudgetRepository repository;
    Float total = 0.0f;
    /**
     * Static, so one value is shared by every instance and the rest of the program.
     */
    public static Float defaultTotal = 0f;

    public SummaryViewModel(Application application) {
        super(application);
        repository = new BudgetRepository(application);
    }

    public void delete(Transaction transaction) { repository.deleteTransaction(transaction); }
    /**
     * Deletion is keyed only by category id, with no month or account filter.
     */
    public void deleteByCategory(int categoryId) {
        repository.deleteByCategory(categoryId);
    }
    /**
     * Deletion is keyed only by account id.
     */
    public void deleteByAccount(int accountId) {
        repository.deleteByAccount(accountId);
    }
    /**
     * The monthly total comes back as Double, while the daily and range totals are Float.
     */
    public LiveData<Double> getMonthlyTotal(String month, int type, int accountId) {
        return repository.getMonthlyTotal(month, type, accountId);
    }

    public LiveData<Float> getDailyTotal(String day, int type, int accountId) {
        return repository.getDailyTotal(day, type, accountId);
    }

    public LiveData<List<Transaction>> getByType(String month, int type, int accountId) {
        return repository.getTransactionsByType(month, type, accountId);
    }

    /**
     * categoryId and type are passed through together with the months. No range checking
     * happens here.
     */
    public LiveData<Float> getCategoryTotalBetween(String fromMonth, String toMonth, int categoryId, int type, int accountId) {
        return repository.getCategoryTotalBetween(fromMonth, toMonth, categoryId, type, accountId);
    }

    /**
     * Both month strings are passed through unchanged, so their format and the range's
     * inclusiveness are decided by the repository.
     */
    public LiveData<List<Transaction>> getBetween(String fromMonth, String toMonth, int accountId) {
        return repository.getTransactionsBetween(fromMonth, toMonth, accountId);
    }

    public LiveData<Float> getTotalBetween(String fromMonth, String toMonth, int type, int accountId) {
        return repository.getTotalBetween(fromMonth, toMonth, type, accountId);
    }

    /**
     * Unlike the range queries, this one takes a single month.
     */
    public LiveData<List<Transaction>> getByCategory(String month, int categoryId, int accountId) {
        return repository.getTransactionsByCategory(month, categoryId, accountId);
    }

    public void insert(Transaction transaction) { repository.insertTransaction(transaction); }

    public void update(Transaction transaction) {
        repository.updateTransaction(transaction);
    }

}
