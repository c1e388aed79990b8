package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for the tt (CSJ) ad SDK, no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public final class TTAdConstant {
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
