/*
 * Static setters that write each injected dependency into one field of a BookReaderActivity. Each
 * one assigns the reference it is given with no null check, so the target fields must be visible
 * from this package. A second call on the same instance replaces the first value.
 */
package com.lanvivan.reader.book;

import app.content.ContentAccess;
import app.launch.ActivityLauncher;
import app.player2.PlayerConnectionTypeHolder;
import app.sharing.ShareDialogLauncher;
import app.subscription.access.SubscriptionManager;

import com.lanvivan.analytics.evgen.EvgenAnalytics;

import dagger.MembersInjector;

import destinations.Destinations;

import app.bookshelf2.BookshelfPickerContract;

/**
 * Abstract and stateless; each setter touches a separate field, so the setters can run in any
 * order.
 */
public abstract class BookReaderActivityMembersInjector implements MembersInjector {
  public static void injectAddBookshelfDialogBuilder(BookReaderActivity instance,
      BookshelfPickerContract addBookshelfDialogBuilder) {
    // Like every setter here, a null argument is stored as is and leaves the field null.
    instance.addBookshelfDialogBuilder = addBookshelfDialogBuilder;
  }

  public static void injectAnalytics(BookReaderActivity instance, EvgenAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectHelper(BookReaderActivity instance, ContentAccess helper) {
    instance.helper = helper;
  }

  public static void injectDestinations(BookReaderActivity instance, Destinations destinations) {
    instance.destinations = destinations;
  }

  public static void injectFollowSeriesHelper(BookReaderActivity instance,
      ActivityLauncher followSeriesHelper) {
    instance.followSeriesHelper = followSeriesHelper;
  }

  public static void injectPlayerConnectionTypeHolder(BookReaderActivity instance,
      PlayerConnectionTypeHolder playerConnectionTypeHolder) {
    instance.playerConnectionTypeHolder = playerConnectionTypeHolder;
  }

  public static void injectShareManager(BookReaderActivity instance,
      ShareDialogLauncher shareManager) {
    instance.shareManager = shareManager;
  }

  public static void injectSubscriptionManager(BookReaderActivity instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectViewModelFactory(BookReaderActivity instance,
      BookReaderActivityViewModel.ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
