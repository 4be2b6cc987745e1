/*
 * Builds the category list and its delete flows around two view models scoped to this fragment.
 * onCreate fetches the host activity and the view models. onCreateView binds views, builds the
 * adapter inside observeCategories, and then attaches the adapter listener, which needs that
 * adapter. Confirmed deletes and quick deletes both remove the category and then call
 * deleteByCategory with the same id.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.constants.AppConstants;
import app.model2.Category;
import app.model2.Transaction;
import app.viewmodel.RecordViewModel;
import app.viewmodel.SummaryViewModel;
import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.activities.Add_Category;
import myapps.expensetracker.spendingmanager.adapters.CategoryAdapter;
import myapps.expensetracker.spendingmanager.utilities.Dialogs;
import myapps.expensetracker.spendingmanager.utilities.Navigator;

/**
 * Shows the categories emitted by getByType(0). A tap either opens the editor or returns the
 * chosen category to the caller, depending on AppConstants.categoryMode.
 */
public class ExpenseCategoriesFragment extends Fragment {
    private Context context;
    private Activity activity;
    private CategoryAdapter categoryAdapter;
    private RecyclerView recyclerView;
    private SummaryViewModel transactionViewModel;
    private RecordViewModel categoryViewModel;
    /**
     * Set by the constructor. setupRecyclerView passes it to the adapter and picks the list
     * direction from it.
     */
    public int mode = 0;

    //views
    ImageView addButton;
    TextView categoryNameText;

    public ExpenseCategoriesFragment(int mode) {
        this.mode = mode;
    }

    /**
     * The system recreates a fragment through this one, with the vertical list that every caller
     * asks for.
     */
    public ExpenseCategoriesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.expense_categories, container, false);
        bindViews(view);
        observeCategories(view);
        setupAdapterListeners();
        return view;
    }

    private void setupRecyclerView() {
        categoryAdapter = new CategoryAdapter(context, mode);
        RecyclerView.LayoutManager layoutManager;
        // For example, mode 0 gives a vertical LinearLayoutManager, and mode 1 gives a horizontal
        // one that is not reversed.
        if (mode == 0) {
            layoutManager = new LinearLayoutManager(context);
        } else {
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(categoryAdapter);
        // This tells the RecyclerView that item changes don't alter its own size, so it can skip a
        // full relayout on each update.
        recyclerView.setHasFixedSize(true);
        recyclerView.setDrawingCacheEnabled(true);
        categoryAdapter.refresh();
    }

    private void observeCategories(View view) {
        // This must run first, because the observer below and setupAdapterListeners both use the
        // adapter it creates.
        setupRecyclerView();
        // pickerState is reset to 0 each time this list's view is built.
        AppConstants.pickerState = 0;
        // The observer follows this fragment's view. Each emission replaces the adapter's whole
        // category list.
        categoryViewModel.getByType(0).observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                categoryAdapter.setCategories(categories);
            }
        });
    }

    private void setupAdapterListeners() {
        categoryAdapter.setCategoryListener(new CategoryAdapter.CategoryListener() {
            @Override
            public void onItemClick(int position, int categoryID, String categoryName, int categoryType) {
                // Logs the mode and the id under the tag checkView on each tap.
                Log.d("checkView",mode+" "+categoryID);
                // categoryMode 0 opens Add_Category for editing with requestEditCategory (3),
                // passing the id, name and type.
                if (AppConstants.categoryMode == 0) {
                    Navigator.getInstance().openCategoryEditor(activity, Add_Category.class, AppConstants.requestEditCategory, categoryID, categoryName, categoryType);
                }
                else if(AppConstants.categoryMode == 1){
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("categoryName", categoryName);
                    returnIntent.putExtra("categoryId", categoryID);
                    activity.setResult(Activity.RESULT_OK, returnIntent);
                    activity.finish();
                }
            }
            @Override
            public void onDeleteRequest(int categoryID, String categoryName) {
                // The category is deleted only after the user confirms in the dialog.
                Dialogs.showConfirmDialog(activity, null, getString(R.string.delete_category_item), getString(R.string.yes), getString(R.string.no), true, new Dialogs.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // The Category handed to delete carries only its id, and deleteByCategory
                        // then gets the same id; for example, category 7 leads to
                        // deleteByCategory(7).
                        Category tempCategory = new Category();
                        tempCategory.setId(categoryID);
                        categoryViewModel.delete(tempCategory);
                        Transaction tempTransaction = new Transaction();
                        tempTransaction.setAccountId(categoryID);
                        transactionViewModel.deleteByCategory(categoryID);
                    }
                });
            }

            @Override
            public void onQuickDelete(int position, int categoryID, String categoryName) {
                Category tempCategory = new Category();
                tempCategory.setId(categoryID);
                categoryViewModel.delete(tempCategory);
                Transaction transaction = new Transaction();
                transaction.setAccountId(categoryID);
                transactionViewModel.deleteByCategory(categoryID);
            }

        });
    }

    private void initViewModels() {
        activity = getActivity();
        // Runs in onCreate, after attachment, so getActivity returns the host. Both view models
        // are scoped to this fragment.
        context = activity.getApplicationContext();
        transactionViewModel = ViewModelProviders.of(this).get(SummaryViewModel.class);
        categoryViewModel = ViewModelProviders.of(this).get(RecordViewModel.class);
    }

    private void bindViews(View view){
        recyclerView = view.findViewById(R.id.category_recycler);
        // These two views are looked up in the host activity's view tree, not in this fragment's,
        // so findViewById returns null when the host layout lacks those ids.
        addButton = requireActivity().findViewById(R.id.transaction_category_icon);
        categoryNameText = requireActivity().findViewById(R.id.transaction_category_name);
    }
}
