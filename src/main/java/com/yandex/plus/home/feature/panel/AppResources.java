/*
 * Maps the panel feature's resource names to integer IDs, with one nested holder per Android
 * resource type: drawable, id, layout, plurals, string, styleable, attr and style. Each int field
 * copies the R field of the same name and type. Fields in the drawable, id, layout and string
 * holders are in alphabetical order, so a new entry has one correct place. Every constructor is
 * private, so neither the outer class nor any holder is instantiated, and all fields are static.
 */
package com.yandex.plus.home.feature.panel;

public final class AppResources {

    /**
     * Each field reads R.drawable by name, so renaming a drawable resource breaks compilation here
     * until the matching field is renamed too.
     */
    public static final class drawable {
        public static final int plus_sdk_ic_daily_services_placeholder = R.drawable.plus_sdk_ic_daily_services_placeholder;
        /**
         * Family icons come in named variants: plus_sdk_ic_family_empty has a _new form, and
         * plus_sdk_ic_family_not_accepted has _dark, _light and _new forms. Each variant is its
         * own resource with its own ID, and nothing here chooses between them.
         */
        public static final int plus_sdk_ic_family_empty = R.drawable.plus_sdk_ic_family_empty;
        public static final int plus_sdk_ic_family_empty_new = R.drawable.plus_sdk_ic_family_empty_new;
        public static final int plus_sdk_ic_family_not_accepted_dark = R.drawable.plus_sdk_ic_family_not_accepted_dark;
        public static final int plus_sdk_ic_family_not_accepted_light = R.drawable.plus_sdk_ic_family_not_accepted_light;
        public static final int plus_sdk_ic_family_not_accepted_new = R.drawable.plus_sdk_ic_family_not_accepted_new;
        /**
         * The plus_sdk_panel_ic_ names form a second icon group beside the plus_sdk_ic_ names
         * above. The add icon has a plain form and a _rounded form, and these are again separate
         * IDs.
         */
        public static final int plus_sdk_panel_ic_add = R.drawable.plus_sdk_panel_ic_add;
        public static final int plus_sdk_panel_ic_add_rounded = R.drawable.plus_sdk_panel_ic_add_rounded;
        public static final int plus_sdk_panel_ic_arrow_forward = R.drawable.plus_sdk_panel_ic_arrow_forward;

        private drawable() {
        }
    }

    /**
     * Android keeps every ID resource of a package in one R.id table, so a single ID here can be
     * declared in more than one layout.
     */
    public static final class id {
        /**
         * Every other ID in this holder carries a plus_panel or plus_sdk prefix, but
         * family_avatar_view_image and the five guideline IDs have neither.
         */
        public static final int family_avatar_view_image = R.id.family_avatar_view_image;
        public static final int guideline_bottom = R.id.guideline_bottom;
        public static final int guideline_center = R.id.guideline_center;
        public static final int guideline_end = R.id.guideline_end;
        public static final int guideline_start = R.id.guideline_start;
        public static final int guideline_top = R.id.guideline_top;
        /**
         * IDs with the plus_panel prefix are grouped by the word after it: arrow, buy, family,
         * plus, promo, red_alert and status.
         */
        public static final int plus_panel_arrow_forward_image_view = R.id.plus_panel_arrow_forward_image_view;
        public static final int plus_panel_buy_action_button = R.id.plus_panel_buy_action_button;
        public static final int plus_panel_buy_subtitle_text_view = R.id.plus_panel_buy_subtitle_text_view;
        public static final int plus_panel_buy_title_text_view = R.id.plus_panel_buy_title_text_view;
        public static final int plus_panel_family_add_text_view = R.id.plus_panel_family_add_text_view;
        public static final int plus_panel_family_add_view = R.id.plus_panel_family_add_view;
        public static final int plus_panel_family_arrow_forward_image_view = R.id.plus_panel_family_arrow_forward_image_view;
        public static final int plus_panel_family_avatars_image_view = R.id.plus_panel_family_avatars_image_view;
        /**
         * plus_panel_family_container_background is a separate ID from
         * plus_panel_family_container; sharing a name prefix does not link the two values.
         */
        public static final int plus_panel_family_container = R.id.plus_panel_family_container;
        public static final int plus_panel_family_container_background = R.id.plus_panel_family_container_background;
        public static final int plus_panel_family_members_avatars_layout = R.id.plus_panel_family_members_avatars_layout;
        public static final int plus_panel_family_plus_image_view = R.id.plus_panel_family_plus_image_view;
        public static final int plus_panel_family_subtitle_text_view = R.id.plus_panel_family_subtitle_text_view;
        public static final int plus_panel_family_title_text_view = R.id.plus_panel_family_title_text_view;
        public static final int plus_panel_plus_balance_progress_bar = R.id.plus_panel_plus_balance_progress_bar;
        public static final int plus_panel_plus_balance_text_view = R.id.plus_panel_plus_balance_text_view;
        public static final int plus_panel_plus_subtitle_text_view = R.id.plus_panel_plus_subtitle_text_view;
        public static final int plus_panel_plus_title_text_view = R.id.plus_panel_plus_title_text_view;
        public static final int plus_panel_promo_action_text_view = R.id.plus_panel_promo_action_text_view;
        public static final int plus_panel_promo_arrow_forward_image_view = R.id.plus_panel_promo_arrow_forward_image_view;
        /**
         * The promo group has long, short and mini image views, whose names line up with the promo
         * _long, _short and mini layout names in the layout holder below.
         */
        public static final int plus_panel_promo_long_image_view = R.id.plus_panel_promo_long_image_view;
        public static final int plus_panel_promo_mini_arrow_image_view = R.id.plus_panel_promo_mini_arrow_image_view;
        public static final int plus_panel_promo_mini_bottom_text_view = R.id.plus_panel_promo_mini_bottom_text_view;
        public static final int plus_panel_promo_mini_image_view = R.id.plus_panel_promo_mini_image_view;
        public static final int plus_panel_promo_mini_top_text_view = R.id.plus_panel_promo_mini_top_text_view;
        public static final int plus_panel_promo_short_image_view = R.id.plus_panel_promo_short_image_view;
        public static final int plus_panel_promo_subtitle_text_view = R.id.plus_panel_promo_subtitle_text_view;
        public static final int plus_panel_promo_title_text_view = R.id.plus_panel_promo_title_text_view;
        public static final int plus_panel_red_alert_additional_action_text_view = R.id.plus_panel_red_alert_additional_action_text_view;
        public static final int plus_panel_red_alert_main_action_text_view = R.id.plus_panel_red_alert_main_action_text_view;
        public static final int plus_panel_red_alert_subtitle_text_view = R.id.plus_panel_red_alert_subtitle_text_view;
        public static final int plus_panel_red_alert_title_text_view = R.id.plus_panel_red_alert_title_text_view;
        public static final int plus_panel_status_action_text_view = R.id.plus_panel_status_action_text_view;
        public static final int plus_panel_status_container = R.id.plus_panel_status_container;
        public static final int plus_panel_status_icon_image_view = R.id.plus_panel_status_icon_image_view;
        public static final int plus_panel_status_subtitle_text_view = R.id.plus_panel_status_subtitle_text_view;
        public static final int plus_panel_status_title_text_view = R.id.plus_panel_status_title_text_view;
        /**
         * plus_sdk_daily_bottom_layout is also a field of the layout holder below. The two share a
         * name but are separate constants, one copied from R.id and one from R.layout, so the
         * holder named in the call decides which one is read.
         */
        public static final int plus_sdk_daily_bottom_layout = R.id.plus_sdk_daily_bottom_layout;
        public static final int plus_sdk_daily_bottom_view_button = R.id.plus_sdk_daily_bottom_view_button;
        public static final int plus_sdk_daily_bottom_view_description = R.id.plus_sdk_daily_bottom_view_description;
        public static final int plus_sdk_daily_bottom_view_left_confetti = R.id.plus_sdk_daily_bottom_view_left_confetti;
        public static final int plus_sdk_daily_bottom_view_right_confetti = R.id.plus_sdk_daily_bottom_view_right_confetti;
        public static final int plus_sdk_daily_bottom_view_subtitle = R.id.plus_sdk_daily_bottom_view_subtitle;
        public static final int plus_sdk_daily_bottom_view_title = R.id.plus_sdk_daily_bottom_view_title;
        public static final int plus_sdk_daily_services_view = R.id.plus_sdk_daily_services_view;
        public static final int plus_sdk_daily_top_badge_view = R.id.plus_sdk_daily_top_badge_view;
        public static final int plus_sdk_daily_top_confetti_first_layer = R.id.plus_sdk_daily_top_confetti_first_layer;
        public static final int plus_sdk_daily_top_confetti_second_layer = R.id.plus_sdk_daily_top_confetti_second_layer;
        public static final int plus_sdk_daily_top_gift = R.id.plus_sdk_daily_top_gift;
        /**
         * This follows the same split as the bottom layout: an R.id constant here and an R.layout
         * constant of the same name below.
         */
        public static final int plus_sdk_daily_top_layout = R.id.plus_sdk_daily_top_layout;
        public static final int plus_sdk_daily_top_view_button = R.id.plus_sdk_daily_top_view_button;
        public static final int plus_sdk_daily_top_view_description = R.id.plus_sdk_daily_top_view_description;
        public static final int plus_sdk_daily_top_view_gift_progress = R.id.plus_sdk_daily_top_view_gift_progress;
        public static final int plus_sdk_daily_top_view_separator = R.id.plus_sdk_daily_top_view_separator;
        public static final int plus_sdk_daily_top_view_subtitle = R.id.plus_sdk_daily_top_view_subtitle;
        public static final int plus_sdk_daily_top_view_title = R.id.plus_sdk_daily_top_view_title;
        public static final int plus_sdk_plus_panel_view = R.id.plus_sdk_plus_panel_view;
        public static final int plus_sdk_warning_image_view = R.id.plus_sdk_warning_image_view;

        private id() {
        }
    }

    public static final class layout {
        public static final int plus_sdk_daily_bottom_layout = R.layout.plus_sdk_daily_bottom_layout;
        /**
         * plus_sdk_daily_layout has no view ID of the same name, unlike the daily bottom and top
         * layouts.
         */
        public static final int plus_sdk_daily_layout = R.layout.plus_sdk_daily_layout;
        public static final int plus_sdk_daily_top_layout = R.layout.plus_sdk_daily_top_layout;
        public static final int plus_sdk_panel_buy_view = R.layout.plus_sdk_panel_buy_view;
        public static final int plus_sdk_panel_family_avatar_view = R.layout.plus_sdk_panel_family_avatar_view;
        /**
         * The family, promo and status_and_family layouts each come in _long and _short forms with
         * separate IDs; nothing in this class selects between them.
         */
        public static final int plus_sdk_panel_family_view_long = R.layout.plus_sdk_panel_family_view_long;
        public static final int plus_sdk_panel_family_view_short = R.layout.plus_sdk_panel_family_view_short;
        public static final int plus_sdk_panel_mini_promo_view = R.layout.plus_sdk_panel_mini_promo_view;
        public static final int plus_sdk_panel_plus_view = R.layout.plus_sdk_panel_plus_view;
        public static final int plus_sdk_panel_promo_view_long = R.layout.plus_sdk_panel_promo_view_long;
        public static final int plus_sdk_panel_promo_view_short = R.layout.plus_sdk_panel_promo_view_short;
        public static final int plus_sdk_panel_red_alert_view = R.layout.plus_sdk_panel_red_alert_view;
        public static final int plus_sdk_panel_status_and_family_view_long = R.layout.plus_sdk_panel_status_and_family_view_long;
        public static final int plus_sdk_panel_status_and_family_view_short = R.layout.plus_sdk_panel_status_and_family_view_short;
        public static final int plus_sdk_panel_status_view = R.layout.plus_sdk_panel_status_view;

        private layout() {
        }
    }

    /**
     * Plurals resource ID. Android reads such resources with Resources.getQuantityString, which
     * picks the entry for a count by the locale's plural rules.
     */
    public static final class plurals {
        public static final int plus_sdk_family_subtitle_plurals = R.plurals.plus_sdk_family_subtitle_plurals;

        private plurals() {
        }
    }

    /**
     * String IDs whose names end in the six CLDR plural category names: zero, one, two, few, many
     * and other. They are plain string resources, not a plurals resource, so each lookup returns
     * one fixed string whatever the count.
     */
    public static final class string {
        public static final int plus_sdk_plural_key_few = R.string.plus_sdk_plural_key_few;
        public static final int plus_sdk_plural_key_many = R.string.plus_sdk_plural_key_many;
        public static final int plus_sdk_plural_key_one = R.string.plus_sdk_plural_key_one;
        public static final int plus_sdk_plural_key_other = R.string.plus_sdk_plural_key_other;
        public static final int plus_sdk_plural_key_two = R.string.plus_sdk_plural_key_two;
        public static final int plus_sdk_plural_key_zero = R.string.plus_sdk_plural_key_zero;

        private string() {
        }
    }

    /**
     * Attribute set for the PlusPanelTextWithIconView styleable: the array lists attribute IDs,
     * and each index constant gives one attribute's position in it. Styled attributes obtained
     * with this array come back in a TypedArray in the same order. For example, reading index 1,
     * PlusPanelTextWithIconView_plus_sdk_fontSize, yields the value set for
     * R.attr.plus_sdk_fontSize, the array's second element.
     */
    public static final class styleable {
        /**
         * final fixes only the array reference; its elements can still be written, and every index
         * constant below assumes the order shown.
         */
        public static final int[] PlusPanelTextWithIconView = {R.attr.plus_sdk_fontFamily, R.attr.plus_sdk_fontSize, R.attr.plus_sdk_iconDrawable};
        /**
         * Indices 0, 1 and 2 follow the array order fontFamily, fontSize, iconDrawable; reordering
         * the array without renumbering these makes each index read a different attribute.
         */
        public static final int PlusPanelTextWithIconView_plus_sdk_fontFamily = 0;
        public static final int PlusPanelTextWithIconView_plus_sdk_fontSize = 1;
        public static final int PlusPanelTextWithIconView_plus_sdk_iconDrawable = 2;

        private styleable() {
        }
    }

    /**
     * These are the same three R.attr fields as in the styleable array, in the same order, so
     * attr.plus_sdk_fontSize equals PlusPanelTextWithIconView[1].
     */
    public static final class attr {
        public static final int plus_sdk_fontFamily = R.attr.plus_sdk_fontFamily;
        public static final int plus_sdk_fontSize = R.attr.plus_sdk_fontSize;
        public static final int plus_sdk_iconDrawable = R.attr.plus_sdk_iconDrawable;

        private attr() {
        }
    }

    public static final class style {
        /**
         * Single style ID, copied from the R.style field of the same name.
         */
        public static final int PlusSdkShapeAppearanceOverlay_App_CornerCut = R.style.PlusSdkShapeAppearanceOverlay_App_CornerCut;

        private style() {
        }
    }

    private AppResources() {
    }
}
