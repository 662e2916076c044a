/*
 * Static setters that each assign one dependency straight into one FCMListenerService field. They
 * do no null checks, so a null argument is stored as is.
 */
package com.lanvivan.utils.push;

import auth.SessionManager;

import com.yandex.messaging.sdk.MessengerFacade;

import dagger.Lazy;
import dagger.MembersInjector;

public abstract class FcmListenerServiceMembersInjector implements MembersInjector<FCMListenerService> {
  /**
   * Stores the dagger Lazy wrapper itself, so the use case is not obtained until get is first
   * called on it.
   */
  public static void injectLazyField(FCMListenerService instance, Lazy cacheUserInfoUsecase) {
    instance.cacheUserInfoUsecase = cacheUserInfoUsecase;
  }

  public static void injectMessagingSdk(FCMListenerService instance, MessengerFacade messengerSdk) {
    instance.messengerSdk = messengerSdk;
  }

  public static void injectListenerDependency(FCMListenerService instance,
      FcmTokenManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectPreferencesProvider(FCMListenerService instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
