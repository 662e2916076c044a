package com.lanvivan.app.bookshelf.overview;

/**
 * A class defining the string name of this {@link BookshelfViewModel}.
 */
public final class BookshelfViewModelClassName {
  /**
   * Class name string for BookshelfViewModel.
   */
  public static String className = "com.lanvivan.app.bookshelf.overview.BookshelfViewModel";
}
