/*
 * Abstract service base that wires dependency injection into a notification-backed downloader
 * service. It builds one ServiceComponentManager per instance on first use and exposes that
 * manager's generated component. In onCreate it casts the component to ComicbookDownloaderInjector
 * and injects the service's members once, before the superclass creation logic runs.
 */
package com.lanvivan.downloader.comics;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import app.downloader3.ComicbookDownloaderInjector;
import core.notifications.NotificationsDownloaderService;

public abstract class ComicbookDownloaderServiceBase extends NotificationsDownloaderService implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread reading a non-null value outside the lock sees a fully constructed
   * manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Set before the injection call, so later calls to injectServiceOnce return without injecting
   * again.
   */
  private boolean injected = false;

  ComicbookDownloaderServiceBase(String tag) {
    super(tag);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Created lazily with double-checked locking
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook; componentManager calls it only while the field is still null, under the
   * lock.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void injectServiceOnce() {
    if (!injected) {
      injected = true;
      ((ComicbookDownloaderInjector) generatedComponent()).injectMembers((ComicbookDownloaderService) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection comes first so injected fields are already set when super.onCreate runs.
    injectServiceOnce();
    super.onCreate();
  }
}
