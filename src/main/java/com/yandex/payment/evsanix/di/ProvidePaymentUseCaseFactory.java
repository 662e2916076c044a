/*
 * Obtains a ConfirmUseCase from the data module's createPaymentUseCase with the asset reader,
 * resource provider, card loader and license strings in that order, throwing if the module returns
 * null.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.AssetReader;
import com.yandex.payment.evsanix.usecases.ConfirmUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import license.LicenseStringResources;

import app.payment.evsanix.DivCardLoader;

import resources.ResourceProvider;

public abstract class ProvidePaymentUseCaseFactory implements Factory<ConfirmUseCase> {
    public static ConfirmUseCase providePaymentUseCase(EvsaNixDataModule evsaNixDataModule, AssetReader assetReader, ResourceProvider resourceProvider, DivCardLoader divCardLoader, LicenseStringResources licenseStringResources) {
        return Preconditions.checkNotNullFromProvides(evsaNixDataModule.createPaymentUseCase(assetReader, resourceProvider, divCardLoader, licenseStringResources));
    }
}
