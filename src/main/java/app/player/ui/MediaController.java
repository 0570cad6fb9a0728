/*
 * An overlay FrameLayout that drives a MediaControllerListener. setAnchorView inflates the layout
 * and adds the overlay to the anchor, hidden. The button and seek bar handlers call the player and
 * then restart the hide timer. A main-looper Handler runs two tasks: showProgress refreshes the
 * bar and times on whole-second boundaries while the controls are shown and playing, and fadeOut
 * hides the controls. setAnchorView must come before any show, or show returns early.
 * setMediaPlayer may come before or after it, because updateButtons checks for both the player and
 * the views.
 */
package app.player.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import kr.seltelix.cm.R;

/**
 * Video controls laid over the anchor view: play/pause, seek bar, times, caption and full-screen
 * buttons. Shown on demand and hidden again after DEFAULT_TIMEOUT ms without use.
 */
public class MediaController extends FrameLayout {
    private static final int DEFAULT_TIMEOUT = 3000;

    private MediaControllerListener player;
    private ViewGroup anchor;
    private View root;
    private ImageButton pauseButton, fullscreenButton;
    private TextView captionButton, currentTime, endTime;
    private SeekBar progress;
    /**
     * showing keeps the progress loop alive. dragging stops setProgress from moving the thumb
     * while the user holds it.
     */
    private boolean showing, dragging;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable fadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable showProgress = new Runnable() {
        @Override
        public void run() {
            int pos = setProgress();
            if (!dragging && showing && player != null && player.isPlaying()) {
                // The delay targets the next whole second. At pos 2350 it waits 1000 - 350 = 650
                // ms, so the next tick lands at 3000. The loop ends once playback pauses or the
                // controls hide, and show restarts it.
                handler.postDelayed(this, 1000 - (pos % 1000));
            }
        }
    };

    public interface MediaControllerListener {
        void start();

        void pause();

        /** 0: captions on, any other value: off */
        void onCaptionStatus(int captionStatus);

        int getDuration();

        int getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        boolean isCaptionsOn();

        boolean isFullScreen();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();

        void toggleFullScreen();
    }

    public MediaController(Context context) {
        super(context);
    }

    public void setMediaPlayer(MediaControllerListener player) {
        this.player = player;
        updateButtons();
    }

    /** Lays the (hidden) controls over the bottom of the given view. */
    public void setAnchorView(ViewGroup view) {
        // Leaving the old anchor first matters because adding a view that still has a parent
        // throws IllegalStateException.
        if (anchor != null) anchor.removeView(this);
        anchor = view;
        removeAllViews();
        root = LayoutInflater.from(getContext()).inflate(R.layout.media_controller, this, false);
        addView(root);
        // This is called by hand so that initControllerView binds the newly inflated root. The
        // override checks root because the framework may call it before any root exists.
        onFinishInflate();
        setVisibility(View.GONE);
        anchor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (root != null) initControllerView(root);
    }

    private void initControllerView(View v) {
        pauseButton = v.findViewById(R.id.mc_pause);
        fullscreenButton = v.findViewById(R.id.mc_fullscreen);
        captionButton = v.findViewById(R.id.mc_caption);
        currentTime = v.findViewById(R.id.mc_time_current);
        endTime = v.findViewById(R.id.mc_time_total);
        progress = v.findViewById(R.id.mc_progress);
        // The bar works in thousandths of the duration, not in milliseconds.
        progress.setMax(1000);

        pauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player == null) return;
                if (player.isPlaying()) {
                    // If the player is playing but cannot pause, nothing changes, yet the hide
                    // timer still restarts.
                    if (player.canPause()) player.pause();
                } else {
                    player.start();
                }
                restartFadeTimer();
            }
        });
        captionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player == null) return;
                // This passes 1 (off) while captions are on and 0 (on) while they are off, so each
                // click toggles them.
                player.onCaptionStatus(player.isCaptionsOn() ? 1 : 0);
                restartFadeTimer();
            }
        });
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player == null) return;
                player.toggleFullScreen();
                restartFadeTimer();
            }
        });
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // showControls uses no timeout, so the controls stay up during the drag. The
                // progress task it posts is cancelled two lines later, once dragging is set.
                showControls();
                dragging = true;
                handler.removeCallbacks(showProgress);
            }

            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                // Only user drags seek. The bar updates made by setProgress come in with fromUser
                // false.
                if (player == null || !fromUser) return;
                // The long arithmetic avoids int overflow: a 3,600,000 ms duration times 1000
                // exceeds Integer.MAX_VALUE. With value 250 and a duration of 200000, this seeks
                // to 50000 ms.
                int pos = (int) ((long) player.getDuration() * value / 1000L);
                player.seekTo(pos);
                currentTime.setText(stringForTime(pos));
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                // restartFadeTimer posts showProgress again and schedules the hide DEFAULT_TIMEOUT
                // ms later.
                restartFadeTimer();
            }
        });
        updateButtons();
    }

    /** Shows the controls until hidden by restartFadeTimer's timeout. */
    public void showControls() {
        show(0);
    }

    /** Shows the controls and hides them DEFAULT_TIMEOUT ms from now. */
    public void restartFadeTimer() {
        show(DEFAULT_TIMEOUT);
    }

    private void show(int timeout) {
        // Until setAnchorView has run, nothing can be shown.
        if (anchor == null || root == null) return;
        showing = true;
        setVisibility(View.VISIBLE);
        updateButtons();
        // Removing before posting keeps exactly one progress loop running.
        handler.removeCallbacks(showProgress);
        handler.post(showProgress);
        // Any earlier hide is cancelled. A timeout of 0 then schedules none, so the controls stay
        // until hide is called.
        handler.removeCallbacks(fadeOut);
        if (timeout != 0) handler.postDelayed(fadeOut, timeout);
    }

    public void hide() {
        if (anchor == null) return;
        setVisibility(View.GONE);
        handler.removeCallbacks(showProgress);
        showing = false;
    }

    private int setProgress() {
        // In these cases setProgress returns 0 and leaves the views unchanged.
        if (player == null || dragging || progress == null) return 0;
        int pos = player.getCurrentPosition();
        int duration = player.getDuration();
        // A duration of 0 or less leaves the bar alone and avoids dividing by zero. For pos 30000
        // and duration 120000, the bar goes to 250.
        if (duration > 0) progress.setProgress((int) (1000L * pos / duration));
        // The buffer percentage, 0 to 100, is scaled by 10 to fit the bar's 0 to 1000 range.
        progress.setSecondaryProgress(player.getBufferPercentage() * 10);
        endTime.setText(stringForTime(duration));
        currentTime.setText(stringForTime(pos));
        return pos;
    }

    private void updateButtons() {
        // pauseButton stays null until initControllerView runs, and the player may be set before
        // that.
        if (player == null || pauseButton == null) return;
        pauseButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        fullscreenButton.setImageResource(player.isFullScreen() ? android.R.drawable.ic_menu_revert : android.R.drawable.ic_menu_zoom);
        captionButton.setAlpha(player.isCaptionsOn() ? 1f : 0.4f);
        // The bar is enabled only if this view is enabled and the player can seek in at least one
        // direction.
        progress.setEnabled(isEnabled() && (player.canSeekBackward() || player.canSeekForward()));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
            captionButton.setEnabled(enabled);
            fullscreenButton.setEnabled(enabled);
        }
        updateButtons();
    }

    static String stringForTime(int ms) {
        // Negative times clamp to 0, and hours appear only from one hour up: 3,725,000 ms gives
        // "1:02:05" and 65,000 ms gives "01:05". Locale.US keeps the digits ASCII.
        int total = Math.max(ms, 0) / 1000;
        int h = total / 3600, m = total / 60 % 60, s = total % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
