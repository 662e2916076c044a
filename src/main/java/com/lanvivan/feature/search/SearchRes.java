/*
 * Empty holder class; the private constructor stops any other class from creating an instance.
 */
package com.lanvivan.feature.search;

public final class SearchRes {
    private SearchRes() {}
}
