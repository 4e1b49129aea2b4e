/*
 * Drives CustomerMain and CustomerProfile through Robolectric against the ServerRule server. It
 * covers loading, searching and tapping the customer list, searching or leaving before the list
 * arrives, a failed fetch, and the profile's fields and dial button. Each list is opened only
 * after URL_BASE has been written to USER_CREDENTIALS.
 */
package com.garvero.robotisp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvero.robotisp.Model.CustomerMainModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer list (CustomerMain) and a customer's profile (CustomerProfile) against the ISP
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Only URL_BASE is written; these tests set no user id.
     */
    private static void useServer(String urlBase) {
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_CREDENTIALS", Context.MODE_PRIVATE).edit()
                .putString("URL_BASE", urlBase).commit();
    }

    /** Opens the list and waits for the answer. */
    private static CustomerMain openList(String urlBase) {
        useServer(urlBase);
        CustomerMain customerMain = Robolectric.buildActivity(CustomerMain.class).setup().get();
        final ListView list = customerMain.findViewById(R.id.main_list);
        // The test treats a non-null adapter as the list having loaded or failed.
        Ui.waitUntil(() -> list.getAdapter() != null);
        return customerMain;
    }

    /** Types the query in the search bar and taps the first row shown. */
    private static Intent searchAndTap(CustomerMain customerMain, String query) {
        ((EditText) customerMain.findViewById(R.id.searchBar)).setText(query);
        // Idles the main looper so the search result is published before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = customerMain.findViewById(R.id.main_list);
        // The query must match exactly one customer.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return shadowOf(customerMain).getNextStartedActivity();
    }

    @Test
    public void listFromTheServerFiltersAndOpensTheTappedProfile() {
        CustomerMain customerMain = openList(server.urlBase());
        ListView list = customerMain.findViewById(R.id.main_list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Nasir Hossain", ((CustomerMainModel) list.getItemAtPosition(0)).getAgentName());

        // A lower-case query matches the upper-case customer id.
        Intent profile = searchAndTap(customerMain, "c-1002");
        assertEquals(CustomerProfile.class.getName(), profile.getComponent().getClassName());
        // The tap hands the customer to CustomerProfile in extras.
        assertEquals("Farida Begum", profile.getStringExtra("AGENT_NAME_RDX588"));
        assertEquals("C-1002", profile.getStringExtra("CUSTOMER_ID_RDX588"));
        assertEquals("102", profile.getStringExtra("AGENT_ID_RDX588"));
        assertEquals("01811000022", profile.getStringExtra("AGENT_MOBILE_SMS_RDX588"));
        assertEquals("0", profile.getStringExtra("CUSTOMER_STATUS_RDX588"));

        ((EditText) customerMain.findViewById(R.id.searchBar)).setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void searchOrLeaveBeforeTheListArrives() {
        useServer(server.urlBase());
        List<Runnable> fetches = new ArrayList<>();
        // Holding the fetches keeps both activities waiting for their lists.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        CustomerMain typed = Robolectric.buildActivity(CustomerMain.class).setup().get();
        ((EditText) typed.findViewById(R.id.searchBar)).setText("farida");
        ActivityController<CustomerMain> left = Robolectric.buildActivity(CustomerMain.class).setup();
        // Leaving before the answer arrives must close the progress dialog.
        left.pause().stop().destroy();
        assertFalse(left.get().progressdialog.isShowing());

        // Running the held fetches also delivers the destroyed activity's list, which must not
        // crash.
        fetches.forEach(Runnable::run);
        ListView list = typed.findViewById(R.id.main_list);
        // A single row shows that the early query was applied once the list came.
        Ui.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Farida Begum", ((CustomerMainModel) list.getItemAtPosition(0)).getAgentName());
    }

    @Test
    public void serverErrorShowsItsMessage() {
        // An unknown base path makes the customer request fail on the server.
        CustomerMain customerMain = openList(server.urlBase() + "/nowhere");
        ListView list = customerMain.findViewById(R.id.main_list);
        // The Toast carries the server's own message, and the list gets an empty adapter rather
        // than none.
        assertEquals("No such path: /nowhere/api/customers", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void profileShowsTheCustomerAndDials() {
        // The profile is built from the tap's Intent, as the system would start it.
        CustomerProfile active = Robolectric.buildActivity(CustomerProfile.class, searchAndTap(openList(server.urlBase()), "nasir")).setup().get();
        assertEquals("Nasir Hossain", ((TextView) active.findViewById(R.id.nameCustomerDisp)).getText().toString());
        assertEquals("C-1001", ((TextView) active.findViewById(R.id.customerIdCustomerDisp)).getText().toString());
        assertEquals("800", ((TextView) active.findViewById(R.id.billingAmtCustomerDisp)).getText().toString());
        assertEquals("Mirpur", ((TextView) active.findViewById(R.id.zoneNameCustomerDisp)).getText().toString());
        // This customer shows as active, while the other one, whose status extra is "0", shows as
        // inactive.
        assertEquals("Active Customer", ((TextView) active.findViewById(R.id.statusCustomerDisp)).getText().toString());
        // The call button opens the dialer without placing a call.
        active.findViewById(R.id.call_cust).performClick();
        Intent dial = shadowOf(active).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01811000021", dial.getDataString());

        CustomerProfile inactive = Robolectric.buildActivity(CustomerProfile.class, searchAndTap(openList(server.urlBase()), "farida")).setup().get();
        assertEquals("Inactive Customer", ((TextView) inactive.findViewById(R.id.statusCustomerDisp)).getText().toString());
    }
}
