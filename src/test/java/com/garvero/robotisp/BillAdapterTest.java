/*
 * Checks BillAdapter in a RecyclerView hosted by a Damn activity. Both bills are drawn, each
 * search field finds the second bill, a tap on the filtered row hands that bill to the listener,
 * and an empty search restores both rows.
 */
package com.garvero.robotisp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvero.robotisp.BillList.BillAdapter;
import com.garvero.robotisp.Model.BillModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillAdapterTest {

    /**
     * Only the agent id, agent name, customer id and ip vary. The other constructor arguments are
     * the same for every bill.
     */
    private static BillModel bill(String agentId, String agentName, String customerId, String ip) {
        return new BillModel(agentId, agentName, customerId, "", "", "", "", "0", "", "500", "500", ip);
    }

    @Test
    public void rowsFilterAndTap() {
        Damn activity = Robolectric.buildActivity(Damn.class).setup().get();
        // A one-slot array, because the lambda may only assign through an effectively final
        // reference.
        final BillModel[] selected = new BillModel[1];
        BillModel nasir = bill("101", "Nasir Hossain", "C-1001", "10.0.0.21");
        BillModel farida = bill("102", "Farida Begum", "C-1002", "10.0.0.22");
        BillAdapter adapter = new BillAdapter(activity, new ArrayList<>(Arrays.asList(nasir, farida)),
                bill -> selected[0] = bill);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // Measuring and laying out by hand makes the RecyclerView create its child rows, and 480
        // by 800 leaves room for both.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);

        assertEquals(2, recyclerView.getChildCount());
        // BillAdapter puts the customer id in the view with id name, and the ip in the one with id
        // phone.
        assertEquals("C-1001", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("10.0.0.21", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.phone)).getText().toString());

        // customer id, ip, agent id and agent name all match, case ignored
        for (String query : new String[]{"c-1002", "0.22", "102", "FARIDA"}) {
            adapter.getFilter().filter(query);
            // Filtering finishes on the main looper, so the looper is idled before the count is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(query, 1, adapter.getItemCount());
        }
        // A new layout is needed so that child 0 is the filtered row rather than the row drawn
        // before.
        recyclerView.layout(0, 0, 480, 800);
        recyclerView.getChildAt(0).performClick();
        assertSame(farida, selected[0]);

        adapter.getFilter().filter("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getItemCount());
    }
}
