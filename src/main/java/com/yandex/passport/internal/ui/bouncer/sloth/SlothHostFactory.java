/*
 * Builds BouncerSlothComposeSlab objects for dependency injection from an Activity, a Boolean flag
 * and a SlothComponent builder. Each is read from its provider on every get().
 */
package com.yandex.passport.internal.ui.bouncer.sloth;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothHostFactory implements Factory<BouncerSlothComposeSlab> {
    private final Provider<Activity> activityProvider;
    private final Provider<SlothComponent.SlothComponentBuilder> builderProvider;
    /**
     * Supplies the boxed flag that becomes the slab's second constructor argument.
     */
    private final Provider<Boolean> flagProvider;

    /**
     * Parameter order is activity, flag, builder, which differs from the field declaration order;
     * create() and newInstance() follow this same argument order.
     */
    public SlothHostFactory(Provider<Activity> provider, Provider<Boolean> provider2, Provider<SlothComponent.SlothComponentBuilder> provider3) {
        this.activityProvider = provider;
        this.flagProvider = provider2;
        this.builderProvider = provider3;
    }

    public static SlothHostFactory create(Provider<Activity> provider, Provider<Boolean> provider2, Provider<SlothComponent.SlothComponentBuilder> provider3) {
        return new SlothHostFactory(provider, provider2, provider3);
    }

    public static BouncerSlothComposeSlab newInstance(Activity activity, boolean z, SlothComponent.SlothComponentBuilder slothComponentBuilder) {
        return new BouncerSlothComposeSlab(activity, z, slothComponentBuilder);
    }

    @Override // javax.inject.Provider
    public BouncerSlothComposeSlab get() {
        // booleanValue() unboxes the flag, so a null Boolean from the provider throws
        // NullPointerException here.
        return newInstance(this.activityProvider.get(), this.flagProvider.get().booleanValue(), this.builderProvider.get());
    }
}
