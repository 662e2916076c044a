/*
 * Dagger factory that produces ChatDisplayNameFlowProvider objects from an Activity and two chat
 * use cases. get() resolves the three providers on every call and forwards them to newInstance.
 * Each request therefore builds a new provider tied to whichever Activity the activity provider
 * returns at that moment. The constructor is private, so create() is the public entry.
 */
package com.yandex.messaging.internal.displayname;

import android.app.Activity;

import app.chat.flows.ChatPersonalAccessUseCase;
import app.chat.flows.DisplayNameFlowUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityDisplayNameFactory implements Factory<ChatDisplayNameFlowProvider> {
    private final Provider<Activity> activityProvider;

    private final Provider<DisplayNameFlowUseCase> displayNameFlowUseCaseProvider;

    private final Provider<ChatPersonalAccessUseCase> personalAccessUseCaseProvider;

    private ActivityDisplayNameFactory(Provider<Activity> activityProvider,
            Provider<DisplayNameFlowUseCase> displayNameFlowUseCaseProvider,
            Provider<ChatPersonalAccessUseCase> personalAccessUseCaseProvider) {
        this.activityProvider = activityProvider;
        this.displayNameFlowUseCaseProvider = displayNameFlowUseCaseProvider;
        this.personalAccessUseCaseProvider = personalAccessUseCaseProvider;
    }

    @Override
    public ChatDisplayNameFlowProvider get() {
        // No instance is reused between calls; each one holds the Activity it was built with.
        return newInstance(activityProvider.get(), displayNameFlowUseCaseProvider.get(), personalAccessUseCaseProvider.get());
    }

    public static ActivityDisplayNameFactory create(Provider<Activity> activityProvider,
            Provider<DisplayNameFlowUseCase> displayNameFlowUseCaseProvider,
            Provider<ChatPersonalAccessUseCase> personalAccessUseCaseProvider) {
        return new ActivityDisplayNameFactory(activityProvider, displayNameFlowUseCaseProvider, personalAccessUseCaseProvider);
    }

    /**
     * Direct construction path for callers that already hold resolved values; no checks are done
     * here.
     */
    public static ChatDisplayNameFlowProvider newInstance(Activity activity, DisplayNameFlowUseCase displayNameFlowUseCase, ChatPersonalAccessUseCase personalAccessUseCase) {
        return new ChatDisplayNameFlowProvider(
            activity,
            displayNameFlowUseCase,
            personalAccessUseCase);
    }
}
