package com.garvero.robotisp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvero.robotisp.Adapter.BillViewAdapter;
import com.garvero.robotisp.HTTPParser.HttpParseClass;
import com.garvero.robotisp.Model.BillModel;
import com.garvero.robotisp.urlStorage.URLStorage;
import com.google.android.gms.ads.InterstitialAd;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.logging.Handler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists bill rows fetched from the server. The search box filters them, and tapping a row opens
 * CustomerView with that row's fields as extras.
 */
public class BillView extends AppCompatActivity {

    ListView listView;
    TextView searchBar;
    /**
     * Starts empty so onPostExecute always has a list to give the adapter, even when the fetch or
     * parse fails.
     */
    ArrayList<BillModel> billList = new ArrayList<BillModel>();
    ProgressDialog progressdialog;
    BillViewAdapter billViewAdapter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    final URLStorage urlStorage=new URLStorage ();
    InterstitialAd interstitialAd;
    InterstitialAd interstitialAd_two;
    Handler handler;
    String HttpURL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_view);
        


        searchBar = findViewById(R.id.searchBar);
        listView = findViewById(R.id.main_list);
        progressdialog = new ProgressDialog(BillView.this);
        progressdialog.setMessage("Please keep patient....");
        // The dialog stays up until onPostExecute dismisses it. doInBackground catches every
        // exception, so onPostExecute runs on every path.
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

                // Filtering goes through the adapter's Filter, so it acts on the rows the adapter
                // was built with. The adapter is only assigned in onPostExecute, which then filters
                // by the text typed before it.
                if (billViewAdapter != null) {
                    billViewAdapter.getFilter().filter(s.toString());
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts rows as currently shown, after filtering. Reading the item
                // from the parent, rather than indexing billList, gets the tapped row.
                BillModel dataPicker=(BillModel)parent.getItemAtPosition(position);

                Intent customer_view=new Intent(getApplicationContext(), CustomerView.class);

                // Extras are looked up by these exact key strings, so renaming one here must be
                // matched where it is read.
                customer_view.putExtra("AGENT_ID_158",dataPicker.getAgent_id());
                customer_view.putExtra("TOTAL_DUE_125",dataPicker.getTotal_due());
                customer_view.putExtra("PREVIOUS_DUE_126",dataPicker.getPrevious_due());
                customer_view.putExtra("ADDRESS_127",dataPicker.getAgent_address());
                customer_view.putExtra("MOBILE_128",dataPicker.getMobile());
                customer_view.putExtra("ZONE_129",dataPicker.getZone());
                customer_view.putExtra("INTERNET_SPEED_130",dataPicker.getSpeed());
                customer_view.putExtra("IP_131",dataPicker.getIp());
                customer_view.putExtra("CONNECTION_DATE_132",dataPicker.getConnection_date());
                customer_view.putExtra("CUSTOMER_ID_133",dataPicker.getCustomer_id());
                customer_view.putExtra("AGENT_NAME_134",dataPicker.getAgent_name());
                customer_view.putExtra("BILL_135",dataPicker.getBill());


                startActivity(customer_view);
            }
        });



        // Started last, so the listeners are in place before the list can be filled.
        new ParseJSonDataClass(BillView.this).execute();



    }



    /**
     * Fetches and parses off the UI thread in doInBackground, then builds the adapter in
     * onPostExecute. AsyncTask makes billList, written in the background, visible there.
     */
    private class ParseJSonDataClass extends AsyncTask<Void, Void, Void> {

        public Context context;
        String FinalJSonResult;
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
            // With no stored URL_BASE, the literal "DEFAULT_NAME" becomes the host part of the
            // URL, and the request is still sent.
            String baseURL=sharedPreferences.getString("URL_BASE","DEFAULT_NAME");

            // Built as the getHttpStd() prefix, then the stored base, then the bill-view path.
            String final_url=urlStorage.getHttpStd()+baseURL+urlStorage.getBillViewIntersect();

            HttpParseClass httpParseClass = new HttpParseClass(final_url);

            try {
                httpParseClass.ExecutePostRequest();



                // Only status 200 is parsed. Any other code shows the error toast and leaves
                // billList as it was.
                if(httpParseClass.getResponseCode() == HttpURLConnection.HTTP_OK)
                {

                    FinalJSonResult = httpParseClass.getResponse();

                    // A null body leaves billList unchanged and shows no message.
                    if(FinalJSonResult != null)
                    {
                        try {
                            // The body must be a top-level JSON array. Anything else throws
                            // JSONException before billList is replaced.
                            JSONArray jsonArray = new JSONArray(FinalJSonResult);

                            // The list is replaced before the loop. If a later element fails, the
                            // rows before it are kept: if element 2 lacks "bill", elements 0 and 1
                            // still show.
                            billList = new ArrayList<BillModel>();

                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // getString throws when a key is missing and turns non-string
                                // values into text, for example 500 becomes "500".
                                String Uagent_id = jsonObject.getString("agent_id");
                                String Uagent_name = jsonObject.getString("agent_name");
                                String Ucustomer_id = jsonObject.getString("customer_id");
                                String Uagent_address = jsonObject.getString("agent_address");
                                String Uzone = jsonObject.getString("zone");
                                String Umobile = jsonObject.getString("mobile");
                                String Uspeed = jsonObject.getString("speed");
                                String Uprevious_due = jsonObject.getString("previous_due");
                                String Uconnection_date = jsonObject.getString("connection_date");
                                String Ubill = jsonObject.getString("bill");
                                String Utotal_due = jsonObject.getString("total_due");
                                String Uagent_ip = jsonObject.getString("ip");


                                // Every argument is a String, so the compiler cannot catch a swap.
                                // The order must match BillModel's constructor.
                                BillModel bill = new BillModel(Uagent_id, Uagent_name,Ucustomer_id,Uagent_address,Uzone,Umobile,Uspeed,Uprevious_due,Uconnection_date,Ubill,Utotal_due,
                                        Uagent_ip);

                                // Adding the bill entry to the list.
                                billList.add(bill);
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
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception e) {
                // Network and other failures end here. onPostExecute then shows whatever billList
                // holds, possibly nothing, and the failure's message.
                e.printStackTrace();
                failureMessage = e.toString();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // An empty answer gives an empty list view with no message; a failure shows its own.
            progressdialog.dismiss();

            // Passing JSON parsed data to the list adapter.
            billViewAdapter = new BillViewAdapter(getApplicationContext(), R.layout.listview_items_layout,billList);

            // Setting Adapter to myListView.
            listView.setAdapter(billViewAdapter);
            billViewAdapter.getFilter().filter(searchBar.getText().toString());

            if (failureMessage != null) {
                Toast.makeText(context, failureMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A fetch still running when the screen goes would leave its dialog's window behind.
        progressdialog.dismiss();
        super.onDestroy();
    }

}
