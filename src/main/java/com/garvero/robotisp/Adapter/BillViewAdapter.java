/*
 * Shows bills in a ListView through FilterableListAdapter: bindRow fills one row's three text
 * views, and matches decides which bills the search keeps.
 */
package com.garvero.robotisp.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvero.robotisp.Model.BillModel;
import com.garvero.robotisp.R;

import java.util.ArrayList;

/**
 * The bill list: customer id, agent name and total due a row; the search matches the customer id,
 * ip, agent id or agent name, case ignored, as BillAdapter does.
 */
public class BillViewAdapter extends FilterableListAdapter<BillModel> {

    public BillViewAdapter(Context context, int resource, ArrayList<BillModel> billList) {
        super(context, resource, billList);
    }

    @Override
    void bindRow(View row, BillModel bill) {
        ((TextView) row.findViewById(R.id.billCustomerId)).setText(bill.getCustomer_id());
        ((TextView) row.findViewById(R.id.billAgentName)).setText(bill.getAgent_name());
        ((TextView) row.findViewById(R.id.billTotalDue)).setText(bill.getTotal_due());
    }

    @Override
    boolean matches(BillModel row, String query) {
        // The query comes already lower-cased from performFiltering, so only the fields are
        // lowered here. An empty query keeps every bill, since contains("") is true, and each of
        // the four fields must be non-null for toLowerCase.
        return row.getCustomer_id().toLowerCase().contains(query) || row.getIp().toLowerCase().contains(query) || row.getAgent_id().toLowerCase().contains(query) || row.getAgent_name().toLowerCase().contains(query);
    }
}
