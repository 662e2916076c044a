/*
 * Empty class that cannot be instantiated, since its only constructor is private.
 */
package com.lanvivan.feature.webview.impl;

public final class WebViewImplResources {
  private WebViewImplResources() {
  }
}
