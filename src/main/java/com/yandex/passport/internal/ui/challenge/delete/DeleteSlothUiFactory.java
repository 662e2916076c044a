/*
 * Dagger factory that wraps a DeleteChallengeComponentProvider in a new DeleteChallengeSlab on
 * every get() call.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteSlothUiFactory implements Factory {
   private final Provider viewModel;

    public DeleteSlothUiFactory(Provider<DeleteChallengeComponentProvider> deleteChallengeComponentProviderProvider) {
        this.viewModel = deleteChallengeComponentProviderProvider;
    }

    public static DeleteSlothUiFactory create(Provider<DeleteChallengeComponentProvider> deleteChallengeComponentProviderProvider) {
        return new DeleteSlothUiFactory(deleteChallengeComponentProviderProvider);
    }

    /**
     * Takes the DeleteChallengeComponentProvider that DeleteUiFactory builds.
     */
    public static DeleteChallengeSlab newInstance(DeleteChallengeComponentProvider viewModel) {
        return new DeleteChallengeSlab(viewModel);
    }

    @Override
    public DeleteChallengeSlab get() {
        return newInstance((DeleteChallengeComponentProvider)this.viewModel.get());
    }
}
