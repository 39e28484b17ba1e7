/*
 * Stand-in for giraffeplayer2's DefaultMediaController (tcking.github.com.giraffeplayer2), written from the
 * app's calls: a bottom bar on the VideoView with a play/pause button and a seek bar, refreshed every second
 * while the view is on screen; showBottomControl shows or hides it.
 */
package tcking.github.com.giraffeplayer2;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class DefaultMediaController {
    private final VideoView videoView;
    private final LinearLayout bottomBar;
    private final ImageView playButton;
    private final SeekBar seekBar;
    private boolean tracking;

    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            update();
            bottomBar.postDelayed(this, 1000);
        }
    };

    DefaultMediaController(VideoView videoView) {
        this.videoView = videoView;
        bottomBar = new LinearLayout(videoView.getContext());
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(Color.parseColor("#66000000"));
        playButton = new ImageView(videoView.getContext());
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiraffePlayer player = DefaultMediaController.this.videoView.getPlayer();
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                update();
            }
        });
        seekBar = new SeekBar(videoView.getContext());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                DefaultMediaController.this.videoView.getPlayer().seekTo(seekBar.getProgress());
            }
        });
        bottomBar.addView(playButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        videoView.addView(bottomBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void showBottomControl(boolean show) {
        bottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void startUpdates() {
        bottomBar.removeCallbacks(updater);
        bottomBar.post(updater);
    }

    void stopUpdates() {
        bottomBar.removeCallbacks(updater);
    }

    private void update() {
        GiraffePlayer player = videoView.getPlayer();
        playButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
        if (!tracking) {
            seekBar.setMax(player.getDuration());
            seekBar.setProgress(player.getCurrentPosition());
        }
    }
}
