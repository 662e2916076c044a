/*
 * Groups int constants in two non-instantiable nested classes: Ids, with thirteen constants, and
 * layout, with two.
 */
package com.lanvivan.feature.reader2.search.impl;

public final class Resources2 {

    private Resources2() {
    }

    /**
     * All are compile-time constants inlined into callers, so a changed value takes effect only
     * after each using class is recompiled.
     */
    public static final class Ids {

        public static final int downloadButton = 2131428471;

        public static final int editText = 2131428496;

        public static final int imageArrowBack = 2131428955;

        public static final int imageClose = 2131428956;

        public static final int imageSearch = 2131428957;

        public static final int layoutSearch = 2131429177;

        public static final int progressBar = 2131430238;

        public static final int recyclerView = 2131430326;

        public static final int searchChapter = 2131430444;

        public static final int searchItem = 2131430445;

        public static final int searchProgress = 2131430446;

        public static final int searchViewSwitcher = 2131430447;

        public static final int textNoResult = 2131430777;

        private Ids() {
        }
    }

    /**
     * Like Ids, this class is blocked from instantiation by its private constructor and only
     * carries constant values.
     */
    public static final class layout {

        public static final int fragment_search_reader2 = 2131624134;

        public static final int list_item_search_reader2 = 2131624175;

        private layout() {
        }
    }
}
