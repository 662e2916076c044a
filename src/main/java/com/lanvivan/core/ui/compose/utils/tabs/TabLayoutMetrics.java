/*
 * Two read-only accessors: an int tab index and a float tab offset.
 */
package com.lanvivan.core.ui.compose.utils.tabs;

interface TabLayoutMetrics {
    int getTabIndex();

    float getTabOffset();
}
