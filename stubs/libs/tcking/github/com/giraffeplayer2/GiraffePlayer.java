/*
 * Stand-in for giraffeplayer2's GiraffePlayer (tcking.github.com.giraffeplayer2), written from the app's calls.
 * The ijk decoder is not rebuilt: playback hands on to android.media.MediaPlayer, prepared asynchronously;
 * start() before the player is prepared starts it once it is. The display is attached only while the
 * VideoView has a surface.
 */
package tcking.github.com.giraffeplayer2;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

public class GiraffePlayer {
    private static final String TAG = "GiraffePlayer";

    private final VideoView videoView;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean targetPlaying;
    private boolean mute;

    GiraffePlayer(VideoView videoView) {
        this.videoView = videoView;
    }

    void setVideoPath(String path) {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (targetPlaying) {
                    mp.start();
                }
                if (videoView.getPlayerListener() != null) {
                    videoView.getPlayerListener().onPrepared(GiraffePlayer.this);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                targetPlaying = false;
                if (videoView.getPlayerListener() != null) {
                    videoView.getPlayerListener().onCompletion(GiraffePlayer.this);
                }
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                videoView.setVideoSize(width, height);
            }
        });
        try {
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            Log.e(TAG, "setDataSource: " + path, e);
            return;
        }
        setDisplay(videoView.getSurfaceHolder());
        setMute(mute);
        mediaPlayer.prepareAsync();
    }

    void setDisplay(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    public void start() {
        targetPlaying = true;
        if (prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        targetPlaying = false;
        if (prepared) {
            mediaPlayer.pause();
        }
    }

    /** 停止并释放播放器 */
    public void stop() {
        targetPlaying = false;
        release();
    }

    void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int msec) {
        if (prepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** 0 = VideoInfo.AR_ASPECT_FIT_PARENT, 1 = VideoInfo.AR_ASPECT_FILL_PARENT */
    public GiraffePlayer aspectRatio(int aspectRatio) {
        videoView.getVideoInfo().setAspectRatio(aspectRatio);
        videoView.applyAspectRatio();
        return this;
    }

    public void toggleFullScreen() {
        videoView.setFullScreenState(!videoView.isFullScreen());
    }

    public VideoInfo getVideoInfo() {
        return videoView.getVideoInfo();
    }
}
