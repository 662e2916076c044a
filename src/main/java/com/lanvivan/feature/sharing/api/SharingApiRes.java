/*
 * Empty holder class; the private constructor stops any other class from creating an instance.
 */
package com.lanvivan.feature.sharing.api;

public final class SharingApiRes {
    private SharingApiRes() {}
}
