package com.lanvivan.app.viewmodels.impression;

/**
 * Holds the view model's class name as a string key.
 */
public final class ImpressionSecondViewModelName {
  /**
   * Class name as a string key, identical to its copy.
   */
  public static String className = "com.lanvivan.app.viewmodels.impression.ImpressionSecondViewModel";
}
