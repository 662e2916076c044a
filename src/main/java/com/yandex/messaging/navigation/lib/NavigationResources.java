/*
 * Holds integer resource ids for four slide animations in the nested anim class; both classes have
 * private constructors, so neither is ever instantiated.
 */
package com.yandex.messaging.navigation.lib;

public final class NavigationResources {
    private NavigationResources() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int msg_slide_exit_in = 2130772021;
        public static final int msg_slide_exit_out = 2130772022;
        public static final int msg_slide_in = 2130772023;
        public static final int msg_slide_out = 2130772024;
    }
}
