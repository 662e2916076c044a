/*
 * Dagger factory that creates a DialogProgressAnimator from a Context and a ViewInvalidator.
 * TimelineActivityFactory takes the resulting type as an input. Each get() builds a fresh animator
 * from the current provider values.
 */
package com.yandex.messaging.ui.timeline;

import android.content.Context;

import com.yandex.messaging.internal.view.timeline.ViewInvalidator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineContextFactory implements Factory {
    private final Provider contextProvider;
    /**
     * Supplies the ViewInvalidator, which is the second constructor argument.
     */
    private final Provider adapterProvider;

    private TimelineContextFactory(Provider contextProvider, Provider adapterProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
    }

    public static TimelineContextFactory create(Provider contextProvider, Provider adapterProvider) {
        return new TimelineContextFactory(contextProvider, adapterProvider);
    }

    public static DialogProgressAnimator newInstance(Context context, ViewInvalidator viewInvalidator) {
        return new DialogProgressAnimator(context, viewInvalidator);
    }

    @Override
    public DialogProgressAnimator get() {
        // The Context provider is called first, then the ViewInvalidator provider. A mismatched
        // binding throws ClassCastException at the cast.
        return newInstance((Context) this.contextProvider.get(), (ViewInvalidator) this.adapterProvider.get());
    }
}
