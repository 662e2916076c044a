package com.lanvivan.feature.paywall.ui;

// Fully qualified name of the keyed view model class.
public final class PaywallActivityRefs {
  /**
   * Holds the same class name as PaywallActivityNames; keep the two in step.
   */
  public static String activityClassName = "com.lanvivan.feature.paywall.ui.PlusPaywallViewModel";
}
