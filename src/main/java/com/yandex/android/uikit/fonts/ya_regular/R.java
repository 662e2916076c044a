package com.yandex.android.uikit.fonts.ya_regular;

@SuppressWarnings("all")
public final class R {

  private R() {
  }

  public static final class font {
    public static final int ya_regular = 2131296298;
    public static final int ys_text_regular = 2131296316;
    public static final int ys_text_regular_italic = 2131296317;

    private font() {
    }
  }
}
