/*
 * Creates a BookFileStore through DataStoreModule from an Android Context and a UuidMapping.
 */
package app.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.sync6.UuidMapping;

/**
 * A factory for creating BookFileStore objects.
 */
public abstract class BookLocalStoreProvider implements Factory {
  public static com.lanvivan.core.data.local.store.BookFileStore provideLocalStore(
      DataStoreModule module, Context context, UuidMapping uuidMapping) {
    // Both arguments are forwarded in the order received; a null store from the module causes a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideLocalStore(context, uuidMapping));
  }
}
