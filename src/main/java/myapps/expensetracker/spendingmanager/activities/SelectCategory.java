/*
 * Shows a category list to pick from, chosen by the selected_position extra: position 0 puts
 * ExpenseCategoriesFragment into frameLayout1 and position 1 puts CategoryFragment2 there.
 * onCreate looks up the views, then shows the fragment, then sets the listeners. The same
 * selectedPosition later picks the request code used to open Add_Category.
 * AppConstants.categoryMode is 1 while the screen is open and goes back to 0 on both the back
 * arrow and the system back.
 */
package myapps.expensetracker.spendingmanager.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.constants.AppConstants;

import app.ui.CategoryFragment2;
import app.ui.ExpenseCategoriesFragment;

import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.utilities.Navigator;

public class SelectCategory extends AppCompatActivity {
    /**
     * Defaults to 0, so a missing extra shows the first list. Values other than 0 and 1 show no
     * fragment and make the add button do nothing.
     */
    private int selectedPosition = 0;
    private Context context;
    ImageView backButton;
    TextView doneText;
    TextView iconText;
    private Activity activity;
    ImageView addCategoryButton;

    private void initFragment() {
        doneText.setVisibility(View.GONE);
        addCategoryButton.setVisibility(View.VISIBLE);
        AppConstants.categoryMode = 1;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt gives 0 when the key is absent, so an intent without the key also
            // lands on case 0.
            selectedPosition = extras.getInt("selected_position");
        }
        switch (selectedPosition) {
            case 0:
                showFragment(new ExpenseCategoriesFragment(0));
                return;
            case 1:
                showFragment(new CategoryFragment2(0));
                return;
            default:
        }
    }

    private void setClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppConstants.categoryMode = 0;
                SelectCategory.this.finish();
            }
        });
        addCategoryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (selectedPosition) {
                    case 0:
                        // Expense and income use different request codes, so a result can be told
                        // apart by the list it was opened from.
                        Navigator.getInstance().startActivityForResult(activity, Add_Category.class, AppConstants.requestAddExpenseCategory);
                        return;
                    case 1:
                        Navigator.getInstance().startActivityForResult(activity, Add_Category.class, AppConstants.requestAddIncomeCategory);
                        return;
                    default:
                }
            }
        });
    }

    private void initContext() {
        // Kept so the click listener can pass the activity to Navigator, since inside the listener
        // "this" is the listener object.
        activity = this;
        context = getApplicationContext();
    }

    private void findViews() {
        addCategoryButton = findViewById(R.id.add_new_cat);
        backButton = findViewById(R.id.back);
        doneText = findViewById(R.id.done);
        iconText = findViewById(R.id.iconTxt);
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in frameLayout1, so only one list shows at a time.
        fragmentTransaction.replace(R.id.frameLayout1, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The default back finishes the activity; the mode reset runs after it.
        super.onBackPressed();
        AppConstants.categoryMode = 0;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        initContext();
        // Must run before initFragment and setClickListeners, which both use the views found here.
        findViews();
        initFragment();
        setClickListeners();
    }
}
