/*
 * Switches a child container between the expense and income category lists, and offers an add
 * button that opens the category editor for the kind shown. The static selectedType tracks that
 * kind, 0 for expense and 1 for income; it is set both when a tab is tapped and when the view is
 * built. onCreateView binds views, loads the expense list and then wires listeners. The back
 * button returns to the main screen.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.constants.AppConstants;
import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.activities.Add_Category;
import myapps.expensetracker.spendingmanager.activities.MainActivity;
import myapps.expensetracker.spendingmanager.utilities.Navigator;

public class CategoryFragment extends Fragment {
    /**
     * Because this is static, every instance shares it, and the add button reads whichever tab was
     * tapped last.
     */
    public static int selectedType = 0;
    private Context context;
    private Activity activity;

    private LinearLayout incomeLayout, expenseLayout;
    private RelativeLayout mainLayout;
    ImageView addButton, backButton;
    TextView iconText, doneText;

    public CategoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        bindViews(view);
        setupDefaultView(view);
        setListeners();
        return view;
    }

    private void setupDefaultView(View view) {
        CategoryFragment.this.doneText.setVisibility(View.GONE);
        CategoryFragment.this.addButton.setVisibility(View.VISIBLE);
        CategoryFragment.this.iconText.setText(R.string.category);
        // Reset to 0 with every new view, so the add button matches the expense list that is
        // loaded next.
        selectedType = 0;
        ExpenseCategoriesFragment expenseCategoriesFragment = new ExpenseCategoriesFragment(0);
        replaceFragment(expenseCategoriesFragment);
    }

    private void setListeners() {
        // Mode 0 makes a tap in the expense list open the editor instead of returning a picked
        // category.
        AppConstants.categoryMode = 0;
        // The income tab loads CategoryFragment2 and the expense tab loads
        // ExpenseCategoriesFragment, each with mode 0 and each replacing whatever the container
        // holds. The tapped tab gets the bg_5 background and the other tab's background is
        // cleared.
        incomeLayout.setOnClickListener(view -> {
            incomeLayout.setBackgroundResource(R.drawable.bg_5);
            expenseLayout.setBackgroundResource(0);
            selectedType = 1;
            CategoryFragment2 categoryFragment2 = new CategoryFragment2(0);
            replaceFragment(categoryFragment2);
        });
        expenseLayout.setOnClickListener(view -> {
            incomeLayout.setBackgroundResource(0);
            expenseLayout.setBackgroundResource(R.drawable.bg_5);
            selectedType = 0;
            ExpenseCategoriesFragment expenseCategoriesFragment = new ExpenseCategoriesFragment(0);
            replaceFragment(expenseCategoriesFragment);
        });
        addButton.setOnClickListener(view -> {
            // For example, after a tap on the income tab selectedType is 1, so Add_Category starts
            // with requestAddIncomeCategory (5). Any value other than 0 or 1 starts nothing.
            switch (selectedType) {
                case 0:
                    Navigator.getInstance().startActivityForResult(activity, Add_Category.class, AppConstants.requestAddExpenseCategory);
                    break;
                case 1:
                    Navigator.getInstance().startActivityForResult(activity, Add_Category.class, AppConstants.requestAddIncomeCategory);
                    break;
            }
        });
        backButton.setOnClickListener(v -> {
            Intent intent = new Intent(activity, MainActivity.class);
            CategoryFragment.this.startActivity(intent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        });
    }

    private void initContext() {
        // Called from onCreate, after attachment, so the host activity is available for navigation
        // and transitions.
        activity = getActivity();
        context = activity.getApplicationContext();
    }

    private void bindViews(View view) {
        incomeLayout = view.findViewById(R.id.income_linear);
        expenseLayout = view.findViewById(R.id.expense_linear);
        addButton = view.findViewById(R.id.add_new_cat);
        backButton = view.findViewById(R.id.back);
        iconText = view.findViewById(R.id.iconTxt);
        doneText = view.findViewById(R.id.done);
        mainLayout = view.findViewById(R.id.mainRelative);
    }

    private void replaceFragment(Fragment fragment) {
        // The child fragment manager ties the category lists to this fragment, and replace keeps
        // only one list in R.id.frameLayout at a time.
        FragmentTransaction fragmentManager = getChildFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.frameLayout, fragment);
        fragmentManager.commit();
    }
}
