/*
 * Dagger factory that produces a LinksBrowserAdapter from an ImageManager, two lazily resolved
 * dependencies, a ClipboardController, a MediaBrowserNavigator and a DateFormatter. get() resolves
 * four providers at once, but it wraps usersProvider and chatsProvider in DoubleCheck.lazy, so
 * those two are fetched only when the adapter first asks for them. The adapter type built here is
 * one of the inputs MediaBrowserFactory passes to LinksBrowserScreen.
 */
package app.links.browser;

import app.common.ClipboardController;
import app.common.DateFormatter;
import app.mediabrowser.MediaBrowserNavigator;

import com.yandex.images.ImageManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AvatarLoaderFactory implements Factory<LinksBrowserAdapter> {
  private final Provider imageManagerProvider;

  private final Provider usersProvider;

  private final Provider chatsProvider;

  private final Provider clipboardControllerProvider;

  private final Provider actionsProvider;

  private final Provider dateFormatterProvider;

  private AvatarLoaderFactory(Provider imageManagerProvider,
      Provider usersProvider, Provider chatsProvider,
      Provider clipboardControllerProvider,
      Provider actionsProvider,
      Provider dateFormatterProvider) {
    this.imageManagerProvider = imageManagerProvider;
    this.usersProvider = usersProvider;
    this.chatsProvider = chatsProvider;
    this.clipboardControllerProvider = clipboardControllerProvider;
    this.actionsProvider = actionsProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  /**
   * usersProvider and chatsProvider arrive as dagger Lazy handles rather than values.
   * actionsProvider supplies the MediaBrowserNavigator.
   */
  public static LinksBrowserAdapter newInstance(ImageManager imageManagerProvider, Lazy usersProvider,
      Lazy chatsProvider, ClipboardController clipboardControllerProvider,
      MediaBrowserNavigator actionsProvider, DateFormatter dateFormatterProvider) {
    return new LinksBrowserAdapter(imageManagerProvider, usersProvider, chatsProvider,
        clipboardControllerProvider, actionsProvider, dateFormatterProvider);
  }

  @Override
  public LinksBrowserAdapter get() {
    // DoubleCheck.lazy memoizes, so each Lazy calls its provider at most once and then returns the
    // same value. Every get() creates new Lazy wrappers, so separate adapters do not share the
    // memoized value.
    return newInstance((ImageManager) imageManagerProvider.get(), DoubleCheck.lazy(usersProvider), DoubleCheck.lazy(chatsProvider), (ClipboardController) clipboardControllerProvider.get(), (MediaBrowserNavigator) actionsProvider.get(), (DateFormatter) dateFormatterProvider.get());
  }

  public static AvatarLoaderFactory create(Provider imageManagerProvider,
      Provider usersProvider, Provider chatsProvider,
      Provider clipboardControllerProvider,
      Provider actionsProvider,
      Provider dateFormatterProvider) {
    return new AvatarLoaderFactory(imageManagerProvider, usersProvider, chatsProvider, clipboardControllerProvider, actionsProvider, dateFormatterProvider);
  }
}
