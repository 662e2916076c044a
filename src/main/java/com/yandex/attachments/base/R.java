package com.yandex.attachments.base;

@SuppressWarnings("all")
public final class R {

  private R() {
  }

  public static final class anim {
    public static final int chooser_fade_in = 2130771993;
    public static final int chooser_fade_out = 2130771994;
    public static final int chooser_no_anim = 2130771995;

    private anim() {
    }
  }

  public static final class attr {
    public static final int attachCheckBoxBackgroundColor = 2130968700;

    private attr() {
    }
  }

  public static final class color {
    public static final int attach_actions_text_color = 2131099967;
    public static final int attach_background_color = 2131099968;
    public static final int attach_blue_bg = 2131099969;
    public static final int attach_edit_selected_files_color = 2131099978;
    public static final int attach_header_text_color = 2131099979;
    public static final int attach_selected_files_color = 2131099985;
    public static final int attach_white_text_color = 2131100005;

    private color() {
    }
  }

  public static final class dimen {
    public static final int attach_base_corner_radius = 2131165569;
    public static final int attach_offset_medium = 2131165593;
    public static final int attach_thumbnail_image_max_size = 2131165605;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int attach_checkbox_multi_bg = 2131231561;
    public static final int attach_checkbox_single_bg = 2131231562;
    public static final int attach_select_multi_checked = 2131231596;
    public static final int attach_select_multi_empty = 2131231597;
    public static final int attach_select_single_checked = 2131231598;
    public static final int attach_select_single_empty = 2131231599;
    public static final int attach_viewer_checkbox_multi_bg = 2131231622;
    public static final int attach_viewer_checkbox_single_bg = 2131231623;


    private drawable() {
    }
  }

  public static final class style {
    public static final int Attachments_ThemeOverlay = 2132082743;

    private style() {
    }
  }
}
