/*
 * Shows customers in a ListView through FilterableListAdapter: bindRow fills one row, and matches
 * decides which customers the search keeps.
 */
package com.garvero.robotisp.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvero.robotisp.Model.CustomerMainModel;
import com.garvero.robotisp.R;

import java.util.ArrayList;

/**
 * The customer list: name, customer id and ip a row; the search matches the customer id, ip or
 * name, case ignored.
 */
public class CustomerMainAdapter extends FilterableListAdapter<CustomerMainModel> {

    public CustomerMainAdapter(Context context, int resource, ArrayList<CustomerMainModel> customerList) {
        super(context, resource, customerList);
    }

    @Override
    void bindRow(View row, CustomerMainModel customer) {
        ((TextView) row.findViewById(R.id.customerName)).setText(customer.getAgentName());
        ((TextView) row.findViewById(R.id.customerId)).setText(customer.getCustomerID());
        ((TextView) row.findViewById(R.id.customerIp)).setText(customer.getIp());
    }

    @Override
    boolean matches(CustomerMainModel row, String query) {
        // The query is already lower-cased, so an empty one keeps every customer, and all three
        // fields must be non-null for toLowerCase.
        return row.getCustomerID().toLowerCase().contains(query) || row.getIp().toLowerCase().contains(query) || row.getAgentName().toLowerCase().contains(query);
    }
}
