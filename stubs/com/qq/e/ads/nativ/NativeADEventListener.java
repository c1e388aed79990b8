package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/*
 * Stand-in for the gdt ad SDK, no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
