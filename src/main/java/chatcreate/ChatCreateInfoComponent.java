package chatcreate;

import android.app.Activity;

import com.yandex.bricks.Brick;

import dagger.BindsInstance;

/**
 * The new chat's or channel's info screen (name, description, avatar), opened from the activity
 * component by ChatCreateInfoComponentProvider: the screen's arguments, the delegate that takes the
 * built chat request, the activity and the configuration are bound; the component gives the screen's
 * brick (ChatCreateInfoBrick).
 */
public interface ChatCreateInfoComponent {
    Brick brick();

    interface Builder {
        @BindsInstance
        Builder arguments(ChannelCreateArguments arguments);

        @BindsInstance
        Builder delegate(ChatCreateDelegate delegate);

        @BindsInstance
        Builder activity(Activity activity);

        @BindsInstance
        Builder configuration(ChatCreateInfoConfiguration configuration);

        ChatCreateInfoComponent build();
    }
}
