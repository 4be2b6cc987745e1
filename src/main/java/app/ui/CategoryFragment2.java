/*
 * Lists categories in a RecyclerView and acts on taps and deletions. Depending on the shared
 * AppConstants.categoryMode, a tap either opens the category editor or hands the chosen category
 * back to the hosting activity as its result. onCreate gets the activity, the application context
 * and the view models. onCreateView then binds the views, starts observing the category query and
 * builds the adapter, and only after that attaches the adapter's listener, which needs that
 * adapter. The type field, fixed at construction, picks both the adapter's mode and the list's
 * orientation.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model2.Category;
import app.model2.Transaction;
import app.viewmodel.RecordViewModel;
import app.viewmodel.SummaryViewModel;
import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.activities.Add_Category;
import myapps.expensetracker.spendingmanager.adapters.CategoryAdapter;
import myapps.expensetracker.spendingmanager.utilities.Dialogs;
import myapps.expensetracker.spendingmanager.utilities.Navigator;
import app.constants.AppConstants;

public class CategoryFragment2 extends Fragment {

    ImageView iconView;
    TextView nameText;
    /**
     * 0 gives a vertical list and any other value a horizontal one; the value is also handed to
     * CategoryAdapter.
     */
    public int type = 0;
    /**
     * Read from cat_color_1 in bindViews.
     */
    int color;
    ArrayList<Category> categories = new ArrayList<>();
    private RecordViewModel categoryViewModel;
    private SummaryViewModel transactionViewModel;
    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    private Activity activity;
    private Context context;
    private ArrayList<?> pending = null;

    public CategoryFragment2(int type) {this.type = type;}

    /**
     * The system recreates a fragment through this one, with the vertical list that every caller
     * asks for.
     */
    public CategoryFragment2() {}

    /**
     * Builds a new adapter on each call, so it must run before setListeners attaches a listener to
     * it.
     */
    private void setupRecyclerView() {
        adapter = new CategoryAdapter(context, type);
        recyclerView.setLayoutManager(type == 0 ? new LinearLayoutManager(context) : new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets the shared pickerState to 1 before loading. The query is observed with this fragment's
     * view. setupRecyclerView runs here so the adapter exists before setListeners.
     */
    private void loadCategories() {
        AppConstants.pickerState = 1;
        categoryViewModel = ViewModelProviders.of(this).get(RecordViewModel.class);
        // The query always asks for type 1, whatever this fragment's type is. Because it is
        // observed with the view lifecycle owner, results arrive only once the view is started,
        // which is after setupRecyclerView below has created the adapter, and they stop when the
        // view is destroyed.
        categoryViewModel.getByType(1).observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                adapter.setCategories(categories);
            }
        });
        setupRecyclerView();
    }

    /**
     * Must run after loadCategories, since adapter stays null until setupRecyclerView runs.
     */
    private void setListeners() {
        adapter.setCategoryListener(new CategoryAdapter.CategoryListener() {
            @Override
            public void onItemClick(int position, final int categoryId, String categoryName, int categoryType) {
                // categoryMode 0 edits the tapped category and 1 returns it to the caller; any
                // other value leaves the tap without effect.
                if (AppConstants.categoryMode == 0) {
                    Navigator.getInstance().openCategoryEditor(activity, Add_Category.class, AppConstants.requestEditCategory, categoryId, categoryName, categoryType);
                } else if (AppConstants.categoryMode == 1) {
                    // The calling activity reads the choice from the extras categoryName and
                    // categoryId, and then this activity closes.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("categoryName", categoryName);
                    returnIntent.putExtra("categoryId", categoryId);
                    activity.setResult(activity.RESULT_OK, returnIntent);
                    activity.finish();
                }
            }

            @Override
            public void onDeleteRequest(final int categoryId, final String categoryName) {
                Dialogs.showConfirmDialog(activity, null, getString(R.string.delete_category_item), getString(R.string.yes), getString(R.string.no), true, new Dialogs.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // The category passed to delete carries only its id; the transactions
                        // filed under the same id are removed by the next call.
                        Category category = new Category();
                        category.setId(categoryId);
                        categoryViewModel.delete(category);
                        Transaction transaction = new Transaction();
                        transaction.setAccountId(categoryId);
                        transactionViewModel.deleteByCategory(categoryId);
                    }
                });
            }

            @Override
            public void onQuickDelete(int position, final int categoryId, String categoryName) {
                // Unlike onDeleteRequest, this removes the category at once, with no dialog, and
                // leaves its transactions in place.
                Category category = new Category();
                category.setId(categoryId);
                categoryViewModel.delete(category);
            }
        });
    }

    private void initViewModels() {
        activity = getActivity();
        // The application context, not the activity, is kept for building the adapter and reading
        // resources.
        context = activity.getApplicationContext();
        transactionViewModel = ViewModelProviders.of(this).get(SummaryViewModel.class);
        categoryViewModel = ViewModelProviders.of(this).get(RecordViewModel.class);
        pending = new ArrayList<>();
    }

    /**
     * context must already be set by initViewModels. iconView and nameText are looked up through
     * requireActivity(), not root.
     */
    private void bindViews(View root) {
        recyclerView = root.findViewById(R.id.category_recycler);
        iconView = requireActivity().findViewById(R.id.transaction_category_icon);
        nameText = requireActivity().findViewById(R.id.transaction_category_name);
        color = context.getResources().getColor(R.color.cat_color_1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: bindViews sets recyclerView, and loadCategories creates the adapter
        // that setListeners needs.
        View root = inflater.inflate(R.layout.expense_categories, container, false);
        bindViews(root);
        loadCategories();
        setListeners();
        return root;
    }
}
