/*
 * Holds no members, and its private constructor keeps it from being instantiated.
 */
package com.lanvivan.feature.reader2.selection.api;

public final class SelectionApiResources {

    private SelectionApiResources() {
    }
}
