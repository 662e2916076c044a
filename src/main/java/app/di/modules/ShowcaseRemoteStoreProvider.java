/*
 * Wraps a ShowcaseRestApi into a ShowcaseStore through ShowcaseModule.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.ShowcaseRestApi;
import com.lanvivan.core.data.remote.store.ShowcaseStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory for creating ShowcaseStore objects.
 */
public abstract class ShowcaseRemoteStoreProvider implements Factory {
  public static ShowcaseStore provideShowcaseRemoteStore(ShowcaseModule module,
      ShowcaseRestApi api) {
    // The module builds the store; this line only adds a null check that throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideShowcaseRemoteStore(api));
  }
}
