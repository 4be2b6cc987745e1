package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.Account2;

import java.util.List;

public interface BudgetDao {

    void insert(Account2 account2);

    void update(Account2 account);

    /**
     * myDate is compared against budgetDate reduced to year and month.
     */
    LiveData<List<Account2>> getBudgetsByMonth(String myDate, int budget_account_id);
}
