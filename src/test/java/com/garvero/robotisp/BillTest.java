/*
 * Drives BillView and CustomerView through Robolectric against the ServerRule server. It covers
 * listing and searching bills, searching or leaving before they arrive, hidden pay buttons on a
 * zero due, and full and additional payments with their success and error paths. Each payment is
 * checked twice: in the server's recorded list and in the total due of a freshly opened bill list.
 */
package com.garvero.robotisp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvero.robotisp.Model.BillModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The bill list (BillView), a bill's details and its payments (CustomerView) against the ISP
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void useTheServer() {
        // Runs before each test so every activity reads the server address. Tests that need a
        // failing request overwrite it later.
        useServer(server.urlBase());
    }

    private static void useServer(String urlBase) {
        // USER_ID 1 is the value a payment later reports as entry_by.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_CREDENTIALS", Context.MODE_PRIVATE).edit()
                .putString("URL_BASE", urlBase).putString("USER_ID", "1").commit();
    }

    /** Opens the bill list from the server and waits for its rows. */
    private static BillView openBills() {
        BillView billView = Robolectric.buildActivity(BillView.class).setup().get();
        // The test treats a non-null adapter as the bills having loaded.
        Ui.waitUntil(() -> list(billView).getAdapter() != null);
        return billView;
    }

    private static ListView list(BillView billView) {
        return billView.findViewById(R.id.main_list);
    }

    /** The bill list's total due for the customer. */
    private static String totalDue(String customerId) {
        // A fresh list is opened on each call, so the value reflects the server after any payment
        // made earlier in the test.
        ListView list = list(openBills());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            BillModel bill = (BillModel) list.getItemAtPosition(i);
            if (bill.getCustomer_id().equals(customerId)) {
                return bill.getTotal_due();
            }
        }
        // If no row has this customer id, the test fails with the id as its message.
        throw new AssertionError(customerId);
    }

    /** Searches the bill list and opens CustomerView for the first row shown. */
    private static CustomerView openBill(String query) {
        // The Intent from the tap is passed into the new CustomerView, as the system would do.
        return Robolectric.buildActivity(CustomerView.class, searchAndTap(openBills(), query)).setup().get();
    }

    /** Types the query in the search bar and taps the first row shown. */
    private static Intent searchAndTap(BillView billView, String query) {
        ((EditText) billView.findViewById(R.id.searchBar)).setText(query);
        // Idles the main looper so the search result is published before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = list(billView);
        // Exactly one row must match, so each query names a single bill.
        assertEquals(1, list.getAdapter().getCount());
        // The row built by getView is passed as the tapped view, at position 0 with id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return shadowOf(billView).getNextStartedActivity();
    }

    /**
     * Clicks a button of the newest AlertDialog and idles the looper so its handler runs.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String waitForMessage() {
        // Polls until the newest dialog holds a custom_dialog_alert view, then reads its text.
        Ui.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_alert) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_alert)).getText().toString();
    }

    /** The last payment the server recorded. */
    private Map<String, String> lastPayment() {
        List<Map<String, String>> payments = server.server.payments();
        return payments.get(payments.size() - 1);
    }

    private static String text(CustomerView customerView, int id) {
        return ((TextView) customerView.findViewById(id)).getText().toString();
    }

    @Test
    public void billListFiltersAndOpensTheTappedBill() {
        BillView billView = openBills();
        assertEquals(3, list(billView).getAdapter().getCount());

        // An upper-case query still finds the row, since both sides are lower-cased.
        Intent intent = searchAndTap(billView, "FARIDA");
        assertEquals(CustomerView.class.getName(), intent.getComponent().getClassName());
        // The tap hands the bill to CustomerView in extras; here the total due and the bill both
        // carry 1200.
        assertEquals("102", intent.getStringExtra("AGENT_ID_158"));
        assertEquals("C-1002", intent.getStringExtra("CUSTOMER_ID_133"));
        assertEquals("1200", intent.getStringExtra("TOTAL_DUE_125"));
        assertEquals("1200", intent.getStringExtra("BILL_135"));
    }

    @Test
    public void searchOrLeaveBeforeTheBillsArrive() {
        List<Runnable> fetches = new ArrayList<>();
        // The fetches are held in this list instead of running, so both activities are still
        // waiting for data in the next steps.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        BillView typed = Robolectric.buildActivity(BillView.class).setup().get();
        ((EditText) typed.findViewById(R.id.searchBar)).setText("jamal");
        ActivityController<BillView> left = Robolectric.buildActivity(BillView.class).setup();
        // Destroying the activity before any answer must leave its progress dialog closed.
        left.pause().stop().destroy();
        assertFalse(left.get().progressdialog.isShowing());

        // The held fetches now finish, including the one for the destroyed activity, which must
        // not crash.
        fetches.forEach(Runnable::run);
        // A single row shows that the query typed before the data came was applied once the data
        // arrived.
        Ui.waitUntil(() -> list(typed).getAdapter() != null && list(typed).getAdapter().getCount() == 1);
        assertEquals("C-1003", ((BillModel) list(typed).getItemAtPosition(0)).getCustomer_id());
    }

    @Test
    public void billDetailsHideThePayButtonsWhenNothingIsDue() {
        CustomerView settled = openBill("jamal");
        assertEquals("C-1003", text(settled, R.id.userName));
        assertEquals("0", text(settled, R.id.totalDueUI));
        // With 0 due, both the full-bill and additional-payment buttons stay hidden.
        assertEquals(View.INVISIBLE, settled.findViewById(R.id.fab).getVisibility());
        assertEquals(View.INVISIBLE, settled.findViewById(R.id.paymentFab).getVisibility());

        CustomerView due = openBill("nasir");
        assertEquals(View.VISIBLE, due.findViewById(R.id.fab).getVisibility());
        assertEquals(View.VISIBLE, due.findViewById(R.id.paymentFab).getVisibility());
        // The call button opens the dialer on the bill's phone number without placing the call.
        due.findViewById(R.id.call_cust_bill).performClick();
        Intent dial = shadowOf(due).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01811000021", dial.getDataString());
    }

    @Test
    public void fullBillIsPaidAndTheTotalDueDrops() {
        // The due starts at 1200 and the full bill pays 800, so the list then shows 1200 − 800 =
        // 400.
        assertEquals("1200", totalDue("C-1001"));
        CustomerView customerView = openBill("nasir");
        customerView.findViewById(R.id.fab).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Paid Successfully", waitForMessage());

        Map<String, String> payment = lastPayment();
        assertEquals("101", payment.get("agent_id"));
        assertEquals("800", payment.get("acc_amount"));
        assertEquals("1", payment.get("entry_by"));
        // The first press confirmed the payment; this second press closes the success message,
        // which finishes CustomerView and starts BillView again.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(customerView.isFinishing());
        assertEquals(BillView.class.getName(), shadowOf(customerView).getNextStartedActivity().getComponent().getClassName());
        assertEquals("400", totalDue("C-1001"));
    }

    @Test
    public void fullBillServerErrorShowsAToast() {
        CustomerView customerView = openBill("nasir");
        // The address is changed only after the bill is open, so only the payment request goes to
        // an unknown path.
        useServer(server.urlBase() + "/nowhere");
        customerView.findViewById(R.id.fab).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        Ui.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's 4xx answer reaches Volley as ClientError, and its toString is what the
        // Toast shows.
        assertEquals("com.android.volley.ClientError", ShadowToast.getTextOfLatestToast());
        // The recorded payments stay at one, so the failed attempt added none.
        assertEquals(1, server.server.payments().size());
    }

    private static void payAdditional(CustomerView customerView, String amount) {
        customerView.findViewById(R.id.paymentFab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.paymentMonthSpinner)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Additional Payment of month : March", ((EditText) dialog.findViewById(R.id.paymentDescriptionUI)).getText().toString());
        ((EditText) dialog.findViewById(R.id.paymentAmountUI)).setText(amount);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void additionalPaymentIsRecordedAndTheTotalDueDrops() {
        CustomerView customerView = openBill("farida");
        payAdditional(customerView, "300");
        assertEquals("Payment Accomplish Successfully", waitForMessage());

        Map<String, String> payment = lastPayment();
        assertEquals("102", payment.get("agent_id"));
        assertEquals("300", payment.get("acc_amount"));
        assertEquals("March", payment.get("month_string"));
        assertEquals("Additional Payment of month : March", payment.get("acc_description"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(BillView.class.getName(), shadowOf(customerView).getNextStartedActivity().getComponent().getClassName());
        // The 1200 due minus the 300 paid leaves 900.
        assertEquals("900", totalDue("C-1002"));
    }

    @Test
    public void additionalPaymentServerErrorShowsInTheDialog() {
        CustomerView customerView = openBill("farida");
        useServer(server.urlBase() + "/nowhere");
        payAdditional(customerView, "300");
        // Unlike the full bill, this error appears in the message dialog rather than a Toast.
        assertEquals("com.android.volley.ClientError", waitForMessage());
        assertEquals(1, server.server.payments().size());
    }
}
