/*
 * Dagger factory that hands the theme provider to the module to get the PaymentMethodsFacade, and
 * throws if the module returns null.
 */
package app.di.factories2;

import plus.payment.PaymentMethodsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidePaymentMethodsFacadeFactory implements Factory<PaymentMethodsFacade> {
    public static PaymentMethodsFacade providePaymentMethodsFacade(PlusModule instance, PlusThemeProvider plusThemeProvider) {
        return Preconditions.checkNotNullFromProvides(instance.providePaymentMethods(plusThemeProvider));
    }
}
