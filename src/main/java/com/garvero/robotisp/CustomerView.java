/*
 * Shows one customer's billing record passed in by the launching intent, and posts payments for it
 * to the server. The string extras fill the text views, and both payment paths later read their
 * form values back from those views, so the values shown are the values sent. The fab posts the
 * full bill amount after a yes/no confirmation. The paymentFab opens a form for a typed amount
 * with an optional month, which reaches the request through a shared field. On success either path
 * shows decoratedDialog, whose Ok closes this screen and opens BillView.
 */
package com.garvero.robotisp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.garvero.robotisp.urlStorage.URLStorage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerView extends AppCompatActivity {

    /**
     * Views filled once in onCreate from intent extras; ipUi, agentIdUI, mobileUI, billUI and
     * agentNameUI are also the source of the values posted in both payment requests.
     */
    TextView totalDueUI, previousDueUI, addressUI, mobileUI, zoneUI,
            internetSpeedUI, ipUi, connectionUI, customerIDUI, agentNameUI, billUI, agentIdUI;

    ImageView callCustBill;

    Button paymentFab;
    /**
     * Form field names for the two POST bodies; a change here must match the names the server
     * reads.
     */
    public static final String KEY_AGENT_ID_INT = "agent_id";
    public static final String KEY_CUSTOMER_NAME = "cus_name";
    public static final String KEY_DESCRIPTION = "acc_description";
    public static final String KEY_MOBILE_NUMBER = "mobile_number";
    public static final String KEY_MONTH_STRING = "month_string";
    public static final String KEY_ACC_AMOUNT = "acc_amount";
    public static final String KEY_ENTRY_DATE = "entry_date";
    public static final String KEY_DATE_STRING = "date_string";
    public static final String KEY_IP = "ip_val";
    public static final String KEY_ENTRY_BY = "entry_by";
    public static final String KEY_UPDATE_BY = "update_by";
    public static final String KEY_LAST_UPDATE = "last_update";
    /**
     * Supplies the scheme prefix and path pieces that are joined around the saved base host to
     * build each request URL.
     */
    URLStorage urlStorage = new URLStorage();
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Shown by both payment paths before sending and dismissed in each response and error
     * callback.
     */
    ProgressDialog progressDialog;
    /**
     * Month name picked in the payment form, or "" for None. The spinner listener writes it and
     * the partial-payment getParams reads it.
     */
    String spinner_payment_month_val;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Button fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Full-bill path: nothing is sent until the user answers Yes, and No just closes
                // the dialog.
                new AlertDialog.Builder(CustomerView.this)
                        .setTitle("Confirmation")
                        .setMessage("Is this Customer Paid Bill ?")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {
                                //Stuff to do when the button is clicked
                                progressDialog.setMessage("Please wait Payment !");
                                // The progress dialog stays up until submitInformation's response
                                // or error callback dismisses it.
                                progressDialog.show();
                                submitInformation();

                            }
                        })
                        .setNegativeButton("No", null).show();
            }
        });


        totalDueUI = findViewById(R.id.totalDueUI);
        previousDueUI = findViewById(R.id.previousDueUI);

        addressUI = findViewById(R.id.addressUI);
        mobileUI = findViewById(R.id.mobileUI);
        zoneUI = findViewById(R.id.zoneUI);
        internetSpeedUI = findViewById(R.id.internetSpeedUI);

        ipUi = findViewById(R.id.ipUi);
        connectionUI = findViewById(R.id.connectionUI);

        customerIDUI = findViewById(R.id.userName);
        agentNameUI = findViewById(R.id.agentNameUI);
        billUI = findViewById(R.id.billUI);
        agentIdUI = findViewById(R.id.agent_id_UI);

        paymentFab = findViewById(R.id.paymentFab);
        callCustBill = findViewById(R.id.call_cust_bill);

        // Each extra is read as a string and shown as is. The launching intent must carry an
        // extras bundle, since getExtras() is dereferenced with no null check.
        totalDueUI.setText(getIntent().getExtras().getString("TOTAL_DUE_125"));
        previousDueUI.setText(getIntent().getExtras().getString("PREVIOUS_DUE_126"));
        addressUI.setText(getIntent().getExtras().getString("ADDRESS_127"));
        mobileUI.setText(getIntent().getExtras().getString("MOBILE_128"));
        zoneUI.setText(getIntent().getExtras().getString("ZONE_129"));
        internetSpeedUI.setText(getIntent().getExtras().getString("INTERNET_SPEED_130"));
        // customerIDUI is bound to the view with id userName.
        customerIDUI.setText(getIntent().getExtras().getString("CUSTOMER_ID_133"));
        agentNameUI.setText(getIntent().getExtras().getString("AGENT_NAME_134"));
        billUI.setText(getIntent().getExtras().getString("BILL_135"));
        ipUi.setText(getIntent().getExtras().getString("IP_131"));
        connectionUI.setText(getIntent().getExtras().getString("CONNECTION_DATE_132"));
        agentIdUI.setText(getIntent().getExtras().getString("AGENT_ID_158"));

        callCustBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // has to place the call. The number is read from the view when tapped.
                intent.setData(Uri.parse("tel:" + mobileUI.getText().toString()));
                startActivity(intent);
            }
        });

        // Hides both payment buttons only when the total due extra is exactly the string "0". For
        // example "0" hides them, but "0.00" or "" leaves them visible.
        if (getIntent().getExtras().getString("TOTAL_DUE_125").equals("0")) {
            fab.setVisibility(View.INVISIBLE);
            paymentFab.setVisibility(View.INVISIBLE);
        } else {
            fab.setVisibility(View.VISIBLE);
            paymentFab.setVisibility(View.VISIBLE);
        }

        // Created after the click listeners are attached. Clicks cannot run until onCreate
        // returns, so it exists before either payment path uses it.
        progressDialog = new ProgressDialog(CustomerView.this);

        // Partial-payment path: builds a fresh form dialog on every tap, so its spinner, amount
        // and description start empty each time.
        paymentFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // get payment_layout view
                LayoutInflater li = LayoutInflater.from(CustomerView.this);
                View promptsView = li.inflate(R.layout.payment_layout, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CustomerView.this);

                // set payment_layout to alertdialog builder
                alertDialogBuilder.setView(promptsView);

                // These views are final so the spinner listener and the Yes handler, which run
                // later, can read them.
                final Spinner paymentMonthSpinner = promptsView.findViewById(R.id.paymentMonthSpinner);
                final EditText paymentAmount = promptsView.findViewById(R.id.paymentAmountUI);
                final EditText paymentDescription = promptsView.findViewById(R.id.paymentDescriptionUI);


                // List order matters: index 0 is "None" and indices 1 to 12 are January to
                // December, matching the cases of the switch below. Reordering this list requires
                // the same change there.
                List<String> month = new ArrayList<String>();


                // Spinner adapters normally report the first item as selected when shown, which
                // runs the listener's position 0 case and sets the month field to "".
                month.add("None");
                month.add("January");
                month.add("February");
                month.add("March");
                month.add("April");
                month.add("May");
                month.add("June");
                month.add("July");
                month.add("August");
                month.add("September");
                month.add("October");
                month.add("November");
                month.add("December");

                ArrayAdapter<String> monthType = new ArrayAdapter<String>(getApplicationContext(),
                        android.R.layout.simple_spinner_item, month);

                monthType.setDropDownViewResource(android.R.layout.simple_list_item_1);
                paymentMonthSpinner.setAdapter(monthType);

                paymentMonthSpinner.setOnItemSelectedListener(
                        new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Maps the picked position to a month name and rewrites the
                                // description. For example, position 3 sets "March" and the text
                                // "Additional Payment of month : March". Position 0 clears both.
                                // Each new pick replaces whatever the user typed in the
                                // description.
                                switch (position) {
                                    case 0:
                                        spinner_payment_month_val = "";
                                        paymentDescription.setText("");
                                        break;
                                    case 1:
                                        spinner_payment_month_val = "January";
                                        paymentDescription.setText("Additional Payment of month : " + spinner_payment_month_val);
                                        break;
                                    case 2:
                                        spinner_payment_month_val = "February";
                                        paymentDescription.setText("Additional Payment of month : " + spinner_payment_month_val);
                                        break;
                                    case 3:
                                        spinner_payment_month_val = "March";
                                        paymentDescription.setText("Additional Payment of month : " + spinner_payment_month_val);
                                        break;
                                    case 4:
                                        spinner_payment_month_val = "April";
                                        paymentDescription.setText("Additional Payment of month : " + spinner_payment_month_val);
                                        break;
                                    case 5:
                                        spinner_payment_month_val = "May";
                                        paymentDescription.setText("Additional Payment of month : " + spinner_payment_month_val);
                                        break;
                                    case 6:
                                        spinner_payment_month_val = "June";
                                        paymentDescription.setText("Additional Payment of month : " + spinner_payment_month_val);
                                        break;
                                    case 7:
                                        spinner_payment_month_val = "July";
                                        paymentDescription.setText("Additional Payment of month : " + spinner_payment_month_val);
                                        break;
                                    case 8:
                                        spinner_payment_month_val = "August";
                                        paymentDescription.setText("Additional Payment of month : " + spinner_payment_month_val);
                                        break;
                                    case 9:
                                        spinner_payment_month_val = "September";
                                        paymentDescription.setText("Additional Payment of month : " + spinner_payment_month_val);
                                        break;
                                    case 10:
                                        spinner_payment_month_val = "October";
                                        paymentDescription.setText("Additional Payment of month : " + spinner_payment_month_val);
                                        break;
                                    case 11:
                                        spinner_payment_month_val = "November";
                                        paymentDescription.setText("Additional Payment of month : " + spinner_payment_month_val);
                                        break;
                                    case 12:
                                        spinner_payment_month_val = "December";
                                        paymentDescription.setText("Additional Payment of month : " + spinner_payment_month_val);
                                        break;

                                }
                            }

                            // No action needed, since the field keeps the last month picked.
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        }
                );

                // set dialog message
                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // Dismissed in this request's response or error callback,
                                        // not in this handler.
                                        progressDialog.setMessage("Gathering Information, please wait for payment !");
                                        progressDialog.show();


                                        // This local shadows the field of the same name; the
                                        // values come from the credentials store saved elsewhere.
                                        SharedPreferences sharedPreferences = getSharedPreferences("USER_CREDENTIALS", Context
                                                .MODE_PRIVATE);
                                        // If a key was never saved, the literal "DEFAULT_NAME" is
                                        // used: in the URL for the base, or as entry_by and
                                        // update_by for the user id.
                                        String baseURL = sharedPreferences.getString("URL_BASE", "DEFAULT_NAME");
                                        String user_id = sharedPreferences.getString("USER_ID", "DEFAULT_NAME");

                                        // Uses getBillpaymentIntersect, a different path piece
                                        // from getBillpaymIntersect in the full-bill request.
                                        String concat_url = urlStorage.getHttpStd() + baseURL + urlStorage
                                                .getBillpaymentIntersect();

                                        // The amount is taken as typed, without trimming or
                                        // checking that it is a number.
                                        final String acc_amount_val = paymentAmount.getText().toString();

                                        // Formats today's date in the device's default time zone
                                        // as year-month-day, the value sent as entry_date.
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                        String entry_date = dateFormat.format(new Date());
                                        // These are captured when Yes is tapped, so getParams
                                        // sends the values as they were at that moment.
                                        final String ip_val = ipUi.getText().toString().trim();
                                        final String agent_id_val = agentIdUI.getText().toString().trim();
                                        final String description = paymentDescription.getText().toString().trim();
                                        final String mobile_number_temp = mobileUI.getText().toString().trim();

                                        StringRequest stringRequest = new StringRequest(Request.Method.POST, concat_url,
                                                new Response.Listener<String>() {
                                                    @Override
                                                    public void onResponse(String response) {

                                                        // Any response body containing the character "1"
                                                        // counts as success and shows the dialog that leaves
                                                        // for BillView. Any other body only closes the
                                                        // progress dialog, leaving this screen as it was.
                                                        if (response.contains("1")) {

                                                            decoratedDialog("Payment Accomplish Successfully");

                                                        }
                                                        progressDialog.dismiss();

                                                    }
                                                },
                                                new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        progressDialog.dismiss();
                                                        // The error text is shown in decoratedDialog, whose
                                                        // Ok also leaves for BillView.
                                                        decoratedDialog(error.toString());

                                                    }
                                                }) {
                                            // Volley calls this when it builds the form body. It
                                            // runs after this handler returns, on Volley's side.
                                            @Override
                                            protected Map<String, String> getParams() {
                                                //Creating parameters
                                                Map<String, String> params = new HashMap<String, String>();

                                                //Adding parameters
                                                params.put(KEY_AGENT_ID_INT, agent_id_val);
                                                params.put(KEY_ACC_AMOUNT, acc_amount_val);
                                                params.put(KEY_ENTRY_DATE, entry_date);
                                                params.put(KEY_IP, ip_val);
                                                params.put(KEY_ENTRY_BY, user_id);
                                                params.put(KEY_UPDATE_BY, user_id);
                                                params.put(KEY_DESCRIPTION, description);
                                                params.put(KEY_MOBILE_NUMBER, mobile_number_temp);
                                                // This field is read when the body is built, not
                                                // when Yes was tapped, so it holds the last month
                                                // the spinner set.
                                                params.put(KEY_MONTH_STRING, spinner_payment_month_val);


                                                //returning parameters
                                                return params;
                                            }
                                        };

                                        // Sent on a single-use queue that stops itself once this
                                        // request finishes, whether it succeeded or failed.
                                        RobotISP.sendOnce(CustomerView.this, stringRequest);
                                        // The form closes at once while the progress dialog stays
                                        // up until the request finishes.
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Cancel sends nothing and leaves the month field as last
                                        // set.
                                        dialog.cancel();
                                    }
                                });

                // create alert dialog
                AlertDialog alert = alertDialogBuilder.create();
                alert.show();

            }
        });


    }

    /**
     * Full-bill payment: posts the amount shown in billUI, with the customer's ip, agent id and
     * mobile number read from their views and the user id from saved credentials, to the
     * getBillpaymIntersect path. It is called only from the confirmation dialog, after the
     * progress dialog is shown.
     */
    private void submitInformation() {

        SharedPreferences sharedPreferences = getSharedPreferences("USER_CREDENTIALS", Context
                .MODE_PRIVATE);
        // A missing key falls back to the literal "DEFAULT_NAME", as in the partial path.
        String baseURL = sharedPreferences.getString("URL_BASE", "DEFAULT_NAME");
        String user_id = sharedPreferences.getString("USER_ID", "DEFAULT_NAME");

        String concat_url = urlStorage.getHttpStd() + baseURL + urlStorage
                .getBillpaymIntersect();

        // Amount is the bill text shown on screen, trimmed.
        final String acc_amount_val = billUI.getText().toString().trim();


        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String entry_date = dateFormat.format(new Date());
        final String ip_val = ipUi.getText().toString().trim();
        final String agent_id_val = agentIdUI.getText().toString().trim();
        final String agent_name = agentNameUI.getText().toString().trim();
        final String mobile_number_temp = mobileUI.getText().toString().trim();



        StringRequest stringRequest = new StringRequest(Request.Method.POST, concat_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Same success test as the partial path: a body containing "1" shows the
                        // dialog that leaves for BillView. Any other body just closes the progress
                        // dialog.
                        if (response.contains("1")) {

                            decoratedDialog("Paid Successfully");

                        }
                        progressDialog.dismiss();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike the partial path, a network error here only shows a short toast
                        // and keeps the user on this screen.
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();

                    }
                }) {
            // Unlike the partial path, no month or description fields are sent.
            @Override
            protected Map<String, String> getParams() {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();

                //Adding parameters
                params.put(KEY_AGENT_ID_INT, agent_id_val);
                params.put(KEY_ACC_AMOUNT, acc_amount_val);
                params.put(KEY_ENTRY_DATE, entry_date);
                params.put(KEY_IP, ip_val);
                params.put(KEY_ENTRY_BY, user_id);
                params.put(KEY_UPDATE_BY, user_id);
                params.put(KEY_CUSTOMER_NAME, agent_name);
                params.put(KEY_MOBILE_NUMBER, mobile_number_temp);




                //returning parameters
                return params;
            }
        };

        // Same single-use queue as the partial path, which stops once the request finishes.
        RobotISP.sendOnce(this, stringRequest);
    }

    /**
     * Shows a modal message. Ok is the only way out: it finishes this screen and opens
     * BillView, the bill list, with request code 1.
     */
    public void decoratedDialog(String dialogMsg) {

        LayoutInflater li = LayoutInflater.from(CustomerView.this);
        View promptsView = li.inflate(R.layout.custom_dialog_alart, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CustomerView.this);

        // set custom_dialog_alart to alertdialog builder
        alertDialogBuilder.setView(promptsView);

        // The dialog body comes from custom_dialog_alart, whose text view shows the message passed
        // in.
        final TextView dialogAlert = promptsView.findViewById(R.id.custom_dialog_alert);

        dialogAlert.setText(dialogMsg);

        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // finish() only marks this activity to close, so the next line can
                                // still start BillView from it.
                                finish();
                                Intent i = new Intent(getApplicationContext(), BillView.class);
                                startActivityForResult(i, 1);

                                dialog.dismiss();
                            }
                        });

        // create alert dialog
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();

    }

    @Override
    public void onBackPressed() {
        // Closes this screen directly, without returning a result to the caller.
        finish();
    }
}
