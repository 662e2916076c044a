/*
 * Dagger factory that builds a SearchController from the ChatSearchToolbar, PinnedMessageBrick and
 * ChatTranslatorBrick, three deferred dependencies, a ChatOpenTracker and the TimelineAdapter.
 * Five values are resolved eagerly on get(). The three middle arguments are passed as Lazy
 * wrappers, so their objects are created only when the controller first reads them.
 */
package com.yandex.messaging.ui.timeline;

import com.yandex.messaging.internal.view.chat.ChatSearchToolbar;
import com.yandex.messaging.internal.view.chat.ChatTranslatorBrick;
import com.yandex.messaging.internal.view.chat.PinnedMessageBrick;
import com.yandex.messaging.internal.view.timeline.ChatOpenTracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineViewModelFactory implements Factory {
    /**
     * Supplies the ChatSearchToolbar, which is the first constructor argument.
     */
    private final Provider hProvider;
    /**
     * Supplies the PinnedMessageBrick.
     */
    private final Provider rProvider;
    /**
     * Supplies the ChatTranslatorBrick.
     */
    private final Provider kProvider;
    /**
     * The fourth, fifth and sixth arguments come from this field and the two after it. All three
     * are wrapped as Lazy rather than resolved.
     */
    private final Provider lazyProvider;
    private final Provider lazyProvider1;
    private final Provider lazyProvider2;
    /**
     * Supplies the ChatOpenTracker.
     */
    private final Provider aProvider;
    /**
     * Supplies the TimelineAdapter, which is the last constructor argument.
     */
    private final Provider mProvider;

    private TimelineViewModelFactory(Provider hProvider, Provider rProvider, Provider kProvider, Provider lazyProvider, Provider lazyProvider1, Provider lazyProvider2, Provider aProvider, Provider mProvider) {
        this.hProvider = hProvider;
        this.rProvider = rProvider;
        this.kProvider = kProvider;
        this.lazyProvider = lazyProvider;
        this.lazyProvider1 = lazyProvider1;
        this.lazyProvider2 = lazyProvider2;
        this.aProvider = aProvider;
        this.mProvider = mProvider;
    }

    public static TimelineViewModelFactory create(Provider hProvider, Provider rProvider, Provider kProvider, Provider lazyProvider, Provider lazyProvider1, Provider lazyProvider2, Provider aProvider, Provider mProvider) {
        return new TimelineViewModelFactory(hProvider, rProvider, kProvider, lazyProvider, lazyProvider1, lazyProvider2, aProvider, mProvider);
    }

    public static SearchController newInstance(ChatSearchToolbar chatSearchToolbar, PinnedMessageBrick pinnedMessageBrick, ChatTranslatorBrick chatTranslatorBrick, Lazy lazy, Lazy lazy2, Lazy lazy3, ChatOpenTracker chatOpenTracker, TimelineAdapter timelineAdapter) {
        return new SearchController(chatSearchToolbar, pinnedMessageBrick, chatTranslatorBrick, lazy, lazy2, lazy3, chatOpenTracker, timelineAdapter);
    }

    @Override
    public SearchController get() {
        // DoubleCheck.lazy caches each value after its first Lazy.get(). Since the wrappers are
        // created within this call, two SearchController instances never share those cached values
        // through this factory.
        return newInstance((ChatSearchToolbar) this.hProvider.get(), (PinnedMessageBrick) this.rProvider.get(), (ChatTranslatorBrick) this.kProvider.get(), DoubleCheck.lazy(this.lazyProvider), DoubleCheck.lazy(this.lazyProvider1), DoubleCheck.lazy(this.lazyProvider2), (ChatOpenTracker) this.aProvider.get(), (TimelineAdapter) this.mProvider.get());
    }
}
