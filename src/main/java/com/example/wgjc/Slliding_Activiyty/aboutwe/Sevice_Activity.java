/*
 * Static screen: the layout carries all content. Only the back button is wired, and it finishes
 * the activity; Data does nothing.
 */
package com.example.wgjc.Slliding_Activiyty.aboutwe;

import android.view.View;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.R;

/*
 * 服务协议（文本在 R.string.service_terms）
 * */
public class Sevice_Activity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_sevice;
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
