/*
 * Builds an EditStatusToolbarBrick from a ToolbarActionsBrick, ChatActions, a Router and one
 * dependency that is passed as an unresolved provider. get() resolves three providers and forwards
 * the third unchanged, and newInstance calls the constructor, creating a new brick each time.
 */
package app.chat.ui;

import app.navigation3.Router;

import com.yandex.messaging.internal.actions.ChatActions;
import com.yandex.messaging.ui.statuses.EditStatusToolbarBrick;
import com.yandex.messaging.ui.toolbar.ToolbarActionsBrick;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ToolbarStatusFactory implements Factory<EditStatusToolbarBrick> {
    private final Provider toolbarProvider;
    private final Provider actionsProvider;
    private final Provider providerProvider;
    private final Provider settingsProvider;

    /**
     * toolbarProvider must yield a ToolbarActionsBrick, actionsProvider ChatActions and
     * settingsProvider a Router. The third argument is stored only to be forwarded.
     */
    private ToolbarStatusFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.toolbarProvider = provider;
        this.actionsProvider = provider2;
        this.providerProvider = provider3;
        this.settingsProvider = provider4;
    }

    public static ToolbarStatusFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ToolbarStatusFactory(provider, provider2, provider3, provider4);
    }

    public static EditStatusToolbarBrick newInstance(ToolbarActionsBrick toolbarActionsBrick, ChatActions chatActions, javax.inject.Provider provider, Router router) {
        return new EditStatusToolbarBrick(toolbarActionsBrick, chatActions, provider, router);
    }

    @Override // javax.inject.Provider
    public EditStatusToolbarBrick get() {
        // providerProvider is not resolved here, so the brick decides when to call get() on it.
        // The other casts are unchecked.
        return newInstance((ToolbarActionsBrick) this.toolbarProvider.get(), (ChatActions) this.actionsProvider.get(), this.providerProvider, (Router) this.settingsProvider.get());
    }
}
