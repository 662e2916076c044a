/*
 * Builds a SlothUi for Dagger from fourteen providers, one for each argument of SlothUi's
 * constructor. The constructor and create only store the providers, so nothing is built until get
 * runs. Each get call asks every provider for a value, in SlothUi's parameter order, and passes
 * the results to newInstance, which calls the SlothUi constructor. The factory keeps no state
 * besides the providers, so each get returns a new SlothUi. Whether the providers hand back shared
 * or new objects is up to them. When all fourteen values are already at hand, newInstance can be
 * called directly.
 */
package com.yandex.passport.sloth.ui;

import android.app.Activity;

import com.yandex.passport.common.common.AppInfo2;
import com.yandex.passport.sloth.dependencies.BackendApi;
import com.yandex.passport.sloth.ui.dependencies.SlothDebugInformationDelegate;
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings;
import com.yandex.passport.sloth.ui.string.StringRepository;
import com.yandex.passport.sloth.ui.webview.WebViewInteractor;
import com.yandex.passport.sloth.ui.webview.WebViewPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.domesticroots.webview.SslErrorHandler2;

/**
 * Dagger factory for SlothUi, in the order PresenterComponentFactory passes its providers.
 */
public final class SlothUiFactory implements Factory<SlothUi> {
    /**
     * The fields follow SlothUi's parameter order, and get reads them in that order, so a new
     * dependency needs a field here, a constructor argument, a create argument and a newInstance
     * argument, all in the same position.
     */
    private final Provider<Activity> activityProvider;
    private final Provider<WebViewStatePresenter> statePresenterProvider;
    private final Provider<SlothJsApi> jsApiProvider;
    private final Provider<StringRepository> stringRepositoryProvider;
    /**
     * The router passes the screen's back, cancel and finish wishes to the host's wish consumer.
     */
    private final Provider<WebViewRouter> routerProvider;
    private final Provider<SlothDebugInformationDelegate> debugInformationDelegateProvider;
    /**
     * Building a WebViewPresenter sets the state presenter's retry callback so that it sends a
     * CANCEL wish through the router.
     */
    private final Provider<WebViewPresenter> webViewPresenterProvider;
    private final Provider<WebViewInteractor> webViewInteractorProvider;
    private final Provider<SlothMetricaForwarder> metricaForwarderProvider;
    private final Provider<SlothNetworkStatus> networkStatusProvider;
    /**
     * Supplies the AppInfo2 that SlothUi takes as applicationDetails.
     */
    private final Provider<AppInfo2> applicationDetailsProvider;
    private final Provider<SlothWebViewSettings> webViewSettingsProvider;
    private final Provider<SslErrorHandler2> sslErrorHandlerProvider;
    /**
     * Supplies the BackendApi that SlothUi takes as its last parameter, named urlProvider there.
     */
    private final Provider<BackendApi> urlProviderProvider;

    /**
     * Only stores the providers and calls none of them, so building this factory has no side
     * effects.
     */
    public SlothUiFactory(Provider<Activity> activityProvider, Provider<WebViewStatePresenter> statePresenterProvider, Provider<SlothJsApi> jsApiProvider, Provider<StringRepository> stringRepositoryProvider, Provider<WebViewRouter> routerProvider, Provider<SlothDebugInformationDelegate> debugInformationDelegateProvider, Provider<WebViewPresenter> webViewPresenterProvider, Provider<WebViewInteractor> webViewInteractorProvider, Provider<SlothMetricaForwarder> metricaForwarderProvider, Provider<SlothNetworkStatus> networkStatusProvider, Provider<AppInfo2> applicationDetailsProvider, Provider<SlothWebViewSettings> webViewSettingsProvider, Provider<SslErrorHandler2> sslErrorHandlerProvider, Provider<BackendApi> urlProviderProvider) {
        this.activityProvider = activityProvider;
        this.statePresenterProvider = statePresenterProvider;
        this.jsApiProvider = jsApiProvider;
        this.stringRepositoryProvider = stringRepositoryProvider;
        this.routerProvider = routerProvider;
        this.debugInformationDelegateProvider = debugInformationDelegateProvider;
        this.webViewPresenterProvider = webViewPresenterProvider;
        this.webViewInteractorProvider = webViewInteractorProvider;
        this.metricaForwarderProvider = metricaForwarderProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.applicationDetailsProvider = applicationDetailsProvider;
        this.webViewSettingsProvider = webViewSettingsProvider;
        this.sslErrorHandlerProvider = sslErrorHandlerProvider;
        this.urlProviderProvider = urlProviderProvider;
    }

    @Override
    public SlothUi get() {
        // Every call asks all fourteen providers again. If one of them throws, no SlothUi is
        // built, and values already taken from earlier providers are not kept.
        return newInstance(activityProvider.get(), statePresenterProvider.get(), jsApiProvider.get(), stringRepositoryProvider.get(), routerProvider.get(), debugInformationDelegateProvider.get(), webViewPresenterProvider.get(), webViewInteractorProvider.get(), metricaForwarderProvider.get(), networkStatusProvider.get(), applicationDetailsProvider.get(), webViewSettingsProvider.get(), sslErrorHandlerProvider.get(), urlProviderProvider.get());
    }

    /**
     * Does the same as the constructor; Dagger's wiring calls this static form.
     */
    public static SlothUiFactory create(Provider<Activity> activityProvider, Provider<WebViewStatePresenter> statePresenterProvider, Provider<SlothJsApi> jsApiProvider, Provider<StringRepository> stringRepositoryProvider, Provider<WebViewRouter> routerProvider, Provider<SlothDebugInformationDelegate> debugInformationDelegateProvider, Provider<WebViewPresenter> webViewPresenterProvider, Provider<WebViewInteractor> webViewInteractorProvider, Provider<SlothMetricaForwarder> metricaForwarderProvider, Provider<SlothNetworkStatus> networkStatusProvider, Provider<AppInfo2> applicationDetailsProvider, Provider<SlothWebViewSettings> webViewSettingsProvider, Provider<SslErrorHandler2> sslErrorHandlerProvider, Provider<BackendApi> urlProviderProvider) {
        return new SlothUiFactory(activityProvider, statePresenterProvider, jsApiProvider, stringRepositoryProvider, routerProvider, debugInformationDelegateProvider, webViewPresenterProvider, webViewInteractorProvider, metricaForwarderProvider, networkStatusProvider, applicationDetailsProvider, webViewSettingsProvider, sslErrorHandlerProvider, urlProviderProvider);
    }

    public static SlothUi newInstance(Activity activity, WebViewStatePresenter statePresenter, SlothJsApi jsApi, StringRepository stringRepository, WebViewRouter router, SlothDebugInformationDelegate debugInformationDelegate, WebViewPresenter webViewPresenter, WebViewInteractor webViewInteractor, SlothMetricaForwarder metricaForwarder, SlothNetworkStatus networkStatus, AppInfo2 applicationDetails, SlothWebViewSettings webViewSettings, SslErrorHandler2 sslErrorHandler, BackendApi urlProvider) {
        // Passes its arguments straight through in the same order.
        return new SlothUi(activity, statePresenter, jsApi, stringRepository, router, debugInformationDelegate, webViewPresenter, webViewInteractor, metricaForwarder, networkStatus, applicationDetails, webViewSettings, sslErrorHandler, urlProvider);
    }
}
