/*
 * Static setters that each assign one dependency to a WebViewDemoActivity field by plain
 * assignment, with no null checks.
 */
package com.lanvivan.utils.test;

import app.endpoints.UrlBuilder;

import auth.SessionManager;

import dagger.MembersInjector;

import webview.WebViewNavigator;

public abstract class WebViewDemoActivityMembersInjector implements MembersInjector<WebViewDemoActivity> {
  public static void injectPreferencesProvider(WebViewDemoActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectWebViewSettings(WebViewDemoActivity instance,
      UrlBuilder webEndpointProvider) {
    // Despite the Settings name, the UrlBuilder lands in webEndpointProvider.
    instance.webEndpointProvider = webEndpointProvider;
  }

  public static void injectAnalyticsTracker(WebViewDemoActivity instance,
      WebViewNavigator webViewNavigator) {
    // Despite the AnalyticsTracker name, this stores the WebViewNavigator.
    instance.webViewNavigator = webViewNavigator;
  }
}
