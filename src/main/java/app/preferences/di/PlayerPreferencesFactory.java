/*
 * Static Dagger provider that delegates to PreferencesModule.playerPreferences and throws if the
 * module returns null.
 */
package app.preferences.di;

import com.lanvivan.core.storage.preferences.PlayerPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlayerPreferencesFactory implements Factory {
  public static PlayerPreferences providePlayerPreferences(PreferencesModule module) {
    return Preconditions.checkNotNullFromProvides(module.playerPreferences());
  }
}
