/*
 * Holds one optional View and invalidates it on request; both public trigger methods do the same
 * thing.
 */
package com.yandex.messaging.internal.view.timeline;

import android.view.View;

import javax.inject.Inject;

import kotlin.Unit;

public final class ViewInvalidator {

    @Inject
    public ViewInvalidator() {}

    private View view;

    /**
     * Until setView supplies a view, or after it is set to null, this does nothing and returns
     * null instead of Unit.INSTANCE.
     */
    public final Unit onAnimationFrame() {
        View view = this.view;
        if (view != null) {
            view.invalidate();
            return Unit.INSTANCE;
        } else {
            return null;
        }
    }

    public final Unit invalidateView() {
        View view = this.view;
        if (view != null) {
            view.invalidate();
            return Unit.INSTANCE;
        } else {
            return null;
        }
    }

    public final void setView(View view) {
        this.view = view;
    }

}
