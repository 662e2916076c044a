package com.lanvivan.app.viewmodels.impression;

/**
 * Holds the view model's class name as a string key.
 */
public final class ImpressionThirdViewModelNameCopy {
  /**
   * Must stay equal to the other name holder.
   */
  public static String className = "com.lanvivan.app.viewmodels.impression.ImpressionsViewModel";
}
