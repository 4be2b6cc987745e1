/*
 * Shows one month's transactions together with that month's income and expense totals. It lets the
 * user step between months, filter the list by type, and edit or delete entries. The month is the
 * shared SelectedPeriod.current key, which the next and previous buttons keep in step with
 * AppConstants.calendar; every query takes that key along with AppConstants.defaultAccountId.
 * onCreate gets the view models, and onCreateView binds the views, sets the title from
 * AppConstants.selectedDate, builds the adapter, registers the queries and then wires the
 * listeners. Each new query passes through replace, so only the latest list and total queries feed
 * the adapter and the total fields.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.constants.AppConstants;
import app.model2.Category;
import app.model2.Transaction;
import app.viewmodel.RecordViewModel;
import app.viewmodel.SummaryViewModel;
import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.activities.AddIncomeExpense;
import myapps.expensetracker.spendingmanager.activities.MainActivity;
import myapps.expensetracker.spendingmanager.adapters.TransactionAdapter;
import myapps.expensetracker.spendingmanager.utilities.Dialogs;
import myapps.expensetracker.spendingmanager.utilities.Navigator;

public class HistoryFragment extends Fragment {

    /**
     * AppConstants.selectedDate must match this pattern exactly, including the numeric zone
     * offset after the seconds, or parsing fails.
     */
    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
    /**
     * Month names follow the device's default locale, since no Locale is given.
     */
    SimpleDateFormat monthFormat = new SimpleDateFormat("MMM yyyy");
    /**
     * Produces a four-digit year, a hyphen and a two-digit month, which is the key form stored in
     * SelectedPeriod.current.
     */
    SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy-MM");
    ImageView backButton, nextButton, prevButton;
    RecyclerView recyclerView;
    TextView incomeText, expenseText, titleText;
    /**
     * Set once from AppConstants.selectedDate, then from AppConstants.calendar on each month step.
     */
    Date currentDate;
    CheckBox expenseCheckBox, incomeCheckBox, allCheckBox;
    TransactionAdapter adapter;
    private SummaryViewModel transactionViewModel;
    private RecordViewModel categoryViewModel;
    private Activity activity;
    private Context context;
    /**
     * Boxed, so query results can be stored directly; each total is 0.0 until its query delivers.
     */
    Double incomeTotal = 0.00, expenseTotal = 0.00;
    /**
     * The queries that the list and the totals now show. A new month or box stops the ones it
     * replaces, so their later results can't overwrite what is shown.
     */
    private LiveData<List<Transaction>> shownItems;
    private LiveData<Double> shownIncome, shownExpense;

    /**
     * Drops every observer this fragment's view registered on the old query, then returns the new
     * query for the caller to observe. A null old query, as on the first load, is skipped.
     */
    private <T> LiveData<T> replace(LiveData<T> shown, LiveData<T> next) {
        if (shown != null) {
            shown.removeObservers(getViewLifecycleOwner());
        }
        return next;
    }

    private void setupRecycler() {
        // A new adapter is made on every month step; the category observer that loadData registers
        // again then fills the new adapter.
        adapter = new TransactionAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnTransactionClickListener(new TransactionAdapter.OnTransactionClickListener() {
            @Override
            public void onTransactionLongClick(final int transactionId) {
                // Only after the user confirms is a Transaction carrying just the id passed to
                // delete; the observed list then updates from its query.
                Dialogs.showConfirmDialog(activity, null, getString(R.string.delete_transaction_item), getString(R.string.yes), getString(R.string.no), true, new Dialogs.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        Transaction transaction = new Transaction();
                        transaction.setId(transactionId);
                        transactionViewModel.delete(transaction);
                    }
                });
            }

            @Override
            public void onTransactionClick(int position, int transactionId, int categoryId, int type, int accountId, double amount, String date, String note) {
                // All of the tapped row's fields go to the editor, with requestEditTransaction as
                // the request code.
                Navigator.getInstance().openTransactionEditor(activity, AddIncomeExpense.class, AppConstants.requestEditTransaction, transactionId, categoryId, type, accountId, amount, date, note);
            }
        });
    }

    private void initialize() {
        parseStartDate();
        setupRecycler();
        loadData();
    }

    private void setListeners() {

        expenseCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one box unchecks the other two, whose listeners then get false and do
                // nothing, so only the checked box loads a list. Unchecking a box by hand loads
                // nothing and leaves the last list on screen. Expense is type 0.
                if (isChecked) {
                    incomeCheckBox.setChecked(false);
                    allCheckBox.setChecked(false);
                    shownItems = replace(shownItems, transactionViewModel.getByType(SelectedPeriod.current, 0, AppConstants.defaultAccountId));
                    shownItems.observe(getViewLifecycleOwner(), new Observer<List<Transaction>>() {
                        @Override
                        public void onChanged(List<Transaction> transactions) {
                            adapter.setTransactions(transactions);
                        }
                    });
                }
            }
        });

        incomeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    expenseCheckBox.setChecked(false);
                    allCheckBox.setChecked(false);
                    // Income is type 1, the same code the income total uses.
                    shownItems = replace(shownItems, transactionViewModel.getByType(SelectedPeriod.current, 1, AppConstants.defaultAccountId));
                    shownItems.observe(getViewLifecycleOwner(), new Observer<List<Transaction>>() {
                        @Override
                        public void onChanged(List<Transaction> transactions) {
                            adapter.setTransactions(transactions);
                        }
                    });
                }
            }
        });

        allCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    incomeCheckBox.setChecked(false);
                    expenseCheckBox.setChecked(false);
                    // Passing the same month key as both bounds gives the whole selected month,
                    // the same query that loadData starts with.
                    shownItems = replace(shownItems, transactionViewModel.getBetween(SelectedPeriod.current, SelectedPeriod.current, AppConstants.defaultAccountId));
                    shownItems.observe(getViewLifecycleOwner(), new Observer<List<Transaction>>() {
                        @Override
                        public void onChanged(List<Transaction> transactions) {
                            adapter.setTransactions(transactions);
                        }
                    });
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started with a fade in place of the default transition; this
                // activity is not finished here.
                startActivity(new Intent(activity, MainActivity.class));
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add carries over into the year, so stepping forward from December gives
                // January of the next year. The title and the key both come from the moved
                // calendar.
                AppConstants.calendar.add(Calendar.MONTH, 1);
                currentDate = AppConstants.calendar.getTime();
                titleText.setText(monthFormat.format(currentDate));
                SelectedPeriod.current = keyFormat.format(AppConstants.calendar.getTime());
                // A new adapter and new queries follow, and loadData shows the full month
                // whichever box is checked.
                setupRecycler();
                loadData();
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping back from January gives December of the year before.
                AppConstants.calendar.add(Calendar.MONTH, -1);
                currentDate = AppConstants.calendar.getTime();
                titleText.setText(monthFormat.format(currentDate));
                SelectedPeriod.current = keyFormat.format(AppConstants.calendar.getTime());
                setupRecycler();
                loadData();
            }
        });
    }

    private void initViewModels() {
        activity = getActivity();
        // The application context builds the adapter, while activity is used for dialogs,
        // navigation and transitions.
        context = activity.getApplicationContext();
        transactionViewModel = ViewModelProviders.of(this).get(SummaryViewModel.class);
        categoryViewModel = ViewModelProviders.of(this).get(RecordViewModel.class);
    }

    private void bindViews(View root) {
        recyclerView = root.findViewById(R.id.history_recycler);
        expenseCheckBox = root.findViewById(R.id.expense_checkBox);
        incomeCheckBox = root.findViewById(R.id.income_checkBox);
        allCheckBox = root.findViewById(R.id.allCheckBox);
        titleText = root.findViewById(R.id.lbl_toolbar_title);
        backButton = root.findViewById(R.id.back);
        nextButton = root.findViewById(R.id.img_next);
        prevButton = root.findViewById(R.id.img_pre);
        incomeText = root.findViewById(R.id.Income);
        expenseText = root.findViewById(R.id.Expense);
    }

    /**
     * Registers four queries in turn: categories first, then the month's transactions, then the
     * income total (type 1) and the expense total (type 0). Each total observer stores its own
     * value and redraws both fields.
     */
    private void loadData() {
        loadCategories();
        shownItems = replace(shownItems, transactionViewModel.getBetween(SelectedPeriod.current, SelectedPeriod.current, AppConstants.defaultAccountId));
        shownItems.observe(getViewLifecycleOwner(), new Observer<List<Transaction>>() {
            @Override
            public void onChanged(List<Transaction> transactions) {
                adapter.setTransactions(transactions);
            }
        });

        shownIncome = replace(shownIncome, transactionViewModel.getMonthlyTotal(SelectedPeriod.current, 1, AppConstants.defaultAccountId));
        shownIncome.observe(getViewLifecycleOwner(), new Observer<Double>() {
            @Override
            public void onChanged(Double total) {
                // A null result is shown as 0.0 rather than left as the earlier total.
                if (total != null) {
                    incomeTotal = total;
                } else {
                    incomeTotal = 0.00;
                }
                updateTotals();
            }
        });

        shownExpense = replace(shownExpense, transactionViewModel.getMonthlyTotal(SelectedPeriod.current, 0, AppConstants.defaultAccountId));
        shownExpense.observe(getViewLifecycleOwner(), new Observer<Double>() {
            @Override
            public void onChanged(Double total) {
                if (total != null) {
                    expenseTotal = total;
                } else {
                    expenseTotal = 0.00;
                }
                updateTotals();
            }
        });


        // Show the totals after the queries above have had a moment to deliver
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Runs on the thread that created the Handler, the main thread here. It shows
                // whatever totals are held at that moment, even if neither query has delivered
                // yet.
                updateTotals();
            }
        }, 200);


    }

    private void parseStartDate() {
        try {
            // On a ParseException only the stack trace is printed, and currentDate keeps whatever
            // it already held.
            this.currentDate = inputFormat.parse(AppConstants.selectedDate);
        } catch (ParseException exception) {
            exception.printStackTrace();
        }
        titleText.setText(monthFormat.format(currentDate));
    }

    /**
     * Each field shows the currency symbol, a space and Double.toString of the total, so 12.5
     * shows as 12.5 and 0.00 as 0.0, with no fixed number of decimals.
     */
    private void updateTotals() {
        String income = incomeTotal.toString();
        String expense = expenseTotal.toString();
        incomeText.setText(AppConstants.currencySymbol + " " + income);
        expenseText.setText(AppConstants.currencySymbol + " " + expense);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * This runs at the start of every loadData, so each month change registers the category query
     * again, in place of the observer that the last one registered.
     */
    public void loadCategories() {
        categoryViewModel.getRecords().removeObservers(getViewLifecycleOwner());
        // Once the view is started, the new observer receives the latest category list, which
        // fills a newly built adapter.
        categoryViewModel.getRecords().observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                adapter.setCategories(categories);
            }
        });
    }

    /**
     * initViewModels needs getActivity() to return the activity. The views set up in onCreateView use activity and
     * context from here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews must run first, because parseStartDate writes titleText and setupRecycler uses
        // recyclerView. setListeners comes last, so the boxes and buttons only ever act on a built
        // adapter.
        View root = inflater.inflate(R.layout.fragment_history, container, false);
        bindViews(root);
        initialize();
        setListeners();
        return root;
    }
}
