/*
 * Empty class that cannot be instantiated, since its only constructor is private.
 */
package com.lanvivan.feature.webview.api;

public final class WebViewApiResources {
  private WebViewApiResources() {
  }
}
