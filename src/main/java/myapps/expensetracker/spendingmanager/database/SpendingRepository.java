/*
 * Wraps the category DAO of the shared database. Two LiveData lists are built in the constructor,
 * and getAllCategories returns the same one each time, while getCategoriesByType and
 * getCategoryById ask the DAO for a new LiveData on every call. Single-category writes each queue
 * a one-shot AsyncTask: deleteCategory reaches delete through InsertSpendingTask, insertCategory
 * reaches insert through DeleteSpendingTask, and updateCategory uses UpdateSpendingTask.
 * insertCategories starts a plain thread for the bulk insert.
 */
package myapps.expensetracker.spendingmanager.database;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import app.constants.AppConstants;
import app.dao.CategoryDao;
import app.model2.Category;

import java.util.List;

public class SpendingRepository {

    private CategoryDao categoryDao;
    private LiveData<List<Category>> allCategories;
    private LiveData<List<Category>> defaultCategories;
    AppDatabase database;

    public SpendingRepository(Application application) {
        database = AppDatabase.getInstance(application);
        categoryDao = database.categoryDao();
        // Created once and shared by every getAllCategories caller.
        allCategories = categoryDao.getAll();
        // pickerState is read once, at construction. Later changes to it do not affect
        // defaultCategories.
        defaultCategories = categoryDao.getCategoriesByType(AppConstants.pickerState);
    }

    public void deleteCategory(Category category) {
        // Returns before the delete runs; InsertSpendingTask performs it on a background thread.
        new InsertSpendingTask(categoryDao).execute(category);
    }

    public LiveData<List<Category>> getAllCategories() {
        return allCategories;
    }

    public LiveData<List<Category>> getCategoriesByType(int type){
        // A new LiveData per call, so any type can be read, not just the pickerState value fixed
        // at construction.
        return categoryDao.getCategoriesByType(type);
    }
    public LiveData<List<Category>> getCategoryById(int id) {
        return categoryDao.getCategoryById(id);
    }

    public void insertCategory(Category category) {
        // DeleteSpendingTask calls categoryDao.insert in the background.
        new DeleteSpendingTask(categoryDao).execute(category);
    }
    public void insertCategories(final List<Category> categories) {
        // This uses a plain Thread, not an AsyncTask, and calls database.categoryDao(), which
        // returns the same cached DAO as the field. The list is captured by reference, so changes
        // the caller makes before the thread runs reach insertAll.
        new Thread(new Runnable() {
            @Override
            public void run() {
                database.categoryDao().insertAll(categories);
            }
        }).start();
    }

    private static class InsertSpendingTask extends AsyncTask<Category, Void, Void> {

        private CategoryDao categoryDao;

        private InsertSpendingTask(CategoryDao categoryDao) {
            this.categoryDao = categoryDao;
        }

        @Override
        protected Void doInBackground(Category... categories) {
            // Only categories[0] is deleted.
            categoryDao.delete(categories[0]);
            return null;
        }
    }

    public void updateCategory(Category category) {
        new UpdateSpendingTask(categoryDao).execute(category);
    }

    private static class UpdateSpendingTask extends AsyncTask<Category, Void, Void> {

        private CategoryDao categoryDao;

        private UpdateSpendingTask(CategoryDao categoryDao) {
            this.categoryDao = categoryDao;
        }

        @Override
        protected Void doInBackground(Category... categories) {
            // Only categories[0] is updated, off the main thread.
            categoryDao.update(categories[0]);
            return null;
        }
    }

    private static class DeleteSpendingTask extends AsyncTask<Category, Void, Void> {

        private CategoryDao categoryDao;

        DeleteSpendingTask(CategoryDao categoryDao) {
            this.categoryDao = categoryDao;
        }

        @Override
        protected Void doInBackground(Category... categories) {
            // Only categories[0] is inserted.
            categoryDao.insert(categories[0]);
            return null;
        }
    }
}
