/*
 * Empty holder class; the private constructor stops any other class from creating an instance.
 */
package com.lanvivan.feature.showcase.api;

public final class ShowcaseApiRes {
    private ShowcaseApiRes() {}
}
