/*
 * Static setters that write destinations and the share dialog launcher straight into a
 * BlocknoteActivity's fields, with no checks; a repeat call overwrites the earlier value.
 */
package com.lanvivan.reader.book.feature.blocknote;

import dagger.MembersInjector;

import destinations.Destinations;

import app.sharing.ShareDialogLauncher;

public abstract class BlocknoteActivityMembersInjector implements MembersInjector {
  public static void injectDestinations(BlocknoteActivity instance, Destinations destinations) {
    instance.destinations = destinations;
  }

  public static void injectShareManager(BlocknoteActivity instance,
      ShareDialogLauncher shareManager) {
    instance.shareManager = shareManager;
  }
}
