/*
 * Resource ids for a preview declaration: an array, a string, two attributes and a styleable that
 * groups the two attributes.
 */
package com.yandex.passport.evraro.visum;

public final class AppResources {
    private AppResources() {
    }

    public static final class array {
        public static final int ui_preview_base_package_names = 2130903059;

        private array() {
        }
    }

    public static final class attr {
        public static final int class_fully_qualified_name = 2130968961;
        public static final int class_package_name_relative = 2130968962;

        private attr() {
        }
    }

    public static final class string {
        public static final int ui_preview_package_name_suffix = 2132021982;

        private string() {
        }
    }

    public static final class styleable {
        /**
         * The entries repeat the two attr ids in order, so index 0 is class_fully_qualified_name
         * and index 1 is class_package_name_relative, matching the two index constants below.
         */
        public static final int[] UiPreView = {2130968961, 2130968962};
        public static final int UiPreView_class_fully_qualified_name = 0;
        public static final int UiPreView_class_package_name_relative = 1;

        private styleable() {
        }
    }
}
