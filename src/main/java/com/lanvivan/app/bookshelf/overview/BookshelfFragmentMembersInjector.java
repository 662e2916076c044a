package com.lanvivan.app.bookshelf.overview;

import app.endpoints.UrlBuilder;
import app.sharing.ShareDialogLauncher;

import dagger.MembersInjector;

import graph.AuthorGraph;
import graph.BookshelfGraph;

/**
 * Sets the injected fields of {@link BookshelfFragment}.
 */
public abstract class BookshelfFragmentMembersInjector implements MembersInjector<BookshelfFragment> {
  /**
   * Injects dependencies into the {@link BookshelfFragment}'s fields.
   */
  public static void injectViewModelFactory(BookshelfFragment instance, AuthorGraph authorGraph) {
    // Method names do not match the fields they set; this one assigns authorGraph, so go by the
    // parameter and field, not the name.
    instance.authorGraph = authorGraph;
  }

  /**
   * Injects dependencies into the {@link BookshelfFragment}'s fields.
   */
  public static void injectNavigator(BookshelfFragment instance, BookshelfGraph bookshelfGraph) {
    // Assigns bookshelfGraph despite the method name; calls just overwrite the field, so a second
    // call replaces the first value.
    instance.bookshelfGraph = bookshelfGraph;
  }

  /**
   * Injects dependencies into the {@link BookshelfFragment}'s fields.
   */
  public static void injectImageLoader(BookshelfFragment instance, ShareDialogLauncher shareManager) {
    // Assigns shareManager; the method name does not describe the field.
    instance.shareManager = shareManager;
  }

  /**
   * Injects dependencies into the {@link BookshelfFragment}'s fields.
   */
  public static void injectPreferences(BookshelfFragment instance, UrlBuilder bookGraph) {
    // Assigns a UrlBuilder to the field named bookGraph; the name mismatch is kept as is.
    instance.bookGraph = bookGraph;
  }
}
