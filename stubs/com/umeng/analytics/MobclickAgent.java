package com.umeng.analytics;

/** Stand-in for the analytics SDK's agent: keeps the page collection mode and sends nothing. */
public class MobclickAgent {
    public static PageMode pageMode;

    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
