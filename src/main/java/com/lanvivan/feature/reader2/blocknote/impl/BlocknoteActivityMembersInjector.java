/*
 * Static helpers that each write one dependency into a BlocknoteActivity field:
 * BlocknoteDependencies goes to destinations and ShareDialogLauncher goes to shareManager.
 */
package com.lanvivan.feature.reader2.blocknote.impl;

import app.sharing.ShareDialogLauncher;

import dagger.MembersInjector;

public abstract class BlocknoteActivityMembersInjector implements MembersInjector<BlocknoteActivity> {

  public static void injectDependencies(BlocknoteActivity activity, BlocknoteDependencies dependencies) {
    activity.destinations = dependencies;
  }

  public static void injectSettings(BlocknoteActivity activity, ShareDialogLauncher shareDialogLauncher) {
    activity.shareManager = shareDialogLauncher;
  }
}
