/*
 * Dagger component contract that re-declares both ChatDependencies accessors with the same @Named
 * qualifiers, so the component exposes the messenger_logic Looper and the view_preferences
 * SharedPreferences; its builder returns the component.
 */
package chatcomponent;

import android.content.SharedPreferences;
import android.os.Looper;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

public interface ChatComponent extends ChatDependencies {
    @Override
    @Named(value = "messenger_logic")
    @NotNull
    Looper messengerLooper();

    @Override
    @Named(value = "view_preferences")
    @NotNull
    SharedPreferences viewPreferences();

    interface ChatComponentBuilder {
        ChatComponent build();
    }
}
