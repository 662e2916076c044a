/*
 * Dagger factory for PlusAcqAdapter.Builder. The module assembles it from the component, UI
 * provider, theme provider, age restriction fragment, the b_2 instance and the context.
 */
package app.di.factories2;

import android.content.Context;

import app.api.BelveRenComponent;

import app.pay.ui.BelveRenUIProvider;

import paybutton.PlusAcqAdapter;

import restriction.AgeRestrictionFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidePlusAcqAdapterBuilderFactory implements Factory<PlusAcqAdapter.Builder> {
    public static PlusAcqAdapter.Builder providePlusAcqAdapterBuilder(PlusModule instance, BelveRenComponent belveRenComponent, BelveRenUIProvider belveRenUIProvider, PlusThemeProvider plusThemeProvider, AgeRestrictionFragment ageRestrictionFragment, com.yandex.plus.metrica.api.b_2 metricaProvider, Context context) {
        // Parameters are passed to the module in the same order they arrive, and a null builder
        // causes NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.providePlusAcqAdapterBuilder(belveRenComponent, belveRenUIProvider, plusThemeProvider, ageRestrictionFragment, metricaProvider, context));
    }
}
