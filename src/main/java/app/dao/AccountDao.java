/*
 * Declares account storage: insert, update and delete of one Account, and LiveData lists of every
 * account or one id.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.Account;

import java.util.List;

public interface AccountDao {
    void insert(Account account);

    // Get all accounts
    LiveData<List<Account>> getAll();

    void delete(Account account);

    void update(Account account);

    LiveData<List<Account>> getAccountById(int accountId);

}
