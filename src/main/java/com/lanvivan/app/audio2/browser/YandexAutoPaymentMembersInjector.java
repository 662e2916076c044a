/*
 * Static setters that write injected dependencies straight into YandexAutoPaymentActivity fields,
 * with no checks, so each call replaces the field's current value.
 */
package com.lanvivan.app.audio2.browser;

import app.subscription.access.AccessLevelsManager;

import auth3.UidObserver;

import dagger.MembersInjector;

public abstract class YandexAutoPaymentMembersInjector implements MembersInjector<YandexAutoPaymentActivity> {
  /**
   * Writes the UidObserver into the authSdk field, which must be non-private for this to compile.
   */
  public static void injectFirstDependency(YandexAutoPaymentActivity instance, UidObserver authSdk) {
    instance.authSdk = authSdk;
  }

  /**
   * Stores the access manager in the activity's getAccessLevelUsecase field.
   */
  public static void injectSecondDependency(YandexAutoPaymentActivity instance,
      AccessLevelsManager accessLevelUsecase) {
    instance.getAccessLevelUsecase = accessLevelUsecase;
  }
}
