package chat;

import androidx.fragment.app.Fragment;

import app.navigation3.ArgumentsBase;
import com.yandex.bricks.Brick;

import dagger.BindsInstance;

/**
 * Screen graph for a chat's or a contact's info, opened from the activity and profile components
 * through its builder: the contact info screen (chatinfo.ChatInfoBrickFactory, with
 * ContactInfoArguments) and the chat info screen (chatinfo.ReaderViewModel, with
 * ChatInfoArguments) bind their fragment and arguments and show its brick.
 */
public interface ChatInfoComponent {
    Brick brick();

    interface Builder {
        @BindsInstance
        Builder fragment(Fragment fragment);

        @BindsInstance
        Builder arguments(ArgumentsBase arguments);

        ChatInfoComponent build();
    }
}
