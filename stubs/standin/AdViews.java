package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

/**
 * Stand-in support, no ad network's code: what the stand-in ad SDKs in stubs/ share. A load answers
 * on the main looper; an ad fires its events from what happens to its views and from time on the
 * main looper, as an SDK would. Nothing is fetched and nothing fires by itself at load.
 */
public final class AdViews {
    /** How long a stand-in splash stays on screen before it closes by itself. */
    public static final long SPLASH_DISPLAY_MS = 5000;
    /** The no-fill code every stand-in gives. */
    public static final int NO_FILL = 20001;
    public static final String NO_FILL_MESSAGE = "no ad to fill";
    /** The show-error code of an ad shown a second time. */
    public static final int SHOWN_AGAIN = 40001;

    /** Fills when the unit id is non-empty, else answers no-fill; either on the main looper. */
    public static void load(String network, String appId, String unitId, Runnable fill, Runnable noFill) {
        Log.d("STANDIN", network + " load app=" + appId + " unit=" + unitId);
        post(unitId != null && !unitId.isEmpty() ? fill : noFill, 0);
    }

    public static void post(Runnable runnable, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }

    /** A plain box standing for the ad's creative. */
    public static TextView box(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    /** Runs runnable the first time the view is attached to a window. */
    public static void onFirstAttach(View view, Runnable runnable) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                runnable.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public static void onClick(List<View> views, Consumer<View> click) {
        if (views != null) {
            for (View view : views) {
                view.setOnClickListener(click::accept);
            }
        }
    }

    /**
     * A splash's view: show when first attached, click when clicked, close after the display time,
     * and, where skip is given, a skip view that skips; nothing after a skip or a close.
     */
    public static View splash(Context context, String label, Runnable show, Consumer<View> click, Runnable skip, Runnable close) {
        FrameLayout view = new FrameLayout(context);
        view.addView(box(context, label), new FrameLayout.LayoutParams(-1, -1));
        boolean[] over = {false};
        Runnable end = () -> {
            if (!over[0]) {
                over[0] = true;
                close.run();
            }
        };
        view.setOnClickListener(v -> {
            if (!over[0]) {
                click.accept(v);
            }
        });
        if (skip != null) {
            TextView skipView = box(context, "跳过");
            skipView.setOnClickListener(v -> {
                if (!over[0]) {
                    over[0] = true;
                    skip.run();
                }
            });
            view.addView(skipView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        onFirstAttach(view, () -> {
            show.run();
            post(end, SPLASH_DISPLAY_MS);
        });
        return view;
    }

    /** What a video does while its view is on screen. */
    public interface Playback {
        /** First start when resumed is false. */
        void onPlay(boolean resumed);

        void onPause();

        void onComplete();
    }

    /**
     * Plays while the view is attached: starts on attach, pauses on detach, resumes on the next
     * attach and completes once durationMs of playing have passed.
     */
    public static void play(View view, long durationMs, Playback playback) {
        Handler handler = new Handler(Looper.getMainLooper());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            long left = durationMs;
            long since;
            boolean started;
            final Runnable complete = () -> {
                left = 0;
                playback.onComplete();
            };

            @Override
            public void onViewAttachedToWindow(View v) {
                if (left > 0) {
                    playback.onPlay(started);
                    started = true;
                    since = SystemClock.uptimeMillis();
                    handler.postDelayed(complete, left);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (left > 0 && started) {
                    handler.removeCallbacks(complete);
                    left -= SystemClock.uptimeMillis() - since;
                    playback.onPause();
                }
            }
        });
    }

    /** An app download started by a click: progress in steps of 25 a second, then finished. */
    public static void download(IntConsumer progress, Runnable finished) {
        for (int step = 1; step <= 4; step++) {
            int percent = step * 25;
            post(() -> progress.accept(percent), (step - 1) * 1000L);
        }
        post(finished, 4000);
    }
}
