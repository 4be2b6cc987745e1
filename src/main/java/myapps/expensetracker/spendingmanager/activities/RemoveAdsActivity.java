/*
 * Screen with two buttons: one starts a purchase through BillingManager, the other opens
 * MainActivity and closes this screen. The premium flag is set only when purchase returns true.
 */
package myapps.expensetracker.spendingmanager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.constants.AppConstants;

import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.utilities.BillingManager;

/**
 * Offer to remove the ads, shown after onboarding. Only a paid purchase makes the app premium;
 * continue opens the main screen.
 */
public class RemoveAdsActivity extends AppCompatActivity {

    Button removeAdsButton, continueButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);

        removeAdsButton = findViewById(R.id.remove_ads);
        continueButton = findViewById(R.id.continue_to_app);

        removeAdsButton.setOnClickListener(v -> {
            // A false result leaves AppConstants.isPremium as it was. The user stays on this
            // screen either way.
            if (BillingManager.getInstance().purchase(this)) AppConstants.isPremium = true;
        });

        continueButton.setOnClickListener(v -> {
            startActivity(new Intent(RemoveAdsActivity.this, MainActivity.class));
            // The custom animation is applied right after the activity starts, so it covers this
            // transition.
            overridePendingTransition(R.anim.enter, R.anim.exit);
            // Finishing this screen means Back from MainActivity does not return to the offer.
            finish();
        });
    }
}
