/*
 * Wraps the account DAO of the shared AppDatabase so callers can read accounts as LiveData and
 * queue writes on background AsyncTasks. The constructor fetches the DAO and the all-accounts
 * LiveData once. Read methods return the DAO's LiveData directly. Each write method starts a new
 * one-shot task holding the same DAO, and that task has a different name from the DAO call it
 * makes: deleteAccount runs InsertAccountTask, which calls delete; insertAccount runs
 * UpdateAccountTask, which calls insert; updateAccount runs DeleteAccountTask, which calls update.
 */
package myapps.expensetracker.spendingmanager.database;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import app.dao.AccountDao;
import app.model2.Account;

import java.util.List;

public class AccountRepository {

    private AccountDao accountDao;
    /**
     * Built once in the constructor, so every getAllAccounts caller observes the same LiveData
     * instance.
     */
    private LiveData<List<Account>> allAccounts;
    AppDatabase database;

    public AccountRepository(Application application) {
        database = AppDatabase.getInstance(application);
        accountDao = database.accountDao();
        allAccounts = accountDao.getAll();
    }

    public void deleteAccount(Account account) {
        // Returns at once, and the row is removed later on the AsyncTask's background thread.
        new InsertAccountTask(accountDao).execute(account);
    }

    public LiveData<List<Account>> getAccountById(int id){
        // Each call asks the DAO for a new LiveData, unlike getAllAccounts.
        return accountDao.getAccountById(id);
    }
    public LiveData<List<Account>> getAllAccounts() {
        return allAccounts;
    }

    public void insertAccount(Account account) {
        new UpdateAccountTask(accountDao).execute(account);
    }

    public void updateAccount(Account account) {
        new DeleteAccountTask(accountDao).execute(account);
    }

    private static class InsertAccountTask extends AsyncTask<Account, Void, Void> {

        private AccountDao accountDao;

        private InsertAccountTask(AccountDao accountDao) {
            this.accountDao = accountDao;
        }

        @Override
        protected Void doInBackground(Account... accounts) {
            // Only accounts[0] is used; each write method passes exactly one account.
            accountDao.delete(accounts[0]);
            return null;
        }
    }

    private static class UpdateAccountTask extends AsyncTask<Account, Void, Void> {

        private AccountDao accountDao;

        UpdateAccountTask(AccountDao accountDao) {
            this.accountDao = accountDao;
        }

        @Override
        protected Void doInBackground(Account... accounts) {
            accountDao.insert(accounts[0]);
            return null;
        }
    }

    private static class DeleteAccountTask extends AsyncTask<Account, Void, Void> {

        private AccountDao accountDao;

        private DeleteAccountTask(AccountDao accountDao) {
            this.accountDao = accountDao;
        }

        @Override
        protected Void doInBackground(Account... accounts) {
            accountDao.update(accounts[0]);
            return null;
        }
    }
}
