/*
 * Hilt base for the book downloader service. It creates the service component manager lazily and
 * safely across threads, and injects the service's fields once in onCreate, before the
 * superclass's onCreate runs.
 */
package com.lanvivan.downloader.book;

import core.notifications.NotificationsDownloaderService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBookDownloaderServiceBase extends NotificationsDownloaderService implements GeneratedComponentManagerHolder {
  private final Object componentManagerLock = new Object();

  /**
   * volatile lets the double-checked lazy initialization hand other threads a fully built manager.
   */
  private volatile ServiceComponentManager serviceComponentManager;

  private boolean injected;

  HiltBookDownloaderServiceBase(String channelName) {
    super(channelName);
    injected = false;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (serviceComponentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a manager.
        if (serviceComponentManager == null) {
          serviceComponentManager = createComponentManager();
        }
      }
    }
    return serviceComponentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before inject runs, so a repeated or re-entrant call does not inject
      // twice.
      injected = true;
      ((BookDownloaderServiceInjector) generatedComponent()).inject(UnsafeCasts.<BookDownloaderService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so the fields are already set if the parent's
    // onCreate uses them.
    injectIfNeeded();
    super.onCreate();
  }
}
