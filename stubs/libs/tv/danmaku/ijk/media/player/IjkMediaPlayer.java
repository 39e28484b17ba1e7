/*
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player), written from the app's calls.
 * The ijk decoder is not rebuilt (the video player stand-in hands on to android.media.MediaPlayer);
 * the app only names this class as the type of fields it never assigns.
 */
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
}
