/*
 * Empty holder class; the private constructor stops any other class from creating an instance.
 */
package com.lanvivan.feature.sharing.impl;

public final class SharingImplRes {
    private SharingImplRes() {}
}
