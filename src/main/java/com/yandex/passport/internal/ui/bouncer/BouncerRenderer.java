/*
 * Renderer for the bouncer screen that also reports its root view, whether it is ready, and a
 * destroy hook.
 */
package com.yandex.passport.internal.ui.bouncer;

import android.view.View;

import com.yandex.passport.common.mvi.MviRenderer;

public interface BouncerRenderer extends MviRenderer {
    View getTheRootView();

    boolean isReady();

    void onDestroy();
}
