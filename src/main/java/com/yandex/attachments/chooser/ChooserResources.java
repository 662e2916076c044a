/*
 * Holds the chooser's Android resource identifiers as int constants, grouped by resource kind in
 * nested classes in the layout of an R class. Nothing is computed: code reads a constant and hands
 * it to an Android API that takes a resource id, such as an inflater, getString or
 * obtainStyledAttributes. The outer class and every nested class have only a private constructor,
 * so none can be instantiated and all access is static. Because the fields are static final ints,
 * javac copies their values into calling classes, so a changed value reaches callers only when
 * they are recompiled.
 */
package com.yandex.attachments.chooser;

public final class ChooserResources {

	private ChooserResources() {
	}

	/**
	 * Ids of the two custom attributes that bound a linear layout's size; the same two values
	 * appear again, in the same order, in styleable.BoundedLinearLayout.
	 */
	public static final class attr {

		public static final int linearLayoutMaxHeight = 2130969764;
		public static final int linearLayoutMaxWidth = 2130969765;

		private attr() {
		}
	}

	/**
	 * Layout ids; each is meant for an inflater and must match a layout in the built resources,
	 * otherwise inflation fails with Resources.NotFoundException.
	 */
	public static final class layout {

		public static final int chooser_attach_camera_both_item = 2131624053;
		public static final int chooser_attach_camera_photo_item = 2131624054;
		public static final int chooser_attach_camera_video_item = 2131624055;
		public static final int chooser_attach_image_preview_buttons_stub = 2131624056;
		public static final int chooser_attach_layout = 2131624057;
		public static final int chooser_attach_media_item = 2131624058;
		public static final int chooser_attach_menu_row = 2131624059;
		public static final int chooser_attach_stub_item = 2131624060;

		private layout() {
		}
	}

	/**
	 * String ids, resolved at runtime through getString or getText, so changing the displayed text
	 * means editing the string resource, not these values.
	 */
	public static final class string {

		public static final int attachments_chooser_accessibility_make_photo_button = 2132017808;
		public static final int attachments_chooser_accessibility_make_video_button = 2132017809;
		public static final int attachments_chooser_accessibility_photo_content_description = 2132017810;
		public static final int attachments_chooser_accessibility_video_content_description = 2132017811;
		public static final int attachments_chooser_attach_options_album = 2132017812;
		public static final int attachments_chooser_attach_options_file = 2132017813;
		public static final int attachments_chooser_button_crop = 2132017814;
		public static final int attachments_chooser_button_edit = 2132017815;
		public static final int attachments_chooser_camera_permission_blocked_message = 2132017816;
		public static final int attachments_chooser_gallery_close = 2132017817;
		public static final int attachments_chooser_header_both = 2132017818;
		public static final int attachments_chooser_header_images = 2132017819;
		public static final int attachments_chooser_header_video = 2132017820;
		public static final int attachments_chooser_manage_user_selected_media_button = 2132017821;
		public static final int attachments_chooser_manage_user_selected_media_text = 2132017822;
		/**
		 * The one, few, many and other suffixes follow the quantity names Android plurals use, but
		 * these are plain string ids, so choosing the right one for a count falls to the caller
		 * instead of getQuantityString.
		 */
		public static final int attachments_chooser_selected_files_few = 2132017823;
		public static final int attachments_chooser_selected_files_many = 2132017824;
		public static final int attachments_chooser_selected_files_one = 2132017825;
		public static final int attachments_chooser_selected_files_other = 2132017826;
		public static final int attachments_chooser_selected_images_few = 2132017827;
		public static final int attachments_chooser_selected_images_many = 2132017828;
		public static final int attachments_chooser_selected_images_one = 2132017829;
		public static final int attachments_chooser_selected_images_other = 2132017830;
		public static final int attachments_chooser_selected_video_few = 2132017831;
		public static final int attachments_chooser_selected_video_many = 2132017832;
		public static final int attachments_chooser_selected_video_one = 2132017833;
		public static final int attachments_chooser_selected_video_other = 2132017834;
		public static final int attachments_chooser_send_files = 2132017835;
		public static final int attachments_chooser_send_files_multiple = 2132017836;
		public static final int attachments_chooser_sheet_button_edit = 2132017837;
		public static final int attachments_chooser_sheet_button_edit_chosen = 2132017838;
		public static final int attachments_chooser_write_permission_blocked_message = 2132017839;
		public static final int attachments_gallery_attach = 2132017853;
		public static final int no_app_found_error = 2132020280;

		private string() {
		}
	}

	/**
	 * Style ids, applied through themes or through view constructors that take a style resource.
	 */
	public static final class style {

		public static final int FullscreenGalleryButton = 2132083200;
		public static final int GalleryAction = 2132083201;
		public static final int TextAppearance_AppTheme_ComposeAttachRow = 2132084006;

		private style() {
		}
	}

	/**
	 * Plurals ids, meant for Resources.getQuantityString, which picks the quantity form itself
	 * from the count it is given.
	 */
	public static final class plurals {
		public static final int attachments_chooser_selected_files_no_size = 2131886083;
		public static final int attachments_chooser_selected_images_no_size = 2131886084;
		public static final int attachments_chooser_selected_video_no_size = 2131886085;

		private plurals() {
		}
	}

	/**
	 * Follows the way Android exposes declare-styleable data: an array of attribute ids plus each
	 * attribute's index in that array.
	 */
	public static final class styleable {

		/**
		 * Passed to obtainStyledAttributes; the literals repeat attr.linearLayoutMaxHeight and
		 * attr.linearLayoutMaxWidth instead of referencing them, so editing either place requires
		 * editing the other.
		 */
		public static final int[] BoundedLinearLayout = { 2130969764, 2130969765 };
		/**
		 * Index into the TypedArray returned for BoundedLinearLayout: 0 reads the max height and 1
		 * the max width, because that is their order in the array above; reordering the array
		 * without updating these indices swaps the two values.
		 */
		public static final int BoundedLinearLayout_linearLayoutMaxHeight = 0;
		public static final int BoundedLinearLayout_linearLayoutMaxWidth = 1;

		private styleable() {
		}
	}

	/**
	 * View ids for findViewById; a lookup returns null unless a view in the inflated layout
	 * carries that id.
	 */
	public static final class Id {

		public static final int attach_camera_container = 2131427522;
		public static final int attach_camera_darker = 2131427523;
		public static final int attach_camera_icon = 2131427524;
		public static final int attach_camera_video_icon = 2131427525;
		public static final int attach_divider = 2131427529;
		public static final int attach_footer = 2131427530;
		public static final int attach_item_border = 2131427531;
		public static final int attach_item_checkbox = 2131427532;
		public static final int attach_item_container = 2131427533;
		public static final int attach_item_duration = 2131427534;
		public static final int attach_item_gif_indicator = 2131427535;
		public static final int attach_item_image = 2131427536;
		public static final int attach_item_stub = 2131427537;
		public static final int attach_option_container = 2131427538;
		public static final int attach_option_item = 2131427539;
		public static final int attach_options = 2131427540;
		public static final int attach_photo_container = 2131427541;
		public static final int attach_video_container = 2131427542;
		public static final int aux_send_button = 2131427564;
		public static final int button_edit_selected = 2131427777;
		public static final int buttons_row = 2131427814;
		public static final int chooser_header = 2131428129;
		public static final int chooser_menu_action_attach_file = 2131428130;
		public static final int chooser_menu_action_attach_from_gallery = 2131428131;
		public static final int gallery_attach = 2131428793;
		public static final int gallery_buttons = 2131428794;
		public static final int gallery_close = 2131428795;
		public static final int quick_gallery = 2131430272;
		public static final int send_button = 2131430486;
		public static final int user_select_media_permission = 2131431095;
		public static final int user_select_media_permission_button = 2131431096;
		public static final int user_select_media_permission_text = 2131431097;

		private Id() {
		}
	}

	/**
	 * Color ids, resolved through Resources or Context; an id is not itself an ARGB value and
	 * drawing with it directly gives a wrong color.
	 */
	public static final class color {

		public static final int attach_camera_stub_bg = 2131099970;
		public static final int attach_common_black = 2131099971;
		public static final int attach_common_warm_extra_light_gray = 2131099972;
		public static final int attach_image_preview_buttons_background = 2131099980;
		public static final int attach_options_divider_color = 2131099981;
		public static final int attach_ya_colors_white = 2131100006;

		private color() {
		}
	}

	/**
	 * Dimension ids; resolving one through Resources gives a pixel size for the current display
	 * density, while the id itself is not a size.
	 */
	public static final class dimen {

		public static final int attach_item_checkbox_text_size_large = 2131165587;
		public static final int attach_item_checkbox_text_size_small = 2131165588;
		public static final int attach_item_radius = 2131165589;
		public static final int attach_large_margin = 2131165590;
		public static final int attach_menu_row_height = 2131165591;
		public static final int attach_offset_large = 2131165592;
		public static final int attach_panel_max_width = 2131165594;
		public static final int attach_preview_tile_height = 2131165596;
		public static final int attach_preview_tile_width = 2131165597;
		public static final int attach_quick_gallery_space_width = 2131165598;
		public static final int attach_single_text_margin = 2131165601;
		public static final int attach_tile_height = 2131165606;
		public static final int attach_tile_width = 2131165607;

		private dimen() {
		}
	}

	/**
	 * Drawable ids, loaded through Resources when a view needs the image.
	 */
	public static final class drawable {

		public static final int attach_bg_panel = 2131231553;
		public static final int attach_bg_panel_footer = 2131231554;
		public static final int attach_border = 2131231555;
		public static final int attach_camera_photo = 2131231558;
		public static final int attach_camera_video = 2131231559;
		public static final int attach_chooser_add_item = 2131231563;
		public static final int attach_chooser_ic_album = 2131231564;
		public static final int attach_chooser_ic_edit = 2131231565;
		public static final int attach_chooser_ic_file = 2131231566;
		public static final int attach_gallery_add = 2131231577;
		public static final int attach_gallery_close = 2131231578;
		public static final int attach_gif_indicator = 2131231579;
		public static final int attach_options_divider = 2131231581;
		public static final int attach_permission_panel = 2131231587;
		public static final int attach_play_filled = 2131231589;
		public static final int attach_send_full = 2131231601;

		private drawable() {
		}
	}
}
