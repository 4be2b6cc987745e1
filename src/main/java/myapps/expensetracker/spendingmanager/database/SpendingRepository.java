package myapps.expensetracker.spendingmanager.database;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import app.constants.AppConstants;
import app.dao.CategoryDao;
import app.model2.Category;

import java.util.List;

public class SpendingRepository {

    private CategoryDao spendingDao;
    private LiveData<List<Category>> allSpendings;
    private LiveData<List<Category>> defaultSpendings;
    AppDatabase database;

    public SpendingRepository(Application application) {
        database = AppDatabase.getInstance(application);
        spendingDao = database.spendingDao();
        // Created once and shared by every getAllSpendings caller.
        allSpendings = spendingDao.getAll();
        // pickerState is read once, at construction. Later changes to it do not affect
        // defaultSpendings.
        defaultSpendings = spendingDao.getCategoriesByType(AppConstants.pickerState);
    }

    public void insertSpending(Category category) {
        new InsertSpendingTask(spendingDao).execute(category);
    }

    public LiveData<List<Category>> getAllSpendings() {
        return allSpendings;
    }

    public LiveData<List<Category>> getSpendingsByCategory(int categoryId){
        return spendingDao.getCategoriesByType(categoryId);
    }
    public LiveData<List<Category>> getSpendingsByAccount(int accountId) {
        return spendingDao.getCategoryById(accountId);
    }

    public void deleteSpending(Category category) {
        new DeleteSpendingTask(spendingDao).execute(category);
    }
    /**
     * Runs on a new plain thread and gives the caller no completion signal or error report. The
     * list is read later on that thread, so it should not be changed after this call.
     */
    public void insertSpendings(final List<Category> categories) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                database.spendingDao().insertAll(categories);
            }
        }).start();
    }

    /**
     * The task is static, so it holds only the DAO. Only the first element of the arguments is
     * used; each execute call passes one.
     */
    private static class InsertSpendingTask extends AsyncTask<Category, Void, Void> {

        private CategoryDao spendingDao;

        private InsertSpendingTask(CategoryDao spendingDao) {
            this.spendingDao = spendingDao;
        }

        @Override
        protected Void doInBackground(Category... categories) {
            spendingDao.delete(categories[0]);
            return null;
        }
    }

    public void updateSpending(Category category) {
        new UpdateSpendingTask(spendingDao).execute(category);
    }

    private static class UpdateSpendingTask extends AsyncTask<Category, Void, Void> {

        private CategoryDao spendingDao;

        private UpdateSpendingTask(CategoryDao spendingDao) {
            this.spendingDao = spendingDao;
        }

        @Override
        protected Void doInBackground(Category... categories) {
            spendingDao.update(categories[0]);
            return null;
        }
    }

    private static class DeleteSpendingTask extends AsyncTask<Category, Void, Void> {

        private CategoryDao spendingDao;

        DeleteSpendingTask(CategoryDao spendingDao) {
            this.spendingDao = spendingDao;
        }

        @Override
        protected Void doInBackground(Category... categories) {
            spendingDao.insert(categories[0]);
            return null;
        }
    }
}
