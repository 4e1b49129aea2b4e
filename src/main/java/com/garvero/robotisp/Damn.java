/*
 * Activity that only shows the activity_dam layout and adds no behavior of its own.
 */
package com.garvero.robotisp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Damn extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dam);


    }
}
