/*
 * Binds a name label and two buttons and opens the "Preferen" preferences in init, but its only
 * click handler, on btn_creatG, takes no action. The back key always leaves for MainActivity.
 */
package com.example.wgjc.Home_Activity.SchecuceGroup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.MainActivity;
import com.example.wgjc.R;

/**
 * Uses the pop_choose_ifhave layout.
 */
public class NewUser_YActivity extends BaseActivity {
    @BindView(R.id.huan_name)
    TextView huanName;
    @BindView(R.id.btn_creatG)
    Button btnCreatG;
    @BindView(R.id.btn_innto)
    Button btnInnto;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private AlertDialog alertDialog;

    @Override
    public int getLayout() {
        return R.layout.pop_choose_ifhave;
    }

    @Override
    public void init() {
        // Binding must come before any use of huanName or the buttons, which stay null until then.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
    }

    @Override
    public void Data() {
    }

    private void dialogIfPush() {
    }

    @OnClick(R.id.btn_creatG)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_creatG:

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any back event, down or up, calls mIntent(MainActivity.class) and finishes. Returning
        // false for every key, back included, reports the event as unhandled and skips
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mIntent(MainActivity.class);
            finish();
        }
        return false;
    }
}
