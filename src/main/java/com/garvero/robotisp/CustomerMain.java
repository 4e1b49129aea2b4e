/*
 * Shows a searchable list of customers fetched from the server and opens a profile screen for the
 * tapped one. onCreate wires the search box and the row clicks, shows a progress dialog, then
 * starts ParseJSonDataClass. That task builds the request URL from the stored base address, parses
 * the JSON array answer into CustomerList off the UI thread and, in onPostExecute, creates
 * customerMainAdapter, applies the current search text and dismisses the dialog. Both listeners
 * depend on that adapter, so until the fetch ends typing filters nothing and there are no rows to
 * tap.
 */
package com.garvero.robotisp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvero.robotisp.Adapter.CustomerMainAdapter;
import com.garvero.robotisp.HTTPParser.HttpParseClass;
import com.garvero.robotisp.Model.CustomerMainModel;
import com.garvero.robotisp.urlStorage.URLStorage;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerMain extends AppCompatActivity {

    /**
     * Null until onPostExecute runs; the text watcher checks for that before filtering.
     */
    CustomerMainAdapter customerMainAdapter;
    /**
     * doInBackground swaps in a new list as soon as the body parses as a JSON array, so an element
     * that then fails to parse leaves the rows read before it in place.
     */
    ArrayList<CustomerMainModel> CustomerList = new ArrayList<CustomerMainModel>();
    ListView listView;
    TextView searchBar;
    ImageView searchBtn;
    ProgressDialog progressdialog;
    /**
     * Supplies the parts placed before and after the stored base address to form the request URL.
     */
    final URLStorage urlStorage=new URLStorage ();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        listView=findViewById(R.id.main_list);
        searchBar=findViewById(R.id.searchBar);
        // The dialog is shown before the fetch starts and is closed by onPostExecute, or by
        // onDestroy if the screen goes first.
        progressdialog = new ProgressDialog(CustomerMain.this);
        progressdialog.setMessage("Please keep patient....");
        progressdialog.show();

        listView.setTextFilterEnabled(true);
        searchBar.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // customerMainAdapter exists only after onPostExecute, which then filters by the
                // text typed before it. Filtering applies to the rows it was built with.
                if (customerMainAdapter != null) {
                    customerMainAdapter.getFilter().filter(s.toString());
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts rows as shown after filtering, so the customer is read from
                // the parent view rather than from CustomerList by index.
                CustomerMainModel dataPicker=(CustomerMainModel)parent.getItemAtPosition(position);

                Intent customer_profile=new Intent(getApplicationContext(), CustomerProfile.class);

                // CustomerProfile reads each extra under the same key; renaming only one side
                // leaves that profile field blank, or for the status key makes the profile throw.
                customer_profile.putExtra("AGENT_NAME_RDX588",dataPicker.getAgentName());
                customer_profile.putExtra("AGENT_ID_RDX588",dataPicker.getAgentID());
                customer_profile.putExtra("AGENT_MOBILE_SMS_RDX588",dataPicker.getAgentMobile());
                customer_profile.putExtra("AGENT_OFFICE_ADDRESS_RDX588",dataPicker.getAgentOfficeAddress());
                customer_profile.putExtra("SPEED_RDX588",dataPicker.getMb());
                customer_profile.putExtra("BILL_AMOUNT_RDX588",dataPicker.getTaka());
                customer_profile.putExtra("CONNECTION_DATE_RDX588",dataPicker.getConnectionDate());
                customer_profile.putExtra("AGENT_EMAIL_RDX588",dataPicker.getAgentEmail());
                customer_profile.putExtra("AGENT_STATUS_RDX588",dataPicker.getAgentStatus());
                customer_profile.putExtra("ZONE_NAME_RDX588",dataPicker.getZoneName());
                customer_profile.putExtra("CUSTOMER_ID_RDX588",dataPicker.getCustomerID());
                // CustomerProfile labels the customer active when this value contains "1".
                customer_profile.putExtra("CUSTOMER_STATUS_RDX588",dataPicker.getAgentStatus());

                startActivity(customer_profile);
            }
        });



        // Runs once per onCreate, so a recreated activity fetches the list again.
        new ParseJSonDataClass(CustomerMain.this).execute();



    }



    /**
     * As an inner class it reaches the activity's fields and getSharedPreferences directly;
     * onPostExecute runs on the UI thread and sees CustomerList as doInBackground left it.
     */
    private class ParseJSonDataClass extends AsyncTask<Void, Void, Void> {

        public Context context;
        String FinalJSonResult;
        /**
         * Set by either catch block and toasted by onPostExecute when non-null; a non-200 status
         * leaves it null because that path shows its own toast.
         */
        String failureMessage;

        public ParseJSonDataClass(Context context) {

            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected Void doInBackground(Void... params) {
            SharedPreferences sharedPreferences = getSharedPreferences("USER_CREDENTIALS",Context.MODE_PRIVATE);
            // If no base address was stored, the literal "DEFAULT_NAME" is put into the URL in its
            // place.
            String baseURL=sharedPreferences.getString("URL_BASE","DEFAULT_NAME");

            String final_url=urlStorage.getHttpStd()+baseURL+urlStorage.getCustomerProfilerIntersect();



            HttpParseClass httpParseClass = new HttpParseClass(final_url);

            try {
                httpParseClass.ExecutePostRequest();



                // Only status 200 is parsed; any other status toasts the server's error message
                // and leaves CustomerList unchanged.
                if(httpParseClass.getResponseCode() == HttpURLConnection.HTTP_OK)
                {

                    FinalJSonResult = httpParseClass.getResponse();

                    // A null body ends the task with the list unchanged and no message.
                    if(FinalJSonResult != null)
                    {
                        try {
                            // The body must be a top-level JSON array; an object or other text
                            // throws JSONException here, before the list is replaced.
                            JSONArray jsonArray = new JSONArray(FinalJSonResult);

                            CustomerList = new ArrayList<CustomerMainModel>();

                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                // Every key read below must be present; a missing one makes
                                // getString throw JSONException, which ends the loop and keeps the
                                // rows already added.
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String cus_name_temp = jsonObject.getString("ag_name");
                                String cus_ip=jsonObject.getString("ip");
                                String cus_id=jsonObject.getString("cus_id");
                                String cus_mobile=jsonObject.getString("ag_mobile_no");
                                String cus_office_address=jsonObject.getString("ag_office_address");
                                String cus_mb=jsonObject.getString("mb");
                                String cus_taka=jsonObject.getString("taka");
                                String cus_email=jsonObject.getString("ag_email");
                                String cus_ag_status=jsonObject.getString("ag_status");
                                String cus_connection_date=jsonObject.getString("connection_date");
                                String cus_zone_name=jsonObject.getString("zone_name");
                                String cus_ag_id=jsonObject.getString("ag_id");

                                CustomerMainModel customerMainModel=new CustomerMainModel(cus_name_temp,cus_ip,cus_ag_id,cus_mobile,cus_office_address,cus_mb,cus_taka,cus_email,cus_ag_status,cus_connection_date,cus_zone_name,cus_id);

                                CustomerList.add(customerMainModel);

                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                            failureMessage = e.toString();
                        }
                    }
                }

                else {

                    // Toasts must be shown from the UI thread.
                    final String errorMessage = httpParseClass.getErrorMessage();
                    // Toasts must be shown from the UI thread, so the message is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception e) {
                // Network failures and anything else the request throws end here; onPostExecute
                // still runs and builds the adapter from whatever list exists.
                e.printStackTrace();
                failureMessage = e.toString();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {



            // A new adapter is made for each finished fetch and shows CustomerList, empty when
            // nothing was parsed.
            customerMainAdapter = new CustomerMainAdapter(CustomerMain.this, R.layout.listview_customer_main,CustomerList);

            listView.setAdapter(customerMainAdapter);
            // Reapplies text typed while loading, since the watcher skipped filtering while the
            // adapter was null.
            customerMainAdapter.getFilter().filter(searchBar.getText().toString());

            // Dismissed only after the adapter is set, so the rows are in place when the dialog
            // goes.
            progressdialog.dismiss();

            if (failureMessage != null) {
                Toast.makeText(context, failureMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Dismissing here keeps a dialog still shown by an unfinished fetch from outliving the closed
     * screen.
     */
    @Override
    protected void onDestroy() {
        // A fetch still running when the screen goes would leave its dialog's window behind.
        progressdialog.dismiss();
        super.onDestroy();
    }

}
