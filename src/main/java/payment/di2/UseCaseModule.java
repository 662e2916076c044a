/*
 * Static helper that obtains a ListUseCase from CallPhoneDirectiveHandler.provideListUseCase. It
 * passes the AssetReader, ResourceProvider2 and DivCardLoader in that order and throws if the
 * result is null.
 */
package payment.di2;

import com.yandex.payment.evsanix.AssetReader;
import com.yandex.payment.evsanix.usecases.ListUseCase;

import app.payment.evsanix.DivCardLoader;

import payment.labels.ResourceProvider2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UseCaseModule implements Factory<ListUseCase> {
    public static ListUseCase provideUseCase(CallPhoneDirectiveHandler module, AssetReader useCases, ResourceProvider2 useCase, DivCardLoader source) {
        return Preconditions.checkNotNullFromProvides(module.provideListUseCase(useCases, useCase, source));
    }
}
