/*
 * Holds integer identifiers for animator, attribute, colour, drawable and style resources, each
 * group in its own non-instantiable nested class. Every value is set at declaration, so each one
 * is a compile-time constant that callers copy in when they compile and that never triggers class
 * initialization.
 */
package com.yandex.plus.bdui.plus.api;

public final class BduiPlusApiResources {

    /**
     * Blocks instantiation; only the nested classes' static fields are meant to be read.
     */
    private BduiPlusApiResources() {
        // Empty
    }

    public static final class animator {

        private animator() {
            // Empty
        }

        public static final int plus_sdk_infinite_rotation = 2130837549;
    }

    public static final class attr {

        private attr() {
            // Empty
        }

        public static final int plus_sdk_indeterminateProgressBarDrawable = 2130970478;
    }

    public static final class color {

        private color() {
            // Empty
        }

        public static final int plus_sdk_background_dark = 2131104591;
        public static final int plus_sdk_background_light = 2131104592;
        public static final int plus_sdk_primary = 2131104657;
    }

    public static final class drawable {

        private drawable() {
            // Empty
        }

        public static final int plus_sdk_indeterminate_progress = 2131236644;
        public static final int plus_sdk_progress_circle = 2131236658;
    }

    /**
     * Five style identifiers, with the Bdui theme appearing as a plain entry and as Base, Dark and
     * Light variants.
     */
    public static final class style {

        private style() {
            // Empty
        }

        public static final int PlusSDK_Bdui_Widget_ProgressBar = 2132083647;
        public static final int PlusSDK_Theme_Bdui = 2132083678;
        public static final int PlusSDK_Theme_Bdui_Base = 2132083679;
        public static final int PlusSDK_Theme_Bdui_Dark = 2132083680;
        public static final int PlusSDK_Theme_Bdui_Light = 2132083681;
    }
}
