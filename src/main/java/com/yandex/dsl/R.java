package com.yandex.dsl;

public final class R {

    private R() {
        // Utility class, no instances allowed.
    }

    public static final class array {

        private array() {
            // Utility class, no instances allowed.
        }

        public static final int ui_preview_base_package_names = 0x7f030013;
    }

    public static final class attr {

        private attr() {
            // Utility class, no instances allowed.
        }

        public static final int class_fully_qualified_name = 0x7f040181;

        public static final int class_package_name_relative = 0x7f040182;
    }

    public static final class layout {

        private layout() {
            // Utility class, no instances allowed.
        }

        public static final int preference_dialog_text_multi_lines = 0x7f0e033d;

        public static final int preference_dialog_text_number = 0x7f0e033e;

        public static final int preference_dialog_text_string = 0x7f0e033f;
    }

    public static final class string {

        private string() {
            // Utility class, no instances allowed.
        }

        public static final int ui_preview_package_name_suffix = 0x7f1412de;
    }

    public static final class styleable {

        private styleable() {
            // Utility class, no instances allowed.
        }

        public static final int[] UiPreView = {
                0x7f040181, 0x7f040182
        };

        public static final int UiPreView_class_fully_qualified_name = 0;

        public static final int UiPreView_class_package_name_relative = 1;
    }
}
