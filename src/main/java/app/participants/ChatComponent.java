/*
 * Declares a Dagger component that exposes a ParticipantsBrick. Its builder binds the Fragment,
 * the PermissionRequester and the ParticipantsArguments as instances through chained
 * @BindsInstance setters, and then build() is called.
 */
package app.participants;

import androidx.fragment.app.Fragment;

import com.yandex.alicekit.core.permissions.PermissionRequester;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ChatComponent {

    ParticipantsBrick presenter();

    interface ChatComponentBuilder {
        @BindsInstance
        @NotNull
        ChatComponentBuilder fragment(@NotNull Fragment fragment);

        @BindsInstance
        @NotNull
        ChatComponentBuilder permissions(
                @NotNull PermissionRequester permissions
        );

        @BindsInstance
        @NotNull
        ChatComponentBuilder args(@NotNull ParticipantsArguments args);

        ChatComponent build();
    }
}
