/*
 * Holds an int constant in a nested drawable class; neither class can be instantiated.
 */
package com.yandex.passport.sloth.ui;

public final class SlothResources {
    private SlothResources() {
    }

    public static final class drawable {
        public static final int passport_sloth_unexpected_error = 2131236306;

        private drawable() {
        }
    }
}
