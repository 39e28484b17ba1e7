/*
 * Plays a video in a VRPlayerView in landscape, taking its path from the "url" extra. init binds
 * the views, sets the orientation, and hands the path and the title bar to the player. Pause,
 * resume and destroy are passed on to the player after the activity's own callbacks, and the back
 * image closes the screen.
 */
package com.example.wgjc.Home_Activity;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.R;
import com.example.wgjc.vrplayer.vr.VRPlayerView;

public class VRPlayerActivity extends BaseActivity {


    @BindView(R.id.player)
    VRPlayerView player;
    @BindView(R.id.mediacontroller_title)
    RelativeLayout rl_title;

    @Override
    public void init() {
        // Binding must come first because player and rl_title stay null until ButterKnife fills
        // them, and the steps below use both.
        ButterKnife.bind(this);
        // Only portrait and unspecified switch to landscape, so a landscape or sensor mode already
        // requested is kept.
        int r =getRequestedOrientation();
        if (r==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT||r==ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // A missing extra gives null, which goes to setVideoPath unchanged.
        String path = getIntent().getStringExtra("url");
        player.setVideoPath(path);
        player.setMediaControllerTitle(rl_title);
    }

    @Override
    public void Data() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_vr_player;
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    public void onBackClick(){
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
