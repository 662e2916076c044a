/*
 * Supplies OrganizationSwitchViewModel instances from five providers kept since create. On each
 * get call every provider is asked for its value at that moment, each value is cast to the
 * matching constructor parameter type, and newInstance passes them on. Nothing is cached, so two
 * get calls build two separate view models, each with its own organizations flow.
 */
package com.yandex.messaging.ui.settings;

import app.config.parsing.OrganizationPickerExperiment;
import app.organizations.OrganizationsWithMentionsUseCase;

import chatcomponent.OnboardingGate;

import com.yandex.messaging.internal.actions.ChatActions;
import com.yandex.messaging.internal.avatar.AvatarCreator;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds an OrganizationSwitchViewModel on each get call from five providers, in the constructor's
 * order.
 */
public final class OrganizationSwitchViewModelFactory implements Factory {
    /**
     * Each field keeps the provider given at the same position in create, so that order must match
     * the view model's constructor; the raw Provider type lets a swapped pair through until get
     * casts.
     */
    private final Provider organizationsWithMentionsUseCaseProvider;
    private final Provider avatarCreatorProvider;
    private final Provider chatActionsProvider;
    private final Provider organizationPickerExperimentProvider;
    private final Provider onboardingGateProvider;

    private OrganizationSwitchViewModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.organizationsWithMentionsUseCaseProvider = provider;
        this.avatarCreatorProvider = provider2;
        this.chatActionsProvider = provider3;
        this.organizationPickerExperimentProvider = provider4;
        this.onboardingGateProvider = provider5;
    }

    public static OrganizationSwitchViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new OrganizationSwitchViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Builds one straight from instances the caller already holds, without asking any provider.
     */
    public static OrganizationSwitchViewModel newInstance(OrganizationsWithMentionsUseCase organizationsWithMentionsUseCase, AvatarCreator avatarCreator, ChatActions chatActions, OrganizationPickerExperiment organizationPickerExperiment, OnboardingGate onboardingGate) {
        return new OrganizationSwitchViewModel(organizationsWithMentionsUseCase, avatarCreator, chatActions, organizationPickerExperiment, onboardingGate);
    }

    @Override
    public OrganizationSwitchViewModel get() {
        // A provider that yields the wrong type fails here with ClassCastException, not when
        // create is called.
        return newInstance((OrganizationsWithMentionsUseCase) this.organizationsWithMentionsUseCaseProvider.get(), (AvatarCreator) this.avatarCreatorProvider.get(), (ChatActions) this.chatActionsProvider.get(), (OrganizationPickerExperiment) this.organizationPickerExperimentProvider.get(), (OnboardingGate) this.onboardingGateProvider.get());
    }
}
