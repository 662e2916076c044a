/*
 * Builds a LegacyCallIndicationHolder from an Activity held in one provider. get() resolves that
 * provider and hands the result to newInstance, so each call constructs a fresh holder.
 */
package app.chat.ui;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityAdapterFactory implements Factory<LegacyCallIndicationHolder> {
    private final Provider activityProvider;

    private ActivityAdapterFactory(Provider provider) {
        this.activityProvider = provider;
    }

    public static ActivityAdapterFactory create(Provider provider) {
        return new ActivityAdapterFactory(provider);
    }

    public static LegacyCallIndicationHolder newInstance(Activity activity) {
        return new LegacyCallIndicationHolder(activity);
    }

    @Override // javax.inject.Provider
    public LegacyCallIndicationHolder get() {
        // The provider is raw, so this cast is unchecked, and a value that is not an Activity
        // fails here with ClassCastException.
        return newInstance((Activity) this.activityProvider.get());
    }
}
