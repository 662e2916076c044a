/*
 * Callback pair that reports an untyped object being selected or deselected.
 */
package com.lanvivan.app.views;

public interface SelectionCallback {
    void onSelected(Object object);

    void onDeselected(Object object);
}
