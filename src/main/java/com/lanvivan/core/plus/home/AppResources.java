/*
 * Holds the int ids of the activity_plus_home layout and its homeContainer view, in nested layout
 * and id classes.
 */
package com.lanvivan.core.plus.home;

public final class AppResources {
  private AppResources() {
  }

  public static final class id {
    public static final int homeContainer = 2131428907;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_plus_home = 2131624003;

    private layout() {
    }
  }
}
