/*
 * Static screen whose only behavior is the back button, bound through ButterKnife annotations
 * instead of a manual listener.
 */
package com.example.wgjc.Slliding_Activiyty;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.R;

/*
 * 我的订单
 * */
public class MyXd_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @Override
    public int getLayout() {
        return R.layout.activity_my_xd;
    }

    @Override
    public void init() {
        // Binding here attaches both imgBack and the @OnClick handler; without it, back taps do
        // nothing.
        ButterKnife.bind(this);
    }

    @Override
    public void Data() {

    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        finish();
    }
}
