/*
 * Groups integer resource constants in nested holder classes: one attribute id, a set of view ids,
 * and styleable arrays with index constants into them. Each holder has a private constructor, so
 * none can be instantiated.
 */
package com.yandex.messaging.base;

public final class BaseResources {
    private BaseResources() {
    }

    public static final class attr {
        public static final int scaledPadding = 2130970623;

        private attr() {
        }
    }

    public static final class Ids {
        public static final int chat_list_item_title_text_view = 2131428009;
        public static final int chat_list_recycler_view = 2131428013;
        public static final int chat_list_toolbar_search = 2131428021;
        public static final int chat_list_toolbar_settings = 2131428022;
        public static final int chat_timeline_slot = 2131428066;
        public static final int global_search_input = 2131428825;
        public static final int global_search_item_title = 2131428830;
        public static final int message_status_and_time_group = 2131429402;
        public static final int messaging_profile_exit_button = 2131429447;
        public static final int profile_tab = 2131430236;
        public static final int recycler_view_messages_tag = 2131430332;
        public static final int scrollable_settings = 2131430443;
        public static final int toolbar_back_button = 2131430959;

        private Ids() {
        }
    }

    /**
     * Each index constant selects an entry of the array named by its prefix. For example,
     * DrawableTint_scaledPadding = 2 picks the third DrawableTint entry, which equals
     * attr.scaledPadding, and DrawableWrapper_android_drawable = 0 picks the only entry of
     * DrawableWrapper.
     */
    public static final class styleable {
        public static final int DrawableTint_android_alpha = 1;
        public static final int DrawableTint_android_tint = 0;
        public static final int DrawableTint_scaledPadding = 2;
        public static final int DrawableWrapper_android_drawable = 0;
        public static final int[] DrawableTint = {16843041, 16843551, 2130970623};
        public static final int[] DrawableWrapper = {16843161};

        private styleable() {
        }
    }
}
