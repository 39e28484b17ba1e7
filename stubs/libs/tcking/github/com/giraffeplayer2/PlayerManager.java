/*
 * Stand-in for giraffeplayer2's PlayerManager (tcking.github.com.giraffeplayer2), written from the app's calls:
 * holds the default VideoInfo that decoder options are added to.
 */
package tcking.github.com.giraffeplayer2;

public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();
    private final VideoInfo defaultVideoInfo = new VideoInfo();

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public VideoInfo getDefaultVideoInfo() {
        return defaultVideoInfo;
    }
}
