/*
 * Supplies a PermissionRequester through module.providePermissionRequester, passing the Fragment
 * resolved on each get(). The same held module object serves every call, so whether results are
 * shared depends on that method.
 */
package com.yandex.messaging.ui.threadlist;

import androidx.fragment.app.Fragment;

import com.yandex.alicekit.core.permissions.PermissionRequester;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PermissionsFactory implements Factory<PermissionRequester> {
  private final BaseLikesFragment module;

  private final Provider<Fragment> fragmentProvider;

  private PermissionsFactory(BaseLikesFragment module, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public PermissionRequester get() {
    return newInstance(module, fragmentProvider.get());
  }

  public static PermissionsFactory create(BaseLikesFragment module,
      Provider<Fragment> fragmentProvider) {
    return new PermissionsFactory(module, fragmentProvider);
  }

  public static PermissionRequester newInstance(BaseLikesFragment module, Fragment fragment) {
    // A null from providePermissionRequester fails here with NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(module.providePermissionRequester(fragment));
  }
}
