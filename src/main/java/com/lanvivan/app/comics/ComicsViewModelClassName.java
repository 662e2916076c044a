package com.lanvivan.app.comics;

/**
 * A class defining the string name of this {@link X}.
 */
public final class ComicsViewModelClassName {
  /**
   * Class name string for X.
   */
  public static String className = "com.lanvivan.app.comics.X";
}
