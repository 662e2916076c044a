/*
 * Declares a component exposing a GroupParticipantsBrick, built through a builder whose
 * @BindsInstance setters hand the permission requester, chat arguments and fragment to the graph.
 */
package app.chat.di2;

import androidx.fragment.app.Fragment;

import com.yandex.alicekit.core.permissions.PermissionRequester;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ChatFragmentComponent {

    GroupParticipantsBrick getSubcomponent();

    interface ChatComponentBuilder {
        @NotNull
        @BindsInstance
        ChatComponentBuilder setPermissions(@NotNull PermissionRequester requester);

        @NotNull
        @BindsInstance
        ChatComponentBuilder setDependencies(@NotNull ChatArguments args);

        ChatFragmentComponent build();

        @NotNull
        @BindsInstance
        ChatComponentBuilder fragment(@NotNull Fragment fragment);
    }
}
