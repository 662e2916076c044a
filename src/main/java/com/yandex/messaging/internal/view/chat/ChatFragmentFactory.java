/*
 * Dagger provider that builds a new PinnedMessageBrick on each get() call from twelve providers,
 * passed in constructor order. Eleven of them are resolved eagerly inside get(). The fourth is
 * instead wrapped with DoubleCheck.lazy, so the brick receives a Lazy that calls that provider
 * only when first asked and returns the cached result afterwards. create() just stores the
 * providers, and newInstance() builds the brick from dependencies the caller already holds.
 */
package com.yandex.messaging.internal.view.chat;

import android.app.Activity;

import app.attachments3.FileSupportChecker;
import app.chat.files.FileIconResolver;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.formatting.SpannableFormatter;
import com.yandex.messaging.internal.ChatEventSource;
import com.yandex.messaging.internal.EditableSpanHighlighter;
import com.yandex.messaging.internal.actions.ChatActions;
import com.yandex.messaging.internal.view.timeline.ChatOpenTracker;
import experiments.ExperimentConfig;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatFragmentFactory implements Factory {
    private final Provider actions;

    private final Provider activity;

    private final Provider request;

    /**
     * get() never calls this provider directly; it only backs the Lazy handed to the brick.
     */
    private final Provider lazyPresenter;

    private final Provider listener;

    private final Provider session;
    private final Provider subscriptionManager;

    private final Provider formatter;
    private final Provider timelineController;

    private final Provider avatarLoader;

    private final Provider reactions;

    private final Provider linkPreviewLoader;

    private ChatFragmentFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12) {
        this.actions = provider;
        this.activity = provider2;
        this.request = provider3;
        this.lazyPresenter = provider4;
        this.listener = provider5;
        this.session = provider6;
        this.subscriptionManager = provider7;
        this.formatter = provider8;
        this.timelineController = provider9;
        this.avatarLoader = provider10;
        this.reactions = provider11;
        this.linkPreviewLoader = provider12;
    }

    public static ChatFragmentFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12) {
        return new ChatFragmentFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * The Lazy is passed through untyped, so what it yields depends on the provider given as the
     * fourth argument of create().
     */
    public static PinnedMessageBrick newInstance(ChatActions chatActions, Activity activity, ChatRequest chatRequest, Lazy lazy, ChatEventSource chatEventSource, EditableSpanHighlighter editableSpanHighlighter, ChatSubscriptionManager chatSubscriptionManager, SpannableFormatter spannableFormatter, ChatOpenTracker chatOpenTracker, FileIconResolver fileIconResolver, ExperimentConfig experimentConfig, FileSupportChecker fileSupportChecker) {
        return new PinnedMessageBrick(chatActions, activity, chatRequest, lazy, chatEventSource, editableSpanHighlighter, chatSubscriptionManager, spannableFormatter, chatOpenTracker, fileIconResolver, experimentConfig, fileSupportChecker);
    }

    @Override // javax.inject.Provider
    public PinnedMessageBrick get() {
        // The casts, not the field names, decide what each provider must return. For example,
        // listener gives the ChatEventSource, session the EditableSpanHighlighter,
        // timelineController the ChatOpenTracker, avatarLoader the FileIconResolver, reactions the
        // ExperimentConfig and linkPreviewLoader the FileSupportChecker. Each get() builds its own
        // Lazy, so bricks from separate calls never share its cached value.
        return newInstance((ChatActions) this.actions.get(), (Activity) this.activity.get(), (ChatRequest) this.request.get(), DoubleCheck.lazy(this.lazyPresenter), (ChatEventSource) this.listener.get(), (EditableSpanHighlighter) this.session.get(), (ChatSubscriptionManager) this.subscriptionManager.get(), (SpannableFormatter) this.formatter.get(), (ChatOpenTracker) this.timelineController.get(), (FileIconResolver) this.avatarLoader.get(), (ExperimentConfig) this.reactions.get(), (FileSupportChecker) this.linkPreviewLoader.get());
    }
}
