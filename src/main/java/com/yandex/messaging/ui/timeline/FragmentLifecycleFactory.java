/*
 * Dagger factory that obtains a Lifecycle for a Fragment through
 * TimelineModule.INSTANCE.provideLifecycle. The fragment comes from the one provider on every
 * get() call.
 */
package com.yandex.messaging.ui.timeline;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FragmentLifecycleFactory implements Factory {
    private final Provider fragmentProvider;

    private FragmentLifecycleFactory(Provider fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static FragmentLifecycleFactory create(Provider fragmentProvider) {
        return new FragmentLifecycleFactory(fragmentProvider);
    }

    public static Lifecycle newInstance(Fragment fragment) {
        // checkNotNullFromProvides turns a null Lifecycle into a NullPointerException at this
        // point, so consumers can rely on a non-null value.
        return Preconditions.checkNotNullFromProvides(TimelineModule.INSTANCE.provideLifecycle(fragment));
    }

    @Override
    public Lifecycle get() {
        return newInstance((Fragment) this.fragmentProvider.get());
    }
}
