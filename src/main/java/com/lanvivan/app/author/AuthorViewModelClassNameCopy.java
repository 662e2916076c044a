package com.lanvivan.app.author;

/**
 * Holds the fully qualified class name of AuthorViewModel.
 */
public final class AuthorViewModelClassNameCopy {
  /**
   * Same class name as the holder; both strings must change together if the class moves.
   */
  public static String className = "com.lanvivan.app.author.AuthorViewModel";
}
