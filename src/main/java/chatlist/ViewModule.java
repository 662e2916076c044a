package chatlist;

import calvavik.ChatMenuConfig;

import com.yandex.messaging.views.NoLimitRecycledViewPool;

import dagger.Provides;

import org.jetbrains.annotations.NotNull;

/**
 * Dagger module whose provider methods construct a new ChatMenuConfig, created with true, and a
 * new NoLimitRecycledViewPool on every call.
 */
public final class ViewModule {
    @Provides
    @NotNull
    public final ChatMenuConfig provideChatMenuConfig() {
        return new ChatMenuConfig(true);
    }

    @Provides
    @NotNull
    public final NoLimitRecycledViewPool provideViews() {
        return new NoLimitRecycledViewPool();
    }
}
