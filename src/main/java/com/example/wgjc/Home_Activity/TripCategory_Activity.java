/*
 * Only shows the activity_trip_category_ layout; it reads no intent data and binds no views.
 */
package com.example.wgjc.Home_Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.wgjc.R;

public class TripCategory_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_category_);
    }
}
