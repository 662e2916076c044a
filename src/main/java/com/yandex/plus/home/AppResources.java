/*
 * Copies three drawable IDs and one XML resource ID from R into nested holders that cannot be
 * instantiated, keeping each R name unchanged.
 */
package com.yandex.plus.home;

public final class AppResources {

    public static final class drawable {
        public static final int plus_sdk_ic_timer = R.drawable.plus_sdk_ic_timer;
        public static final int plus_sdk_plus_loading_anim_mask = R.drawable.plus_sdk_plus_loading_anim_mask;
        public static final int plus_sdk_plus_loading_anim_points = R.drawable.plus_sdk_plus_loading_anim_points;

        private drawable() {
        }
    }

    /**
     * Holds an R.xml ID, which is a separate resource type from the drawables above.
     */
    public static final class xml {
        public static final int plus_sdk_network_security_config = R.xml.plus_sdk_network_security_config;

        private xml() {
        }
    }

    private AppResources() {
    }
}
