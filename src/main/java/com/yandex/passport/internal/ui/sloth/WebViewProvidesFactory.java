/*
 * Static helper only: it builds an SslErrorHandler2 for a Context through
 * SlothDaggerModule.provideSslErrorHandler, and it throws if the module returns null.
 */
package com.yandex.passport.internal.ui.sloth;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WebViewProvidesFactory implements Factory<ru.domesticroots.webview.SslErrorHandler2> {
  public static ru.domesticroots.webview.SslErrorHandler2 provideWebView(SlothDaggerModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideSslErrorHandler(context));
  }
}
