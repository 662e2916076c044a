package com.lanvivan.feature.reader2.feature.blocknote;

import app.sharing.ShareDialogLauncher;

import dagger.MembersInjector;

import destinations.Destinations;

/**
 * Static setters for BlocknoteActivity's injected fields.
 */
public abstract class BlocknoteActivityMembersInjector implements MembersInjector<BlocknoteActivity> {
  public static void injectDestinations(BlocknoteActivity instance, Destinations destinations) {
    instance.destinations = destinations;
  }

  public static void injectShareManager(BlocknoteActivity instance, ShareDialogLauncher shareManager) {
    instance.shareManager = shareManager;
  }
}
