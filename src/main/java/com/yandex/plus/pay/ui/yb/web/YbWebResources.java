/*
 * Exposes public static final int constants grouped into the nested layout and ViewIds classes,
 * with each value assigned once in a static initializer. The outer class and both nested classes
 * have private constructors, so callers only read the fields.
 */
package com.yandex.plus.pay.ui.yb.web;

public final class YbWebResources {

    private YbWebResources() {
    }

    public static final class layout {
        /**
         * Assigned in the static block rather than inline, so this is not a compile-time constant
         * and other classes read its value at run time instead of copying it.
         */
        public static final int pay_sdk_activity_yb_web;

        static {
            pay_sdk_activity_yb_web = 2131624594;
        }

        private layout() {
        }
    }

    public static final class ViewIds {
        public static final int yb_web_progress_view;
        public static final int yb_web_root;
        public static final int yb_web_webview_container;

        static {
            yb_web_progress_view = 2131431197;
            yb_web_root = 2131431198;
            yb_web_webview_container = 2131431199;
        }

        private ViewIds() {
        }
    }
}
