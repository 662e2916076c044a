package com.yandex.messaging.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Maps an AgeRestrictionFragment to the ActivityRequestHandler binding.
 */
public final class ActivityRouterFactory implements Factory<ActivityRequestHandler> {
    private final Provider<AgeRestrictionFragment> provider;

    private ActivityRouterFactory(Provider<AgeRestrictionFragment> provider) {
        this.provider = provider;
    }

    public static ActivityRouterFactory create(Provider<AgeRestrictionFragment> provider) {
        return new ActivityRouterFactory(provider);
    }

    /**
     * Throws rather than returning null when the module method yields null.
     */
    public static ActivityRequestHandler newInstance(AgeRestrictionFragment ageRestrictionFragment) {
        return Preconditions.checkNotNullFromProvides(ActionError.Companion.provideActivityRequestHandler(ageRestrictionFragment));
    }

    @Override
    public ActivityRequestHandler get() {
        return newInstance((AgeRestrictionFragment) provider.get());
    }
}
