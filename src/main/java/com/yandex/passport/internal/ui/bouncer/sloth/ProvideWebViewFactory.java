/*
 * Obtains an SslErrorHandler2 from the module's provideWebView for the given Context.
 */
package com.yandex.passport.internal.ui.bouncer.sloth;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.domesticroots.webview.SslErrorHandler2;

public abstract class ProvideWebViewFactory implements Factory<SslErrorHandler2> {
    public static SslErrorHandler2 provideWebView(BouncerSlothModule bouncerSlothModule, Context context) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(bouncerSlothModule.provideWebView(context));
    }
}
