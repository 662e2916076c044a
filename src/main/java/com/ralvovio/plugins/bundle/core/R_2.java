/*
 * Memberless final class; its private constructor stops other classes from creating instances.
 */
package com.ralvovio.plugins.bundle.core;

public final class R_2 {

    private R_2() {
    }
}
