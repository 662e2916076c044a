/*
 * Holds int identifiers for views and one layout, each kind in its own nested class that cannot be
 * instantiated.
 */
package com.yandex.quark.core.common;

public final class CoreCommonResources {
    private CoreCommonResources() {
    }

    public static final class Ids {
        /**
         * Each edit-text identifier sits one below its matching header-text identifier, for
         * example 2131428658 and 2131428659 for experiments.
         */
        public static final int debug_settings_layout = 2131428350;
        public static final int experimentsEditText = 2131428658;
        public static final int experimentsHeaderTextView = 2131428659;
        public static final int setValuesButton = 2131430505;
        public static final int uniproxyUrlEditText = 2131431025;
        public static final int uniproxyUrlHeaderTextView = 2131431026;
        public static final int vinsUrlEditText = 2131431143;
        public static final int vinsUrlHeaderTextView = 2131431144;

        private Ids() {
        }
    }

    public static final class layout {
        /**
         * The layout constant is kept apart from the view identifiers in Ids.
         */
        public static final int debug_settings_view = 2131624076;

        private layout() {
        }
    }
}
