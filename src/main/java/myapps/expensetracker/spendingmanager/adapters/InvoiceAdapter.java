/*
 * Lists DataRecord items as cards, each showing the record's title, its weight prefixed with the
 * shared currency symbol, a background colour, and an optional icon. The icon is decoded from the
 * record's byte payload with ImageUtils. The list reference is kept as given, and its size sets
 * the item count. Each card's click listener is attached once, when its holder is created.
 */
package myapps.expensetracker.spendingmanager.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.constants.AppConstants;
import app.model.DataRecord;
import app.common.lib.utils.ImageUtils;
import myapps.expensetracker.spendingmanager.R;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.InvoiceViewHolder>{

    private final Context context;
    private InvoiceClickListener listener;
    /**
     * Read directly by getItemCount and onBindViewHolder, so its size and contents at bind time
     * decide what is shown.
     */
    private List<DataRecord> invoices;
    public InvoiceAdapter(Context context, List<DataRecord> invoices)
    {
        this.context = context;
        this.invoices=invoices;
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    @Override
    public int getItemCount() {
        return  invoices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final InvoiceAdapter.InvoiceViewHolder holder, int position) {
        holder.categoryName.setText(invoices.get(position).getTitle());
        // The weight is turned into text with toString and placed after the currency symbol and a
        // space, so a null weight would throw here.
        holder.amount.setText(AppConstants.currencySymbol + " " + invoices.get(position).getWeight().toString());
        // The count is passed straight to setBackgroundColor, which reads it as a packed ARGB
        // colour int.
        holder.background.setBackgroundColor(invoices.get(position).getCount());

        // Both branches set visibility because holders are recycled; GONE also frees the icon's
        // space so the other views can use it.
        if (invoices.get(position).getPayload() != null) {
            byte[] bytea = invoices.get(position).getPayload();
            Bitmap bitmap = ImageUtils.toBitmap(bytea);
            holder.icon.setImageBitmap(bitmap);
            holder.icon.setVisibility(View.VISIBLE);
        }else {
            holder.icon.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public InvoiceAdapter.InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_layout, parent, false);
        InvoiceAdapter.InvoiceViewHolder viewHolder = new InvoiceAdapter.InvoiceViewHolder(view, viewType);
        return viewHolder;
    }

    public class InvoiceViewHolder extends RecyclerView.ViewHolder{

        TextView categoryName, amount;
        ImageView icon;
        TextView background;
        CardView card;
        public InvoiceViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.invoice_category_name);
            amount = itemView.findViewById(R.id.invoice_currecny_amount);
            icon = itemView.findViewById(R.id.invoice_category_icon);
            background = itemView.findViewById(R.id.bg_view);
            card = itemView.findViewById(R.id.item_category_layout);
            // Attached once per holder in the constructor rather than on each bind, so it costs
            // nothing while rows scroll.
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                    }
                }
            });

        }
    }

    public interface InvoiceClickListener {

    }
}
