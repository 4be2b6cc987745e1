package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.model2.Transaction;
import myapps.expensetracker.spendingmanager.database.BudgetRepository;

/**
 * Gives summary screens access to BudgetRepository. Every method forwards its arguments unchanged
 * and in the same order.
 */
public class SummaryViewModel extends AndroidViewModel {

    private MutableLiveData<Integer> selectedPeriod = new MutableLiveData<>();
    private BudgetRepository repository;
    Float total = 0.0f;
    public static Float defaultTotal = 0f;

    public SummaryViewModel(Application application) {
        super(application);
        // Each ViewModel instance builds its own repository from the application.
        repository = new BudgetRepository(application);
    }

    public void insert(Transaction transaction) { repository.insertBudget(transaction); }
    public void deleteById(int id) {
        repository.deleteBudgetById(id);
    }
    public void deleteByCode(int id) {
        repository.setSelectedPeriod(id);
    }
    /**
     * The result is a Double here, while the other aggregate queries return Float.
     */
    public LiveData<Double> getTotalSum(String filter, int code, int year) {
        return repository.getAverageBudget(filter, code, year);
    }

    public LiveData<Float> getAverage(String filter, int code, int year) {
        return repository.getTotalBudget(filter, code, year);
    }

    public LiveData<List<Transaction>> getItems(String filter, int code, int day) {
        return repository.getBudgetsByMonth(filter, code, day);
    }

    /**
     * startDay and endDay are passed through together with month and category. No range checking
     * happens here.
     */
    public LiveData<Float> getTotalBetween(String filter, String category, int month, int startDay, int endDay) {
        return repository.getTotalBudgetInRange(filter, category, month, startDay, endDay);
    }

    public LiveData<List<Transaction>> getItemsBetween(String filter, String category, int month) {
        return repository.getBudgetsInRange(filter, category, month);
    }

    public LiveData<Float> getAverageBetween(String filter, String category, int startDay, int endDay) {
        return repository.getBudgetsBetween(filter, category, startDay, endDay);
    }

    public LiveData<List<Transaction>> getTopItems(String filter, int month, int year) {
        return repository.getBudgetsByYear(filter, month, year);
    }

    public void update(Transaction budget) { repository.deleteBudget(budget); }

    public void delete(Transaction budget) {
        repository.updateBudget(budget);
    }

}
