/*
 * Stores the given ShareDialogLauncher directly in AuthorFragment's shareManager field; a null
 * argument is stored unchanged.
 */
package com.lanvivan.app.author;

import dagger.MembersInjector;

import app.sharing.ShareDialogLauncher;

public abstract class AuthorFragment_MembersInjector implements MembersInjector<AuthorFragment> {
  public static void injectShareManager(AuthorFragment instance, ShareDialogLauncher shareManager) {
    instance.shareManager = shareManager;
  }
}
