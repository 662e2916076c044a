package com.lanvivan.app.language;

/**
 * A class defining the string name of this {@link j}.
 */
public final class ChooseLanguageViewModelClassName {
  /**
   * Class name string for j.
   */
  public static String className = "com.lanvivan.app.language.LanguageViewModel";
}
