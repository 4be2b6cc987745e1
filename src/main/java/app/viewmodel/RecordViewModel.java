/*
 * Exposes Category rows from SpendingRepository and forwards inserts, updates and deletes to it.
 * The full list LiveData is fetched once in the constructor, so getRecords returns that same
 * instance every time. getByType and getById instead ask the repository again on each call.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.model2.Category;
import myapps.expensetracker.spendingmanager.database.SpendingRepository;

public class RecordViewModel extends AndroidViewModel {

    private SpendingRepository repository;
    private LiveData<List<Category>> records;

    public RecordViewModel(Application application) {
        super(application);
        repository = new SpendingRepository(application);
        records = repository.getAllCategories();
    }

    public void delete(Category category) { repository.deleteCategory(category); }

    public LiveData<List<Category>> getRecords() {
        return records;
    }

    /**
     * type is forwarded as-is to getCategoriesByType.
     */
    public LiveData<List<Category>> getByType(int type) {
        return repository.getCategoriesByType(type);
    }
    /**
     * id is forwarded as-is to getCategoryById.
     */
    public LiveData<List<Category>> getById(int id) {
        return repository.getCategoryById(id);
    }



    public void insert(Category category) {
        repository.insertCategory(category);
    }

    /**
     * The whole list goes to the repository in a single call instead of one insert per category.
     */
    public void insertAll(List<Category> categories) {
        repository.insertCategories(categories);
    }

    public void update(Category category) { repository.updateCategory(category); }
}
