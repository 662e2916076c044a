/*
 * Holders for Android resource ids, grouped by resource type in nested classes; private
 * constructors stop any of the holders from being instantiated.
 */
package com.lanvivan.common.android;

public final class CommonResources {
  private CommonResources() {
  }

  public final static class drawable {
    public static final int flag_en = 2131232450;

    public static final int flag_kk = 2131232451;

    public static final int flag_ru = 2131232455;

    public static final int flag_uz = 2131232457;

    public static final int shape_rect_rounded_4dp = 2131236803;

    private drawable() {
    }
  }

  public final static class bool {
    public static final int is_tablet = 2131034125;

    private bool() {
    }
  }
}
