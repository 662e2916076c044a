/*
 * Builds an AttachmentsPopup from an Activity. create() wraps the Activity provider, and each
 * get() resolves that provider and passes the Activity to newInstance, which constructs a new
 * popup, so nothing is cached here.
 */
package com.yandex.messaging.attachments;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityScopedFactory implements Factory<AttachmentsPopup> {
    private final Provider<Activity> activityProvider;

    private ActivityScopedFactory(Provider<Activity> provider) {
        this.activityProvider = provider;
    }

    public static ActivityScopedFactory create(Provider<Activity> provider) {
        return new ActivityScopedFactory(provider);
    }

    public static AttachmentsPopup newInstance(Activity activity) {
        return new AttachmentsPopup(activity);
    }

    @Override // javax.inject.Provider
    public AttachmentsPopup get() {
        return newInstance(this.activityProvider.get());
    }
}
