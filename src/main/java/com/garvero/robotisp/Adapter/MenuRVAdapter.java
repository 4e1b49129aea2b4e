/*
 * Shows the menu tiles in a RecyclerView and opens a screen when a tile is tapped.
 * onCreateViewHolder inflates a tile and builds a TileHolder, which looks up its views once and
 * sets the tap listener. onBindViewHolder then fills the holder from the list item at its
 * position.
 */
package com.garvero.robotisp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvero.robotisp.BillView;
import com.garvero.robotisp.CustomerMain;
import com.garvero.robotisp.R;
import com.garvero.robotisp.testUi.MenuRVModel;

import java.util.List;

/**
 * The menu tiles, one image and text each. "Customers" opens CustomerMain and "Bill Pay" opens
 * BillView; the other tiles have no screen in this app.
 */
public class MenuRVAdapter extends RecyclerView.Adapter<MenuRVAdapter.TileHolder> {

    private final List<MenuRVModel> list;
    private final Context context;

    public MenuRVAdapter(List<MenuRVModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Inner rather than static, so its tap listener can read the adapter's list and context.
     */
    class TileHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text;

        TileHolder(View view) {
            super(view);
            image = view.findViewById(R.id.menuTileImage);
            text = view.findViewById(R.id.menuTileText);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so a holder reused for another tile opens
                    // that tile's screen.
                    String tile = list.get(getAdapterPosition()).getText();
                    // Tiles are told apart by their exact text, case included. A tile whose text
                    // matches neither string does nothing on tap.
                    if (tile.equals("Customers")) {
                        context.startActivity(new Intent(context, CustomerMain.class));
                    } else if (tile.equals("Bill Pay")) {
                        context.startActivity(new Intent(context, BillView.class));
                    }
                }
            });
        }
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; parent is still
        // passed so its layout params apply.
        return new TileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_rv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        holder.image.setImageResource(list.get(position).getImage());
        holder.text.setText(list.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
