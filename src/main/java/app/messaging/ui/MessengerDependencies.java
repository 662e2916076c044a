/*
 * Declares what the messenger takes from its host: a Looper named messenger_logic and
 * SharedPreferences named sdk_view_preferences, both marked non-null. It also declares a builder
 * that produces the whole set.
 */
package app.messaging.ui;

import android.content.SharedPreferences;
import android.os.Looper;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

public interface MessengerDependencies {

    @Named("messenger_logic")
    @NotNull
    Looper getLogicLooper();

    @Named("sdk_view_preferences")
    @NotNull
    SharedPreferences getSdkPreferences();

    public interface MessengerDependenciesBuilder {
        public abstract MessengerDependencies build();
    }
}
