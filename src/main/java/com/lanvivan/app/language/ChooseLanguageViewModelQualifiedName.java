package com.lanvivan.app.language;

/**
 * A class defining the qualified string name of this {@link j}.
 */
public final class ChooseLanguageViewModelQualifiedName {
  /**
   * Qualified class name string for j.
   */
  public static String className = "com.lanvivan.app.language.LanguageViewModel";
}
