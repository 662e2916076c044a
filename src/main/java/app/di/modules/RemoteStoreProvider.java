/*
 * Wraps a BookRestApi into a BookStore through BookDataModule.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.BookRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory for creating BookStore objects.
 */
public abstract class RemoteStoreProvider implements Factory {
  public static com.lanvivan.core.data.remote.store.BookStore provideBookRemoteStore(
      BookDataModule module, BookRestApi api) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideBookRemoteStore(api));
  }
}
