/*
 * Static helpers that write FlagsPreferences and FlagsManager into FlagsActivity fields. The two
 * methods are independent and can run in either order.
 */
package com.lanvivan.feature.flags.impl.presentation;

import com.lanvivan.feature.flags.api.domain.FlagsManager;
import com.lanvivan.feature.flags.impl.data.FlagsPreferences;

import dagger.MembersInjector;

public abstract class FlagsActivityMembersInjector implements MembersInjector {
  /**
   * Plain field assignment with no null check, so the field must be reachable from this package.
   */
  public static void injectPrefs(FlagsActivity instance, FlagsPreferences prefs) {
    instance.prefs = prefs;
  }

  /**
   * Overwrites any earlier flagsManager value on the instance.
   */
  public static void injectFlagsManager(FlagsActivity instance, FlagsManager flagsManager) {
    instance.flagsManager = flagsManager;
  }
}
