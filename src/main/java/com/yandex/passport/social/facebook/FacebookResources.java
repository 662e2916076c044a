/*
 * Holds int constants grouped into nested array, string and style classes; private constructors
 * block instantiation.
 */
package com.yandex.passport.social.facebook;

public final class FacebookResources {

    public static final class array {
        public static final int passport_facebook_scopes;

        static {
            passport_facebook_scopes = 2130903050;
        }

        private array() {
        }
    }

    public static final class string {
        public static final int facebook_app_id = 2132018897;
        public static final int passport_process_name = 2132020765;

        private string() {
        }
    }

    public static final class style {
        public static final int Transparent = 2132084422;

        private style() {
        }
    }

    private FacebookResources() {
    }
}
