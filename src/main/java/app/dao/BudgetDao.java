package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.Account2;

import java.util.List;

public interface BudgetDao {

    void insert(Account2 budget);

    void update(Account2 budget);

    /**
     * month is compared against budgetDate reduced to year and month.
     */
    LiveData<List<Account2>> getBudgetsByMonth(String month, int accountId);
}
