/*
 * Holds an integer color resource id; private constructors block instances of both classes.
 */
package com.lanvivan.downloader;

public final class DownloaderResources {
    private DownloaderResources() {
    }

    public static final class color {
        public static final int dark = 2131100115;

        private color() {
        }
    }
}
