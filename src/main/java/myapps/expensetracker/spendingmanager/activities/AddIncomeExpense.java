/*
 * Form screen that builds a Transaction from its type, amount, category, date, note and receipt,
 * then inserts or updates it through SummaryViewModel. onCreate finds the views, gets both view
 * models, reads the intent extras, and only then attaches listeners. The category and receipt
 * screens report back through onActivityResult, and their results land in the same fields that
 * save reads. The type, categoryId, date and receipt fields are the form's state; the views only
 * show them.
 */
package myapps.expensetracker.spendingmanager.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import app.common.lib.utils.ImageUtils;
import app.constants.AppConstants;
import app.model2.Category;
import app.model2.Transaction;
import app.viewmodel.RecordViewModel;
import app.viewmodel.SummaryViewModel;
import myapps.expensetracker.spendingmanager.R;

/**
 * Adds a transaction (MainActivity, AppConstants.requestAddTransaction), or edits the one whose
 * values Navigator.openTransactionEditor hands over (AppConstants.requestEditTransaction): type,
 * amount, category, date, note and receipt.
 */
public class AddIncomeExpense extends AppCompatActivity {
    /**
     * The two request codes tell apart the results that come back in onActivityResult.
     */
    private static final int requestSelectCategory = 10;
    private static final int requestPickReceipt = 11;
    /**
     * The form the editor's "date" extra comes in.
     */
    SimpleDateFormat extraFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
    /**
     * Display form only: day, short month name and year.
     */
    SimpleDateFormat shownFormat = new SimpleDateFormat("dd MMM yyyy");
    RadioGroup typeGroup;
    RadioButton incomeButton;
    EditText amountText, noteText;
    View categoryRow;
    ImageView categoryIcon, receiptView;
    TextView categoryNameText, dateText;
    private boolean editing;
    /**
     * type is 1 for income and 0 otherwise. A categoryId of 0 means no category is chosen.
     * accountId keeps the default unless an edit brings its own.
     */
    private int transactionId, type, categoryId, accountId = AppConstants.defaultAccountId;
    /**
     * Today unless a day is chosen or an edit brings its own.
     */
    private final Calendar date = Calendar.getInstance();
    /**
     * Null means no receipt. save stores null bytes in that case.
     */
    private Bitmap receipt;
    private SummaryViewModel transactionViewModel;
    private RecordViewModel categoryViewModel;

    private void findViews() {
        typeGroup = findViewById(R.id.transaction_type);
        incomeButton = findViewById(R.id.type_income);
        amountText = findViewById(R.id.transaction_amount);
        categoryRow = findViewById(R.id.transaction_category);
        categoryIcon = findViewById(R.id.transaction_category_icon);
        categoryNameText = findViewById(R.id.transaction_category_name);
        dateText = findViewById(R.id.transaction_date);
        noteText = findViewById(R.id.transaction_note);
        receiptView = findViewById(R.id.transaction_receipt);
    }

    /**
     * An edit's receipt is the one TransactionAdapter decoded into AppConstants.cachedBitmap.
     */
    private void readExtras() {
        Intent intent = getIntent();
        // With no requestCode extra the value is 0, so the screen opens in add mode.
        editing = intent.getIntExtra("requestCode", 0) == AppConstants.requestEditTransaction;
        if (editing) {
            transactionId = intent.getIntExtra("transactionId", 0);
            type = intent.getIntExtra("type", 0);
            accountId = intent.getIntExtra("accountId", AppConstants.defaultAccountId);
            // The amount is shown as Java prints a double, so 20 becomes "20.0" and 12.5 stays
            // "12.5".
            amountText.setText(String.valueOf(intent.getDoubleExtra("amount", 0)));
            noteText.setText(intent.getStringExtra("note"));
            try {
                // If the text does not parse, the exception is logged and date keeps its current
                // value, which is today.
                date.setTime(extraFormat.parse(intent.getStringExtra("date")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The cached bitmap is reused as is. Saving without picking a new receipt writes it
            // back as bytes.
            receipt = AppConstants.cachedBitmap;
            if (receipt != null) {
                receiptView.setImageBitmap(receipt);
            }
            // readExtras runs before setClickListeners, so this change does not reach the type
            // listener, which would clear the category. type is set straight from the extra for
            // the same reason.
            incomeButton.setChecked(type == 1);
            // The name is passed as null because the edit's name arrives only once the category
            // loads.
            showCategory(intent.getIntExtra("categoryId", 0), null);
        }
        // This runs in both modes, so a new transaction shows today's date.
        dateText.setText(shownFormat.format(date.getTime()));
    }

    /**
     * The name shows at once when known; the icon (and an edit's name) once the category loads.
     */
    private void showCategory(int id, String name) {
        // categoryId is stored before the query, so the observer's id check compares against the
        // newest pick.
        categoryId = id;
        categoryNameText.setText(name);
        // The previous category's icon is cleared so it cannot linger while the new one loads.
        categoryIcon.setImageDrawable(null);
        categoryViewModel.getById(id).observe(this, new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                for (Category category : categories) {
                    // A later pick replaces this one; its result must not be overwritten.
                    if (category.getId() == categoryId) {
                        categoryNameText.setText(category.getName());
                        if (category.getIcon() != null) {
                            categoryIcon.setImageBitmap(ImageUtils.toBitmap(category.getIcon()));
                        }
                    }
                }
            }
        });
    }

    private void setClickListeners() {
        // A category of the other type no longer fits.
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The income button gives 1; any other checked id gives 0.
            type = checkedId == R.id.type_income ? 1 : 0;
            // Resetting to 0 means that saving right after a type change stores no category until
            // one is picked again.
            categoryId = 0;
            categoryNameText.setText(null);
            categoryIcon.setImageDrawable(null);
        });
        categoryRow.setOnClickListener(v -> startActivityForResult(
                new Intent(this, SelectCategory.class).putExtra("selected_position", type), requestSelectCategory));
        dateText.setOnClickListener(v -> new DatePickerDialog(this, (view, year, month, day) -> {
            // Only year, month and day change, so the calendar keeps its time of day. The month is
            // zero-based in both the picker and Calendar.
            date.set(year, month, day);
            dateText.setText(shownFormat.format(date.getTime()));
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show());
        receiptView.setOnClickListener(v -> startActivityForResult(
                Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null), requestPickReceipt));
        findViewById(R.id.save_transaction).setOnClickListener(v -> save());
    }

    private void save() {
        String amount = amountText.getText().toString().trim();
        // Blank or whitespace-only input counts as empty, and nothing is saved.
        if (amount.isEmpty()) {
            Toast.makeText(this, R.string.enter_amount, Toast.LENGTH_SHORT).show();
            return;
        }
        Transaction transaction = new Transaction(type, categoryId, Double.parseDouble(amount), accountId, date.getTime(),
                noteText.getText().toString(), receipt != null ? ImageUtils.toBytes(receipt) : null);
        if (editing) {
            // Setting the id makes update target the existing row instead of adding a new one.
            transaction.setId(transactionId);
            transactionViewModel.update(transaction);
        } else {
            transactionViewModel.insert(transaction);
        }
        // The caller gets RESULT_OK only after the insert or update call has been made.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the form unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == requestSelectCategory) {
            // Passing the returned name makes it show at once, before the category query finishes.
            showCategory(data.getIntExtra("categoryId", 0), data.getStringExtra("categoryName"));
        } else if (requestCode == requestPickReceipt) {
            try (InputStream stream = getContentResolver().openInputStream(data.getData())) {
                // BitmapFactory returns null for data it cannot decode. The receipt then becomes
                // null and is saved as none.
                receipt = BitmapFactory.decodeStream(stream);
                receiptView.setImageBitmap(receipt);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_income_expense);
        // Views must be found before readExtras fills them.
        findViews();
        transactionViewModel = ViewModelProviders.of(this).get(SummaryViewModel.class);
        // categoryViewModel must exist before readExtras, because showCategory queries through it.
        categoryViewModel = ViewModelProviders.of(this).get(RecordViewModel.class);
        readExtras();
        // Listeners are attached last, so setting the type radio during readExtras does not clear
        // the category.
        setClickListeners();
    }
}
