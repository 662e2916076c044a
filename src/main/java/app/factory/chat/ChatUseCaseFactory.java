/*
 * Dagger factory that builds a new ChatCreateController around a MessageTextResolver taken from
 * its single provider, once per get() call.
 */
package app.factory.chat;

import com.yandex.messaging.internal.authorized.chat.MessageTextResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatUseCaseFactory implements Factory {
    private final Provider textResolverProvider;

    private ChatUseCaseFactory(Provider textResolverProvider) { this.textResolverProvider = textResolverProvider; }
    
    public static ChatUseCaseFactory create(Provider textResolverProvider) { return new ChatUseCaseFactory(textResolverProvider); }
    
    public static ChatCreateController newInstance(MessageTextResolver textResolver) { return new ChatCreateController(textResolver); }
    
    @Override
    public ChatCreateController get() { return newInstance((MessageTextResolver)this.textResolverProvider.get()); }
}
