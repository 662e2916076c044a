/*
 * Dagger factory that supplies an androidx Lifecycle for the provided Fragment, obtained through
 * IsolatedModule2.provideLifecycle.
 */
package com.yandex.messaging.isolated;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FragmentLifecycleFactory implements Factory<Lifecycle> {
    private final Provider<Fragment> provider;

    private FragmentLifecycleFactory(Provider<Fragment> provider) {
        this.provider = provider;
    }

    public static FragmentLifecycleFactory create(Provider<Fragment> provider) {
        return new FragmentLifecycleFactory(provider);
    }

    public static Lifecycle provideLifecycle(Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(IsolatedModule2.INSTANCE.provideLifecycle(fragment));
    }

    @Override
    public Lifecycle get() {
        // The fragment is resolved on each get(), so the Lifecycle belongs to whichever Fragment
        // the provider returns at that moment.
        return provideLifecycle(this.provider.get());
    }
}
