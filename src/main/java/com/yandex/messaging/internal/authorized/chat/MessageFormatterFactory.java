/*
 * Builds MessageSharer instances for the dependency graph from seven inputs: a Context, the chat's
 * PersistentChat, the cache storage, a MentionFormatter, a SpannableFormatter, a
 * ClipboardController and a UserNameResolver. create() holds one Provider per input. get()
 * resolves all seven on each call, in argument order, and forwards them through newInstance() to
 * the MessageSharer constructor. No instance is kept here, so each get() produces a new
 * MessageSharer unless the graph scopes it.
 */
package com.yandex.messaging.internal.authorized.chat;

import app.common.ClipboardController;
import app.di.factory.UserNameResolver;

import android.content.Context;

import com.yandex.messaging.formatting.SpannableFormatter;
import com.yandex.messaging.internal.MentionFormatter;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageFormatterFactory implements Factory<MessageSharer> {
    private final Provider<Context> contextProvider;

    private final Provider<PersistentChat> persistentChatProvider;

    /**
     * Supplies the MessengerCacheStorage passed third.
     */
    private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;

    /**
     * Supplies the MentionFormatter; together with the SpannableFormatter, it is one of the two
     * formatting inputs of MessageSharer.
     */
    private final Provider<MentionFormatter> mentionFormatterProvider;

    /**
     * Supplies the SpannableFormatter passed fifth.
     */
    private final Provider<SpannableFormatter> spannableFormatterProvider;

    /**
     * Supplies the ClipboardController passed sixth.
     */
    private final Provider<ClipboardController> clipboardControllerProvider;

    /**
     * Supplies the UserNameResolver passed last.
     */
    private final Provider<UserNameResolver> userNameResolverProvider;

    /**
     * Private; instances come from create(), and every provider stays unresolved until get().
     */
    private MessageFormatterFactory(
            Provider<Context> contextProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<MessengerCacheStorage> messengerCacheStorageProvider,
            Provider<MentionFormatter> mentionFormatterProvider,
            Provider<SpannableFormatter> spannableFormatterProvider,
            Provider<ClipboardController> clipboardControllerProvider,
            Provider<UserNameResolver> userNameResolverProvider) {

        this.contextProvider = contextProvider;
        this.persistentChatProvider = persistentChatProvider;
        this.messengerCacheStorageProvider = messengerCacheStorageProvider;
        this.mentionFormatterProvider = mentionFormatterProvider;
        this.spannableFormatterProvider = spannableFormatterProvider;
        this.clipboardControllerProvider = clipboardControllerProvider;
        this.userNameResolverProvider = userNameResolverProvider;
    }

    @Override
    public MessageSharer get() {
        // Seven provider lookups per call, left to right from Context to UserNameResolver.
        return newInstance(
                contextProvider.get(),
                persistentChatProvider.get(),
                messengerCacheStorageProvider.get(),
                mentionFormatterProvider.get(),
                spannableFormatterProvider.get(),
                clipboardControllerProvider.get(),
                userNameResolverProvider.get());
    }

    /**
     * Stores the providers only, so building the factory resolves nothing.
     */
    public static MessageFormatterFactory create(
            Provider<Context> contextProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<MessengerCacheStorage> messengerCacheStorageProvider,
            Provider<MentionFormatter> mentionFormatterProvider,
            Provider<SpannableFormatter> spannableFormatterProvider,
            Provider<ClipboardController> clipboardControllerProvider,
            Provider<UserNameResolver> userNameResolverProvider) {
        return new MessageFormatterFactory(
                contextProvider,
                persistentChatProvider,
                messengerCacheStorageProvider,
                mentionFormatterProvider,
                spannableFormatterProvider,
                clipboardControllerProvider,
                userNameResolverProvider);
    }

    /**
     * Constructs MessageSharer from resolved values; get() routes through here, so both paths pass
     * the arguments in the same order.
     */
    public static MessageSharer newInstance(
            Context context,
            PersistentChat persistentChat,
            MessengerCacheStorage messengerCacheStorage,
            MentionFormatter mentionFormatter,
            SpannableFormatter spannableFormatter,
            ClipboardController clipboardController,
            UserNameResolver userNameResolver) {
        return new MessageSharer(
                context,
                persistentChat,
                messengerCacheStorage,
                mentionFormatter,
                spannableFormatter,
                clipboardController,
                userNameResolver);
    }
}
