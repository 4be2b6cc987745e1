/*
 * Shows the accounts in a RecyclerView whose adapter receives every emission of the account
 * LiveData, and handles adding, deleting and leaving. onCreate fetches the activity and the view
 * models; then onCreateView binds views, builds the adapter, starts observing and wires listeners,
 * in that order. A delete passes through a confirm dialog and removes the account together with
 * its transactions, unless it is the default account. The add buttons start the account editor for
 * a result, and the back button returns to the main screen.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.constants.AppConstants;
import app.model2.Account;
import app.model2.Transaction;
import app.viewmodel.SummaryViewModel;
import app.viewmodel.TransactionViewModel;
import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.activities.Add_Account;
import myapps.expensetracker.spendingmanager.activities.MainActivity;
import myapps.expensetracker.spendingmanager.adapters.AccountAdapter;
import myapps.expensetracker.spendingmanager.utilities.Dialogs;
import myapps.expensetracker.spendingmanager.utilities.Navigator;

public class AccountListFragment extends Fragment {
    /**
     * Scoped to this fragment through ViewModelProviders.of(this). It supplies the account list
     * and deletes accounts.
     */
    private TransactionViewModel accountViewModel;
    /**
     * Deletes the transactions of a removed account, found by its id.
     */
    private SummaryViewModel transactionViewModel;
    Activity activity;
    Context context;
    ArrayList<?> accounts = null;

    //views
    TextView iconTextView, doneButton;
    ImageView addCategoryButton, backButton, addAccountButton, deleteButton;
    RecyclerView recyclerView;
    AccountAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        // Runs first, because the buttons and the recycler must be bound before they are shown or
        // wired.
        bindViews(view);
        // setupView creates the adapter that setListeners then uses, so these two calls can't be
        // swapped.
        setupView();
        setListeners();
        return view;
    }

    private void showActionButtons(){
        backButton.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.GONE);
        addCategoryButton.setVisibility(View.VISIBLE);
    }
    private void setupRecycler(){
        adapter = new AccountAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }
    private void setupView() {
        showActionButtons();
        setupRecycler();
        observeAccounts();
    }
    private void observeAccounts(){
        // The observer follows this fragment's view, not the activity, so a new view doesn't add
        // to the old ones' observers.
        accountViewModel.getAccounts().observe(getViewLifecycleOwner(), new Observer<List<Account>>() {
            @Override
            public void onChanged(List<Account> accounts) {
                adapter.setAccounts(accounts);
            }
        });
    }
    private void setListeners() {
        // Both add buttons start Add_Account with the same request code, requestAddAccount.
        addAccountButton.setOnClickListener(view -> Navigator.getInstance().startActivityForResult(activity, Add_Account.class, AppConstants.requestAddAccount));
        addCategoryButton.setOnClickListener(view -> Navigator.getInstance().startActivityForResult(activity, Add_Account.class, AppConstants.requestAddAccount));
        adapter.setListener(new AccountAdapter.AccountListener() {
            @Override
            public void onDelete(int id) {
                // Nothing is deleted until the user confirms. Declining leaves the list as it is.
                Dialogs.showConfirmDialog(activity, null, getString(R.string.delete_message_item), getString(R.string.yes), getString(R.string.no), true, new Dialogs.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // The default account is refused with a toast.
                        if (id != AppConstants.defaultAccountId) {
                            // The Account passed to delete carries only the account id. For
                            // example, confirming a delete on account 3 removes account 3 and
                            // then, through deleteByAccount(3), its transactions. An id equal to
                            // defaultAccountId (1 unless changed) only shows the toast.
                            Account tempAccount = new Account();
                            tempAccount.setAccountId(id);
                            accountViewModel.delete(tempAccount);
                            Transaction tempTransaction = new Transaction();
                            tempTransaction.setAccountId(id);
                            transactionViewModel.deleteByAccount(id);
                        } else {
                            Toast.makeText(activity, "Default account can't be deleted", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onSelectionChanged(int count, View view) {
                // Any selection change clears the whole selection at once, whatever count is
                // passed.
                adapter.clearSelection();
            }
        });
        backButton.setOnClickListener(v -> {
            Intent intent = new Intent(activity, MainActivity.class);
            AccountListFragment.this.startActivity(intent);
            // Called right after startActivity, so the fade pair replaces the default transition
            // for this launch.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        });
    }

    private void initViewModels(){
        // Runs in onCreate, when the fragment is attached, so getActivity has a host. The
        // application context is kept for the adapter and the layout manager.
        activity = getActivity();
        context = activity.getApplicationContext();
        accountViewModel = ViewModelProviders.of(this).get(TransactionViewModel.class);
        transactionViewModel = ViewModelProviders.of(this).get(SummaryViewModel.class);
        accounts = new ArrayList<>();
    }
    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.account_recycler);
        addCategoryButton = view.findViewById(R.id.add_new_cat);
        backButton = view.findViewById(R.id.back);
        addAccountButton = view.findViewById(R.id.add_new_acc);
        deleteButton = view.findViewById(R.id.deleteBtn);
        iconTextView = view.findViewById(R.id.iconTxt);
        doneButton = view.findViewById(R.id.done);
    }
}
