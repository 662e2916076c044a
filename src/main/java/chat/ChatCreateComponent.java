package chat;

import com.yandex.alicekit.core.permissions.PermissionRequester;
import com.yandex.bricks.Brick;
import com.yandex.messaging.ui.userlist.UserListListener;

import dagger.BindsInstance;
import messaging.chatcreate.ChatCreateConfiguration;

/**
 * The create-chat screen's graph (its caller, the create-chat screen's fragment brick: permissions,
 * the screen's configuration and the user list's listener; the screen's brick).
 */
public interface ChatCreateComponent {
    Brick brick();

    interface Builder {
        @BindsInstance
        Builder permissions(PermissionRequester permissions);

        @BindsInstance
        Builder configuration(ChatCreateConfiguration configuration);

        @BindsInstance
        Builder userListDelegate(UserListListener delegate);

        ChatCreateComponent build();
    }
}
