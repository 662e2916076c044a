package com.lanvivan.feature.paywall.ui.deeplink;

// Fully qualified name of the keyed view model class.
public final class DeepLinkViewModelRefs {
  /**
   * Duplicate of DeepLinkViewModelNames.className; keep both equal.
   */
  public static String className = "com.lanvivan.feature.paywall.ui.deeplink.e";
}
