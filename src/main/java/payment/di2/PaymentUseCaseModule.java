/*
 * Static entry point that obtains an SbpUseCase from CallPhoneDirectiveHandler.provideSbpUseCase.
 * The class is abstract and declares no get(), so without a subclass only its static method can be
 * called.
 */
package payment.di2;

import android.content.SharedPreferences;

import app.payment.sdk.PaymentFlow;
import app.payment.sdk.PaymentOperations;

import com.yandex.payment.evsanix.sbp.PollingController;
import com.yandex.payment.evsanix.usecases.SbpUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PaymentUseCaseModule implements Factory<SbpUseCase> {
    public static SbpUseCase provideUseCase(CallPhoneDirectiveHandler module, PaymentFlow itemDataSource, PaymentOperations temporaryLabel, SharedPreferences panelKey, PollingController screenStatePayload) {
        // All four inputs are forwarded unchanged and in order, and a null result throws.
        return Preconditions.checkNotNullFromProvides(module.provideSbpUseCase(itemDataSource, temporaryLabel, panelKey, screenStatePayload));
    }
}
