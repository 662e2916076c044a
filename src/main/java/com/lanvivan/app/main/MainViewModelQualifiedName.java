package com.lanvivan.app.main;

/**
 * A class defining the qualified string name of this {@link q}.
 */
public final class MainViewModelQualifiedName {
  /**
   * Qualified class name string for q.
   */
  public static String className = "com.lanvivan.app.viewmodels.main.MainActivityViewModel";
}
