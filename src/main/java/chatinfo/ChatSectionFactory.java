package chatinfo;

import app.navigation3.Router;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory that pairs the navigation Router with the ChatInfoArguments to build a new
 * ChatInfoNavigator on each get().
 */
public final class ChatSectionFactory implements Factory<ChatInfoNavigator> {
    /**
     * Despite its name, this field supplies the Router, which is passed first.
     */
    private final Provider<Router> settingsProvider;
    /**
     * Supplies the ChatInfoArguments, the same arguments the section component binds.
     */
    private final Provider<ChatInfoArguments> sourceProvider;

    private ChatSectionFactory(Provider<Router> provider, Provider<ChatInfoArguments> provider2) {
        this.settingsProvider = provider;
        this.sourceProvider = provider2;
    }

    public static ChatSectionFactory create(Provider<Router> provider, Provider<ChatInfoArguments> provider2) {
        return new ChatSectionFactory(provider, provider2);
    }

    public static ChatInfoNavigator newInstance(Router router, ChatInfoArguments chatInfoArguments) {
        return new ChatInfoNavigator(router, chatInfoArguments);
    }

    @Override // javax.inject.Provider
    public ChatInfoNavigator get() {
        return newInstance(this.settingsProvider.get(), this.sourceProvider.get());
    }
}
