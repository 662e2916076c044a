package com.yandex.android.uikit.fonts.ya_light;

@SuppressWarnings("all")
public final class R {

  private R() {
  }

  public static final class font {
    public static final int ya_light = 2131296296;
    public static final int ys_text_light = 2131296312;
    public static final int ys_text_light_italic = 2131296313;

    private font() {
    }
  }
}
