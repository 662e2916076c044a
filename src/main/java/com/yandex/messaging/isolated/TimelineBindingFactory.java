/*
 * Dagger factory that builds a TimelineSearchState directly from a SearchController and a
 * ChatTitleHolder, with no module method and no null check. Each get() resolves both providers and
 * constructs a new state object.
 */
package com.yandex.messaging.isolated;

import com.yandex.messaging.internal.view.chat.ChatTitleHolder;
import com.yandex.messaging.ui.timeline.SearchController;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineBindingFactory implements Factory<TimelineSearchState> {
    private final Provider<ChatTitleHolder> adapterProvider;
    private final Provider<SearchController> viewModelProvider;

    /**
     * Takes the search controller first, in the same order as create() and provideTimelineBinding.
     */
    private TimelineBindingFactory(Provider<SearchController> viewModelProvider, Provider<ChatTitleHolder> adapterProvider) {
        this.viewModelProvider = viewModelProvider;
        this.adapterProvider = adapterProvider;
    }

    public static TimelineBindingFactory create(Provider<SearchController> provider, Provider<ChatTitleHolder> provider2) {
        return new TimelineBindingFactory(provider, provider2);
    }

    public static TimelineSearchState provideTimelineBinding(SearchController viewModel, ChatTitleHolder adapter) {
        return new TimelineSearchState(viewModel, adapter);
    }

    @Override
    public TimelineSearchState get() {
        return provideTimelineBinding(this.viewModelProvider.get(), this.adapterProvider.get());
    }
}
