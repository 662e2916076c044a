/*
 * Holds the loyalty feature's resource ids, one layout id and the view ids in LoyaltyIds, in
 * nested holders that cannot be instantiated.
 */
package com.lanvivan.feature.loyalty.impl;

public final class LoyaltyResources {
    private LoyaltyResources() {
    }

    public static final class layout {
        public static final int marathon_layout = 2131624188;

        private layout() {
        }
    }

    public static final class LoyaltyIds {
        public static final int container = 2131428245;

        public static final int layoutToolbar = 2131429181;

        /**
         * Shares its value with LoginIds.progressBar, so both names resolve to the same view id.
         */
        public static final int progressBar = 2131430238;

        public static final int root = 2131430398;

        public static final int retryButton = 2131430378;

        public static final int webView = 2131431158;

        private LoyaltyIds() {
        }
    }
}
