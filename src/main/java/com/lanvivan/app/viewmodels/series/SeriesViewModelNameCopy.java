package com.lanvivan.app.viewmodels.series;

/**
 * Holds the view model's class name as a string key.
 */
public final class SeriesViewModelNameCopy {
  /**
   * Must stay equal to the other name holder.
   */
  public static String className = "com.lanvivan.app.viewmodels.series.FollowSeriesViewModel";
}
