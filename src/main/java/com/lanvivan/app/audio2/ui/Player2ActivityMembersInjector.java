/*
 * Static setter that writes the injected ShareDialogLauncher into Player2Activity's shareManager
 * field, replacing any value already there.
 */
package com.lanvivan.app.audio2.ui;

import app.sharing.ShareDialogLauncher;

import dagger.MembersInjector;

public abstract class Player2ActivityMembersInjector implements MembersInjector<Player2Activity> {
  public static void injectPlayerDependency(Player2Activity instance, ShareDialogLauncher shareManager) {
    instance.shareManager = shareManager;
  }
}
