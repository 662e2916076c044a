/*
 * Holds the identifiers of three views and one layout named plus_sdk_authorize, all assigned in
 * static blocks rather than at declaration.
 */
package com.yandex.plus.bdui.plus.impl;

public final class BduiPlusImplResources {

    private BduiPlusImplResources() {
        // Empty
    }

    public static final class Id {

        private Id() {
            // Empty
        }

        /**
         * Blank finals, so they are not compile-time constants: callers read them at run time, and
         * the first read initializes Id and runs the block below.
         */
        public static final int plus_sdk_authorize_auth;
        public static final int plus_sdk_authorize_cancel;
        public static final int plus_sdk_authorize_text;

        static {
            plus_sdk_authorize_auth = 2131430042;
            plus_sdk_authorize_cancel = 2131430043;
            plus_sdk_authorize_text = 2131430044;
        }
    }

    public static final class layout {

        private layout() {
            // Empty
        }

        /**
         * Filled in by the static block below, so reading it initializes layout instead of
         * inlining the number.
         */
        public static final int plus_sdk_content_authorize;

        static {
            plus_sdk_content_authorize = 2131624723;
        }
    }
}
