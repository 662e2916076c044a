/*
 * Groups Android resource identifiers as static int constants, with one nested holder class per
 * resource kind, in the shape of a generated R class. Code in this package reads them directly;
 * CanvasBrick.createView, for example, inflates layout.attach_preview_layout and then finds
 * Id.preview_image. Each value has to equal the identifier the resource table assigns, since
 * Android resolves views, layouts and attributes by that integer. Because the fields are
 * compile-time constants, Java copies their values into the classes that use them, so a changed
 * value only reaches callers once they are recompiled.
 */
package com.yandex.attachments.imageviewer;

public final class Resources2 {
    /**
     * The private constructor leaves the class usable only through its static members; each nested
     * holder repeats the same pattern.
     */
    private Resources2() {
    }

    /**
     * Attribute identifiers; seekBarRotation must match the single entry in
     * styleable.VerticalSeekBar.
     */
    public static final class attr {
        public static final int seekBarRotation = 2130970644;

        private attr() {
        }
    }

    /**
     * Color resource identifiers; a lookup such as Resources.getColor turns one into a color
     * value, since the constant is an identifier and not a color itself.
     */
    public static final class color {
        public static final int attach_remove_sticker_shadow_color = 2131099983;
        public static final int attach_text_sticker_black = 2131099986;
        public static final int attach_text_sticker_blue = 2131099987;
        public static final int attach_text_sticker_green = 2131099988;
        public static final int attach_text_sticker_maroon = 2131099989;
        public static final int attach_text_sticker_orange = 2131099990;
        public static final int attach_text_sticker_orange_alt = 2131099991;
        public static final int attach_text_sticker_pink = 2131099992;
        public static final int attach_text_sticker_pink_alt = 2131099993;
        public static final int attach_text_sticker_purple = 2131099994;
        public static final int attach_text_sticker_red = 2131099995;
        public static final int attach_text_sticker_shadow = 2131099996;
        public static final int attach_text_sticker_transparent_shadow = 2131099997;
        public static final int attach_text_sticker_white = 2131099998;
        public static final int attach_text_sticker_yellow = 2131099999;
        public static final int attach_text_sticker_yellow_alt = 2131100000;
        public static final int attach_text_sticker_yellow_cursor = 2131100001;
        public static final int attach_videoeditor_black_background = 2131100002;
        public static final int attach_videoeditor_shadow_color = 2131100003;
        public static final int attach_videoeditor_timeline_back_color = 2131100004;

        private color() {
        }
    }

    /**
     * Dimension resource identifiers; getDimensionPixelSize, as CanvasBrick uses for a dimension
     * from another package, converts one to pixels for the current display.
     */
    public static final class dimen {
        public static final int attach_color_list_circle_offset = 2131165570;
        public static final int attach_color_list_circle_radius = 2131165571;
        public static final int attach_color_list_indicator_radius = 2131165572;
        public static final int attach_color_list_item_height = 2131165573;
        public static final int attach_color_list_item_width = 2131165574;
        public static final int attach_color_list_stroke_width = 2131165575;
        public static final int attach_corner_radius = 2131165576;
        public static final int attach_imageviewer_margin_bottom_delete = 2131165586;
        public static final int attach_seekbar_height = 2131165599;
        public static final int attach_sticker_delete_bottom_shadow = 2131165602;
        public static final int attach_text_sticker_padding = 2131165604;

        private dimen() {
        }
    }

    /**
     * Drawable resource identifiers, to be resolved into drawables through a context or resources
     * rather than drawn directly.
     */
    public static final class drawable {
        public static final int attach_align_center = 2131231549;
        public static final int attach_align_left = 2131231550;
        public static final int attach_align_right = 2131231551;
        public static final int attach_imageviewer_delete_sticker = 2131231580;
        public static final int attach_rounded_button_background = 2131231591;
        public static final int attach_text_base = 2131231605;
        public static final int attach_text_filled = 2131231606;
        public static final int attach_text_size_bg = 2131231607;
        public static final int attach_text_size_thumb = 2131231608;
        public static final int attach_text_sticker_yellow_cursor = 2131231610;
        public static final int attach_video_pause = 2131231614;
        public static final int attach_video_play = 2131231615;
        public static final int attach_video_progress_drawable = 2131231616;
        public static final int attach_video_progress_thumb = 2131231617;
        public static final int attach_video_trim_bottom_shadow = 2131231618;
        public static final int attach_video_trim_pause_icon = 2131231619;
        public static final int attach_video_trim_play_icon = 2131231620;
        public static final int attach_video_trim_top_shadow = 2131231621;

        private drawable() {
        }
    }

    /**
     * View identifiers for findViewById lookups, which return null when the inflated hierarchy has
     * no view with that identifier.
     */
    public static final class Id {
        public static final int fullscreen_preview_background = 2131428792;
        public static final int play_position = 2131429964;
        public static final int player_container = 2131429965;
        public static final int preview_image = 2131430214;
        public static final int CW270 = 2131427333;
        public static final int CW90 = 2131427334;
        public static final int sticker_text = 2131430662;
        public static final int text_size_seek_bar = 2131430854;
        public static final int cancel_button = 2131427872;
        public static final int color_list = 2131428181;
        public static final int done_button = 2131428464;
        public static final int video_duration_view = 2131431114;
        public static final int video_play_button = 2131431115;
        public static final int video_player = 2131431116;
        public static final int video_position_view = 2131431117;
        public static final int video_progress = 2131431118;
        public static final int video_progress_layout = 2131431119;
        public static final int video_thumb = 2131431121;
        public static final int verticalSeekBarWrapper = 2131431109;

        private Id() {
        }
    }

    /**
     * Layout resource identifiers for LayoutInflater.inflate.
     */
    public static final class layout {
        public static final int attach_preview_layout = 2131624033;
        public static final int attach_text_sticker_layout = 2131624037;
        public static final int attach_video_preview_layout = 2131624038;
        public static final int attach_video_progress_layout = 2131624039;

        private layout() {
        }
    }

    /**
     * String resource identifiers, resolved to text through getString so the localized value for
     * the current configuration is used.
     */
    public static final class string {
        public static final int attachments_common_text_sticker_delete = 2132017848;
        public static final int attachments_common_videoeditor_cancel_video_button = 2132017849;
        public static final int attachments_common_videoeditor_save_video_button = 2132017850;

        private string() {
        }
    }

    /**
     * Attribute array and indexes for the VerticalSeekBar styleable, in the form
     * obtainStyledAttributes accepts.
     */
    public static final class styleable {
        /**
         * Index of seekBarRotation within VerticalSeekBar, used to read that attribute from the
         * resulting TypedArray; it is 0 because the array holds one entry.
         */
        public static final int VerticalSeekBar_seekBarRotation = 0;
        /**
         * Its only element equals attr.seekBarRotation; if that identifier changes, this entry
         * must change with it, or reads at index 0 return a different attribute.
         */
        public static final int[] VerticalSeekBar = {
                2130970644
        };

        private styleable() {
        }
    }
}
