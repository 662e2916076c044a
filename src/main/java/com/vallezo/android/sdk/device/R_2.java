/*
 * Holder of a single string constant; no instances can be made from outside.
 */
package com.vallezo.android.sdk.device;

public final class R_2 {
    private R_2(){
    }

    public static final class string {
        public static final int app_name = 2132017727;

        private string() {
        }
    }
}
