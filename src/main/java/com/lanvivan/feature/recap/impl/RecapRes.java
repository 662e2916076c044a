/*
 * Holds drawable resource ids as int constants; neither this class nor its nested holder can be
 * instantiated from outside.
 */
package com.lanvivan.feature.recap.impl;

public final class RecapRes {
    private RecapRes() {}

    public static final class drawable {
        public static final int ic_recap_cooking = 2131234160;
        public static final int ic_recap_locked = 2131234168;

        private drawable() {
        }
    }
}
