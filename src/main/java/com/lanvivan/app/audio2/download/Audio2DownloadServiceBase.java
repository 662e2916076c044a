/*
 * ExoPlayer download service base that creates its Hilt service component manager lazily and
 * injects the concrete Audio2DownloadService as it starts. onCreate calls inject first, which gets
 * the generated component through componentManager and casts it to Download2ComponentEntryPoint.
 * The manager is built at most once under a lock and cached in a volatile field.
 */
package com.lanvivan.app.audio2.download;

import app.audiodownload.Download2ComponentEntryPoint;

import com.google.android.exoplayer2.offline.DownloadService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Audio2DownloadServiceBase extends DownloadService implements
    GeneratedComponentManagerHolder {
  /**
   * Volatile, so a manager published under the lock is visible to threads that skip the lock.
   */
  private volatile ServiceComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Audio2DownloadServiceBase(int foregroundNotificationId, long foregroundNotificationUpdateInterval) {
    super(foregroundNotificationId, foregroundNotificationUpdateInterval);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the unlocked read is the fast path, and the second check stops two
    // racing threads from each building a manager.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a later call never injects again, even if this one
      // fails.
      injected = true;
      ((Download2ComponentEntryPoint) generatedComponent()).inject(UnsafeCasts.<Audio2DownloadService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection comes first, so injected fields are already set while super.onCreate runs.
    inject();
    super.onCreate();
  }
}
