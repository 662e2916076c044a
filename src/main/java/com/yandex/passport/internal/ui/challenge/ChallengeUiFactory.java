/*
 * Dagger factory that wraps the injected Activity in a new ActivityChallengeHost on every get()
 * call.
 */
package com.yandex.passport.internal.ui.challenge;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeUiFactory implements Factory {
   private final Provider activity;

    public ChallengeUiFactory(Provider<Activity> provider) {
        this.activity = provider;
    }

    public static ChallengeUiFactory create(Provider<Activity> provider) {
        return new ChallengeUiFactory(provider);
    }

    /**
     * Static path used by get(); callers that already hold an Activity can use it without a
     * provider.
     */
    public static ActivityChallengeHost newInstance(Activity activity) {
        return new ActivityChallengeHost(activity);
    }

    @Override
    public ActivityChallengeHost get() {
        return newInstance((Activity)this.activity.get());
    }
}
