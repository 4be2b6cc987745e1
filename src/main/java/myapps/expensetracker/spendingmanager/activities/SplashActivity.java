/*
 * Shows the splash for two seconds and then opens either the onboarding slides or the main screen,
 * chosen by the showSlides preference that SlideActivity clears on DONE. onCreate first sets
 * global flags in AppConstants, using the slidesSeen preference for the hints flag. It then starts
 * an interstitial ad load through AdManager and schedules the move on the handler.
 */
package myapps.expensetracker.spendingmanager.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.constants.AppConstants;
import app.prefs.PrefKeys;
import app.prefs.PrefsStore;

import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.utilities.AdManager;

public class SplashActivity extends AppCompatActivity {

    Activity activity;
    Context appContext;
    SharedPreferences preferences;
    /**
     * Read once in onCreate from PrefsStore; when true it turns on AppConstants.showHints.
     */
    boolean slidesSeen;
    boolean adsReady = true;
    /**
     * Holds the delayed move to the next screen, which onDestroy cancels: a splash that is left
     * opens nothing, and a rotated one opens the next screen once.
     */
    Handler handler = new Handler();

    private void showNextScreen() {

        // Defaults to true, so a fresh install with no stored value goes to the slides.
        boolean showSlides = PrefsStore.getInstance(appContext).getBoolean(PrefKeys.showSlides, true);

        // The ad load starts before the two-second wait, whichever screen comes next.
        AdManager.getInstance().load(this, getResources().getString(R.string.Interstitial_ad_unit_id));

        if (showSlides) {
            try {
                // After 2000 ms the slides open, and finish() removes the splash so back cannot
                // return to it.
                handler.postDelayed(() -> {
                    Intent mainIntent = new Intent(SplashActivity.this, SlideActivity.class);
                    SplashActivity.this.startActivity(mainIntent);
                    SplashActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                    SplashActivity.this.finish();
                }, 2000);
            } catch (Exception ignored) {
            }
        } else {
            handler.postDelayed(() -> {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                SplashActivity.this.finish();
            }, 2000);
        }
    }

    private void initFields() {
        activity = this;
        appContext = getApplicationContext();
        preferences = appContext.getSharedPreferences("spending_tracker", Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        initFields();

        slidesSeen = PrefsStore.getInstance(this).getBoolean(PrefKeys.slidesSeen, false);
        // Only ever sets the flag to true here; it is left unchanged when the slides were not
        // seen.
        if (slidesSeen) AppConstants.showHints = true;

        AppConstants.isDebug = true;

        showNextScreen();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

}
