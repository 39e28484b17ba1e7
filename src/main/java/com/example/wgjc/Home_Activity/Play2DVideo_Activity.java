/*
 * Plays the video whose address arrives in the "url" Intent extra. init binds the views with
 * ButterKnife, sets the path and starts playback at once, and the back image finishes the screen.
 */
package com.example.wgjc.Home_Activity;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.R;

import tcking.github.com.giraffeplayer2.VideoView;

/*
 * 2D视频播放：播放 extra "url" 的视频
 * */
public class Play2DVideo_Activity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView videoView;

    @Override
    public int getLayout() {
        return R.layout.activity_play_2d_video;
    }

    @Override
    public void init() {
        // Must run first, since videoView stays unset until binding.
        ButterKnife.bind(this);
        // The caller must put the address under "url"; without it this reads null.
        String url = getIntent().getStringExtra("url");
        videoView.setVideoPath(url);
        videoView.getPlayer().start();
    }

    @Override
    public void Data() {

    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        finish();
    }
}
