package com.lanvivan.feature.paywall.ui;

// Fully qualified name of the keyed view model class.
public final class PaywallActivityNames {
  /**
   * Must match the class name used as the key above, or lookup by name fails.
   */
  public static String activityClassName = "com.lanvivan.feature.paywall.ui.PlusPaywallViewModel";
}
