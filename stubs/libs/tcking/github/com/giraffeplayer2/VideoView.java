/*
 * Stand-in for giraffeplayer2's VideoView (tcking.github.com.giraffeplayer2), written from the app's calls:
 * a surface for the video, the player (GiraffePlayer, handing on to android.media.MediaPlayer) and a bottom
 * control bar. Full screen moves the view into the activity's content frame (landscape unless the VideoInfo
 * asks for portrait) and back. The player is released when the view leaves the window.
 */
package tcking.github.com.giraffeplayer2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {
    private final SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private final VideoInfo videoInfo = new VideoInfo();
    private final GiraffePlayer player;
    private final DefaultMediaController mediaController;
    private PlayerListener playerListener;
    private int videoWidth, videoHeight;

    private boolean fullScreen;
    private boolean moving;
    private ViewGroup inlineParent;
    private int inlineIndex;
    private ViewGroup.LayoutParams inlineParams;
    private int inlineOrientation;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                player.setDisplay(null);
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        player = new GiraffePlayer(this);
        mediaController = new DefaultMediaController(this);
    }

    public VideoView setVideoPath(String path) {
        videoInfo.setUri(Uri.parse(path));
        videoWidth = 0;
        videoHeight = 0;
        applyAspectRatio();
        player.setVideoPath(path);
        return this;
    }

    public GiraffePlayer getPlayer() {
        return player;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public DefaultMediaController getMediaController() {
        return mediaController;
    }

    public VideoView setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
        return this;
    }

    PlayerListener getPlayerListener() {
        return playerListener;
    }

    SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    public void setFullScreen() {
        setFullScreenState(true);
    }

    boolean isFullScreen() {
        return fullScreen;
    }

    void setFullScreenState(boolean full) {
        Activity activity = findActivity(getContext());
        if (full == fullScreen || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        moving = true;
        if (full) {
            inlineParent = (ViewGroup) getParent();
            inlineIndex = inlineParent.indexOfChild(this);
            inlineParams = getLayoutParams();
            inlineOrientation = activity.getRequestedOrientation();
            inlineParent.removeView(this);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (!videoInfo.isPortraitWhenFullScreen()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            content.removeView(this);
            inlineParent.addView(this, inlineIndex, inlineParams);
            activity.setRequestedOrientation(inlineOrientation);
        }
        moving = false;
        fullScreen = full;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        applyAspectRatio();
    }

    /** 按视频宽高比缩放画面: FIT 完整显示, FILL 铺满后裁切 */
    void applyAspectRatio() {
        int w = getWidth();
        int h = getHeight();
        LayoutParams lp = (LayoutParams) surfaceView.getLayoutParams();
        if (videoWidth <= 0 || videoHeight <= 0 || w <= 0 || h <= 0) {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
        } else {
            float scaleW = (float) w / videoWidth;
            float scaleH = (float) h / videoHeight;
            // Only AR_ASPECT_FILL_PARENT takes the larger scale and every other value fits, while
            // giraffeplayer2 also has wrap-content, match-parent, 16:9 and 4:3 modes; for example,
            // a 1280x720 video in a 1080x1080 view fits at min(0.84375, 1.5) to 1080x608, or fills
            // at 1.5 to 1920x1080.
            float scale = videoInfo.getAspectRatio() == VideoInfo.AR_ASPECT_FILL_PARENT
                    ? Math.max(scaleW, scaleH) : Math.min(scaleW, scaleH);
            lp.width = Math.round(videoWidth * scale);
            lp.height = Math.round(videoHeight * scale);
        }
        surfaceView.setLayoutParams(lp);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                applyAspectRatio();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mediaController.startUpdates();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mediaController.stopUpdates();
        if (!moving) {
            player.release();
        }
    }
}
