/*
 * Static Dagger provider that delegates to PreferencesModule.preferences and rejects a null result
 * with an exception.
 */
package app.preferences.di;

import com.lanvivan.core.storage.preferences.base.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PreferencesFactory implements Factory {
  public static Preferences providePreferences(PreferencesModule module) {
    return Preconditions.checkNotNullFromProvides(module.preferences());
  }
}
