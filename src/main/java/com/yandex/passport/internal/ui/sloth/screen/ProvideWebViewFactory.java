/*
 * Turns SlothScreenModule.provideWebView into a Factory of SslErrorHandler2. Each get reads an
 * application Context from its provider and passes it to the module.
 */
package com.yandex.passport.internal.ui.sloth.screen;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideWebViewFactory implements Factory<ru.domesticroots.webview.SslErrorHandler2> {
    private final SlothScreenModule module;

    /**
     * Read on every get; the context is not stored beyond this provider.
     */
    private final Provider<Context> appContextProvider;

    public ProvideWebViewFactory(SlothScreenModule module, Provider<Context> appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public ru.domesticroots.webview.SslErrorHandler2 get() {
        // Nothing is cached, so each call may build a new handler.
        return provideWebView(module, appContextProvider.get());
    }

    public static ProvideWebViewFactory create(SlothScreenModule module,
        Provider<Context> appContextProvider) {
        return new ProvideWebViewFactory(module, appContextProvider);
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static ru.domesticroots.webview.SslErrorHandler2 provideWebView(SlothScreenModule instance, Context appContext) {
        return Preconditions.checkNotNullFromProvides(instance.provideWebView(appContext));
    }
}
