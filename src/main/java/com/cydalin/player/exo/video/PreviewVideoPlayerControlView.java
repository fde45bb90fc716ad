package com.cydalin.player.exo.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.player.exo.UserControlListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.Locale;

/**
 * Controls of the video preview: play/pause, the time bar with position and duration, and a share
 * button. A tap shows or hides the bar. A horizontal swipe of at least the slide bolder value (in
 * pixels) is reported as a swipe to the left or to the right, unless the time bar is being
 * dragged.
 */
public class PreviewVideoPlayerControlView extends FrameLayout {

    /** Told of horizontal swipes over the video. */
    public interface TouchEventCallback {
        void onSwipeLeft();

        void onSwipeRight();
    }

    private static final int PROGRESS_UPDATE_MS = 500;

    private final LinearLayout bar;
    private final TextView playPause;
    private final TextView position;
    private final TextView duration;
    private final TextView share;
    private final DefaultTimeBar timeBar;
    private final StringBuilder formatBuilder = new StringBuilder();
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            updateAll();
        }
    };
    private final Runnable updateProgressAction = this::updateProgress;

    private Player player;
    private UserControlListener userControlListener;
    private TouchEventCallback touchEventCallback;
    private int slideBolderValue = 100;
    private boolean dispatchTouchEventCallback;
    private float downX;

    public PreviewVideoPlayerControlView(Context context) {
        this(context, null);
    }

    public PreviewVideoPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        playPause = label(context, "Play");
        position = label(context, "00:00");
        timeBar = new DefaultTimeBar(context);
        duration = label(context, "00:00");
        share = label(context, "Share");
        bar.addView(playPause);
        bar.addView(position);
        bar.addView(timeBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(duration);
        bar.addView(share);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        playPause.setOnClickListener(v -> togglePlayPause());
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(16, 16, 16, 16);
        return view;
    }

    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(playerListener);
            if (userControlListener != null) {
                this.player.removeListener(userControlListener);
            }
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
            if (userControlListener != null) {
                player.addListener(userControlListener);
            }
        }
        updateAll();
    }

    public Player getPlayer() {
        return player;
    }

    public void setSlideBolderValue(int value) {
        this.slideBolderValue = value;
    }

    public void setTouchEventCallback(TouchEventCallback callback) {
        this.touchEventCallback = callback;
    }

    /**
     * The listener hears the time bar's drags, the player's events and the hiding of the bar.
     */
    public void setUserControlListener(UserControlListener listener) {
        if (userControlListener != null) {
            timeBar.removeListener(userControlListener);
            if (player != null) {
                player.removeListener(userControlListener);
            }
        }
        userControlListener = listener;
        if (listener != null) {
            timeBar.addListener(listener);
            if (player != null) {
                player.addListener(listener);
            }
        }
    }

    /**
     * True while the time bar is dragged: swipes are then not reported.
     */
    public void setDispatchTouchEventCallback(boolean dragging) {
        this.dispatchTouchEventCallback = dragging;
    }

    public void setImgShareVisibility(int visibility) {
        share.setVisibility(visibility);
    }

    public void setImgShareClickListener(View.OnClickListener listener) {
        share.setOnClickListener(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (!dispatchTouchEventCallback && touchEventCallback != null && Math.abs(dx) >= slideBolderValue) {
                    if (dx > 0) {
                        touchEventCallback.onSwipeRight();
                    } else {
                        touchEventCallback.onSwipeLeft();
                    }
                } else {
                    toggleBar();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void toggleBar() {
        if (bar.getVisibility() == View.VISIBLE) {
            bar.setVisibility(View.GONE);
            if (userControlListener != null) {
                userControlListener.onDismiss();
            }
        } else {
            bar.setVisibility(View.VISIBLE);
        }
    }

    private void togglePlayPause() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0);
            }
            player.play();
        }
    }

    private void updateAll() {
        playPause.setText(player != null && player.isPlaying() ? "Pause" : "Play");
        updateProgress();
    }

    private void updateProgress() {
        removeCallbacks(updateProgressAction);
        if (player == null) {
            return;
        }
        long durationMs = player.getDuration();
        long positionMs = player.getContentPosition();
        if (durationMs != C.TIME_UNSET) {
            timeBar.setDuration(durationMs);
            duration.setText(Util.getStringForTime(formatBuilder, formatter, durationMs));
        }
        timeBar.setPosition(positionMs);
        timeBar.setBufferedPosition(player.getContentBufferedPosition());
        position.setText(Util.getStringForTime(formatBuilder, formatter, positionMs));
        if (player.isPlaying()) {
            postDelayed(updateProgressAction, PROGRESS_UPDATE_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(updateProgressAction);
    }
}
