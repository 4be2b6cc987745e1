/*
 * Home screen. It shows this month's expense totals per category as a list and as a bar chart, and
 * its buttons lead to the other screens. The expense category list is observed. Each new category
 * id gets its own total observer, whose results go into the totals map. Every update to the
 * categories or to any single total rebuilds the list rows and the chart from expenseCategories
 * and totals. onCreate sets the shared currency symbol, selectedDate and SelectedPeriod.current
 * before that summary is first queried.
 */
package myapps.expensetracker.spendingmanager.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.constants.AppConstants;
import app.model.DataRecord;
import app.model.LabeledAmount;
import app.model2.Category;
import app.prefs.PrefsStore;
import app.ui.AccountListFragment;
import app.ui.CategoryFragment;
import app.ui.ChartMarkerView;
import app.ui.HistoryFragment;
import app.ui.SelectedPeriod;
import app.viewmodel.RecordViewModel;
import app.viewmodel.SummaryViewModel;
import com.github.mikephil.charting.charts.BarChartView;
import com.github.mikephil.charting.data.Entry;

import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.adapters.InvoiceAdapter;
import myapps.expensetracker.spendingmanager.utilities.Navigator;

/**
 * Home screen. It loads the stored currency symbol and sets the date and month that the other
 * screens read from AppConstants.calendar.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * This list is cleared and refilled, never reassigned, because it is the list handed to
     * InvoiceAdapter at construction.
     */
    private final List<DataRecord> records = new ArrayList<>();
    /**
     * Keyed by category id. A key with a null value means the total is being observed but has not
     * arrived. The key's presence marks a category as already observed.
     */
    private final Map<Integer, Float> totals = new HashMap<>();
    /**
     * The latest expense categories, in query order. Rows and bars follow only this list.
     */
    private List<Category> expenseCategories = new ArrayList<>();
    private InvoiceAdapter invoiceAdapter;
    private BarChartView chart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // With no stored symbol, the existing AppConstants default stays.
        String currencySymbol = PrefsStore.getInstance(this).getString("currency_symbol");
        if (currencySymbol != null) AppConstants.currencySymbol = currencySymbol;
        // Written in the same pattern AddIncomeExpense uses to parse its date extra.
        AppConstants.selectedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ").format(AppConstants.calendar.getTime());
        // Both strings come from the same AppConstants.calendar instant.
        SelectedPeriod.current = new SimpleDateFormat("yyyy-MM").format(AppConstants.calendar.getTime());

        setClickListeners();
        showMonthSummary();
    }

    /**
     * This month's total of each expense category, as rows and as a chart. Each category's total
     * is observed once and comes again after every change to the transactions.
     */
    private void showMonthSummary() {
        RecyclerView recyclerView = findViewById(R.id.summary_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        invoiceAdapter = new InvoiceAdapter(this, records);
        recyclerView.setAdapter(invoiceAdapter);
        chart = findViewById(R.id.summary_chart);
        chart.setMarker(new ChartMarkerView(this, R.layout.chart_marker));

        final SummaryViewModel summaryViewModel = ViewModelProviders.of(this).get(SummaryViewModel.class);
        // getByType(0) asks for the expense categories, the type Add_Category assigns to expense.
        ViewModelProviders.of(this).get(RecordViewModel.class).getByType(0).observe(this, new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                expenseCategories = categories;
                for (final Category category : categories) {
                    // A category list that arrives again must not stack a second total observer
                    // for the same id.
                    if (totals.containsKey(category.getId())) continue;
                    // For example, category 5 first gives {5: null} and no row. When its observer
                    // delivers 12.5, it becomes {5: 12.5} and a row and a bar appear.
                    totals.put(category.getId(), null);
                    // The selected month is passed as both bounds, so the total covers that one
                    // month.
                    summaryViewModel.getCategoryTotalBetween(SelectedPeriod.current, SelectedPeriod.current, category.getId(), 0, AppConstants.defaultAccountId).observe(MainActivity.this, new Observer<Float>() {
                        @Override
                        public void onChanged(Float total) {
                            totals.put(category.getId(), total);
                            // Each single total that arrives rebuilds every row and bar.
                            showTotals();
                        }
                    });
                }
                // Redrawing here drops a removed category, because its stale totals entry is no
                // longer reached through expenseCategories.
                showTotals();
            }
        });
    }

    /**
     * A category with no expense this month (a null total) gets no row and no bar.
     */
    private void showTotals() {
        // Rows are rebuilt from scratch each time, so their order always matches
        // expenseCategories.
        records.clear();
        List<LabeledAmount> amounts = new ArrayList<>();
        for (Category category : expenseCategories) {
            Float total = totals.get(category.getId());
            if (total == null) continue;
            // Each row is stamped with the time of this rebuild.
            records.add(new DataRecord(category.getId(), total, category.getName(), category.getColor(), category.getIcon(), System.currentTimeMillis()));
            amounts.add(new LabeledAmount(total.doubleValue(), category.getName()));
        }
        invoiceAdapter.notifyDataSetChanged();

        // Sorted by LabeledAmount's own ordering, so bars follow that order and not the row order.
        Collections.sort(amounts);
        List<Entry> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (LabeledAmount amount : amounts) {
            // x is the index about to be used, giving 0, 1, 2 and so on, so entries.get(i) and
            // labels.get(i) always describe the same bar.
            entries.add(new Entry(entries.size(), amount.getAmount().floatValue()));
            labels.add(amount.getLabel());
        }
        chart.setEntries(entries, labels);
    }

    /**
     * The ways from the buttons to the other screens.
     */
    private void setClickListeners() {
        // Each of these buttons replaces whatever fragment fills main_container.
        findViewById(R.id.open_categories).setOnClickListener(v -> getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new CategoryFragment()).commit());
        findViewById(R.id.open_accounts).setOnClickListener(v -> getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new AccountListFragment()).commit());
        findViewById(R.id.open_history).setOnClickListener(v -> getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new HistoryFragment()).commit());
        // Goes through Navigator with requestAddTransaction, which AddIncomeExpense reads as add
        // mode.
        findViewById(R.id.add_transaction).setOnClickListener(v -> Navigator.getInstance().startActivityForResult(this, AddIncomeExpense.class, AppConstants.requestAddTransaction));
        findViewById(R.id.open_settings).setOnClickListener(v -> startActivity(new Intent(this, Settings_Screen.class)));
    }
}
