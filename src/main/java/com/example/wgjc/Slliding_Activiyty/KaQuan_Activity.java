/*
 * Static screen: only the back button is wired, and it closes the activity. Data loads nothing.
 */
package com.example.wgjc.Slliding_Activiyty;

import android.view.View;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.R;

/*
 * 我的卡券
 * */
public class KaQuan_Activity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_ka_quan;
    }

    @Override
    public void init() {
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void Data() {

    }
}
