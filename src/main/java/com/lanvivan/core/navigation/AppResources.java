/*
 * Holds the int ids of four slide animations in the nested anim class, so callers can refer to
 * them by name rather than by number.
 */
package com.lanvivan.core.navigation;

public final class AppResources {
  private AppResources() {
  }

  public static final class anim {
    public static final int slide_in_left = 2130772051;

    public static final int slide_in_right = 2130772052;

    public static final int slide_out_left = 2130772054;

    public static final int slide_out_right = 2130772055;

    private anim() {
    }
  }
}
