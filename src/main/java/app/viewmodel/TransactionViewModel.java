/*
 * Serves Account lists, single-account lookups and writes from AccountRepository.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.model2.Account;
import myapps.expensetracker.spendingmanager.database.AccountRepository;

public class TransactionViewModel extends AndroidViewModel {

    private final MutableLiveData<Integer> selectedId = new MutableLiveData<>();
    private AccountRepository repository;
    private LiveData<List<Account>> accounts;

    public TransactionViewModel(Application application) {
        super(application);
        repository = new AccountRepository(application);
        // The list LiveData is fetched once here, and getAccounts returns that same instance
        // every time.
        accounts  = repository.getAllAccounts();
    }

    public void delete(Account account) { repository.deleteAccount(account); }

    /**
     * Each call returns a new repository LiveData holding a list, not a single Account.
     */
    public LiveData<List<Account>> getById(int id) {
        return repository.getAccountById(id);
    }

    public LiveData<List<Account>> getAccounts() {
        return accounts;
    }

    public void insert(Account account) { repository.insertAccount(account); }

    public void update(Account account) {
        repository.updateAccount(account);
    }

}
