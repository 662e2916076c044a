package com.lanvivan.app.author;

/**
 * Holds the fully qualified class name of AuthorViewModel.
 */
public final class AuthorViewModelClassNameHolder {
  /**
   * Class name as a string, so lookup by name needs no class reference.
   */
  public static String className = "com.lanvivan.app.author.AuthorViewModel";
}
