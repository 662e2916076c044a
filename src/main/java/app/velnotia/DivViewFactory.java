/*
 * Dagger factory that combines six inputs into a j_2 through
 * EvsaNixModule.provideDivConfiguration(): a Context, a Boolean flag, an i_2, a SelectViewBinder,
 * a ViewBinder and an EventReporter. Four of them are the types that ApplicationContextFactory,
 * DivImageLoaderFactory, CardSelectionFactory and DivPaymentHostFactory supply. get() pulls each
 * input from its provider in constructor order and then calls the static provideDivView(), which
 * makes the module call and the null check.
 */
package app.velnotia;

import android.content.Context;

import com.yandex.div.core.i_2;
import com.yandex.div.core.j_2;
import com.yandex.payment.evsanix.di.ViewBinder;
import com.yandex.payment.evsanix.select.SelectViewBinder;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Asks EvsaNixModule for a j_2 using six dependencies. Because of the null check, a null result
 * from the module throws instead of being handed out.
 */
public final class DivViewFactory implements Factory<j_2> {
    private final EvsaNixModule module;

    private final Provider<Context> contextProvider;

    /**
     * get() passes this value to a boolean parameter, so it is unboxed there. A null Boolean from
     * this provider throws NullPointerException before the module is ever called.
     */
    private final Provider<Boolean> isEnabledProvider;

    private final Provider<i_2> divConfigProvider;

    private final Provider<SelectViewBinder> cardSelectionProvider;

    private final Provider<ViewBinder> divPaymentHostProvider;

    private final Provider<EventReporter> sdkConfigProvider;

    public DivViewFactory(EvsaNixModule module, Provider<Context> contextProvider,
                          Provider<Boolean> isEnabledProvider,
                          Provider<i_2> divConfigProvider,
                          Provider<SelectViewBinder> cardSelectionProvider,
                          Provider<ViewBinder> divPaymentHostProvider,
                          Provider<EventReporter> sdkConfigProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.isEnabledProvider = isEnabledProvider;
        this.divConfigProvider = divConfigProvider;
        this.cardSelectionProvider = cardSelectionProvider;
        this.divPaymentHostProvider = divPaymentHostProvider;
        this.sdkConfigProvider = sdkConfigProvider;
    }

    public static DivViewFactory create(EvsaNixModule module, Provider<Context> contextProvider,
                                        Provider<Boolean> isEnabledProvider,
                                        Provider<i_2> divConfigProvider,
                                        Provider<SelectViewBinder> cardSelectionProvider,
                                        Provider<ViewBinder> divPaymentHostProvider,
                                        Provider<EventReporter> sdkConfigProvider) {
        return new DivViewFactory(module, contextProvider, isEnabledProvider,
                divConfigProvider, cardSelectionProvider, divPaymentHostProvider,
                sdkConfigProvider);
    }

    /**
     * Static, so a j_2 can be built from explicit arguments without a factory. isEnabled is a
     * primitive here, unlike the Provider<Boolean> field that feeds it.
     */
    public static j_2 provideDivView(EvsaNixModule module, Context context,
                                     boolean isEnabled, i_2 divConfiguration,
                                     SelectViewBinder cardSelection,
                                     ViewBinder divPaymentHost,
                                     EventReporter sdkConfig) {
        return Preconditions.checkNotNullFromProvides(module.provideDivConfiguration(context,
                isEnabled, divConfiguration, cardSelection, divPaymentHost, sdkConfig));
    }

    @Override
    public j_2 get() {
        // Java evaluates these arguments left to right, so the providers are resolved in
        // constructor order and any side effects they have happen in that order. Each get() asks
        // every provider again.
        return provideDivView(module, contextProvider.get(), isEnabledProvider.get(),
                divConfigProvider.get(), cardSelectionProvider.get(), divPaymentHostProvider.get(),
                sdkConfigProvider.get());
    }
}
