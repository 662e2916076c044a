package com.lanvivan.app.comics;

import dagger.MembersInjector;

import app.sharing.ShareDialogLauncher;

/**
 * Sets the injected fields of {@link ComicsReaderActivity}.
 */
public abstract class ComicsReaderActivityMembersInjector implements MembersInjector<ComicsReaderActivity> {
  /**
   * Injects dependencies into the {@link ComicsReaderActivity}'s fields.
   */
  public static void injectDependency(ComicsReaderActivity instance, ShareDialogLauncher shareManager) {
    // Method name does not match the field; this sets shareManager and overwrites any earlier
    // value.
    instance.shareManager = shareManager;
  }
}
