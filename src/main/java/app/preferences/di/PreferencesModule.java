/*
 * Dagger module with three provider methods, each returning the INSTANCE field of its preferences
 * type instead of constructing anything. The static factory classes call these methods and
 * null-check what they return.
 */
package app.preferences.di;

import com.lanvivan.core.storage.preferences.PlayerPreferences;
import com.lanvivan.core.storage.preferences.base.Preferences;
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences;

import dagger.Provides;

import org.jetbrains.annotations.NotNull;

public final class PreferencesModule {

    @Provides
    @NotNull
    public final PlayerPreferences playerPreferences() {
        return PlayerPreferences.INSTANCE;
    }

    @Provides
    @NotNull
    public final Preferences preferences() {
        return Preferences.INSTANCE;
    }

    @Provides
    @NotNull
    public final ReaderPreferences readerPreferences() {
        return ReaderPreferences.INSTANCE;
    }
}
