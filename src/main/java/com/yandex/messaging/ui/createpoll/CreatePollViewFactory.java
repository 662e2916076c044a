/*
 * Builds a CreatePollUi from the current Activity. create stores the Activity provider, and each
 * get call resolves it and constructs a fresh CreatePollUi through newInstance.
 */
package com.yandex.messaging.ui.createpoll;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreatePollViewFactory implements Factory {
    private final Provider<Activity> activityProvider;

    private CreatePollViewFactory(Provider<Activity> provider) {
        this.activityProvider = provider;
    }

    public static CreatePollViewFactory create(Provider<Activity> provider) {
        return new CreatePollViewFactory(provider);
    }

    public static CreatePollUi newInstance(Activity activity) {
        return new CreatePollUi(activity);
    }

    @Override
    public CreatePollUi get() {
        return newInstance(activityProvider.get());
    }
}
