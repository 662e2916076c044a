/*
 * Builds a ParticipantsLoader.Factory from three providers: get() pulls a ChatParticipantsLoader,
 * CoroutineDispatchers and a ChatRequest, casts each, and hands them to the static helper, which
 * calls the constructor.
 */
package app.chat.di2;

import app.chat.admins.ChatParticipantsLoader;
import app.factories.CoroutineDispatchers;

import com.yandex.messaging.ChatRequest;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory that builds ParticipantsLoader.Factory, creating a new one on every get().
 */
public final class ChatInputFactory implements Factory {
    /**
     * Yields the ChatParticipantsLoader despite its name; get() casts its result to that type, so
     * a provider of another type fails with ClassCastException.
     */
    private final Provider credentialsProvider;

    private final Provider settingsProvider;

    private final Provider requestProvider;

    private ChatInputFactory(Provider provider, Provider provider2, Provider provider3) {
        this.credentialsProvider = provider;
        this.settingsProvider = provider2;
        this.requestProvider = provider3;
    }

    public static ChatInputFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new ChatInputFactory(provider, provider2, provider3);
    }

    /**
     * Parameters are named after the fields but typed by what they carry; the constructor receives
     * them in the order loader, dispatchers, request.
     */
    public static ParticipantsLoader.Factory newChatInputState(ChatParticipantsLoader credentialsProvider, CoroutineDispatchers settingsProvider, ChatRequest requestProvider) {
        return new ParticipantsLoader.Factory(credentialsProvider, settingsProvider, requestProvider);
    }

    @Override
    public ParticipantsLoader.Factory get() {
        return newChatInputState((ChatParticipantsLoader) this.credentialsProvider.get(), (CoroutineDispatchers) this.settingsProvider.get(), (ChatRequest) this.requestProvider.get());
    }
}
