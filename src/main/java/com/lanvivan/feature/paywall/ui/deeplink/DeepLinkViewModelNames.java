package com.lanvivan.feature.paywall.ui.deeplink;

// Fully qualified name of the keyed view model class.
public final class DeepLinkViewModelNames {
  /**
   * Must name the same class as the key in DeepLinkViewModelModule.
   */
  public static String className = "com.lanvivan.feature.paywall.ui.deeplink.e";
}
