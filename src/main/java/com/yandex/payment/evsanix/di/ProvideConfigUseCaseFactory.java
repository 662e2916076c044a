/*
 * Obtains a TokenUseCase from createConfigUseCase, passing the card repository, asset reader and
 * resource provider; the returned value is checked, and a null one raises an exception.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.AssetReader;
import com.yandex.payment.evsanix.usecases.TokenUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import repository.DivCardRepository;

import resources.ResourceProvider;

public abstract class ProvideConfigUseCaseFactory implements Factory<TokenUseCase> {
    public static TokenUseCase provideConfigUseCase(EvsaNixModule evsaNixModule, DivCardRepository divCardRepository, AssetReader assetReader, ResourceProvider resourceProvider) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.createConfigUseCase(divCardRepository, assetReader, resourceProvider));
    }
}
