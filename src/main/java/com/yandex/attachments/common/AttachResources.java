/*
 * Holds integer Android resource identifiers, grouped into nested classes by resource kind:
 * booleans, colors, dimensions, drawables, view ids, layouts, strings and styles. Code passes
 * these values to Resources lookups, as ModalBottomSheetBehavior does with bool.is_tablet and
 * Resources.getBoolean. Each value must match the packaged resource of the same name. A value that
 * matches nothing makes the lookup throw Resources.NotFoundException, and a value that matches a
 * different resource silently loads that one instead.
 */
package com.yandex.attachments.common;

/**
 * Serves only as a namespace: its private constructor and those of every nested class prevent
 * instantiation. Every field is a compile-time constant, so the compiler copies its value into
 * each class that reads it; after a value changes, those classes must be recompiled to see the new
 * value.
 */
public final class AttachResources {
    private AttachResources() {}

    /**
     * Boolean resources, read with Resources.getBoolean.
     */
    public static final class bool {

        /**
         * Read once per ModalBottomSheetBehavior by its TabletLayout helper; when true, that
         * helper pins the bottom sheet to the top centre of its parent.
         */
        public static final int is_tablet = 2131034125;
        private bool() {}
    }

    /**
     * Color resource ids. As plain ints they carry no type, so the compiler does not stop one
     * being passed to a getter of another kind, such as a dimension or drawable lookup.
     */
    public static final class color {

        public static final int attach_crop_background = 2131099973;
        public static final int attach_crop_reset_text_color = 2131099974;
        public static final int attach_crop_text_color = 2131099975;
        public static final int attach_default_ripple_color = 2131099976;
        public static final int attach_default_shadow_color = 2131099977;
        public static final int attach_options_icons = 2131099982;
        public static final int attach_render_background = 2131099984;
        private color() {}
    }

    /**
     * Dimension resource ids, for getters such as Resources.getDimensionPixelSize or for layout
     * attributes; the pixel value is resolved at lookup time for the current display.
     */
    public static final class dimen {

        /**
         * The advanced-crop entries and the plain crop paddings below are separate ids, so
         * changing the values of one group does not change the other.
         */
        public static final int attach_advanced_crop_bottom_container_height = 2131165565;
        public static final int attach_advanced_crop_bottom_padding = 2131165566;
        public static final int attach_advanced_crop_side_padding = 2131165567;
        public static final int attach_advanced_crop_top_padding = 2131165568;
        public static final int attach_crop_bottom_padding = 2131165577;
        public static final int attach_crop_left_padding = 2131165578;
        public static final int attach_crop_right_padding = 2131165579;
        public static final int attach_crop_top_padding = 2131165580;
        public static final int attach_editor_bottom_plane_bottom_margin = 2131165581;
        public static final int attach_editor_bottom_shadows_height = 2131165582;
        public static final int attach_editor_items_list_inner_margin = 2131165583;
        public static final int attach_editor_items_list_side_margin = 2131165584;
        public static final int attach_editor_thumbnail_image_max_size = 2131165585;
        public static final int attach_play_button_side = 2131165595;
        /**
         * Callers refer to this exact field name, spelling included; a rename here must be matched
         * by every caller.
         */
        public static final int attach_send_button_heigth = 2131165600;
        public static final int attach_sticker_item_size = 2131165603;
        private dimen() {}
    }

    /**
     * Drawable resource ids, for drawable getters on Resources or Context and for image view
     * setters.
     */
    public static final class drawable {

        public static final int attach_arrow_back = 2131231552;
        public static final int attach_bottom_shadow = 2131231556;
        public static final int attach_brush = 2131231557;
        public static final int attach_checkbox = 2131231560;
        public static final int attach_common_play_filled = 2131231567;
        public static final int attach_crop = 2131231568;
        public static final int attach_default_ripple = 2131231569;
        public static final int attach_editor_back_bg = 2131231570;
        public static final int attach_editor_shadow_back = 2131231571;
        /**
         * The four tool-panel shadows are separate drawables; which one a screen uses is not
         * decided here.
         */
        public static final int attach_editor_shadow_tools_2_element = 2131231572;
        public static final int attach_editor_shadow_tools_3_elements = 2131231573;
        public static final int attach_editor_shadow_tools_large = 2131231574;
        public static final int attach_editor_shadow_tools_small = 2131231575;
        public static final int attach_file = 2131231576;
        public static final int attach_picture = 2131231588;
        public static final int attach_render_progress_drawable = 2131231590;
        public static final int attach_rounded_button_background = 2131231591;
        public static final int attach_rounded_stickers_background = 2131231592;
        public static final int attach_rubber = 2131231593;
        public static final int attach_select_checked = 2131231594;
        public static final int attach_select_empty = 2131231595;
        public static final int attach_selected_list_item_border = 2131231600;
        public static final int attach_sound_disabled = 2131231602;
        public static final int attach_sound_enabled = 2131231603;
        public static final int attach_sticker_button = 2131231604;
        public static final int attach_text_sticker_button = 2131231609;
        public static final int attach_top_shadow = 2131231611;
        public static final int attach_trim_video = 2131231612;
        public static final int attach_undo = 2131231613;
        private drawable() {}
    }

    /**
     * View ids, for lookups such as findViewById. Unlike its siblings, this group's class name is
     * capitalized.
     */
    public static final class Ids {

        public static final int attach_bottom_bar = 2131427521;
        public static final int attach_crop_done = 2131427526;
        public static final int attach_crop_image = 2131427527;
        public static final int attach_crop_reject = 2131427528;
        public static final int aux_buttons_panel = 2131427563;
        public static final int back = 2131427571;
        public static final int bottom_plane = 2131427684;
        public static final int bottom_shade = 2131427687;
        public static final int bottom_shade_gradient = 2131427688;
        public static final int canvas = 2131427873;
        public static final int content_pager = 2131428258;
        public static final int crop_area = 2131428306;
        public static final int crop_bottom_container = 2131428307;
        public static final int crop_cancel = 2131428308;
        public static final int crop_done = 2131428309;
        public static final int crop_image_view = 2131428310;
        public static final int crop_reset = 2131428311;
        public static final int crop_rotation = 2131428312;
        public static final int done_button = 2131428464;
        public static final int edit_instruments_panel = 2131428501;
        public static final int editor_layout = 2131428511;
        public static final int fingerpaint_bottom_shade_panel = 2131428708;
        public static final int fingerpaint_canvas = 2131428709;
        public static final int fingerpaint_colors = 2131428710;
        public static final int fingerpaint_left_shadow = 2131428711;
        public static final int fingerpaint_tools = 2131428712;
        public static final int fingerpaint_top_shadow = 2131428713;
        /**
         * Several id_ entries have counterparts without that prefix, such as id_back and back;
         * they are distinct ids, so a view tagged with one is not found by the other.
         */
        public static final int id_aux_send = 2131428925;
        public static final int id_back = 2131428926;
        public static final int id_back_stub = 2131428927;
        public static final int id_crop = 2131428928;
        public static final int id_crop_screen = 2131428929;
        public static final int id_edit = 2131428930;
        public static final int id_editor_canvas = 2131428931;
        public static final int id_error = 2131428932;
        public static final int id_finger_paint = 2131428933;
        public static final int id_fingerpaint_screen = 2131428934;
        public static final int id_remove_sound = 2131428935;
        public static final int id_select = 2131428936;
        public static final int id_select_container = 2131428937;
        public static final int id_selected = 2131428938;
        public static final int id_selected_list = 2131428939;
        public static final int id_send = 2131428940;
        public static final int id_sticker = 2131428941;
        public static final int id_stickers = 2131428942;
        public static final int id_stickers_container = 2131428943;
        public static final int id_stickers_grid = 2131428944;
        public static final int id_stickers_panel = 2131428945;
        public static final int id_text_stickers = 2131428946;
        public static final int id_top_left_shadow = 2131428947;
        public static final int id_trim_view = 2131428948;
        public static final int id_video_play_button = 2131428949;
        public static final int interface_container = 2131429065;
        public static final int line_width_seek_bar = 2131429220;
        public static final int play_position = 2131429964;
        public static final int render_back_button = 2131430343;
        public static final int render_cancel_button = 2131430344;
        public static final int render_layout = 2131430345;
        public static final int render_progress_text = 2131430346;
        public static final int render_progress_view = 2131430347;
        public static final int render_status_text = 2131430348;
        public static final int selected_item_duration = 2131430480;
        public static final int selected_item_image = 2131430481;
        public static final int selected_item_selection = 2131430482;
        public static final int text_sticker_layout = 2131430855;
        public static final int text_sticker_panel_bg = 2131430856;
        public static final int undo_button = 2131431023;
        public static final int verticalSeekBarWrapper = 2131431109;
        private Ids() {}
    }

    /**
     * Layout resource ids, for inflation with LayoutInflater or setContentView.
     */
    public static final class layout {

        public static final int attach_advanced_crop_layout = 2131624024;
        public static final int attach_buttons_bar = 2131624025;
        public static final int attach_container_layout = 2131624026;
        public static final int attach_content_pager_layout = 2131624027;
        public static final int attach_crop_screen_layout = 2131624028;
        public static final int attach_default_editor_layout = 2131624029;
        public static final int attach_default_stickers_layout = 2131624030;
        public static final int attach_default_viewer_layout = 2131624031;
        public static final int attach_fingerpaint_layout = 2131624032;
        public static final int attach_render_overlay_layout = 2131624034;
        public static final int attach_selected_attach_media_item = 2131624035;
        public static final int attach_sticker_layout = 2131624036;
        private layout() {}
    }

    /**
     * String resource ids, read with getString or set on text views. An entry whose text contains
     * format placeholders needs the getString overload that takes the format arguments.
     */
    public static final class string {

        public static final int attach_advanced_crop_cancel = 2132017786;
        public static final int attach_advanced_crop_done = 2132017787;
        public static final int attach_advanced_crop_reset = 2132017788;
        public static final int attach_crop_done = 2132017790;
        public static final int attach_crop_reject = 2132017791;
        public static final int attach_crop_text = 2132017792;
        public static final int attach_finger_paint_cancel_dialog = 2132017793;
        public static final int attach_finger_paint_text = 2132017794;
        public static final int attach_remove_sound_text = 2132017796;
        public static final int attach_reshoot_dialog_negative_button = 2132017797;
        public static final int attach_reshoot_dialog_photo_title = 2132017798;
        public static final int attach_reshoot_dialog_positive_button = 2132017799;
        public static final int attach_reshoot_dialog_video_title = 2132017800;
        public static final int attach_return_sound_text = 2132017801;
        public static final int attach_send_button_text_with_amount = 2132017802;
        public static final int attach_sticker_panel_text = 2132017803;
        public static final int attach_text_sticker_panel_text = 2132017804;
        public static final int attachments_cancel_dialog_cancel = 2132017806;
        public static final int attachments_cancel_dialog_ok = 2132017807;
        public static final int attachments_common_button_send_selected = 2132017840;
        public static final int attachments_common_cancel_render = 2132017841;
        public static final int attachments_common_editor_sound_disabled = 2132017842;
        public static final int attachments_common_editor_sound_enabled = 2132017843;
        public static final int attachments_common_render_complete = 2132017844;
        public static final int attachments_common_render_in_progress = 2132017845;
        public static final int attachments_common_selected_viewer = 2132017846;
        public static final int attachments_common_stickers_error_downloading = 2132017847;
        public static final int attachments_common_text_sticker_delete = 2132017848;
        public static final int attachments_common_videoeditor_cancel_video_button = 2132017849;
        public static final int attachments_common_videoeditor_save_video_button = 2132017850;
        public static final int attachments_editor_cancel_dialog_message = 2132017851;
        public static final int attachments_editor_cancel_dialog_title = 2132017852;
        public static final int attachments_renderer_cancel_dialog_message = 2132017854;
        public static final int attachments_renderer_cancel_dialog_title = 2132017855;
        private string() {}
    }

    /**
     * Style and theme resource ids, for setTheme or for the style argument of view constructors.
     */
    public static final class style {

        public static final int AttachmentsEditorInstruments = 2132082744;
        public static final int AttachmentsSendButton = 2132082745;
        public static final int AttachmentsSendButton_Aux = 2132082746;
        public static final int Base_ViewerActivityTheme = 2132082931;
        public static final int ViewerActivityTheme = 2132084423;
        private style() {}
    }
}
