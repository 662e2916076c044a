/*
 * Dagger factory that wraps the ProfileHolder from its provider in a new ProfileHolderOwner.
 */
package app.attachments3;

import com.yandex.messaging.profile.ProfileHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileFactory implements Factory {
    private final Provider profileProvider;

    private ProfileFactory(Provider profileProvider) {
        this.profileProvider = profileProvider;
    }

    public static ProfileFactory create(Provider profileProvider) {
        return new ProfileFactory(profileProvider);
    }

    /**
     * Static entry point that builds an owner directly, without a factory instance.
     */
    public static ProfileHolderOwner newInstance(ProfileHolder profile) {
        return new ProfileHolderOwner(profile);
    }

    @Override
    public ProfileHolderOwner get() {
        // Each call reads the provider again and creates a new owner.
        return newInstance((ProfileHolder) this.profileProvider.get());
    }
}
