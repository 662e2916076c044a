package com.lanvivan.app.deeplink;

import dagger.MembersInjector;

/**
 * Sets the injected fields of {@link DeepLinkContainerFragmentActivity}.
 */
public abstract class DeepLinkActivityMembersInjector implements MembersInjector<DeepLinkContainerFragmentActivity> {
  /**
   * Injects dependencies into the {@link DeepLinkContainerFragmentActivity}'s fields.
   */
  public static void injectRouter(DeepLinkContainerFragmentActivity instance,
      DeepLinkHandler deepLinkHandler) {
    // Method name does not match; this assigns deepLinkHandler, replacing any value set before.
    instance.deepLinkHandler = deepLinkHandler;
  }
}
