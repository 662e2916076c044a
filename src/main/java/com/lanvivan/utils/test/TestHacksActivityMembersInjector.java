/*
 * Static setters that fill TestHacksActivity fields, one dependency per method, by plain
 * assignment with no checks. Several method names do not match what they store, so choose a setter
 * by its parameter type and the field it writes, not by its name.
 */
package com.lanvivan.utils.test;

import app.analytics.events.AppScreenRouter;

import app.subscription.access.AccessLevelsManager;
import app.subscription.access.SubscriptionPreferences;

import auth.SessionManager;

import dagger.MembersInjector;

import navigation.FlagsNavigator;

public abstract class TestHacksActivityMembersInjector implements MembersInjector<TestHacksActivity> {
  /**
   * Writes only accessLevelsManager, and a second call overwrites the earlier value.
   */
  public static void injectTestHacksDependency(TestHacksActivity instance,
      AccessLevelsManager accessLevelsManager) {
    instance.accessLevelsManager = accessLevelsManager;
  }

  public static void injectTestHacksConfig(TestHacksActivity instance,
      AppScreenRouter destinationsImpl) {
    // Despite the Config name, this stores the AppScreenRouter in destinationsImpl.
    instance.destinationsImpl = destinationsImpl;
  }

  public static void injectTestHacksLogger(TestHacksActivity instance,
      FlagsNavigator flagsNavigator) {
    // Despite the Logger name, this stores the FlagsNavigator.
    instance.flagsNavigator = flagsNavigator;
  }

  public static void injectTestHacksState(TestHacksActivity instance,
      LeakCanaryProxy leakCanaryProxy) {
    // Despite the State name, this stores the LeakCanaryProxy.
    instance.leakCanaryProxy = leakCanaryProxy;
  }

  public static void injectPreferencesProvider(TestHacksActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectTestHacksHelper(TestHacksActivity instance,
      SubscriptionPreferences subscriptionPreferences) {
    instance.subscriptionPreferences = subscriptionPreferences;
  }

  /**
   * Despite the Router name, this stores the XivaHelper.
   */
  public static void injectTestHacksRouter(TestHacksActivity instance, XivaHelper xivaHelper) {
    instance.xivaHelper = xivaHelper;
  }
}
