package com.lanvivan.app.profile;

import com.lanvivan.core.plus.home.PlusHomeSdkComponentFactory;
import com.yandex.passport.api.d_2;

import dagger.MembersInjector;

import graph.SettingsGraph;

/**
 * Static setters that write straight into fields of ProfileFragment; each one assigns its argument
 * unchanged.
 */
public abstract class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
  /**
   * Stores the passport API object into kPassportApi.
   */
  public static void injectPassport(ProfileFragment instance,
      d_2 kPassportApi) {
    instance.kPassportApi = kPassportApi;
  }

  /**
   * Stores the SettingsGraph into profileGraph.
   */
  public static void injectUserSession(ProfileFragment instance, SettingsGraph profileGraph) {
    instance.profileGraph = profileGraph;
  }

  /**
   * Stores the factory into plusHomeSdkComponentFactory.
   */
  public static void injectPlusHome(ProfileFragment instance,
      PlusHomeSdkComponentFactory plusHomeSdkComponentFactory) {
    instance.plusHomeSdkComponentFactory = plusHomeSdkComponentFactory;
  }
}
