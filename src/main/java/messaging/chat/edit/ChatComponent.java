/*
 * Dagger component contract for the edit-chat screen. The Builder binds the screen arguments,
 * permission requester and hosting Fragment as instances, build() creates the component, and
 * getChatScreen() hands back the EditChatBrick2.
 */
package messaging.chat.edit;

import androidx.fragment.app.Fragment;

import com.yandex.alicekit.core.permissions.PermissionRequester;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ChatComponent {
    EditChatBrick2 getChatScreen();

    interface Builder {
        @BindsInstance
        @NotNull
        Builder arguments(@NotNull EditChatArguments arguments);

        @BindsInstance
        @NotNull
        Builder permissionRequester(@NotNull PermissionRequester permissionRequester);

        @BindsInstance
        @NotNull
        Builder fragment(@NotNull Fragment fragment);

        ChatComponent build();
    }
}
