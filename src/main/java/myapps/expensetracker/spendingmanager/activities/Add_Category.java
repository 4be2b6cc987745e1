/*
 * Category form with a name field, an icon grid grouped by IconGroupAdapter, and a row of colour
 * swatches. Choosing an icon stores its bytes in icon; tapping a swatch stores the colour and
 * paints the icon's background with it. In edit mode, loadCategory later overwrites name, icon,
 * colour and type with the stored values. save builds a Category from those fields and calls
 * insert or update. A missing requestCode extra reads as 0, which gives add mode with expense
 * type.
 */
package myapps.expensetracker.spendingmanager.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import app.common.lib.utils.ImageUtils;
import app.constants.AppConstants;
import app.model2.Category;
import app.viewmodel.RecordViewModel;
import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.adapters.IconGroupAdapter;

/**
 * Adds a category, or edits the one whose id comes with requestEditCategory. A new category's
 * type follows the request code: requestAddExpenseCategory comes from the expense lists and makes
 * an expense category (0), requestAddIncomeCategory from the income lists makes an income one
 * (1).
 */
public class Add_Category extends AppCompatActivity {
    /**
     * The swatches appear in this order, left to right.
     */
    private static final int[] colorIds = {R.color.cat_color_1, R.color.cat_color_2, R.color.cat_color_3,
            R.color.cat_color_4, R.color.cat_color_5, R.color.cat_color_6, R.color.cat_color_7,
            R.color.cat_color_8, R.color.cat_color_9, R.color.cat_color_10};

    private RecordViewModel categoryViewModel;
    EditText nameEdit;
    ImageView iconView;
    private boolean editing;
    /**
     * type is 1 for income and 0 for expense. In add mode it is fixed by the request code, and in
     * edit mode it comes from the stored row.
     */
    private int categoryId, type;
    /**
     * Null until an icon is chosen or loaded, and saved as null otherwise.
     */
    private byte[] icon;
    /**
     * The colour is kept as a resolved colour int, not a resource id.
     */
    private int color;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_category);
        categoryViewModel = ViewModelProviders.of(this).get(RecordViewModel.class);
        nameEdit = findViewById(R.id.category_name);
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AppConstants.maxNameLength)});
        iconView = findViewById(R.id.category_icon);
        // iconView must already be found here, because setColor paints it. The first palette
        // colour is the default.
        setColor(getResources().getColor(R.color.cat_color_1));
        setupIcons();
        setupColors();

        int requestCode = getIntent().getIntExtra("requestCode", 0);
        editing = requestCode == AppConstants.requestEditCategory;
        if (editing) {
            categoryId = getIntent().getIntExtra("categoryId", 0);
            // The load is asynchronous. Until it arrives the form shows the defaults set above.
            loadCategory();
        } else {
            type = requestCode == AppConstants.requestAddIncomeCategory ? 1 : 0;
        }
        findViewById(R.id.save_category).setOnClickListener(v -> save());
    }

    /**
     * The titles follow IconGroupAdapter's group order.
     */
    private void setupIcons() {
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.icon_group_titles));
        IconGroupAdapter iconGroupAdapter = new IconGroupAdapter(this, titles);
        // Only the icon's drawable id is used; the position is ignored.
        iconGroupAdapter.setIconSelectedListener((iconId, position) -> {
            Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), iconId, null)).getBitmap();
            icon = ImageUtils.toBytes(bitmap);
            iconView.setImageBitmap(bitmap);
        });
        RecyclerView iconGroups = findViewById(R.id.icon_groups);
        iconGroups.setLayoutManager(new LinearLayoutManager(this));
        iconGroups.setAdapter(iconGroupAdapter);
    }

    private void setupColors() {
        LinearLayout colors = findViewById(R.id.category_colors);
        // A height of 32 density-independent pixels is converted to pixels. For example, at
        // density 2.0 the swatch is 64 pixels tall.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        for (int colorId : colorIds) {
            View swatch = new View(this);
            swatch.setBackgroundColor(getResources().getColor(colorId));
            // Each listener captures its own colorId from the loop, so each swatch sets its own
            // colour.
            swatch.setOnClickListener(v -> setColor(getResources().getColor(colorId)));
            // Width 0 with weight 1 makes the ten swatches share the row width equally.
            colors.addView(swatch, new LinearLayout.LayoutParams(0, size, 1));
        }
    }

    private void setColor(int color) {
        this.color = color;
        iconView.setBackgroundColor(color);
    }

    /**
     * Fills the screen with the stored category; its type is kept.
     */
    private void loadCategory() {
        categoryViewModel.getById(categoryId).observe(this, new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                // If no row matches the id, the defaults stay in place.
                if (categories.isEmpty()) return;
                Category category = categories.get(0);
                type = category.getType();
                icon = category.getIcon();
                nameEdit.setText(category.getName());
                // A stored null icon clears the image instead of keeping the previous one.
                iconView.setImageBitmap(icon == null ? null : ImageUtils.toBitmap(icon));
                // setColor updates both the saved colour and the icon background.
                setColor(category.getColor());
            }
        });
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.category_name_required, Toast.LENGTH_SHORT).show();
            return;
        }
        // The Category is built from the current fields, so an edit keeps the loaded type even
        // though the form cannot change it.
        Category category = new Category(name, type, icon, color);
        if (editing) {
            // Setting the id makes update replace the stored row instead of inserting a new one.
            category.setId(categoryId);
            categoryViewModel.update(category);
        } else {
            categoryViewModel.insert(category);
        }
        setResult(RESULT_OK);
        finish();
    }
}
