/*
 * Holds a full list and a shown list for a ListView, while subclasses supply bindRow and matches.
 * The Filter from getFilter runs matches over the full list, then swaps the shown list and
 * notifies the view. getCount, getItem and getView all read the shown list.
 */
package com.garvero.robotisp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter that draws each row from the given layout. Its Filter keeps the rows that
 * match the query, lower-cased; getCount() and getItem() follow the rows shown, so the position of
 * a tap gives the tapped row.
 */
abstract class FilterableListAdapter<T> extends BaseAdapter implements Filterable {

    private final Context context;
    private final int resource;
    /**
     * The full list is never replaced here, and every search starts from it.
     */
    private final List<T> rows;
    /**
     * Starts as the same list as rows, so every row shows until a search publishes its result.
     */
    private List<T> rowsFiltered;

    FilterableListAdapter(Context context, int resource, List<T> rows) {
        this.context = context;
        this.resource = resource;
        this.rows = rows;
        this.rowsFiltered = rows;
    }

    /** Fills the row's views with the item. */
    abstract void bindRow(View row, T item);

    /** Whether the item holds the lower-cased query. */
    abstract boolean matches(T item, String query);

    @Override
    public int getCount() {
        return rowsFiltered.size();
    }

    @Override
    public Object getItem(int position) {
        return rowsFiltered.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView offers one and inflates only otherwise. bindRow
        // must set every view, since a reused row keeps the previous item's text.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(resource, parent, false);
        bindRow(row, rowsFiltered.get(position));
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String query = charSequence.toString().toLowerCase();
                List<T> filteredList = new ArrayList<>();
                // Each query filters the full list rather than the last result, so deleting
                // characters widens the list again and an empty query brings back every row.
                for (T row : rows) {
                    if (matches(row, query)) {
                        filteredList.add(row);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread after performFiltering. The swap must come before
                // notifyDataSetChanged so the view redraws from the new list.
                rowsFiltered = (List<T>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
