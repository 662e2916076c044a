/*
 * Supplies a Lifecycle by calling module.provideLifecycle with the Fragment taken from the
 * provider. The module is held directly rather than through a provider, so every get() calls the
 * same module object.
 */
package com.yandex.messaging.ui.threadlist;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FragmentLifecycleFactory implements Factory<Lifecycle> {
  private final BaseLikesFragment module;

  private final Provider<Fragment> fragmentProvider;

  private FragmentLifecycleFactory(BaseLikesFragment module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    return newInstance(module, fragmentProvider.get());
  }

  public static FragmentLifecycleFactory create(BaseLikesFragment module,
      Provider<Fragment> fragmentProvider) {
    return new FragmentLifecycleFactory(module, fragmentProvider);
  }

  public static Lifecycle newInstance(BaseLikesFragment module, Fragment fragment) {
    // checkNotNullFromProvides throws NullPointerException when provideLifecycle returns null, so
    // a null Lifecycle never reaches the caller.
    return Preconditions.checkNotNullFromProvides(module.provideLifecycle(fragment));
  }
}
