/*
 * Builds a StatusEditBrick from an Activity held in one provider. get() resolves it and calls
 * newInstance, so every call constructs a new brick.
 */
package app.chat.ui;

import android.app.Activity;

import com.yandex.messaging.ui.statuses.StatusEditBrick;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StatusViewFactory implements Factory<StatusEditBrick> {
    private final Provider activityProvider;

    private StatusViewFactory(Provider provider) {
        this.activityProvider = provider;
    }

    public static StatusViewFactory create(Provider provider) {
        return new StatusViewFactory(provider);
    }

    public static StatusEditBrick newInstance(Activity activity) {
        return new StatusEditBrick(activity);
    }

    @Override // javax.inject.Provider
    public StatusEditBrick get() {
        // The provider is raw, so the Activity cast is unchecked and a wrong type throws
        // ClassCastException here.
        return newInstance((Activity) this.activityProvider.get());
    }
}
