/*
 * Holds the same class name string as WebViewViewModelNameCopy.
 */
package com.lanvivan.feature.webview.impl;

public final class WebViewViewModelNameHolder {
  public static String className = "com.lanvivan.feature.webview.impl.M";
}
