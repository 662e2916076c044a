/*
 * Visibility state that can be queried and observed through VisibilityListener callbacks, which
 * receive the new visible flag.
 */
package com.yandex.bricks;

import androidx.annotation.NonNull;

public interface VisibilityParent {

    boolean isVisible();

    void removeListener(@NonNull VisibilityListener listener);

    void addListener(@NonNull VisibilityListener listener);

    interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
