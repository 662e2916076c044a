/*
 * Creates a BookPageStorage from a Context and a UuidMapping through DataStoreModule's
 * provideContentLocalStore.
 */
package app.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.sync6.UuidMapping;

/**
 * A factory for creating BookPageStorage objects.
 */
public abstract class ShelfLocalStoreProvider implements Factory {
  public static com.lanvivan.core.data.local.store.BookPageStorage provideContentLocalStore(
      DataStoreModule module, Context context, UuidMapping uuidMapping) {
    // Takes the same two inputs as BookLocalStoreProvider but calls a different module method with
    // a different result type; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideContentLocalStore(context, uuidMapping));
  }
}
