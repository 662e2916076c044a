/*
 * Wraps a BookRestApi into a BookRemoteStore using DataStoreModule.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.BookRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory for creating BookRemoteStore objects.
 */
public abstract class BookRemoteStoreProvider implements Factory {
  public static com.lanvivan.core.data.remote.store.BookRemoteStore provideBookRemoteStore(
      DataStoreModule module, BookRestApi api) {
    // The module does all construction; this line only adds Dagger's non-null check, which throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(module.provideBookRemoteStore(api));
  }
}
