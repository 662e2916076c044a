package editor;

import androidx.fragment.app.Fragment;

import com.yandex.alicekit.core.permissions.PermissionRequester;
import com.yandex.bricks.Brick;

import dagger.BindsInstance;
import messaging.chat.edit.EditChatArguments;

/**
 * Screen graph for editing a chat, opened through its builder (its caller, the edit-chat
 * screen's fragment provider: the fragment, its arguments and permissions; the screen's brick).
 */
public interface ChatEditComponent {
    Brick fragment();

    interface Builder {
        @BindsInstance
        Builder fragment(Fragment fragment);

        @BindsInstance
        Builder args(EditChatArguments args);

        @BindsInstance
        Builder permissions(PermissionRequester permissions);

        ChatEditComponent build();
    }
}
