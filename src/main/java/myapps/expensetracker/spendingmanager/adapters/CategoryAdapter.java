/*
 * Adapts a list of categories to RecyclerView rows and reports each touch to one listener. The
 * fragment hands over the whole list through setCategories and can redraw it again with refresh.
 * Each bound row reports three gestures: a tap, a long press and a tap on its delete control. The
 * listener is looked up when the touch happens, so it may be set before or after rows are bound;
 * until one is set, touches do nothing.
 */
package myapps.expensetracker.spendingmanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.common.lib.utils.ImageUtils;
import app.model2.Category;
import myapps.expensetracker.spendingmanager.R;

/**
 * One row a category: its icon on its colour, its name and a delete control. The mode is the
 * list's orientation (0 vertical, else horizontal), which the fragment's layout manager applies.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 and no rows show until setCategories runs.
     */
    private List<Category> categories = new ArrayList<>();
    private CategoryListener listener;

    public CategoryAdapter(Context context, int mode) {
    }

    /**
     * Keeps the caller's list itself and redraws every row. A null list would make getItemCount
     * throw.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row from the list already held, for when the caller has changed that list in
     * place.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setCategoryListener(CategoryListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // The position and category are captured here, so each listener below reports the row as
        // it was when bound.
        Category category = categories.get(position);
        holder.name.setText(category.getName());
        holder.icon.setBackgroundColor(category.getColor());
        // A category saved without an icon shows its colour alone.
        holder.icon.setImageBitmap(category.getIcon() == null ? null : ImageUtils.toBitmap(category.getIcon()));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, category.getId(), category.getName(), category.getType());
            }
        });
        // Returning true marks the long press as handled, so the row's tap listener does not fire
        // as well.
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onDeleteRequest(category.getId(), category.getName());
            }
            return true;
        });
        holder.delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onQuickDelete(position, category.getId(), category.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Looks up the three views once per inflated row, so rebinding only resets their content and
     * listeners.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name, delete;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.transaction_category_icon);
            name = itemView.findViewById(R.id.transaction_category_name);
            delete = itemView.findViewById(R.id.delete_category);
        }
    }

    public interface CategoryListener {
        /**
         * A tap on the row.
         */
        void onItemClick(int position, int categoryId, String categoryName, int categoryType);

        /**
         * A long press on the row.
         */
        void onDeleteRequest(int categoryId, String categoryName);

        /**
         * A tap on the row's delete control.
         */
        void onQuickDelete(int position, int categoryId, String categoryName);
    }
}
