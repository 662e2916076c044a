/*
 * Turns SlothScreenModule.provideStringResources into a Factory of StringRepository. Each get
 * takes a SlothStringRepository from its provider and lets the module produce the
 * StringRepository. create and the static method let callers skip building the instance by hand.
 */
package com.yandex.passport.internal.ui.sloth.screen;

import com.yandex.passport.internal.ui.sloth.SlothStringRepository;
import com.yandex.passport.sloth.ui.string.StringRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideStringResolverFactory implements Factory<StringRepository> {
    private final SlothScreenModule module;

    /**
     * Consulted afresh on every get, with nothing kept here.
     */
    private final Provider<SlothStringRepository> repositoryProvider;

    public ProvideStringResolverFactory(SlothScreenModule module,
        Provider<SlothStringRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public StringRepository get() {
        // A new StringRepository may come back on each call, since this factory does no caching.
        return provideStringResolver(module, repositoryProvider.get());
    }

    public static ProvideStringResolverFactory create(SlothScreenModule module,
        Provider<SlothStringRepository> repositoryProvider) {
        return new ProvideStringResolverFactory(module, repositoryProvider);
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static StringRepository provideStringResolver(SlothScreenModule instance,
        SlothStringRepository repository) {
        return Preconditions.checkNotNullFromProvides(instance.provideStringResources(repository));
    }
}
