package com.lanvivan.app.comics;

/**
 * A class defining the qualified string name of this {@link X}.
 */
public final class ComicsViewModelQualifiedName {
  /**
   * Qualified class name string for X.
   */
  public static String className = "com.lanvivan.app.comics.X";
}
