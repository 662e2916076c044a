/*
 * Holds a fully qualified class name in a mutable public static field.
 */
package com.lanvivan.feature.webview.impl;

public final class WebViewViewModelNameCopy {
  public static String className = "com.lanvivan.feature.webview.impl.M";
}
