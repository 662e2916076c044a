/*
 * Report keys for the web card: a web_card root with error, perf and show2Fa leaves, each a
 * singleton whose parent is WebCard.INSTANCE. Reading a leaf's INSTANCE first initialises the root
 * class.
 */
package com.yandex.passport.internal.report;

public final class WebCard extends DottedKey {
    public static final WebCard INSTANCE = new WebCard();

    private WebCard() {
        // No parent is passed, so this key is the top of its chain.
        super(null, "web_card");
    }

    public static final class WebCardError extends DottedKey {
        public static final WebCardError INSTANCE = new WebCardError();

        private WebCardError() {
            super(WebCard.INSTANCE, "error");
        }
    }

    public static final class WebCardPerf extends DottedKey {
        public static final WebCardPerf INSTANCE = new WebCardPerf();

        private WebCardPerf() {
            super(WebCard.INSTANCE, "perf");
        }
    }

    public static final class WebCardShow2Fa extends DottedKey {
        public static final WebCardShow2Fa INSTANCE = new WebCardShow2Fa();

        private WebCardShow2Fa() {
            // Segment show2Fa mixes letters and a digit with no underscore. Match it exactly as
            // passed.
            super(WebCard.INSTANCE, "show2Fa");
        }
    }
}
