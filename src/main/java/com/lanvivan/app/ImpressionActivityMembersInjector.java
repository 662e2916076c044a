/*
 * Puts the ShareDialogLauncher into ImpressionActivity's shareManager field by direct assignment,
 * replacing any earlier value.
 */
package com.lanvivan.app;

import dagger.MembersInjector;

import app.sharing.ShareDialogLauncher;

public abstract class ImpressionActivityMembersInjector implements MembersInjector {
  public static void injectDependency(ImpressionActivity instance, ShareDialogLauncher dependency) {
    instance.shareManager = dependency;
  }
}
