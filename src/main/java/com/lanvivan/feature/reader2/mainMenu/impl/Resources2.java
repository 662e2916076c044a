/*
 * Holds two int constants in a nested drawable class; neither the outer nor the nested class can
 * be instantiated, because both have private constructors.
 */
package com.lanvivan.feature.reader2.mainMenu.impl;

public final class Resources2 {

    private Resources2() {
    }

    public static final class drawable {

        /**
         * These are compile-time constants, so callers inline them and a changed value needs every
         * user recompiled.
         */
        public static final int bg_alt = 2131231644;

        public static final int bg_default = 2131231655;

        private drawable() {
        }
    }
}
