/*
 * Recycler adapter for account rows. It keeps the selected account ids in a set that lives apart
 * from the list itself. A tap toggles an id in that set, repaints only that row, and reports the
 * new selection count together with the row. A delete tap reports the row's account id. The
 * adapter deletes nothing and leaves the response to its listener.
 */
package myapps.expensetracker.spendingmanager.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.lib.utils.ImageUtils;
import app.model2.Account;
import myapps.expensetracker.spendingmanager.R;

/**
 * Account rows: image, name and a delete control. A tap selects or unselects a row.
 */
public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {
    private final Context context;
    /**
     * Selection is stored by account id, not by position, so it survives setAccounts and
     * reordering.
     */
    private final Set<Integer> selectedIds = new HashSet<>();
    /**
     * Null until setAccounts is called, and getItemCount treats null as zero rows.
     */
    private List<Account> accounts;
    private AccountListener listener;

    public AccountAdapter(Context context) {
        this.context = context;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
        // Any new list redraws every row.
        notifyDataSetChanged();
    }

    public void setListener(AccountListener listener) {
        this.listener = listener;
    }

    public void clearSelection() {
        selectedIds.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accounts != null ? accounts.size() : 0;
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_layout, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        Account account = accounts.get(position);
        holder.name.setText(account.getAccountName());
        if (account.getImage() != null) {
            holder.image.setImageBitmap(ImageUtils.toBitmap(account.getImage()));
        } else {
            holder.image.setVisibility(View.GONE);
        }
        // The background is set on every bind because rows are recycled and may carry another
        // account's state.
        showSelection(holder.itemView, account.getAccountId());
    }

    private void showSelection(View row, int id) {
        row.setBackgroundColor(selectedIds.contains(id) ? context.getColor(android.R.color.darker_gray) : Color.TRANSPARENT);
    }

    public interface AccountListener {
        void onDelete(int id);

        /**
         * count is the number selected after the tap, and view is the tapped row.
         */
        void onSelectionChanged(int count, View view);
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView name;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.account_image);
            name = itemView.findViewById(R.id.account_name);
            itemView.findViewById(R.id.account_delete).setOnClickListener(v -> {
                if (listener != null) {
                    // The account is looked up by the holder's current position when tapped, not
                    // when bound.
                    listener.onDelete(accounts.get(getAdapterPosition()).getAccountId());
                }
            });
            itemView.setOnClickListener(v -> {
                int id = accounts.get(getAdapterPosition()).getAccountId();
                // Set.remove returns false when the id was absent, so one tap selects an
                // unselected row and unselects a selected one.
                if (!selectedIds.remove(id)) {
                    selectedIds.add(id);
                }
                // Only the tapped row is repainted. The other rows keep their state.
                showSelection(v, id);
                if (listener != null) {
                    listener.onSelectionChanged(selectedIds.size(), v);
                }
            });
        }
    }
}
