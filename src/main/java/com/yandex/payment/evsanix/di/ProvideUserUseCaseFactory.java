/*
 * Obtains a BooleanUseCase from createUserUseCase with the asset reader, resource provider,
 * settings and card loader in that order, throwing if the module returns null.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.AssetReader;
import com.yandex.payment.evsanix.usecases.BooleanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.payment.evsanix.DivCardLoader;

import resources.ResourceProvider;

import settings.EvsaNixSettings;

public abstract class ProvideUserUseCaseFactory implements Factory<BooleanUseCase> {
    public static BooleanUseCase provideUserUseCase(EvsaNixModule evsaNixModule, AssetReader assetReader, ResourceProvider resourceProvider, EvsaNixSettings evsaNixSettings, DivCardLoader divCardLoader) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.createUserUseCase(assetReader, resourceProvider, evsaNixSettings, divCardLoader));
    }
}
