/*
 * Groups integer resource constants by kind into nested holder classes, so callers read a value
 * statically as, for example, PayCommonResources.drawable.pay_sdk_ic_check. The outer class and
 * each nested class have private constructors and hold only static final values.
 */
package com.yandex.plus.pay.ui.common;

public final class PayCommonResources {

    private PayCommonResources() {}

    public static final class dimen {
        private dimen() {}

        public static final int pay_sdk_error_content_min_height = 2131167247;

        public static final int pay_sdk_error_image_size = 2131167248;

        public static final int pay_sdk_error_tablet_content_width = 2131167249;
    }

    public static final class drawable {
        private drawable() {}

        public static final int pay_sdk_ic_check = 2131236349;

        public static final int pay_sdk_ic_chevron = 2131236350;

        public static final int pay_sdk_ic_clear = 2131236351;

        public static final int pay_sdk_ic_next_arrow = 2131236355;

        public static final int pay_sdk_ic_plus_yandex = 2131236357;

        public static final int pay_sdk_ic_plus_yango = 2131236358;

        public static final int pay_sdk_ic_previous_arrow = 2131236359;

        public static final int pay_sdk_progress_drawable = 2131236364;
    }

    public static final class id {
        private id() {}

        public static final int progress_bar = 2131430243;
    }

    public static final class layout {
        private layout() {}

        public static final int pay_sdk_view_selrelia_progress = 2131624645;
    }

    public static final class string {
        private string() {}

        /**
         * These string values interleave with PayCoreDebugResources.string without repeating. For
         * example, 2132020892 is here and 2132020893 is there, so both classes draw from one
         * numbered range.
         */
        public static final int pay_sdk_checkout_description_separator = 2132020892;

        public static final int pay_sdk_process_name = 2132020913;

        public static final int pay_sdk_progress_view_transition_name = 2132020914;
    }
}
