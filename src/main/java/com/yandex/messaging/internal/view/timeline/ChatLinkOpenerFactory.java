/*
 * Dagger factory for ChatLinkOpener. get resolves a Context, a PermissionRequester, a
 * ChatRequestActions and a profile-id String from providers and passes them to newInstance, which
 * calls the package-private @Inject constructor. Each get builds a new opener with its own pending
 * URL and title.
 */
package com.yandex.messaging.internal.view.timeline;

import android.content.Context;

import app.chat.requests2.ChatRequestActions;

import com.yandex.alicekit.core.permissions.PermissionRequester;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatLinkOpenerFactory implements Factory<ChatLinkOpener> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionRequester> permissionManagerProvider;

  private final Provider<ChatRequestActions> fileSaverProvider;

  private final Provider<String> profileIdProvider;

  private ChatLinkOpenerFactory(Provider<Context> contextProvider,
      Provider<PermissionRequester> permissionManagerProvider,
      Provider<ChatRequestActions> fileSaverProvider, Provider<String> profileIdProvider) {
    this.contextProvider = contextProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.fileSaverProvider = fileSaverProvider;
    this.profileIdProvider = profileIdProvider;
  }

  @Override
  public ChatLinkOpener get() {
    return newInstance(contextProvider.get(), permissionManagerProvider.get(), fileSaverProvider.get(), profileIdProvider.get());
  }

  public static ChatLinkOpenerFactory create(Provider<Context> contextProvider,
      Provider<PermissionRequester> permissionManagerProvider,
      Provider<ChatRequestActions> fileSaverProvider, Provider<String> profileIdProvider) {
    return new ChatLinkOpenerFactory(contextProvider, permissionManagerProvider, fileSaverProvider, profileIdProvider);
  }

  /**
   * Static path for callers with ready values. It can reach the package-private constructor
   * because both classes share a package.
   */
  public static ChatLinkOpener newInstance(Context context, PermissionRequester permissionRequester,
      ChatRequestActions chatRequestActions, String profileId) {
    return new ChatLinkOpener(context, permissionRequester, chatRequestActions, profileId);
  }
}
