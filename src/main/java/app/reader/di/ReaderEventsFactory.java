/*
 * Obtains an ApplicationFeatureBridge for a BookReader from the module's provideFeatureUiBridge. A
 * null result makes checkNotNullFromProvides throw rather than be injected.
 */
package app.reader.di;

import app.reader.ui.ApplicationFeatureBridge;

import com.lanvivan.reader.book.BookReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ReaderEventsFactory implements Factory {
  public static ApplicationFeatureBridge provideEvents(ReaderModule instance, BookReader book) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureUiBridge(book));
  }
}
