/*
 * Builds an EditStatusBrick from seven providers: the Activity, a StatusEditBrick, an
 * EditStatusToolbarBrick, the EditStatusArguments, a MessageInputView, ChatActions and a
 * MessengerRouter2. create stores them, get() resolves every one, and newInstance calls the
 * constructor, so each get() makes a new brick. StatusViewFactory, ToolbarStatusFactory and
 * StatusPreferencesFactory produce the StatusEditBrick, the toolbar brick and the
 * MessageInputView, so they can serve as three of these providers.
 */
package app.chat.ui;

import app.navigation3.MessengerRouter2;

import android.app.Activity;

import com.yandex.messaging.internal.actions.ChatActions;
import com.yandex.messaging.ui.statuses.EditStatusArguments;
import com.yandex.messaging.ui.statuses.EditStatusBrick;
import com.yandex.messaging.ui.statuses.EditStatusToolbarBrick;
import com.yandex.messaging.ui.statuses.StatusEditBrick;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StatusRootFactory implements Factory<EditStatusBrick> {
    private final Provider activityProvider;
    private final Provider callbackProvider;
    private final Provider headerProvider;
    private final Provider listenerProvider;
    private final Provider settingsProvider;
    private final Provider actionsProvider;
    private final Provider stateProvider;

    /**
     * Roles follow position, not field names: callbackProvider yields the StatusEditBrick,
     * headerProvider the toolbar brick, listenerProvider the arguments, settingsProvider the
     * MessageInputView and stateProvider the router.
     */
    private StatusRootFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.activityProvider = provider;
        this.callbackProvider = provider2;
        this.headerProvider = provider3;
        this.listenerProvider = provider4;
        this.settingsProvider = provider5;
        this.actionsProvider = provider6;
        this.stateProvider = provider7;
    }

    public static StatusRootFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new StatusRootFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static EditStatusBrick newInstance(Activity activity, StatusEditBrick statusEditBrick, EditStatusToolbarBrick editStatusToolbarBrick, EditStatusArguments editStatusArguments, MessageInputView messageInputView, ChatActions chatActions, MessengerRouter2 messengerRouter2) {
        return new EditStatusBrick(activity, statusEditBrick, editStatusToolbarBrick, editStatusArguments, messageInputView, chatActions, messengerRouter2);
    }

    @Override // javax.inject.Provider
    public EditStatusBrick get() {
        // Resolution runs left to right in constructor order. A provider value of the wrong type
        // throws ClassCastException at its cast.
        return newInstance((Activity) this.activityProvider.get(), (StatusEditBrick) this.callbackProvider.get(), (EditStatusToolbarBrick) this.headerProvider.get(), (EditStatusArguments) this.listenerProvider.get(), (MessageInputView) this.settingsProvider.get(), (ChatActions) this.actionsProvider.get(), (MessengerRouter2) this.stateProvider.get());
    }
}
