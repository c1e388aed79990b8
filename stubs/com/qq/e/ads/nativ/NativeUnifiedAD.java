package com.qq.e.ads.nativ;

import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

import standin.AdViews;

/*
 * Stand-in for the gdt ad SDK, no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public class NativeUnifiedAD {
    private final String appId;
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(String appId, String posId, NativeADUnifiedListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * count is ignored here: one 15 s video ad titled with posId comes back without any request,
     * while GDT's loadData asks its server for up to count ads.
     */
    public void loadData(int count) {
        AdViews.load("gdt", appId, posId, () -> listener.onADLoaded(Collections.singletonList(
                        new NativeUnifiedADData(posId, null, false, AdPatternType.NATIVE_VIDEO, 15000))),
                () -> listener.onNoAD(new AdError(AdViews.NO_FILL, AdViews.NO_FILL_MESSAGE)));
    }

    public interface NativeADUnifiedListener {
        void onADLoaded(List<NativeUnifiedADData> ads);

        void onNoAD(AdError error);
    }
}
