/*
 * Supplies the Activity held by a SlothDependencies object. Each get asks that object again
 * through provideActivity, so nothing is cached here. A null Activity is rejected with an
 * exception rather than injected.
 */
package com.yandex.passport.sloth.ui.dependencies;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {

    private final SlothDependencies provider;

    public ActivityFactory(SlothDependencies provider) {
        this.provider = provider;
    }

    public static ActivityFactory create(SlothDependencies provider) {
        return new ActivityFactory(provider);
    }

    public static Activity provideActivity(SlothDependencies impl) {
        return Preconditions.checkNotNullFromProvides(impl.getActivity());
    }

    @Override
    public Activity get() {
        return provideActivity(provider);
    }
}
