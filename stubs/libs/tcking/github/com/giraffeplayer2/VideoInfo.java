/*
 * Stand-in for giraffeplayer2's VideoInfo (tcking.github.com.giraffeplayer2), written from the app's calls:
 * what a VideoView plays and how (uri, aspect ratio, full-screen orientation, decoder options).
 */
package tcking.github.com.giraffeplayer2;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class VideoInfo {
    public static final int AR_ASPECT_FIT_PARENT = 0;
    public static final int AR_ASPECT_FILL_PARENT = 1;

    private Uri uri;
    private int aspectRatio = AR_ASPECT_FIT_PARENT;
    private boolean portraitWhenFullScreen = true;
    private boolean showTopBar;
    private final List<Option> options = new ArrayList<>();

    public VideoInfo addOption(Option option) {
        options.add(option);
        return this;
    }

    public Uri getUri() {
        return uri;
    }

    VideoInfo setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    int getAspectRatio() {
        return aspectRatio;
    }

    void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public VideoInfo setPortraitWhenFullScreen(boolean portraitWhenFullScreen) {
        this.portraitWhenFullScreen = portraitWhenFullScreen;
        return this;
    }

    boolean isPortraitWhenFullScreen() {
        return portraitWhenFullScreen;
    }

    /** 顶栏（标题）: the stand-in's controller has none, so this is only kept. */
    public VideoInfo setShowTopBar(boolean showTopBar) {
        this.showTopBar = showTopBar;
        return this;
    }
}
