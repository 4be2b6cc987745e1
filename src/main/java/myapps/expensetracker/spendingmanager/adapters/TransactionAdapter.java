/*
 * Shows transactions as history rows, each with a coloured amount, a date, an optional note, and a
 * category name and icon. Transactions and categories come in through separate setters, and each
 * setter triggers a full refresh, so they can arrive in either order. A row finds its category by
 * a linear search on the category id. A tap copies the tapped transaction's fields into adapter
 * fields and caches its decoded receipt in AppConstants.cachedBitmap before calling the listener.
 * A long press reports only the transaction id.
 */
package myapps.expensetracker.spendingmanager.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.constants.AppConstants;
import app.model2.Category;
import app.model2.Transaction;
import app.common.lib.utils.ImageUtils;
import myapps.expensetracker.spendingmanager.R;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
    private final Context context;
    /**
     * These fields are scratch storage that the click handler fills from the tapped transaction
     * just before it calls onTransactionClick.
     */
    int transactionId;
    int categoryId;
    int type;
    int accountId;
    double amount;
    SimpleDateFormat storedDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
    Date selectedDate = null;
    String selectedDateText;
    String notes = null;
    byte[] receiptImage = null;
    /**
     * Pattern with a numeric zone offset (Z); used for formattedDate while binding and for the
     * date string handed to the click listener.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
    String formattedDate;
    Bitmap image = null;
    private List<Transaction> transactions;
    private List<Category> categories;
    private OnTransactionClickListener listener;

    /**
     * Both lists start null, so the list shows no rows until setTransactions is called.
     */
    public TransactionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Refreshes every row so that rows already shown pick up their category names and icons.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no transaction list has been set, so onBindViewHolder is not called
        // before setTransactions.
        return transactions != null ? transactions.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        // Cleared first because holders are recycled and the name and icon are set only when a
        // category matches.
        holder.categoryName.setText("");
        holder.icon.setImageBitmap(null);
        if (transactions != null) {
            Transaction transaction = transactions.get(position);
            Log.d("checkSpendingType", transaction.getType() + " ");
            // Set appropriate color based on type
            if (transaction.getType() == 0) {
                holder.amountText.setTextColor(context.getColor(R.color.expense_color));
            } else { // INCOME
                holder.amountText.setTextColor(context.getColor(R.color.income_color));
            }

            // Format amount
            if (transaction.getAmount() != 0) {
                holder.amountText.setText(AppConstants.currencySymbol + " " + transaction.getAmount());
            } else {
                holder.amountText.setText("");
            }

            // Format date

            selectedDate = transaction.getDate();

            // Builds a two-digit day and short month name, then a comma and space, then the short
            // weekday name, using the default locale.
            if (selectedDate != null) {
                formattedDate = dateFormat.format(selectedDate);
                SimpleDateFormat dayFormat = new SimpleDateFormat("EEE");
                SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd MMM");
                String dayName  = dayFormat.format(selectedDate);
                String dayMonth = dayMonthFormat.format(selectedDate);
                holder.dateText.setText(dayMonth + "," + " " + dayName);
            } else {
                holder.dateText.setText("");
            }


            if (transaction.getNote() != null) {
                holder.notesText.setText(transaction.getNote());
                holder.notesText.setVisibility(View.VISIBLE);
                // This value is only the last bound note; the click handler reads the note again
                // from the tapped item before passing it on.
                notes = transaction.getNote();
            } else {
                holder.notesText.setVisibility(View.GONE);
            }


            // Every category is checked, so if two categories share an id, the later one in the
            // list sets the name and icon. If none matches, the name stays blank from the reset at
            // the top.
            if (categories != null) {
                for (Category category : categories) {
                    if (category.getId() == transaction.getCategoryId()) {
                        if (category.getIcon() != null) {
                            byte[] bytea = category.getIcon();
                            Bitmap bitmap = ImageUtils.toBitmap(bytea);
                            holder.icon.setImageBitmap(bitmap);
                            holder.icon.setVisibility(View.VISIBLE);
                        }else {
                            holder.icon.setVisibility(View.GONE);
                        }
                        holder.categoryName.setText(category.getName());

                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_layout, parent, false);
        TransactionViewHolder viewHolder = new TransactionViewHolder(view, viewType);
        return viewHolder;
    }

    public void setOnTransactionClickListener(OnTransactionClickListener listener) {
        this.listener = listener;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
        notifyDataSetChanged();
    }

    public interface OnTransactionClickListener {
        void onTransactionClick(int position, int transactionId, int categoryId, int type, int accountId, double amount, String selectedDateText, String notes);

        void onTransactionLongClick(int transactionId);
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView amountText, categoryName, notesText, dateText, currencySymbol;
        private final LinearLayout container;

        public TransactionViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            icon = itemView.findViewById(R.id.spending_icon);
            amountText = itemView.findViewById(R.id.txt_amount);
            categoryName = itemView.findViewById(R.id.spending_cat_name);
            notesText = itemView.findViewById(R.id.spending_notes);
            dateText = itemView.findViewById(R.id.txt_date);
            currencySymbol = itemView.findViewById(R.id.currency_symbol);

            container = itemView.findViewById(R.id.transaction_linear);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Each value is read from the item at the holder's current adapter
                        // position at tap time, not at bind time, so it matches the row the user
                        // tapped.
                        transactionId = transactions.get(getAdapterPosition()).getId();
                        categoryId = transactions.get(getAdapterPosition()).getCategoryId();
                        type = transactions.get(getAdapterPosition()).getType();
                        accountId = transactions.get(getAdapterPosition()).getAccountId();
                        amount = transactions.get(getAdapterPosition()).getAmount();
                        // Use the clicked item's own date, not the last bound one
                        Date clickedDate = transactions.get(getAdapterPosition()).getDate();
                        selectedDateText = clickedDate != null ? dateFormat.format(clickedDate) : null;
                        notes = transactions.get(getAdapterPosition()).getNote();
                        receiptImage = transactions.get(getAdapterPosition()).getReceipt();
                        // The cache is always overwritten, with null when there is no receipt, so
                        // whatever reads it sees only the tapped transaction's receipt.
                        if (receiptImage != null){
                            AppConstants.cachedBitmap = ImageUtils.toBitmap(receiptImage);
                        }else {
                            AppConstants.cachedBitmap = null;
                        }

                        listener.onTransactionClick(getAdapterPosition(), transactionId, categoryId, type, accountId, amount, selectedDateText, notes);
                    }
                }
            });

            container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onTransactionLongClick(transactions.get(getAdapterPosition()).getId());
                    }
                    // Returning true consumes the long press, so the normal click handler does not
                    // also fire for the same gesture.
                    return true;
                }
            });
        }
    }
}
