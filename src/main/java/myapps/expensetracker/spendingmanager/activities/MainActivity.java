package myapps.expensetracker.spendingmanager.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;

import app.constants.AppConstants;
import app.prefs.PrefsStore;
import app.ui.AccountListFragment;
import app.ui.SelectedPeriod;

import myapps.expensetracker.spendingmanager.R;

/**
 * Home screen. It loads the stored currency symbol and sets the date and month that the other
 * screens read from AppConstants.calendar.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String currencySymbol = PrefsStore.getInstance(this).getString("currency_symbol");
        if (currencySymbol != null) AppConstants.currencySymbol = currencySymbol;
        AppConstants.selectedCurrency = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ").format(AppConstants.calendar.getTime());
        SelectedPeriod.current = new SimpleDateFormat("yyyy-MM").format(AppConstants.calendar.getTime());

        setClickListeners();
    }

    /**
     * The ways from the buttons to the other screens.
     */
    private void setClickListeners() {
        findViewById(R.id.open_accounts).setOnClickListener(v -> getSupportFragmentManager().l().m(R.id.main_container, new AccountListFragment()).f());
        findViewById(R.id.open_settings).setOnClickListener(v -> startActivity(new Intent(this, Settings_Screen.class)));
    }
}
