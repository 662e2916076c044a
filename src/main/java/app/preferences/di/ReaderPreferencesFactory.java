/*
 * Static Dagger provider that delegates to PreferencesModule.readerPreferences and throws if the
 * module hands back null.
 */
package app.preferences.di;

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ReaderPreferencesFactory implements Factory {
  public static ReaderPreferences provideReaderPreferences(PreferencesModule module) {
    return Preconditions.checkNotNullFromProvides(module.readerPreferences());
  }
}
