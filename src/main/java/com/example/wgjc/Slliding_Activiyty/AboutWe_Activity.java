/*
 * Shows the about screen with the installed version code, and a back button that closes it.
 */
package com.example.wgjc.Slliding_Activiyty;

import android.view.View;
import android.widget.TextView;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.MyApplication;

/*
 * 关于我们
 * */
public class AboutWe_Activity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_about_we;
    }

    @Override
    public void init() {
        TextView tetVersion = findViewById(R.id.tet_version);
        // getLocalVersion returns 0 when the package lookup fails, so the label then shows 0.
        tetVersion.setText("版本号：" + MyApplication.getLocalVersion(this));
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
