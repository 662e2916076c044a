/*
 * Dagger factory that builds a TimelineAdapter from eight inputs: an AppMetricaReporter, the
 * AppDatabase, a ScopeProvider, the ChatOpenArguments, a ChatRequest, a GetChatInfoUseCase, an
 * OngoingMeetingChatController and an EventLogger. The raw open arguments and a ChatRequest are
 * passed side by side. ChatRequestFactory shows a ChatRequest can be derived from those same
 * arguments. The adapter produced here is an input to TimelineViewModelFactory.
 */
package com.yandex.messaging.ui.timeline;

import app.factories.ScopeProvider;

import analytics.EventLogger;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.GetChatInfoUseCase;

import app.meetings.chat.OngoingMeetingChatController;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineStoreFactory implements Factory {
    /**
     * Supplies the AppMetricaReporter, which is the first constructor argument.
     */
    private final Provider chatProvider;
    /**
     * Supplies the AppDatabase.
     */
    private final Provider dbProvider;
    /**
     * Supplies the ScopeProvider.
     */
    private final Provider hProvider;
    /**
     * Supplies the ChatOpenArguments.
     */
    private final Provider aProvider;
    /**
     * Supplies the ChatRequest.
     */
    private final Provider requestProvider;
    /**
     * Supplies the GetChatInfoUseCase.
     */
    private final Provider pProvider;
    /**
     * Supplies the OngoingMeetingChatController.
     */
    private final Provider dProvider;
    /**
     * Supplies the EventLogger, which is the last constructor argument.
     */
    private final Provider lProvider;

    private TimelineStoreFactory(Provider chatProvider, Provider dbProvider, Provider hProvider, Provider aProvider, Provider requestProvider, Provider pProvider, Provider dProvider, Provider lProvider) {
        this.chatProvider = chatProvider;
        this.dbProvider = dbProvider;
        this.hProvider = hProvider;
        this.aProvider = aProvider;
        this.requestProvider = requestProvider;
        this.pProvider = pProvider;
        this.dProvider = dProvider;
        this.lProvider = lProvider;
    }

    public static TimelineStoreFactory create(Provider chatProvider, Provider dbProvider, Provider hProvider, Provider aProvider, Provider requestProvider, Provider pProvider, Provider dProvider, Provider lProvider) {
        return new TimelineStoreFactory(chatProvider, dbProvider, hProvider, aProvider, requestProvider, pProvider, dProvider, lProvider);
    }

    public static TimelineAdapter newInstance(AppMetricaReporter appMetricaReporter, AppDatabase appDatabase, ScopeProvider scopeProvider, ChatOpenArguments chatOpenArguments, ChatRequest chatRequest, GetChatInfoUseCase getChatInfoUseCase, OngoingMeetingChatController ongoingMeetingChatController, EventLogger eventLogger) {
        return new TimelineAdapter(appMetricaReporter, appDatabase, scopeProvider, chatOpenArguments, chatRequest, getChatInfoUseCase, ongoingMeetingChatController, eventLogger);
    }

    @Override
    public TimelineAdapter get() {
        // All eight providers are called in constructor order on every get(). Each call therefore
        // produces a separate TimelineAdapter, and any scoping has to come from whoever owns this
        // factory.
        return newInstance((AppMetricaReporter) this.chatProvider.get(), (AppDatabase) this.dbProvider.get(), (ScopeProvider) this.hProvider.get(), (ChatOpenArguments) this.aProvider.get(), (ChatRequest) this.requestProvider.get(), (GetChatInfoUseCase) this.pProvider.get(), (OngoingMeetingChatController) this.dProvider.get(), (EventLogger) this.lProvider.get());
    }
}
