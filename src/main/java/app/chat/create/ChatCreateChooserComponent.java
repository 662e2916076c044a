package app.chat.create;

import android.app.Activity;

import analytics.NavigationSource;

import com.yandex.bricks.Brick;

import dagger.BindsInstance;

/**
 * The chat-creation chooser's graph, opened from the activity component by its launcher
 * (ChatCreateChooserLauncher): the chosen members' listener, the activity, the screen's arguments,
 * configuration and source are bound; the component gives the chooser's brick.
 */
public interface ChatCreateChooserComponent {
    Brick brick();

    interface Builder {
        @BindsInstance
        Builder delegate(ChatMembersListener delegate);

        @BindsInstance
        Builder activity(Activity activity);

        @BindsInstance
        Builder arguments(CreateChatArguments arguments);

        @BindsInstance
        Builder configuration(ChatCreateChooserConfiguration configuration);

        @BindsInstance
        Builder source(NavigationSource source);

        ChatCreateChooserComponent build();
    }
}
