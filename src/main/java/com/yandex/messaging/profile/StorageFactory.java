/*
 * Dagger factory that obtains a Named2 from a ProfileModule instance, passing it the current
 * UserComponentManager.
 */
package com.yandex.messaging.profile;

import com.yandex.messaging.internal.authorized.UserComponentManager;
import com.yandex.messaging.internal.storage.Named2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageFactory implements Factory<Named2> {
    /**
     * The module is an instance rather than a static holder, so provideNamed2 runs on the object
     * given to create, and that same object serves every get().
     */
    private final ProfileModule module;
    private final Provider<UserComponentManager> userComponentManagerProvider;

    private StorageFactory(ProfileModule profileModule, Provider<UserComponentManager> provider) {
        this.module = profileModule;
        this.userComponentManagerProvider = provider;
    }

    public static Named2 provideStorageComponent(ProfileModule profileModule, UserComponentManager userComponentManager) {
        // checkNotNullFromProvides throws if provideNamed2 returns null.
        return (Named2) Preconditions.checkNotNullFromProvides(profileModule.provideNamed2(userComponentManager));
    }

    public static StorageFactory create(ProfileModule profileModule, Provider<UserComponentManager> provider) {
        return new StorageFactory(profileModule, provider);
    }

    @Override
    public Named2 get() {
        return provideStorageComponent(this.module, this.userComponentManagerProvider.get());
    }
}
