package com.lanvivan.feature.reader2.banner;

// Fully qualified name of the keyed view model class.
public final class BannerViewModelNames {
  /**
   * Must name the same class as the key in BannerViewModelModule.
   */
  public static String className = "com.lanvivan.feature.reader2.banner.a";
}
