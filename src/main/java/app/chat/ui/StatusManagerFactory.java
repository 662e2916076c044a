/*
 * Produces a PersonalStatusViewHolder for an Activity taken from a single provider. get() resolves
 * that provider and delegates to newInstance, so every call constructs a separate holder.
 */
package app.chat.ui;

import android.app.Activity;

import com.yandex.messaging.ui.statuses.PersonalStatusViewHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StatusManagerFactory implements Factory<PersonalStatusViewHolder> {
    private final Provider activityProvider;

    private StatusManagerFactory(Provider provider) {
        this.activityProvider = provider;
    }

    public static StatusManagerFactory create(Provider provider) {
        return new StatusManagerFactory(provider);
    }

    public static PersonalStatusViewHolder newInstance(Activity activity) {
        return new PersonalStatusViewHolder(activity);
    }

    @Override // javax.inject.Provider
    public PersonalStatusViewHolder get() {
        // The provider is raw, so its value is cast to Activity unchecked, and a wrong type throws
        // ClassCastException here.
        return newInstance((Activity) this.activityProvider.get());
    }
}
