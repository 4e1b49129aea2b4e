/*
 * Shows one customer's details passed in the launching Intent's extras and offers a button that
 * opens the phone dialer with the shown mobile number. onCreate binds the text views, copies each
 * string extra into its view, wires the call button, then turns the status extra into an Active or
 * Inactive label.
 */
package com.garvero.robotisp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomerProfile extends AppCompatActivity {

    TextView nameCustomerDisp, customerIdCustomerDisp, emailCustomerDisp, officeAddressCustomerDisp, smsNumberCustomerDisp, internetSpeedCustomerDisp, billingAmtCustomerDisp, connectionDateCustomerDisp, zoneNameCustomerDisp,
    statusCustomerDisp, macAddressCustomerDisp, regularmobileCustomerDisp, nidCustomerDisp, billingPersonCustomerDisp;
    ImageView custCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        nameCustomerDisp=findViewById(R.id.nameCustomerDisp);
        statusCustomerDisp=findViewById(R.id.statusCustomerDisp);
        customerIdCustomerDisp=findViewById(R.id.customerIdCustomerDisp);
        emailCustomerDisp=findViewById(R.id.emailCustomerDisp);
        officeAddressCustomerDisp=findViewById(R.id.officeAddressCustomerDisp);
        smsNumberCustomerDisp=findViewById(R.id.smsNumberCustomerDisp);
        internetSpeedCustomerDisp=findViewById(R.id.internetSpeedCustomerDisp);
        billingAmtCustomerDisp=findViewById(R.id.billingAmtCustomerDisp);
        connectionDateCustomerDisp=findViewById(R.id.connectionDateCustomerDisp);
        zoneNameCustomerDisp=findViewById(R.id.zoneNameCustomerDisp);
        custCall=findViewById(R.id.call_cust);

        // The Intent must carry extras, since getExtras() returns null otherwise and this line
        // throws; a missing key gives null, which the TextView shows as empty text.
        nameCustomerDisp.setText(getIntent().getExtras().getString("AGENT_NAME_RDX588"));
        customerIdCustomerDisp.setText(getIntent().getExtras().getString("CUSTOMER_ID_RDX588"));
        emailCustomerDisp.setText(getIntent().getExtras().getString("AGENT_EMAIL_RDX588"));
        officeAddressCustomerDisp.setText(getIntent().getExtras().getString("AGENT_OFFICE_ADDRESS_RDX588"));
        smsNumberCustomerDisp.setText(getIntent().getExtras().getString("AGENT_MOBILE_SMS_RDX588"));
        billingAmtCustomerDisp.setText(getIntent().getExtras().getString("BILL_AMOUNT_RDX588"));
        connectionDateCustomerDisp.setText(getIntent().getExtras().getString("CONNECTION_DATE_RDX588"));
        zoneNameCustomerDisp.setText(getIntent().getExtras().getString("ZONE_NAME_RDX588"));
        internetSpeedCustomerDisp.setText(getIntent().getExtras().getString("SPEED_RDX588"));

        custCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Uses whatever number the view holds when tapped; ACTION_DIAL only opens the
                // dialer with the number filled in and places no call.
                intent.setData(Uri.parse("tel:" + smsNumberCustomerDisp.getText().toString()));
                startActivity(intent);
            }
        });

        // This is a substring test: "1" or "10" gives Active and "0" gives Inactive, while a
        // missing status extra yields null and contains throws.
        if(getIntent().getExtras().getString("CUSTOMER_STATUS_RDX588").contains("1")){
            statusCustomerDisp.setText("Active Customer");
        }

        else{
            statusCustomerDisp.setText("Inactive Customer");
        }

    }
}
