package com.yandex.android.uikit.fonts.ya_medium;

@SuppressWarnings("all")
public final class R {

  private R() {
  }

  public static final class font {
    public static final int ya_medium = 2131296297;
    public static final int ys_text_medium = 2131296314;
    public static final int ys_text_medium_italic = 2131296315;

    private font() {
    }
  }
}
