package timeline;

import com.yandex.messaging.internal.LocalMessageRef;
import com.yandex.messaging.internal.view.messagemenu.MessageMenuPresenter;

/**
 * Screen graph for a message's menu.
 * Opened from the profile component through its builder: the menu's binder and message in, its presenter out.
 */
public interface MessageMenuComponent {
    MessageMenuPresenter presenter();

    interface Builder {
        Builder factory(MessageMenuPresenter.Factory factory);

        Builder ref(LocalMessageRef ref);

        MessageMenuComponent build();
    }
}
