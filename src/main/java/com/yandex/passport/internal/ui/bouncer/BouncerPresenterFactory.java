/*
 * Assembles a BouncerPresenter from eighteen injected collaborators: the activity, a Sloth
 * component source, the router, the wish processor, the roundabout and Sloth compose slabs,
 * loading, fallback, error and wrong-account pieces, two reporting objects, a flag resolver,
 * progress properties and a chooser controller. get() reads each provider once per call, in
 * constructor order, and passes the results to newInstance, which invokes the constructor with no
 * extra logic. One dependency is handed over as a dagger Lazy instead of a resolved object.
 * Nothing is cached, so every get() builds a fresh presenter.
 */
package com.yandex.passport.internal.ui.bouncer;

import android.app.Activity;

import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.properties.ProgressPropertiesImpl;
import com.yandex.passport.internal.report.ReportBuffer;
import com.yandex.passport.internal.report.reporters.BouncerEventReporter;
import com.yandex.passport.internal.ui.bouncer.chooser.ChooserController;
import com.yandex.passport.internal.ui.bouncer.error.BouncerErrorPresenter;
import com.yandex.passport.internal.ui.bouncer.error.WrongAccountPresenter;
import com.yandex.passport.internal.ui.bouncer.fallback.DefaultFallbackBinder;
import com.yandex.passport.internal.ui.bouncer.loading.CompactLoadingBinder;
import com.yandex.passport.internal.ui.bouncer.loading.DefaultLoadingBinder;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingPresenter;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlab;
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothComposeSlab;
import com.yandex.passport.internal.ui.bouncer.sloth.SlothComponentProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BouncerPresenterFactory implements Factory<BouncerPresenter> {
    /**
     * Each field holds a Provider, not a value, so the objects are obtained only when get() runs,
     * and again on each call.
     */
    private final Provider activityProvider;
    private final Provider chooserProvider;
    private final Provider errorHandlerProvider;
    private final Provider errorProvider;
    private final Provider fallbackProvider;
    private final Provider flagsProvider;
    /**
     * Kept unresolved even inside get(), where it is wrapped with DoubleCheck.lazy so the
     * presenter can defer creating that dependency until it is first needed.
     */
    private final Provider lazyProvider;
    private final Provider loadingProvider;
    private final Provider loadingStateProvider;
    private final Provider loadingViewProvider;
    private final Provider propertiesProvider;
    private final Provider reporterProvider;
    private final Provider reportersProvider;
    private final Provider roundaboutProvider;
    private final Provider routerProvider;
    private final Provider slothPresenterProvider;
    private final Provider slothProvider;
    private final Provider wishSourceProvider;

    /**
     * Fields are assigned by position: provider N must produce the Nth parameter type of
     * newInstance, whatever the field name it lands in; for example provider7
     * (loadingStateProvider) supplies the CompactLoadingBinder and provider14 (reporterProvider)
     * supplies the ReportBuffer. Passing providers in another order leads to ClassCastException in
     * get().
     */
    public BouncerPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17, Provider provider18) {
        this.activityProvider = provider;
        this.slothProvider = provider2;
        this.routerProvider = provider3;
        this.wishSourceProvider = provider4;
        this.roundaboutProvider = provider5;
        this.loadingProvider = provider6;
        this.loadingStateProvider = provider7;
        this.errorHandlerProvider = provider8;
        this.fallbackProvider = provider9;
        this.lazyProvider = provider10;
        this.errorProvider = provider11;
        this.loadingViewProvider = provider12;
        this.reportersProvider = provider13;
        this.reporterProvider = provider14;
        this.flagsProvider = provider15;
        this.propertiesProvider = provider16;
        this.chooserProvider = provider17;
        this.slothPresenterProvider = provider18;
    }

    public static BouncerPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17, Provider provider18) {
        return new BouncerPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18);
    }

    /**
     * The Lazy parameter has no generic type here; its element type is whatever the tenth provider
     * supplies.
     */
    public static BouncerPresenter newInstance(Activity activity, SlothComponentProvider slothComponentProvider, BouncerRouter bouncerRouter, BouncerWishProcessor bouncerWishProcessor, RoundaboutSlab roundaboutSlab, DefaultLoadingBinder defaultLoadingBinder, CompactLoadingBinder compactLoadingBinder, BouncerErrorPresenter bouncerErrorPresenter, DefaultFallbackBinder defaultFallbackBinder, Lazy lazy, WrongAccountPresenter wrongAccountPresenter, LoadingPresenter loadingPresenter, BouncerEventReporter bouncerEventReporter, ReportBuffer reportBuffer, ExperimentAwareFlagResolver experimentAwareFlagResolver, ProgressPropertiesImpl progressPropertiesImpl, ChooserController chooserController, BouncerSlothComposeSlab bouncerSlothComposeSlab) {
        return new BouncerPresenter(activity, slothComponentProvider, bouncerRouter, bouncerWishProcessor, roundaboutSlab, defaultLoadingBinder, compactLoadingBinder, bouncerErrorPresenter, defaultFallbackBinder, lazy, wrongAccountPresenter, loadingPresenter, bouncerEventReporter, reportBuffer, experimentAwareFlagResolver, progressPropertiesImpl, chooserController, bouncerSlothComposeSlab);
    }

    @Override // javax.inject.Provider
    public BouncerPresenter get() {
        // DoubleCheck.lazy returns a Lazy that calls lazyProvider on its first get() and keeps
        // that value for later calls; every other provider is invoked immediately, so their
        // construction cost is paid here, before the presenter exists.
        return newInstance((Activity) this.activityProvider.get(), (SlothComponentProvider) this.slothProvider.get(), (BouncerRouter) this.routerProvider.get(), (BouncerWishProcessor) this.wishSourceProvider.get(), (RoundaboutSlab) this.roundaboutProvider.get(), (DefaultLoadingBinder) this.loadingProvider.get(), (CompactLoadingBinder) this.loadingStateProvider.get(), (BouncerErrorPresenter) this.errorHandlerProvider.get(), (DefaultFallbackBinder) this.fallbackProvider.get(), DoubleCheck.lazy(this.lazyProvider), (WrongAccountPresenter) this.errorProvider.get(), (LoadingPresenter) this.loadingViewProvider.get(), (BouncerEventReporter) this.reportersProvider.get(), (ReportBuffer) this.reporterProvider.get(), (ExperimentAwareFlagResolver) this.flagsProvider.get(), (ProgressPropertiesImpl) this.propertiesProvider.get(), (ChooserController) this.chooserProvider.get(), (BouncerSlothComposeSlab) this.slothPresenterProvider.get());
    }
}
