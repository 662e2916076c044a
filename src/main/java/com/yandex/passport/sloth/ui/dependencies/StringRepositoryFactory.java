package com.yandex.passport.sloth.ui.dependencies;

import com.yandex.passport.sloth.ui.string.StringRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the StringRepository held by a SlothDependencies object. get forwards to the static
 * provide method, so each call reads the repository again.
 */
public final class StringRepositoryFactory implements Factory<StringRepository> {

    private final SlothDependencies provider;

    public StringRepositoryFactory(SlothDependencies provider) {
        this.provider = provider;
    }

    public static StringRepositoryFactory create(SlothDependencies provider) {
        return new StringRepositoryFactory(provider);
    }

    /**
     * Callers holding the dependencies directly can use this. A null repository from
     * getStringRepository raises an exception here instead of being injected.
     */
    public static StringRepository provideStringRepository(SlothDependencies impl) {
        return Preconditions.checkNotNullFromProvides(impl.getStringRepository());
    }

    @Override
    public StringRepository get() {
        return provideStringRepository(provider);
    }
}
