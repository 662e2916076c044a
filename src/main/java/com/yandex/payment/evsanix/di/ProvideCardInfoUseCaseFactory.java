/*
 * Obtains an SbpChallengeUseCase from the module's createCardInfoUseCase, passing the asset
 * reader, resource provider, challenger strings and card loader in that order. A null result from
 * the module makes the call throw instead of returning.
 */
package com.yandex.payment.evsanix.di;

import challenge.ChallengerStrings;

import com.yandex.payment.evsanix.AssetReader;
import com.yandex.payment.evsanix.usecases.SbpChallengeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.payment.evsanix.DivCardLoader;

import resources.ResourceProvider;

public abstract class ProvideCardInfoUseCaseFactory implements Factory<SbpChallengeUseCase> {
    public static SbpChallengeUseCase provideCardInfoUseCase(EvsaNixModule evsaNixModule, AssetReader assetReader, ResourceProvider resourceProvider, ChallengerStrings challengerStrings, DivCardLoader divCardLoader) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.createCardInfoUseCase(assetReader, resourceProvider, challengerStrings, divCardLoader));
    }
}
