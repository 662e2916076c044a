/*
 * Assembles a MenuCommandProvider from a UserMenuPerformer and an ItemClickCommandPerformer, each
 * obtained from its own provider. The static newInstance lets callers build one directly from
 * instances they already hold.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.sloth.performers.usermenu.ItemClickCommandPerformer;
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuPerformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuCommandProviderFactory implements Factory<MenuCommandProvider> {
  /**
   * Supplies the UserMenuPerformer that MenuCommandProvider receives as its first argument.
   */
  private final Provider<UserMenuPerformer> finishWithItemCommandPerformerProvider;

  private final Provider<ItemClickCommandPerformer> itemClickCommandPerformerProvider;

  public MenuCommandProviderFactory(
      Provider<UserMenuPerformer> finishWithItemCommandPerformerProvider,
      Provider<ItemClickCommandPerformer> itemClickCommandPerformerProvider) {
    this.finishWithItemCommandPerformerProvider = finishWithItemCommandPerformerProvider;
    this.itemClickCommandPerformerProvider = itemClickCommandPerformerProvider;
  }

  public static MenuCommandProviderFactory create(
      Provider<UserMenuPerformer> finishWithItemCommandPerformerProvider,
      Provider<ItemClickCommandPerformer> itemClickCommandPerformerProvider) {
    return new MenuCommandProviderFactory(finishWithItemCommandPerformerProvider, itemClickCommandPerformerProvider);
  }

  public static MenuCommandProvider newInstance(UserMenuPerformer finishWithItemCommandPerformer,
      ItemClickCommandPerformer itemClickCommandPerformer) {
    // Argument order follows the MenuCommandProvider constructor: the UserMenuPerformer first, the
    // ItemClickCommandPerformer second.
    return new MenuCommandProvider(finishWithItemCommandPerformer, itemClickCommandPerformer);
  }

  @Override
  public MenuCommandProvider get() {
    // Both performers are fetched anew on each call, and no instance is stored here.
    return newInstance(finishWithItemCommandPerformerProvider.get(), itemClickCommandPerformerProvider.get());
  }
}
