/*
 * Builds a DndWarningView from an Activity held in one provider. create wraps the provider, and
 * get() resolves it and calls newInstance, constructing a new view on each call.
 */
package app.chat.ui;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityStatusFactory implements Factory<DndWarningView> {
    private final Provider activityProvider;

    private ActivityStatusFactory(Provider provider) {
        this.activityProvider = provider;
    }

    public static ActivityStatusFactory create(Provider provider) {
        return new ActivityStatusFactory(provider);
    }

    public static DndWarningView newInstance(Activity activity) {
        return new DndWarningView(activity);
    }

    @Override // javax.inject.Provider
    public DndWarningView get() {
        // The provider is raw, so a value that is not an Activity throws ClassCastException at
        // this cast.
        return newInstance((Activity) this.activityProvider.get());
    }
}
