package com.lanvivan.app.profile;

import dagger.MembersInjector;

import plus.panel.ui.PlusPanelViewManager;

/**
 * Static setter that writes straight into the injected field of ProfileFragment; it assigns its
 * argument unchanged.
 */
public abstract class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
  /**
   * Stores the plus panel's view manager into plusPanelViewManager.
   */
  public static void injectPlusPanelViewManager(ProfileFragment instance,
      PlusPanelViewManager plusPanelViewManager) {
    instance.plusPanelViewManager = plusPanelViewManager;
  }
}
