/*
 * Holds no members, and its private constructor keeps it from being instantiated.
 */
package com.lanvivan.feature.reader2.selection.impl;

public final class SelectionImplResources {

    private SelectionImplResources() {
    }
}
