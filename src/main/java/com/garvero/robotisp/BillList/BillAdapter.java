/*
 * Shows a list of bills in a RecyclerView, one row per bill with customer id, IP and agent name,
 * and narrows the rows with a text search. The RecyclerView takes its row count and row data from
 * the shown list. The Filter builds a new shown list on a worker thread and swaps it in on the UI
 * thread. A tap on a row passes that row's bill to the listener.
 */
package com.garvero.robotisp.BillList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvero.robotisp.Model.BillModel;
import com.garvero.robotisp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs a RecyclerView of bills. billList holds every bill and billListFiltered holds the rows on
 * screen. Filtering only replaces which list is shown.
 */
public class BillAdapter extends RecyclerView.Adapter<BillAdapter.MyViewHolder> implements Filterable {

    /**
     * Receives the bill of a tapped row; it is set once in the constructor and called from each
     * row's click handler.
     */
    private BillAdapterListener listener;
    private List<BillModel> billList;
    /**
     * Positions refer to this list: getItemCount, onBindViewHolder and the click handler all index
     * into it, so it should only change together with a notifyDataSetChanged call.
     */
    private List<BillModel> billListFiltered;
    private Context context;

    /**
     * Holds the text views of one row, looked up once when the row is inflated so that binding
     * does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, phone, agentName;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.name);
            phone = view.findViewById(R.id.phone);
            agentName = view.findViewById(R.id.agentName);
            // The position is read at click time rather than captured here, because one holder is
            // reused for different rows as the list scrolls or is filtered.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // send selected bill in callback
                    listener.onBillSelected(billListFiltered.get(getAdapterPosition()));
                }
            });
        }
    }


    /**
     * Both lists start as the same object, so until a filter runs all bills are shown, and changes
     * to the caller's list appear once the adapter is notified.
     */
    public BillAdapter(Context context, List<BillModel> billList, BillAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.billList = billList;
        this.billListFiltered = billList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Only customer id, IP and agent name are shown; the rest of the bill is reached through
        // the listener.
        final BillModel bill = billListFiltered.get(position);
        holder.name.setText(bill.getCustomer_id());
        holder.phone.setText(bill.getIp());
        holder.agentName.setText(bill.getAgent_name());
    }

    @Override
    public int getItemCount() {
        return billListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call, and it reads billList at the time filtering runs.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs on a worker thread, so it leaves billListFiltered to publishResults.
                List<BillModel> filteredList;
                // An empty query returns billList itself, so publishResults restores the full list
                // object rather than a copy.
                if (charString.isEmpty()) {
                    filteredList = billList;
                } else {
                    filteredList = new ArrayList<>();
                    for (BillModel row : billList) {

                        // match on customer id, ip, agent id or agent name
                        if (row.getCustomer_id().toLowerCase().contains(charString.toLowerCase()) || row.getIp().toLowerCase().contains(charString.toLowerCase())|| row.getAgent_id().toLowerCase().contains(charString.toLowerCase())|| row.getAgent_name().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread; swapping the list and then notifying redraws every row,
                // since no per-item change is worked out.
                billListFiltered = (List<BillModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface BillAdapterListener {
        void onBillSelected(BillModel bill);
    }
}
