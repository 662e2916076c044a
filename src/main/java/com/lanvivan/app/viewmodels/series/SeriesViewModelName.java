package com.lanvivan.app.viewmodels.series;

/**
 * Holds the view model's class name as a string key.
 */
public final class SeriesViewModelName {
  /**
   * Class name as a string key, identical to its copy.
   */
  public static String className = "com.lanvivan.app.viewmodels.series.FollowSeriesViewModel";
}
