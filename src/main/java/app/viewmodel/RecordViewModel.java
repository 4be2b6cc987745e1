package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.model2.Category;
import myapps.expensetracker.spendingmanager.database.SpendingRepository;

/**
 * Exposes Spending records from SpendingRepository to the UI.
 */
public class RecordViewModel extends AndroidViewModel {

    private SpendingRepository repository;
    private LiveData<List<Category>> records;

    public RecordViewModel(Application application) {
        super(application);
        repository = new SpendingRepository(application);
        // The full list is fetched once at construction and reused by getRecords.
        records = repository.getAllSpendings();
    }

    public void insert(Category spending) { repository.insertSpending(spending); }

    public LiveData<List<Category>> getRecords() {
        return records;
    }

    /**
     * month is forwarded as-is to getSpendingsByCategory.
     */
    public LiveData<List<Category>> getByMonth(int month) {
        return repository.getSpendingsByCategory(month);
    }
    /**
     * week is forwarded as-is to getSpendingsByAccount.
     */
    public LiveData<List<Category>> getByWeek(int week) {
        return repository.getSpendingsByAccount(week);
    }



    public void delete(Category spending) {
        repository.deleteSpending(spending);
    }

    /**
     * The whole list is handed to the repository in a single call.
     */
    public void insertAll(List<Category> spendings) {
        repository.insertSpendings(spendings);
    }

    public void update(Category spending) { repository.updateSpending(spending); }
}
