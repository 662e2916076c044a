/*
 * Dagger factory that produces a LinksBrowserDataReader from an Activity and a UserNameResolver.
 * create() keeps the two providers, and each get() resolves them, casts them and builds a new
 * reader through newInstance.
 */
package app.links.browser;

import app.di.factory.UserNameResolver;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityViewFactory implements Factory<LinksBrowserDataReader> {
  private final Provider activityProvider;

  private final Provider userNameResolverProvider;

  private ActivityViewFactory(Provider activityProvider,
      Provider userNameResolverProvider) {
    this.activityProvider = activityProvider;
    this.userNameResolverProvider = userNameResolverProvider;
  }

  public static LinksBrowserDataReader newInstance(Activity activityProvider,
      UserNameResolver userNameResolverProvider) {
    return new LinksBrowserDataReader(activityProvider, userNameResolverProvider);
  }

  @Override
  public LinksBrowserDataReader get() {
    // A reader of this type is one of the inputs that AuthorizedChatFactory passes into
    // LinksBrowserLoaderProvider, through its dataReaderProvider.
    return newInstance((Activity) activityProvider.get(), (UserNameResolver) userNameResolverProvider.get());
  }

  public static ActivityViewFactory create(Provider activityProvider,
      Provider userNameResolverProvider) {
    return new ActivityViewFactory(activityProvider, userNameResolverProvider);
  }
}
