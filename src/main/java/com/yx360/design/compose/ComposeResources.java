/*
 * Resource holder exposing one style id, Ds_Theme; neither class can be instantiated.
 */
package com.yx360.design.compose;

final public class ComposeResources {

    private ComposeResources() {
    }

    public static final class style {
        public static final int Ds_Theme = 2132083151; // 0x7f1501cf

        private style() {
        }
    }
}
