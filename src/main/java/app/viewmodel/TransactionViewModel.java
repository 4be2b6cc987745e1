package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.model2.Account;
import myapps.expensetracker.spendingmanager.database.AccountRepository;

/**
 * Exposes Account data from AccountRepository to the UI. Each instance builds its own repository.
 */
public class TransactionViewModel extends AndroidViewModel {

    private final MutableLiveData<Integer> selectedId = new MutableLiveData<>();
    private AccountRepository repository;
    private LiveData<List<Account>> transactions;

    public TransactionViewModel(Application application) {
        super(application);
        repository = new AccountRepository(application);
        // The list LiveData is fetched once here, and getTransactions returns that same instance
        // every time.
        transactions  = repository.getAllAccounts();
    }

    public void insert(Account transaction) { repository.insertAccount(transaction); }

    /**
     * The id is passed straight to getAccountById.
     */
    public LiveData<List<Account>> getByCategory(int id) {
        return repository.getAccountById(id);
    }

    public LiveData<List<Account>> getTransactions() {
        return transactions;
    }

    public void update(Account transaction) { repository.updateAccount(transaction); }

    public void delete(Account transaction) {
        repository.deleteAccount(transaction);
    }

}
