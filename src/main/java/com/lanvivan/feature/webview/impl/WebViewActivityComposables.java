/*
 * Holds two shared composable lambdas for the web view screen, both created once when the class
 * loads. The content lambda wraps the body lambda in AppTheme, and the body lambda draws
 * WebViewScreen.
 */
package com.lanvivan.feature.webview.impl;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class WebViewActivityComposables {
  public static final WebViewActivityComposables instance = new WebViewActivityComposables();

  private static Function2 bodyLambda = ComposableLambdaKt.composableLambdaInstance(26534461, false, WebViewBodyLambda.instance);

  private static Function2 contentLambda = ComposableLambdaKt.composableLambdaInstance(1909496972, false, WebViewContentLambda.instance);

  public final Function2 getContentLambda() {
    return contentLambda;
  }

  public final Function2 getBodyLambda() {
    return bodyLambda;
  }
}
