/*
 * Runs the same startup order as BaseActivity: layout from getLayout, then init, then Data. It has
 * no loading dialog or toast helpers, and mIntent only starts another screen by its class.
 */
package com.example.wgjc.Base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseSplashActivity extends AppCompatActivity {

    public abstract int getLayout();

    public abstract void init();

    public abstract void Data();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        init();
        Data();
    }

    public void mIntent(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }
}
