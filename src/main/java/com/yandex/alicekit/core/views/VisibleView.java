/*
 * Contract for a component exposing its view, context and visibility.
 */
package com.yandex.alicekit.core.views;

import android.content.Context;
import android.view.View;

public interface VisibleView {
    boolean isVisible();

    View getView();

    Context getContext();

    void setVisibility(final int visibility);
}
