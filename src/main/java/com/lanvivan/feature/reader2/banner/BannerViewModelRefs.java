package com.lanvivan.feature.reader2.banner;

// Fully qualified name of the keyed view model class.
public final class BannerViewModelRefs {
  /**
   * Duplicate of BannerViewModelNames.className; keep both equal.
   */
  public static String className = "com.lanvivan.feature.reader2.banner.a";
}
