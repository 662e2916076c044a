/*
 * Groups fixed int constants under nested classes named color, dimen, drawable, IdRes and layout,
 * so callers write names such as AppResources.layout.placeholder_view. Neither the outer class nor
 * any nested class can be instantiated; each serves only as a namespace.
 */
package com.lanvivan.reader.comics;

public final class AppResources {
    /**
     * The private constructor blocks instantiation, and every nested holder repeats this pattern.
     */
    private AppResources() {
    }

    public static final class color {

        /**
         * Each field is a static final int initialized with a literal, so it is a compile-time
         * constant that javac copies into code that uses it; changing a value means recompiling
         * those callers.
         */
        public static final int previews_background = 2131104676;
        public static final int errors_container_background = 2131100182;

        private color() {
        }
    }

    public static final class dimen {

        public static final int menu_previews_height = 2131166750;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int bg_round = 2131231665;
        public static final int bg_target_view = 2131231669;

        private drawable() {
        }
    }

    public static final class IdRes {

        public static final int above_previews_container_no_background = 2131427350;
        public static final int above_previews_container_with_background = 2131427351;
        public static final int error_view = 2131428594;
        /**
         * IdRes and layout both declare placeholder_view with different values, so callers must
         * name the enclosing class to choose one.
         */
        public static final int placeholder_view = 2131429957;
        public static final int preview_container = 2131430213;
        public static final int previews_recycler_view = 2131430216;
        public static final int retryImageView = 2131430379;
        public static final int targetView = 2131430758;
        public static final int container = 2131428245;
        public static final int imageView = 2131428958;
        public static final int image_switcher = 2131428988;
        public static final int loadingProgressBar = 2131429249;
        public static final int pageNumber = 2131429737;
        public static final int touch_interceptor_view = 2131430978;

        private IdRes() {
        }
    }

    public static final class layout {

        public static final int fragment_comics_reader = 2131624122;
        public static final int placeholder_view = 2131624718;
        public static final int view_page_comics = 2131624880;
        public static final int view_preview_page = 2131624886;

        private layout() {
        }
    }
}
