/*
 * Builds a ChatRefresher for Dagger from a Context. get() resolves the Context provider on each
 * call and passes the result to provideContext, which constructs a new ChatRefresher every time.
 */
package app.notifications.chat;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextFactory implements Factory<ChatRefresher> {
    private final Provider<Context> contextProvider;

    private ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static ChatRefresher provideContext(Context context) {
        return new ChatRefresher(context);
    }

    @Override
    public ChatRefresher get() {
        return provideContext(contextProvider.get());
    }
}
