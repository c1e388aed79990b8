package com.lannevel.union.sdk.banner;

import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.TestApp;
import com.lannevel.union.sdk.UnionDrawVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class UnionDrawVideoAdImplTest {

    static class Listener implements UnionDrawVideoAd.InteractionListener {
        final List<String> calls = new ArrayList<>();
        View rendered;

        @Override
        public void onAdShow(View view, int type) {
            calls.add("show");
        }

        @Override
        public void onAdClick(View view, int type) {
            calls.add("click");
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            calls.add("render");
            rendered = view;
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            calls.add("fail");
        }
    }

    static AdInfo adInfo(String source, int videoDuration) {
        AdInfo info = AdInfo.create("slot-draw", "u-" + source, source, "1", "12.5", 0, "auction-1");
        info.videoDuration = videoDuration;
        return info;
    }

    static UnionDrawVideoAdImpl ttDraw(int scene, int interactionType, int videoDuration) {
        TTDrawFeedAd ad = new TTDrawFeedAd(RuntimeEnvironment.getApplication(), "Title", "Desc", interactionType, videoDuration / 1000.0);
        return new UnionDrawVideoAdImpl(ad, adInfo("tt", videoDuration), TestApp.slot("slot-draw", scene));
    }

    @Test
    public void ttDrawFeedBuildsCompactLayoutInScene1AndDetailCardInScene0() {
        TestApp.start();
        UnionDrawVideoAdImpl compact = ttDraw(1, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE, 15000);
        Listener listener = new Listener();
        compact.setInteractionListener(listener);
        View view = compact.getDrawView();
        assertSame(view, listener.rendered);
        assertEquals("Title", ((TextView) view.findViewById(R.id.ad_title)).getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ad_draw_reward_desc),
                ((TextView) view.findViewById(R.id.tv_ad_desc)).getText().toString());

        UnionDrawVideoAdImpl detail = ttDraw(0, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE, 15000);
        Listener detailListener = new Listener();
        detail.setInteractionListener(detailListener);
        assertEquals("Title", ((TextView) detailListener.rendered.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(List.of("render"), detailListener.calls);
    }
}
