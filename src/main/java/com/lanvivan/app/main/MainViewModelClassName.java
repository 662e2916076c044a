package com.lanvivan.app.main;

/**
 * A class defining the string name of this {@link q}.
 */
public final class MainViewModelClassName {
  /**
   * Class name string for q.
   */
  public static String className = "com.lanvivan.app.viewmodels.main.MainActivityViewModel";
}
