/*
 * Empty holder class; the private constructor stops any other class from creating an instance.
 */
package com.lanvivan.feature.section.api;

public final class SectionApiRes {
    private SectionApiRes() {}
}
