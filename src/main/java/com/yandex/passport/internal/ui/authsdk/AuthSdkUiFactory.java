/*
 * Dagger factory that builds a new AuthSdkUi on every get call from five providers: the activity,
 * the error slab UI, app info, the AppMetrica identifiers loader and the clipboard copier. The
 * providers are stored as raw Provider types, so get casts each result to the type the AuthSdkUi
 * constructor expects. create is equivalent to the constructor. newInstance builds the UI from
 * ready-made objects without going through providers.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.app.Activity;

import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader;
import com.yandex.passport.common.common.AppInfo2;
import com.yandex.passport.internal.clipboard.ClipboardCopier;
import com.yandex.passport.internal.ui.authsdk.ErrorSlabUi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthSdkUiFactory implements Factory<AuthSdkUi> {
    /**
     * Raw providers: nothing in the types ties them to their values. Their constructor order must
     * match the order get reads them in, or a cast fails with ClassCastException.
     */
    private final Provider activityProvider;
    private final Provider errorSlabUiProvider;
    private final Provider appInfoProvider;
    private final Provider identifiersLoaderProvider;
    private final Provider clipboardCopierProvider;

    public AuthSdkUiFactory(Provider activityProvider, Provider errorSlabUiProvider, Provider appInfoProvider,
                            Provider identifiersLoaderProvider, Provider clipboardCopierProvider) {
        this.activityProvider = activityProvider;
        this.errorSlabUiProvider = errorSlabUiProvider;
        this.appInfoProvider = appInfoProvider;
        this.identifiersLoaderProvider = identifiersLoaderProvider;
        this.clipboardCopierProvider = clipboardCopierProvider;
    }

    public static AuthSdkUiFactory create(Provider activityProvider, Provider errorSlabUiProvider,
                                          Provider appInfoProvider, Provider identifiersLoaderProvider,
                                          Provider clipboardCopierProvider) {
        return new AuthSdkUiFactory(activityProvider, errorSlabUiProvider, appInfoProvider,
                identifiersLoaderProvider, clipboardCopierProvider);
    }

    /**
     * Passes its arguments straight to the AuthSdkUi constructor in the same order; each call
     * creates a new instance.
     */
    public static AuthSdkUi newInstance(Activity activity,
                                        ErrorSlabUi errorSlabUi,
                                        AppInfo2 appInfo2,
                                        AppMetricaIdentifiersLoader appMetricaDeviceIDLoader,
                                        ClipboardCopier clipboardHelper) {
        return new AuthSdkUi(
            activity,
            errorSlabUi,
            appInfo2,
            appMetricaDeviceIDLoader,
            clipboardHelper
        );
    }

    @Override
    public AuthSdkUi get() {
        // Every provider is queried on each call, so whether parts are shared between UI instances
        // depends on the providers, not on this factory.
        return newInstance((Activity) activityProvider.get(), (ErrorSlabUi) errorSlabUiProvider.get(),
                (AppInfo2) appInfoProvider.get(), (AppMetricaIdentifiersLoader) identifiersLoaderProvider.get(),
                (ClipboardCopier) clipboardCopierProvider.get());
    }
}
