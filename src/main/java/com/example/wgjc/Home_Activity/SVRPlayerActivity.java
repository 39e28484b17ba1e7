/*
 * Plays a video from the "path" intent extra in a VRPlayerView, with a back control that finishes
 * the activity. init binds the annotated views first, because player and rl_title stay null until
 * ButterKnife.bind runs, and then hands the path and the title bar to the player. The pause,
 * resume and destroy overrides forward each event to the player after the superclass call.
 */
package com.example.wgjc.Home_Activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.R;
import com.example.wgjc.vrplayer.vr.VRPlayerView;

public class SVRPlayerActivity extends BaseActivity {
    @BindView(R.id.player)
    VRPlayerView player;
    @BindView(R.id.mediacontroller_title)
    RelativeLayout rl_title;

    @Override
    public void init() {
        ButterKnife.bind(this);
        // getStringExtra returns null when no "path" extra was sent, and that null is passed to
        // the player unchanged.
        String path = getIntent().getStringExtra("path");
        player.setVideoPath(path);
        player.setMediaControllerTitle(rl_title);
    }

    @Override
    public void Data() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_svr_player;
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    public void onBackClick() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onResume();
    }
}
