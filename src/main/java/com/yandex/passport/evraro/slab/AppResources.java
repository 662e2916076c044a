/*
 * Exposes one view id for this package, and nothing here can be instantiated.
 */
package com.yandex.passport.evraro.slab;

public final class AppResources {
    private AppResources() {
    }

    public static final class id {
        public static final int slab_window_events_hook_view;

        static {
            // The value is set in a static block, so the field is not a compile-time constant and
            // callers read it at runtime.
            slab_window_events_hook_view = 2131430547;
        }

        private id() {
        }
    }
}
