/*
 * Hands month-and-account budget queries, inserts and updates straight to a CategoryRepository
 * built from the Application.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.model2.Account2;
import myapps.expensetracker.spendingmanager.database.CategoryRepository;

public class CategoryViewModel extends AndroidViewModel {

    private CategoryRepository repository;

    public CategoryViewModel(Application application) {
        super(application);
        // The repository lives as long as this view model and is shared by all three methods.
        repository = new CategoryRepository(application);
    }

    /**
     * month and accountId are forwarded unchanged to getBudgets.
     */
    public LiveData<List<Account2>> getByMonth(String month, int accountId) {
        return repository.getBudgets(month, accountId);
    }

    public void insert(Account2 budget) { repository.insertBudget(budget); }

    public void update(Account2 budget) {
        repository.updateBudget(budget);
    }
}
