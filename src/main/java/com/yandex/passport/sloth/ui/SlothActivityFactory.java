/*
 * Builds SlothUi2 objects for dependency injection from three providers: an Activity, a
 * StringRepository and SlothLayoutDependencies. The static create call wraps the three providers.
 * get pulls one value from each provider and hands them to newInstance, which is the only place
 * here that calls the SlothUi2 constructor.
 */
package com.yandex.passport.sloth.ui;

import android.app.Activity;

import com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies;
import com.yandex.passport.sloth.ui.string.StringRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get call asks every provider again and constructs a fresh SlothUi2; this factory keeps no
 * built instance of its own.
 */
public final class SlothActivityFactory implements Factory<SlothUi2> {

    private final Provider<Activity> activityProvider;
    private final Provider<StringRepository> stringRepositoryProvider;
    private final Provider<SlothLayoutDependencies> dependenciesProvider;

    public SlothActivityFactory(
            Provider<Activity> activityProvider,
            Provider<StringRepository> stringRepositoryProvider,
            Provider<SlothLayoutDependencies> dependenciesProvider
    ) {
        this.activityProvider = activityProvider;
        this.stringRepositoryProvider = stringRepositoryProvider;
        this.dependenciesProvider = dependenciesProvider;
    }

    public static SlothActivityFactory create(
            Provider<Activity> activityProvider,
            Provider<StringRepository> stringRepositoryProvider,
            Provider<SlothLayoutDependencies> dependenciesProvider
    ) {
        return new SlothActivityFactory(
                activityProvider,
                stringRepositoryProvider,
                dependenciesProvider
        );
    }

    /**
     * Argument order must match the SlothUi2 constructor: activity, strings, then layout
     * dependencies. Callers that already hold the values can use this without any providers.
     */
    public static SlothUi2 newInstance(
            Activity activity,
            StringRepository stringRepository,
            SlothLayoutDependencies dependencies
    ) {
        return new SlothUi2(
                activity,
                stringRepository,
                dependencies
        );
    }

    @Override
    public SlothUi2 get() {
        return newInstance(
                activityProvider.get(),
                stringRepositoryProvider.get(),
                dependenciesProvider.get()
        );
    }
}
