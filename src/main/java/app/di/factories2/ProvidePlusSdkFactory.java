/*
 * Dagger factory that produces PlusSdk.Builder through the module. It consumes the
 * PlusAcqAdapter.Builder, while ProvidePlusFactory consumes the PlusSdk.Builder this produces, so
 * the acquiring adapter is provided before the SDK is built.
 */
package app.di.factories2;

import android.content.Context;

import app.api.BelveRenComponent;

import app.pay.ui.BelveRenUIProvider;

import component.PlusSdk;

import paybutton.PlusAcqAdapter;

import restriction.AgeRestrictionFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidePlusSdkFactory implements Factory<PlusSdk.Builder> {
    public static PlusSdk.Builder providePlusSdk(PlusModule instance, Context context, PlusThemeProvider plusThemeProvider, BelveRenComponent belveRenComponent, BelveRenUIProvider belveRenUIProvider, AgeRestrictionFragment ageRestrictionFragment, PlusAcqAdapter.Builder builder) {
        // The module's result is checked for null, so a null builder throws NullPointerException
        // rather than being injected.
        return Preconditions.checkNotNullFromProvides(instance.providePlusSdkBuilder(context, plusThemeProvider, belveRenComponent, belveRenUIProvider, ageRestrictionFragment, builder));
    }
}
