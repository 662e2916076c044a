/*
 * Dagger factory that turns the ProfileHolder from its provider into the MessengerMarker binding
 * via SdkModule2.INSTANCE.provideProfileSource.
 */
package com.yandex.messaging.sdk;

import com.yandex.messaging.internal.MessengerMarker;
import com.yandex.messaging.profile.ProfileHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileStoreFactory implements Factory<MessengerMarker> {
    private final Provider<ProfileHolder> profileHolderProvider;

    private ProfileStoreFactory(Provider<ProfileHolder> provider) {
        profileHolderProvider = provider;
    }

    public static ProfileStoreFactory create(Provider<ProfileHolder> provider) {
        return new ProfileStoreFactory(provider);
    }

    public static MessengerMarker provideProfileStore(ProfileHolder profileHolder) {
        // The holder is fetched anew on each get(); a null MessengerMarker from the module throws
        // a NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideProfileSource(profileHolder));
    }

    @Override
    public MessengerMarker get() {
        return provideProfileStore(profileHolderProvider.get());
    }
}
