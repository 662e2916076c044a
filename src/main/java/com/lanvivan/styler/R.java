package com.lanvivan.styler;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int view_bottom_sheet_menu_item_reader2 = 2131624826;
        public static final int view_bottom_sheet_title_reader2 = 2131624828;

        private layout() {
        }
    }

    public static final class id {
        public static final int content_container = 2131428256;
        public static final int divider = 2131428451;
        public static final int header_close = 2131428885;
        public static final int header_title = 2131428889;
        public static final int image_check = 2131428979;
        public static final int menu_item_icon = 2131429359;
        public static final int menu_item_title = 2131429360;
        public static final int root = 2131430398;

        private id() {
        }
    }
}
