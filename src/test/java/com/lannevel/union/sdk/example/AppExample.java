package com.lannevel.union.sdk.example;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.AdxManager;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.bidding.AdPreloader;
import com.lannevel.union.sdk.splash.SplashWaterfallLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's part, as an app does it, under Robolectric: init the library, let the ad exchange
 * answer, show a splash from the waterfall, then a preloaded draw ad. Prints each listener call
 * and each report that the tracker gets. Run: mvn -B -q test -Dtest=AppExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    /**
     * The "app     | " prefix is as wide as "tracker | ", so the two kinds of output line up and
     * can be told apart.
     */
    static void say(String line) {
        System.out.println("app     | " + line);
    }

    /**
     * idleFor moves the looper clock forward by millis and runs every task due by then; idle(0)
     * runs only the tasks already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void run() {
        // ShadowLog writes each log line into this stream. Bytes are buffered until a newline and
        // the whole line is decoded at once, so a multi-byte UTF-8 character is never split. Only
        // the part of a tracker line from its first '{' is printed.
        ShadowLog.stream = new PrintStream(new OutputStream() {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            @Override
            public void write(int b) {
                if (b != '\n') {
                    bytes.write(b);
                    return;
                }
                String line = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                if (line.contains("UAD_TRACK")) {
                    System.out.println("tracker | " + line.substring(line.indexOf('{')));
                }
                // The buffer is cleared after every newline, printed or not, so each line starts
                // empty.
                bytes.reset();
            }
        }, true);

        // The keys are the network names that the waterfall entries below use as their first
        // argument.
        Map<String, String> appIds = new HashMap<>();
        appIds.put("tt", "5001001");
        appIds.put("gdt", "1101001");
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication(), appIds);
        // setup() takes the activity through create, start and resume, so android.R.id.content
        // exists for the container to go in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This one container holds the splash, which is cleared when its time is over, and then
        // the draw ad's view, which is added on render success.
        final FrameLayout screen = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(screen);

        // The slot ids used as waterfall keys here are the ones the splash and draw slots below
        // are given.
        AdxManager exchange = AdTool.getAdTool().getAdxManager();
        exchange.putWaterfall("splash-home", Arrays.asList(new So("gdt", "", 1, 300000, "12.0"), new So("tt", "887001", 2, 300000, "9.5")));
        exchange.putWaterfall("draw-feed", Arrays.asList(new So("tt", "945001", 1, 600000, "20.0")));

        UnionAdSlot splashSlot = new UnionAdSlot();
        splashSlot.setSlotId("splash-home");
        // The loader gets the slot, the registered entries, this listener and a 3000 ms timeout.
        // requestWaterfall starts it, and as SplashWaterfallLoaderTest checks, its argument
        // becomes the loaded ad's getId().
        new SplashWaterfallLoader(splashSlot, exchange.getWaterfall("splash-home"), new UnionSplashAd.UnionSplashAdListener() {
            @Override
            public void onSplashAdLoad(UnionSplashAd ad) {
                say("splash loaded from " + ad.source() + ", cpm " + ad.getCpm() + ", valid " + ad.isValid());
                ad.setInteractionListener(new UnionSplashAd.InteractionListener() {
                    @Override
                    public void onAdShow(View view) {
                        say("splash shown");
                    }

                    @Override
                    public void onAdClick(View view) {
                        say("splash clicked");
                    }

                    @Override
                    public void onAdSkip() {
                        say("splash skipped");
                    }

                    @Override
                    public void onAdTimeOver() {
                        say("splash closed: time over");
                        // Emptying the container here leaves it free for the draw ad view added
                        // later.
                        screen.removeAllViews();
                    }
                });
                say("splash rendered " + ad.render(screen));
            }

            @Override
            public void onError(int code, String message) {
                say("no splash: " + code + " " + message);
            }
        }, 3000).requestWaterfall("auction-1");
        // 6000 ms is twice the 3000 ms timeout, so anything posted for that timeout has run by the
        // time this returns.
        idle(6000);

        UnionAdSlot drawSlot = new UnionAdSlot();
        drawSlot.setSlotId("draw-feed");
        AdPreloader.getInstance().preloadDrawAdWf(drawSlot);
        // idle(0) runs the preload's already-due work, so getDrawAd below finds the ad under the
        // slot id "draw-feed".
        idle(0);
        UnionDrawVideoAd draw = AdPreloader.getInstance().getDrawAd("draw-feed");
        say("draw ad preloaded from " + draw.getSource() + ": " + draw.getTitle() + ", " + draw.getVideoDuration() + " s");
        draw.setVideoListener(new UnionDrawVideoAd.VideoListener() {
            @Override
            public void onVideoLoad() {
                say("draw video loaded");
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                say("draw video error " + errorCode);
            }

            @Override
            public void onVideoAdStartPlay() {
                say("draw video started");
            }

            @Override
            public void onVideoAdPaused() {
                say("draw video paused");
            }

            @Override
            public void onVideoAdContinuePlay() {
                say("draw video continues");
            }

            @Override
            public void onVideoAdComplete() {
                say("draw video complete");
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
            }
        });
        draw.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
            @Override
            public void onAdShow(View view, int type) {
                say("draw ad shown");
            }

            @Override
            public void onAdClick(View view, int type) {
                say("draw ad clicked");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                say("draw ad rendered");
                // The view is attached only once rendering has succeeded, and attaching it is what
                // puts the draw ad on screen.
                screen.addView(view);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                say("draw ad failed to render: " + msg);
            }
        });
        draw.render();
        idle(16000);
    }
}
