/*
 * Supplies the AppInfo2 that a SlothDependencies object returns from
 * getApplicationDetailsProvider. get delegates to the static method on each call.
 */
package com.yandex.passport.sloth.ui.dependencies;

import com.yandex.passport.common.common.AppInfo2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationDetailsFactory implements Factory<AppInfo2> {

    private final SlothDependencies provider;

    public ApplicationDetailsFactory(SlothDependencies provider) {
        this.provider = provider;
    }

    public static ApplicationDetailsFactory create(SlothDependencies provider) {
        return new ApplicationDetailsFactory(provider);
    }

    /**
     * Static form for callers that already hold the dependencies object. A null AppInfo2 fails
     * here with an exception instead of reaching the component.
     */
    public static AppInfo2 provideApplicationDetailsProvider(SlothDependencies impl) {
        return Preconditions.checkNotNullFromProvides(impl.getApplicationDetailsProvider());
    }

    @Override
    public AppInfo2 get() {
        return provideApplicationDetailsProvider(provider);
    }
}
