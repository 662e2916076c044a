/*
 * Holds the int id of one color, dark, in the nested color class.
 */
package com.lanvivan.core.presentation;

public final class AppResources {
  private AppResources() {
  }

  public static final class color {
    public static final int dark = 2131100115;

    private color() {
    }
  }
}
