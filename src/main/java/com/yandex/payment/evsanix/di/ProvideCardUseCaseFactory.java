/*
 * Obtains a ToggleUseCase from the module's createCardUseCase with the asset reader, resource
 * provider, card strings and card loader in that order. A null result from the module makes the
 * call throw.
 */
package com.yandex.payment.evsanix.di;

import cardstrings.CardStrings;

import com.yandex.payment.evsanix.AssetReader;
import com.yandex.payment.evsanix.usecases.ToggleUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.payment.evsanix.DivCardLoader;

import resources.ResourceProvider;

public abstract class ProvideCardUseCaseFactory implements Factory<ToggleUseCase> {
    public static ToggleUseCase provideCardUseCase(EvsaNixModule evsaNixModule, AssetReader assetReader, ResourceProvider resourceProvider, CardStrings cardStrings, DivCardLoader divCardLoader) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.createCardUseCase(assetReader, resourceProvider, cardStrings, divCardLoader));
    }
}
