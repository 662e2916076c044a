/*
 * Dagger factory that turns a MenuItemsProvider into the ToolbarBrick.ToolbarConfig returned by
 * TimelineModule.INSTANCE.provideToolbarConfiguration. TimelineDialogFactory and
 * TimelineFragmentFactory take that config as an input.
 */
package com.yandex.messaging.ui.timeline;

import com.yandex.messaging.ui.toolbar.ToolbarBrick;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ToolbarPresenterFactory implements Factory {
    private final Provider sourceProvider;

    private ToolbarPresenterFactory(Provider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static ToolbarPresenterFactory create(Provider sourceProvider) {
        return new ToolbarPresenterFactory(sourceProvider);
    }

    public static ToolbarBrick.ToolbarConfig newInstance(MenuItemsProvider menuItemsProvider) {
        // checkNotNullFromProvides rejects a null configuration with NullPointerException before
        // it can reach the toolbar brick or the presenter.
        return Preconditions.checkNotNullFromProvides(TimelineModule.INSTANCE.provideToolbarConfiguration(menuItemsProvider));
    }

    @Override
    public ToolbarBrick.ToolbarConfig get() {
        return newInstance((MenuItemsProvider) this.sourceProvider.get());
    }
}
