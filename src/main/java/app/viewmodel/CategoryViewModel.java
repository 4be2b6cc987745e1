package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.model2.Account2;
import myapps.expensetracker.spendingmanager.database.CategoryRepository;

/**
 * Gives the UI access to CategoryRepository. Each instance creates its own repository.
 */
public class CategoryViewModel extends AndroidViewModel {

    private CategoryRepository repository;

    public CategoryViewModel(Application application) {
        super(application);
        repository = new CategoryRepository(application);
    }

    /**
     * filter and code are forwarded unchanged to getCategories.
     */
    public LiveData<List<Account2>> getFiltered(String filter, int code) {
        return repository.getCategories(filter, code);
    }

    public void insert(Account2 category) { repository.insertCategory(category); }

    public void update(Account2 category) {
        repository.deleteCategory(category);
    }
}
