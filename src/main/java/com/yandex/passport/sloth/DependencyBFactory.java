/*
 * Dagger factory that turns a SlothFlags provider into a SlothRegistrationTypeResolver.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.sloth.dependencies.SlothFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DependencyBFactory implements Factory<SlothRegistrationTypeResolver> {
    private final Provider<SlothFlags> flagsProvider;

    public DependencyBFactory(Provider<SlothFlags> provider) {
        this.flagsProvider = provider;
    }

    @Override
    public SlothRegistrationTypeResolver get() {
        // Nothing is cached, so every call reads the flags again and builds a new resolver.
        // Sharing depends on how the component wraps this factory.
        return newInstance(this.flagsProvider.get());
    }

    public static DependencyBFactory create(Provider<SlothFlags> provider) {
        return new DependencyBFactory(provider);
    }

    public static SlothRegistrationTypeResolver newInstance(SlothFlags slothFlags) {
        return new SlothRegistrationTypeResolver(slothFlags);
    }
}
