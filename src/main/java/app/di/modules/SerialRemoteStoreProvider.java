/*
 * Turns a SerialRestApi into a BookVariantsRemote, the type BookTextRepositoryProvider takes as
 * its remote store, through SerialModule.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.SerialRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory for creating SerialRemoteStore objects.
 */
public abstract class SerialRemoteStoreProvider implements Factory {
  public static com.lanvivan.core.data.remote.store.BookVariantsRemote provideSerialRemoteStore(
      SerialModule module, SerialRestApi api) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideSerialRemoteStore(api));
  }
}
