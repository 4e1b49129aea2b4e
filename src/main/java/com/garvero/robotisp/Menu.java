/*
 * Home menu screen shown after login. When Wi-Fi or mobile data is connected, it fills the header
 * from the values saved in the USER_CREDENTIALS preferences: welcome name, a readable admin role
 * and profile image. Without a connection it asks the user to open Wi-Fi settings or leave.
 * Whether or not there is a connection, it then builds six fixed tiles and hands them to
 * MenuRVAdapter in a two-column grid. The logout button wipes the saved credentials and returns to
 * Login.
 */
package com.garvero.robotisp;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvero.robotisp.Adapter.MenuRVAdapter;
import com.garvero.robotisp.testUi.MenuRVModel;
import com.garvero.robotisp.urlStorage.URLStorage;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class Menu extends AppCompatActivity {
    TextView extraName, admin_type, phone, email, timeDisp, versionKnife;
    CircleImageView userImage;
    SharedPreferences sharedPreferences;
    ImageView logoutBtn;
    Intent login;
    InterstitialAd interstitialAd, interstitialAd_two;
    AdView adView;
    RelativeLayout customerEntryBtn, billPayBtn, allcustomerBtn, complainBtn;


    /**
     * Readable role shown in admin_type, worked out from the saved admin type code in onCreate.
     */
    public String adminTypesymb = "";

    final URLStorage urlStorage = new URLStorage();

    private RecyclerView mRecycleview;
    private MenuRVAdapter mAdapter;
    /**
     * Tile models, added by addList before adapter() hands the list to MenuRVAdapter.
     */
    private List<MenuRVModel> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_panel);

        extraName = findViewById(R.id.userName);

        admin_type = findViewById(R.id.adminType);

        userImage = findViewById(R.id.userImage);

        logoutBtn = findViewById(R.id.logoutBtn);

        // Setting properties of menu layout

        versionKnife = findViewById(R.id.versionKnife);
        mRecycleview = findViewById(R.id.my_recycler_view);

        // The version label is fixed text set here.
        versionKnife.setText("version : 1.0.3");


        //Check data Connection


        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either network type being connected is enough. Both objects are null-checked first,
        // because getNetworkInfo can return null for a type the device lacks.
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if ((wifi != null && wifi.isConnected()) || (datac != null && datac.isConnected())) {
            //Data connection is present, move further.
            sharedPreferences = getSharedPreferences("USER_CREDENTIALS", Context
                    .MODE_PRIVATE);
            // Any missing key yields the literal "DEFAULT_NAME". For example, a missing
            // IMAGE_PATH_ID gives a non-empty path, so the image branch below still tries to load
            // from a URL ending in it.
            String baseURL = sharedPreferences.getString("URL_BASE", "DEFAULT_NAME");
            String extraName_temp = sharedPreferences.getString("EXTRA_NAME_ID", "DEFAULT_NAME");
            String email_temp = sharedPreferences.getString("EMAIL_ID", "DEFAULT_NAME");
            String admin_type_temp = sharedPreferences.getString("ADMIN_TYPE_ID", "DEFAULT_NAME");
            String image_path_temp = sharedPreferences.getString("IMAGE_PATH_ID", "DEFAULT_NAME");
            String phone_temp = sharedPreferences.getString("PHONE_ID", "DEFAULT_NAME");

            // Image URL is the URLStorage prefix, the saved base, a separator and the saved image
            // path joined in that order.
            String image_url_temp = urlStorage.getHttpStd() + baseURL + urlStorage.getSlash() + image_path_temp;

            //Setting data into view

            extraName.setText("Welcome " + extraName_temp + " !");


            // Checks use contains, and "SA" is tested first. For example, "SA" gives "Super
            // Admin", "EO" gives "Entry Operator", and any other code such as "AG" is shown
            // unchanged.
            if (admin_type_temp.contains("SA")) {
                adminTypesymb = "Super Admin";

            } else if (admin_type_temp.contains("EO")) {
                adminTypesymb = "Entry Operator";
            } else {
                adminTypesymb = admin_type_temp;
            }

            admin_type.setText(adminTypesymb);

            // Loads from the server only when a path is saved and it is not the default asset
            // image. Otherwise the bundled no_image drawable is shown.
            if (!image_path_temp.isEmpty() && !image_path_temp.contains("asset/img/default.jpg")) {

                //Using Picasso Image Library
                Picasso.with(getApplicationContext()).load(image_url_temp).resize(400, 200)
                        .centerInside().into(userImage);





            } else {


                // Used both when the path is empty and when it points at the default image.
                userImage.setImageResource(R.drawable.no_image);

            }

            // Only set when connected; in the no-connection branch this field stays null.
            login = new Intent(this, Login.class);

        } else {
            // when data connection is absent, display alertbox for data activation

            AlertDialog.Builder builder = new AlertDialog.Builder(Menu.this);
            // Shown over the menu; the tiles below are still built behind it.
            builder.setTitle("Confirmation");
            builder.setMessage("Please Activate Data Connection !");

            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    final Intent intent = new Intent(Intent.ACTION_MAIN, null);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // Targets the system Wi-Fi settings screen by explicit component name.
                    // NEW_TASK opens it in its own task, so this menu stays where it was.
                    final ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                    intent.setComponent(cn);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);


                }
            });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //Stuff to do when the button is clicked
                    dialog.dismiss();
                    // Declining closes the menu screen.
                    finish();

                }
            });

            builder.create().show();


        }


        // Attached whether or not a connection was found, so logout always works.
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Clearing Shared Preference
                getSharedPreferences("USER_CREDENTIALS", Context.MODE_PRIVATE).edit().clear().commit();

                // commit() writes the cleared store before Login starts, so Login finds no saved
                // credentials. finish() removes this screen from the back stack.
                Intent intent = new Intent(getApplicationContext(), Login.class);
                startActivity(intent);
                finish();
            }
        });

        // addList must run before adapter(), since adapter() hands the list to MenuRVAdapter.
        addList();
        adapter();


    }

    /**
     * Adds the six tiles in a fixed order, each with a drawable and a label.
     */
    private void addList() {
        MenuRVModel customerEntryTile = new MenuRVModel();
        customerEntryTile.setImage(R.drawable.addcustomerico_green);
        customerEntryTile.setText("Customer Entry");
        mList.add(customerEntryTile);

        MenuRVModel complainTile = new MenuRVModel();
        complainTile.setImage(R.drawable.greencomplain);
        complainTile.setText("Complain");
        mList.add(complainTile);

        MenuRVModel billPayTile = new MenuRVModel();
        billPayTile.setImage(R.drawable.taka_green);
        billPayTile.setText("Bill Pay");
        mList.add(billPayTile);

        MenuRVModel customersTile = new MenuRVModel();
        customersTile.setImage(R.drawable.customer_green);
        customersTile.setText("Customers");
        mList.add(customersTile);

        MenuRVModel expenseTile = new MenuRVModel();
        expenseTile.setImage(R.drawable.expense_green);
        expenseTile.setText("Expense");
        mList.add(expenseTile);

        MenuRVModel accountHeadTile = new MenuRVModel();
        accountHeadTile.setImage(R.drawable.acc_head_green);
        accountHeadTile.setText("Account Head");
        mList.add(accountHeadTile);

    }

    /**
     * Binds the tile list to the recycler view. The grid manager set last, with two columns, is
     * the layout in effect, so the six tiles appear as three rows of two.
     */
    private void adapter() {
        // Debug log of the tile count, which should be 6 after addList.
        Log.d("anhtt", "mlist : " + mList.size());
        mAdapter = new MenuRVAdapter(mList, this);
        mRecycleview.setAdapter(mAdapter);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter.notifyDataSetChanged();
    }


}
