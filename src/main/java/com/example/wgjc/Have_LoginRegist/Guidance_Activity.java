/*
 * Shows onboarding pages in a RollPagerView fed by TestNormalAdapter, with yellow and white dot
 * indicators. The adapter's click callback sends a user with no saved Muser_id from the third page
 * (position 2) to Scheduler_Activity and closes this screen; taps on other pages, or by a user
 * whose id is saved, do nothing.
 */
package com.example.wgjc.Have_LoginRegist;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wgjc.Adapter.TestNormalAdapter;
import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.R;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

public class Guidance_Activity extends BaseActivity {
    @BindView(R.id.roll_view_pager)
    RollPagerView rollViewPager;
    private SharedPreferences preferen;

    @Override
    public int getLayout() {
        return R.layout.activity_guidance_;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        // Negative padding on every side shifts the dot indicator's placement relative to the
        // pager.
        rollViewPager.setHintPadding(-100, -100, -100, -100);
        TestNormalAdapter adapter=new TestNormalAdapter();
        rollViewPager.setAdapter(adapter);
        adapter.setOnclickLisoner(new TestNormalAdapter.onclickLisoner() {
            @Override
            public void onclirOnclick(int position) {
                     if(position==2){
                         String userId=preferen.getString("Muser_id","");
                         // An empty id means no login has been saved to Preferen yet.
                         if(userId.equals("")){
                             Intent intent=new Intent(Guidance_Activity.this,Scheduler_Activity.class);
                             startActivity(intent);
                             finish();
                         }
                     }
            }
        });
        rollViewPager.setHintView(new ColorPointHintView(this, Color.YELLOW, Color.WHITE));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void Data() {

    }
}
