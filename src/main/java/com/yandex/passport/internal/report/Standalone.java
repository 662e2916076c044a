/*
 * Report keys with a standalone root and a single perf leaf, each a singleton chained parent
 * first.
 */
package com.yandex.passport.internal.report;

public final class Standalone extends DottedKey {
    public static final Standalone INSTANCE = new Standalone();

    private Standalone() {
        super(null, "standalone");
    }

    public static final class StandalonePerf extends DottedKey {
        public static final StandalonePerf INSTANCE = new StandalonePerf();

        private StandalonePerf() {
            // The only child; it names Standalone.INSTANCE as its parent.
            super(Standalone.INSTANCE, "perf");
        }
    }
}
