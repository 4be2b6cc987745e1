/*
 * Shows a list of drawable resource ids as a grid of tappable icons. The list is held as given,
 * and each cell shows the id at its position. A tap passes that id and its position to the
 * listener set last. If no listener is set, taps are ignored.
 */
package myapps.expensetracker.spendingmanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import myapps.expensetracker.spendingmanager.R;

/**
 * One drawable icon a cell of an icon group's grid.
 */
public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {

    /**
     * Each entry is a drawable resource id. The same list is used for drawing and for reporting
     * taps.
     */
    private final List<Integer> icons;
    private IconClickListener listener;

    public IconAdapter(Context context, List<Integer> icons) {
        this.icons = icons;
    }

    public void setIconClickListener(IconClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_item, parent, false);
        return new IconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        holder.icon.setImageResource(icons.get(position));
        // Looks up the id again at tap time with the position captured at bind time.
        holder.icon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onIconClick(icons.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    public class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public IconViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon_image);
        }
    }

    public interface IconClickListener {
        /**
         * iconId is the tapped icon's drawable id.
         */
        void onIconClick(int iconId, int position);
    }
}
