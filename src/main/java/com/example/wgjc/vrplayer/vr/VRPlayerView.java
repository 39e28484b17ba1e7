/*
 * Stand-in for the VR (360-degree) player view: the panorama renderer is not rebuilt. This view
 * plays the path flat on a SurfaceView through android.media.MediaPlayer, and a tap on it shows or
 * hides the title bar it is given as its controller.
 */
package com.example.wgjc.vrplayer.vr;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

public class VRPlayerView extends FrameLayout {

    /**
     * onDestroy releases and nulls the player, so onDestroy must be the last call on this view.
     */
    private MediaPlayer mMediaPlayer;
    //播放器准备好后才能暂停/继续
    private boolean mPrepared;
    //标题栏, 点击画面时显示或隐藏
    private View mTitle;

    /**
     * Playback starts by itself once preparation finishes. Frames reach the screen only after
     * surfaceCreated attaches the display, so the path may be set before the surface exists.
     */
    public VRPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                mp.start();
            }
        });
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // This guard covers a surface created after onDestroy.
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The listener is on this frame. A tap toggles the title between VISIBLE and GONE only
        // after setMediaControllerTitle has supplied a view.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTitle != null) {
                    mTitle.setVisibility(mTitle.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * Call this once. A second setDataSource without a reset is rejected, and the exception is
     * only printed. prepareAsync returns at once; playback begins in onPrepared.
     */
    public void setVideoPath(String path) {
        try {
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMediaControllerTitle(View title) {
        mTitle = title;
    }

    public void onPause() {
        // Pausing before preparation is an illegal player state, so this waits for mPrepared.
        if (mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void onResume() {
        // Restarts only a player that is prepared and currently stopped.
        if (mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    public void onDestroy() {
        mMediaPlayer.release();
        mMediaPlayer = null;
        // Clearing the flag makes any later onPause or onResume stop at the mPrepared check
        // without touching the null player.
        mPrepared = false;
    }
}
