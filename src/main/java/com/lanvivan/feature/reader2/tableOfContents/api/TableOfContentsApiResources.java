/*
 * Holds no members, and its private constructor keeps it from being instantiated.
 */
package com.lanvivan.feature.reader2.tableOfContents.api;

public final class TableOfContentsApiResources {

    private TableOfContentsApiResources() {
    }
}
