/*
 * Holds two Android resource ids as compile-time constants, a layout and a view id, in classes
 * that cannot be instantiated.
 */
package com.lanvivan.architecture;

public final class AppResources {

    private AppResources() {
    }

    public static final class layout {
        public static final int fragment_container = 2131624123;

        private layout() {
        }
    }

    public static final class IdResources {
        public static final int container_fragment = 2131428248;

        private IdResources() {
        }
    }

}
