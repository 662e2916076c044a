/*
 * Stores a ShareDialogLauncher in PostActivity's shareManager field; the argument is assigned
 * unchecked.
 */
package com.lanvivan.app;

import dagger.MembersInjector;

import app.sharing.ShareDialogLauncher;

public abstract class PostActivityMembersInjector implements MembersInjector {
  public static void injectDependency(PostActivity instance, ShareDialogLauncher dependency) {
    instance.shareManager = dependency;
  }
}
