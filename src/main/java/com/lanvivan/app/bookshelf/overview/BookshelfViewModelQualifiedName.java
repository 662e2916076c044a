package com.lanvivan.app.bookshelf.overview;

/**
 * A class defining the qualified string name of this {@link BookshelfViewModel}.
 */
public final class BookshelfViewModelQualifiedName {
  /**
   * Qualified class name string for BookshelfViewModel.
   */
  public static String className = "com.lanvivan.app.bookshelf.overview.BookshelfViewModel";
}
