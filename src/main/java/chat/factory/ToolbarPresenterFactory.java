/*
 * Dagger factory that wraps a BackButtonToolbar from its provider in a new
 * ChatOrganizationsToolbarBrick; create stores the provider and each get builds one brick.
 */
package chat.factory;

import com.yandex.messaging.ui.toolbar.BackButtonToolbar;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ToolbarPresenterFactory implements Factory<ChatOrganizationsToolbarBrick> {
    private final Provider<BackButtonToolbar> backButtonToolbarProvider;

    private ToolbarPresenterFactory(Provider<BackButtonToolbar> provider) {
        this.backButtonToolbarProvider = provider;
    }

    public static ToolbarPresenterFactory create(Provider<BackButtonToolbar> provider) {
        return new ToolbarPresenterFactory(provider);
    }

    public static ChatOrganizationsToolbarBrick newInstance(BackButtonToolbar backButtonToolbar) {
        return new ChatOrganizationsToolbarBrick(backButtonToolbar);
    }

    /**
     * Each call fetches the toolbar again, so the brick receives whatever instance the provider
     * yields at that moment.
     */
    public ChatOrganizationsToolbarBrick get() {
        return newInstance(this.backButtonToolbarProvider.get());
    }
}
