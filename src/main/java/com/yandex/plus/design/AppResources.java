/*
 * Re-exports two font resource IDs from R.font through a nested holder; neither class can be
 * instantiated.
 */
package com.yandex.plus.design;

public final class AppResources {

    public static final class font {
        public static final int ys_text_medium = R.font.ys_text_medium;
        public static final int ys_text_regular = R.font.ys_text_regular;

        private font() {
        }
    }

    private AppResources() {
    }
}
