/*
 * Returns the BookshelfPickerContract that AppModule.provideAppUtils builds, and throws through
 * Dagger's provides check if it is null.
 */
package com.lanvivan.injection;

import app.bookshelf2.BookshelfPickerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesSecondaryFactory implements Factory {
  public static BookshelfPickerContract provideSecondary(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUtils());
  }
}
