/*
 * Stateless factory that returns a new ProfileCreator.ProfileIdGenerator on every get(); one
 * shared factory instance is held in Holder.
 */
package com.yandex.messaging.profile;

import dagger.internal.Factory;

public final class ProfileCreatorBuilderFactory implements Factory<ProfileCreator.ProfileIdGenerator> {
    public static ProfileCreatorBuilderFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static ProfileCreator.ProfileIdGenerator newInstance() {
        return new ProfileCreator.ProfileIdGenerator();
    }

    @Override
    public ProfileCreator.ProfileIdGenerator get() {
        return newInstance();
    }

    /**
     * The JVM initializes Holder only on first access from getInstance, creating INSTANCE once,
     * lazily and without explicit locking.
     */
    private static final class Holder {
        static final ProfileCreatorBuilderFactory INSTANCE = new ProfileCreatorBuilderFactory();
    }
}
