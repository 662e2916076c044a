/*
 * Creates a PollInfoView from an Activity alone. create stores the Activity Provider, and each get
 * call resolves it and constructs a new view through newInstance.
 */
package com.yandex.messaging.ui.pollinfo;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PollInfoHelperFactory implements Factory<PollInfoView> {
    private final Provider<Activity> activityProvider;

    private PollInfoHelperFactory(Provider<Activity> activity) {
        this.activityProvider = activity;
    }

    public static PollInfoHelperFactory create(Provider<Activity> activity) {
        return new PollInfoHelperFactory(activity);
    }

    /**
     * The method is static, so code that already holds an Activity can build the view without a
     * Provider.
     */
    public static PollInfoView newInstance(Activity activity) {
        return new PollInfoView(activity);
    }

    @Override // javax.inject.Provider
    public PollInfoView get() {
        return newInstance(this.activityProvider.get());
    }
}
