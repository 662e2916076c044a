/*
 * Dependency contract that exposes a Looper qualified as messenger_logic and SharedPreferences
 * qualified as view_preferences, both declared non-null, plus a builder that produces it.
 */
package chatcomponent;

import android.content.SharedPreferences;
import android.os.Looper;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

public interface ChatDependencies {
    @Named(value = "messenger_logic")
    @NotNull
    Looper messengerLooper();

    @Named(value = "view_preferences")
    @NotNull
    SharedPreferences viewPreferences();

    interface ChatDependenciesBuilder {
        ChatDependencies build();
    }
}
