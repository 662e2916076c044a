/*
 * Holds integer resource identifiers as constants, grouped by resource kind in nested holder
 * classes that cannot be instantiated. Most values are assigned in static initializers. The two
 * array entries with inline values are compile-time constants, so code that reads them gets the
 * number copied in at build time.
 */
package com.yandex.messaging.emoji;

public final class EmojiResources {
    private EmojiResources() {
    }

    public static final class string {
        private string() {
        }

        public static final int font_query;
        public static final int provider_authority;
        public static final int provider_package;

        static {
            font_query = 2132018998;
            provider_authority = 2132021504;
            provider_package = 2132021505;
        }
    }

    public static final class array {
        private array() {
        }

        public static final int com_google_android_gms_fonts_certs;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903043;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903044;

        static {
            com_google_android_gms_fonts_certs = 2130903042;
        }
    }
}
