/*
 * Supplies a BookItemListener built from the Activity and a SearchToolbarBrick, and resolves both
 * providers on each get() call. The toolbar brick takes a Lazy of the AgeRestrictionFragment, and
 * that fragment takes this listener. That Lazy is what lets these types refer to each other in a
 * loop.
 */
package app.chatinfo;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatListRouterFactory implements Factory<BookItemListener> {
  private final Provider<Activity> activityProvider;

  private final Provider<SearchToolbarBrick> searchToolbarProvider;

  private ChatListRouterFactory(Provider<Activity> activityProvider,
      Provider<SearchToolbarBrick> searchToolbarProvider) {
    this.activityProvider = activityProvider;
    this.searchToolbarProvider = searchToolbarProvider;
  }

  @Override
  public BookItemListener get() {
    return newInstance(activityProvider.get(), searchToolbarProvider.get());
  }

  public static ChatListRouterFactory create(Provider<Activity> activityProvider,
      Provider<SearchToolbarBrick> searchToolbarProvider) {
    return new ChatListRouterFactory(activityProvider, searchToolbarProvider);
  }

  public static BookItemListener newInstance(Activity activity, SearchToolbarBrick searchToolbar) {
    return new BookItemListener(activity, searchToolbar);
  }
}
