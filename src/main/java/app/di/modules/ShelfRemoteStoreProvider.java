/*
 * Builds a SyncStateStore straight from a Retrofit.Builder through SyncModule, with no separate
 * REST API argument.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.store.SyncStateStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * A factory for creating SyncStateStore objects.
 */
public abstract class ShelfRemoteStoreProvider implements Factory {
  public static SyncStateStore provideSyncRemoteStore(SyncModule module,
      Retrofit.Builder builder) {
    // A null from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSyncRemoteStore(builder));
  }
}
