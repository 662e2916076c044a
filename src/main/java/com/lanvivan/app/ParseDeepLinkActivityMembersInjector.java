/*
 * Static setters that place each dependency of ParseDeepLinkActivity into its field. Each writes a
 * different field by plain assignment with no null check, so they can run in any order and a null
 * argument is stored as is.
 */
package com.lanvivan.app;

import app.analytics.events.AppScreenRouter;

import com.lanvivan.app.deeplink.DeepLinkHandler;
import com.lanvivan.feature.flags.api.domain.FlagsManager;

import app.content.ContentAccess;

import dagger.MembersInjector;

import navigator.LoyaltyNavigator;

import app.subscription.access.SubscriptionManager;

import showcase.GetShowcaseUsecase;

import webview.WebViewNavigator;

public abstract class ParseDeepLinkActivityMembersInjector implements MembersInjector {
  /**
   * Field and parameter names differ here; the value stored is the ContentAccess instance.
   */
  public static void injectChildContentRestrictionManager(ParseDeepLinkActivity instance, ContentAccess contentAccess) {
    instance.childContentRestrictionManager = contentAccess;
  }

  public static void injectDeepLinkHandler(ParseDeepLinkActivity instance, DeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }

  /**
   * The analytics field holds an AppScreenRouter, which is what gets stored.
   */
  public static void injectAnalytics(ParseDeepLinkActivity instance, AppScreenRouter analytics) {
    instance.analytics = analytics;
  }

  public static void injectFlagsManager(ParseDeepLinkActivity instance, FlagsManager flagsManager) {
    instance.flagsManager = flagsManager;
  }

  /**
   * navigationHelper receives the GetShowcaseUsecase passed in, despite the differing names.
   */
  public static void injectNavigationHelper(ParseDeepLinkActivity instance, GetShowcaseUsecase navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  public static void injectLoyaltyNavigator(ParseDeepLinkActivity instance, LoyaltyNavigator loyaltyNavigator) {
    instance.loyaltyNavigator = loyaltyNavigator;
  }

  public static void injectSubscriptionManager(ParseDeepLinkActivity instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectWebViewNavigator(ParseDeepLinkActivity instance, WebViewNavigator webViewNavigator) {
    instance.webViewNavigator = webViewNavigator;
  }
}
