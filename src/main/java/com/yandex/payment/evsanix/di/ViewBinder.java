package com.yandex.payment.evsanix.di;

import android.view.View;

/**
 * Binds a {@link View}.
 */
public interface ViewBinder {

    /**
     * Called with the view to bind.
     */
    void bindView(View view);
}
