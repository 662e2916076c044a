/*
 * Obtains a SelectionActionUseCase from createPreselectUseCase with the card repository, asset
 * reader, Gson, resource provider and event reporter, in that order. The module's result is
 * checked, and a null one throws.
 */
package com.yandex.payment.evsanix.di;

import com.google.gson.Gson;

import com.yandex.payment.evsanix.AssetReader;
import com.yandex.payment.evsanix.usecases.SelectionActionUseCase;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import repository.DivCardRepository;

import resources.ResourceProvider;

public abstract class ProvidePreselectUseCaseFactory implements Factory<SelectionActionUseCase> {
    public static SelectionActionUseCase providePreselectUseCase(EvsaNixModule evsaNixModule, DivCardRepository divCardRepository, AssetReader assetReader, Gson gson, ResourceProvider resourceProvider, EventReporter eventReporter) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.createPreselectUseCase(divCardRepository, assetReader, gson, resourceProvider, eventReporter));
    }
}
