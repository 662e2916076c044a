/*
 * Adapts a SlothStringRepository into the StringRepository type by passing it to
 * UserMenuModule.provideStringRepository. StringRepository is the type that
 * MenuButtonControllerFactory and UserMenuLayoutFactory take as input.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.ui.sloth.SlothStringRepository;
import com.yandex.passport.sloth.ui.string.StringRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideStringRepositoryFactory implements Factory<StringRepository> {
  private final UserMenuModule module;

  /**
   * Holds the concrete repository that is fed into the module method, and it is resolved on every
   * get().
   */
  private final Provider<SlothStringRepository> slothStringRepositoryProvider;

  public ProvideStringRepositoryFactory(UserMenuModule module,
      Provider<SlothStringRepository> slothStringRepositoryProvider) {
    this.module = module;
    this.slothStringRepositoryProvider = slothStringRepositoryProvider;
  }

  public static ProvideStringRepositoryFactory create(UserMenuModule module,
      Provider<SlothStringRepository> slothStringRepositoryProvider) {
    return new ProvideStringRepositoryFactory(module, slothStringRepositoryProvider);
  }

  /**
   * Throws NullPointerException when the module returns null, so code that depends on this never
   * receives a null repository.
   */
  public static StringRepository provideStringRepository(UserMenuModule instance,
      SlothStringRepository slothStringRepository) {
    return Preconditions.checkNotNullFromProvides(instance
        .provideStringRepository(slothStringRepository));
  }

  @Override
  public StringRepository get() {
    return provideStringRepository(module, slothStringRepositoryProvider.get());
  }
}
