/*
 * Dagger factory for PrivacySettingsViewModel. create keeps four providers for ChatActions,
 * PrivacyBucketUseCase, CallFeatureChecker and RemoteFlagExperiment. get resolves each provider
 * and casts the result on every call, then hands the values to newInstance, which forwards them
 * unchanged to the view model constructor.
 */
package com.yandex.messaging.ui.settings.privacy;

import com.yandex.messaging.internal.actions.ChatActions;

import app.privacy2.PrivacyBucketUseCase;

import com.yandex.messaging.calls.CallFeatureChecker;

import app.config.parsing.RemoteFlagExperiment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrivacyViewModelFactory implements Factory {
    private final Provider callFeatureCheckerProvider;
    private final Provider chatActionsProvider;
    private final Provider privacyBucketUseCaseProvider;
    private final Provider remoteFlagExperimentProvider;

    /**
     * The parameter order is chat actions, privacy bucket use case, call feature checker, remote
     * flag experiment. The field declarations follow a different order, so match them by name when
     * editing.
     */
    private PrivacyViewModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.chatActionsProvider = provider;
        this.privacyBucketUseCaseProvider = provider2;
        this.callFeatureCheckerProvider = provider3;
        this.remoteFlagExperimentProvider = provider4;
    }

    public static PrivacyViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new PrivacyViewModelFactory(provider, provider2, provider3, provider4);
    }

    public static PrivacySettingsViewModel newInstance(ChatActions chatActions, PrivacyBucketUseCase privacyBucketUseCase, CallFeatureChecker callFeatureChecker, RemoteFlagExperiment remoteFlagExperiment) {
        return new PrivacySettingsViewModel(chatActions, privacyBucketUseCase, callFeatureChecker, remoteFlagExperiment);
    }

    @Override
    public PrivacySettingsViewModel get() {
        // A new view model is built on every call. The providers are evaluated left to right, so
        // the chat actions provider is resolved first and the experiment provider last.
        return newInstance((ChatActions) this.chatActionsProvider.get(), (PrivacyBucketUseCase) this.privacyBucketUseCaseProvider.get(), (CallFeatureChecker) this.callFeatureCheckerProvider.get(), (RemoteFlagExperiment) this.remoteFlagExperimentProvider.get());
    }
}
