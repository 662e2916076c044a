/*
 * Composable content for the web view screen. It reads the body lambda from
 * WebViewActivityComposables and runs it inside AppTheme; that body lambda in turn draws
 * WebViewScreen.
 */
package com.lanvivan.feature.webview.impl;

import app.theme.AppTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class WebViewContentLambda implements Function2 {
  public static final WebViewContentLambda instance = new WebViewContentLambda();

  public final void renderContent(Composer composer, int changed) {
    // Same skip rule as the body lambda: when the two low bits of changed are 2 and the composer
    // is skipping, the whole group is skipped and nothing is drawn.
    if ((((changed & 3) == 2) && composer.getSkipping()) == false) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1909496972, changed, -1, "com.lanvivan.feature.webview.impl.ComposableSingletons$WebViewActivityKt.lambda$1909496972.<anonymous> (WebViewActivity.kt:27)");
      }
      // Reads the body lambda from the singleton on each call and passes changed flags of 0 to the
      // theme.
      AppTheme.INSTANCE.invoke(WebViewActivityComposables.instance.getBodyLambda(), composer, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
  }

  @Override
  public java.lang.Object invoke(java.lang.Object composer, java.lang.Object changed) {
    renderContent((Composer) composer, ((Number) changed).intValue());
    return kotlin.Unit.INSTANCE;
  }
}
