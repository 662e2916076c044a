/*
 * Dagger factory that combines a TimelineToolbarMenuProvider with a ChatViewConfig into a
 * MenuItemsProvider. ToolbarPresenterFactory consumes that MenuItemsProvider. Both inputs are
 * fetched anew on each get().
 */
package com.yandex.messaging.ui.timeline;

import com.yandex.messaging.internal.view.timeline.ChatViewConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineInteractorFactory implements Factory {
    /**
     * Supplies the TimelineToolbarMenuProvider, which is the first constructor argument.
     */
    private final Provider presenterProvider;
    /**
     * Supplies the ChatViewConfig, which is the second constructor argument.
     */
    private final Provider storeProvider;

    private TimelineInteractorFactory(Provider presenterProvider, Provider storeProvider) {
        this.presenterProvider = presenterProvider;
        this.storeProvider = storeProvider;
    }

    public static TimelineInteractorFactory create(Provider presenterProvider, Provider storeProvider) {
        return new TimelineInteractorFactory(presenterProvider, storeProvider);
    }

    public static MenuItemsProvider newInstance(TimelineToolbarMenuProvider timelineToolbarMenuProvider, ChatViewConfig chatViewConfig) {
        return new MenuItemsProvider(timelineToolbarMenuProvider, chatViewConfig);
    }

    @Override
    public MenuItemsProvider get() {
        // The menu provider is resolved before the view config, in parameter order.
        return newInstance((TimelineToolbarMenuProvider) this.presenterProvider.get(), (ChatViewConfig) this.storeProvider.get());
    }
}
