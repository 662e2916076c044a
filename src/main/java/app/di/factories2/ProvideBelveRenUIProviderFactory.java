/*
 * Dagger factory whose module method builds the BelveRenUIProvider from the component, payment
 * facade, theme provider and context.
 */
package app.di.factories2;

import android.content.Context;

import app.api.BelveRenComponent;

import app.pay.ui.BelveRenUIProvider;

import plus.payment.PaymentMethodsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideBelveRenUIProviderFactory implements Factory<BelveRenUIProvider> {
    public static BelveRenUIProvider provideBelveRenUIProvider(PlusModule instance, BelveRenComponent belveRenComponent, PaymentMethodsFacade paymentMethodsFacade, PlusThemeProvider plusThemeProvider, Context context) {
        // A null result from the module is rejected with NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideBelveRenUIProvider(belveRenComponent, paymentMethodsFacade, plusThemeProvider, context));
    }
}
