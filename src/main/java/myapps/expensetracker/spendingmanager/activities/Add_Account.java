/*
 * Screen with one name field. On done it trims the name, rejects an empty one, and inserts a new
 * Account that carries the avatar_4 drawable as image bytes. It then returns RESULT_OK and closes.
 * The account id stays 0, so the insert is what assigns it.
 */
package myapps.expensetracker.spendingmanager.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import app.common.lib.utils.ImageUtils;
import app.constants.AppConstants;
import app.model2.Account;
import app.viewmodel.TransactionViewModel;
import myapps.expensetracker.spendingmanager.R;

/**
 * Adds an account with the typed name and the avatar_4 image, then closes.
 */
public class Add_Account extends AppCompatActivity {
    private TransactionViewModel accountViewModel;
    EditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account);
        accountViewModel = ViewModelProviders.of(this).get(TransactionViewModel.class);
        nameEdit = findViewById(R.id.account_name_edit);
        // The length filter caps typing at AppConstants.maxNameLength characters, so longer names
        // cannot be entered.
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AppConstants.maxNameLength)});
        findViewById(R.id.done).setOnClickListener(v -> saveAccount());
    }

    private void saveAccount() {
        String name = nameEdit.getText().toString().trim();
        // A name made only of spaces trims to empty and is rejected.
        if (name.isEmpty()) {
            Toast.makeText(this, "Please enter an account name", Toast.LENGTH_SHORT).show();
            return;
        }
        // The drawable's bitmap is read and stored as bytes, so every new account starts with the
        // same image.
        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.avatar_4, null)).getBitmap();
        accountViewModel.insert(new Account(name, ImageUtils.toBytes(bitmap)));
        // RESULT_OK is set only after the insert has been requested, which lets the caller
        // refresh.
        setResult(RESULT_OK);
        finish();
    }
}
