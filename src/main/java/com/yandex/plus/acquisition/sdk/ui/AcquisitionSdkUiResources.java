/*
 * Gathers the module's integer resource identifiers into nested holder classes, one per kind, none
 * of which can be instantiated. Most fields are set at declaration, so they are compile-time
 * constants that callers copy in when they compile. A few are blank finals assigned in static
 * blocks, so callers read them from the field at run time instead. The styleable entries tie an
 * attribute array to the index used to read from it.
 */
package com.yandex.plus.acquisition.sdk.ui;

public final class AcquisitionSdkUiResources {

    /**
     * Blocks instantiation; the outer class only namespaces its nested holders.
     */
    private AcquisitionSdkUiResources() {
        // Empty
    }

    /**
     * Attribute identifiers; acquisition_sdk_type has the same value as the only element of
     * styleable.acquisition_sdk_PlusAcquisitionErrorScreen.
     */
    public static final class attr {

        private attr() {
            // Empty
        }

        public static final int acquisition_sdk_colorBackground = 2130968597;
        public static final int acquisition_sdk_colorOnPrimary = 2130968598;
        public static final int acquisition_sdk_colorPrimary = 2130968599;
        public static final int acquisition_sdk_colorRipple = 2130968600;
        public static final int acquisition_sdk_colorSurface = 2130968601;
        public static final int acquisition_sdk_errorScreenStyle = 2130968602;
        public static final int acquisition_sdk_loadingScreenStyle = 2130968603;
        public static final int acquisition_sdk_textFontOnBrand = 2130968604;
        public static final int acquisition_sdk_type = 2130968605;
    }

    /**
     * Holds two colour identifiers: one is a constant, and the other is filled in by the static
     * block below.
     */
    public static final class color {

        private color() {
            // Empty
        }

        public static final int acquisition_sdk_color_control_brand_content = 2131099705;
        /**
         * A blank final, so Java requires exactly one assignment to it in a static initializer, or
         * the class does not compile.
         */
        public static final int acquisition_sdk_color_control_highlight;

        static {
            acquisition_sdk_color_control_highlight = 2131099706;
        }
    }

    /**
     * Four drawable identifiers, all constants, so a changed value reaches callers only after they
     * are recompiled.
     */
    public static final class drawable {

        private drawable() {
            // Empty
        }

        public static final int acquisition_sdk_bg_error_button = 2131231461;
        public static final int acquisition_sdk_bg_error_button_ripple = 2131231462;
        public static final int acquisition_sdk_bg_progress = 2131231466;
        public static final int acquisition_sdk_error_image = 2131231470;
    }

    /**
     * Layout identifiers; their values differ from Id.withImage and Id.withoutImage, which are
     * separate view ids.
     */
    public static final class layout {

        private layout() {
            // Empty
        }

        public static final int acquisition_sdk_view_error_with_image = 2131623969;
        public static final int acquisition_sdk_view_error_without_image = 2131623970;
        public static final int acquisition_sdk_view_loading = 2131623971;
    }

    public static final class font {

        private font() {
            // Empty
        }

        public static final int yango_text_medium = 2131296300;
        public static final int yango_text_regular = 2131296301;
    }

    /**
     * Dimension identifiers, each a compile-time constant.
     */
    public static final class dimen {

        private dimen() {
            // Empty
        }

        public static final int acquisition_sdk_error_button_height = 2131165322;
        public static final int acquisition_sdk_error_image_size = 2131165323;
        public static final int acquisition_sdk_loading_text_line_height = 2131165324;
        public static final int acquisition_sdk_loading_text_size = 2131165325;
        public static final int acquisition_sdk_progress_bar_size = 2131165333;
    }

    public static final class Id {

        private Id() {
            // Empty
        }

        public static final int error_additional_text_view = 2131428574;
        public static final int error_image_view = 2131428581;
        public static final int error_text_view = 2131428592;
        public static final int progress_bar = 2131430243;
        public static final int retry_button = 2131430380;
        public static final int text_view = 2131430863;
        public static final int withImage = 2131431170;
        public static final int withoutImage = 2131431174;
    }

    /**
     * Theme and widget styles come first, then text appearances. Eight of the text appearances are
     * blank finals that the static block below fills in.
     */
    public static final class style {

        private style() {
            // Empty
        }

        public static final int AcquisitionSdk_Theme_Activity_Light = 2132082701;
        public static final int AcquisitionSdk_Theme_Base = 2132082702;
        public static final int AcquisitionSdk_Widget_ErrorButton = 2132082704;
        public static final int AcquisitionSdk_Widget_ErrorScreen = 2132082705;
        public static final int AcquisitionSdk_Widget_LoadingScreen = 2132082706;
        public static final int AcquisitionSdk_Widget_Text_Body_M = 2132082708;
        public static final int AcquisitionSdk_Widget_Text_Body_M_Accent = 2132082709;
        public static final int AcquisitionSdk_Widget_Text_Caption = 2132082710;
        public static final int AcquisitionSdk_Widget_Text_Loading = 2132082715;
        public static final int AcquisitionSdk_Widget_Text_Title1 = 2132082718;

        public static final int AcquisitionSdk_TextAppearance = 2132082688;
        public static final int AcquisitionSdk_TextAppearance_Body_M = 2132082689;
        public static final int AcquisitionSdk_TextAppearance_Body_M_Accent = 2132082690;
        public static final int AcquisitionSdk_TextAppearance_Button_L = 2132082691;
        /**
         * Not a compile-time constant, because its value comes from the static block, so it cannot
         * serve as a switch case label or an annotation value.
         */
        public static final int AcquisitionSdk_TextAppearance_Button_M;
        public static final int AcquisitionSdk_TextAppearance_Caption = 2132082693;
        public static final int AcquisitionSdk_TextAppearance_Check_S = 2132082694;
        public static final int AcquisitionSdk_TextAppearance_Check_S_Subtitle;
        public static final int AcquisitionSdk_TextAppearance_Check_S_Title;
        public static final int AcquisitionSdk_TextAppearance_Label_S;
        public static final int AcquisitionSdk_TextAppearance_Label_XS = 2132082698;
        public static final int AcquisitionSdk_TextAppearance_Title1 = 2132082700;
        public static final int AcquisitionSdk_Widget_Text_Check_S_Subtitle = 2132082711;
        public static final int AcquisitionSdk_Widget_Text_Check_S_Title = 2132082712;
        public static final int AcquisitionSdk_Yango_TextAppearance_Button_Title5;
        public static final int AcquisitionSdk_Yango_TextAppearance_Caption;
        public static final int AcquisitionSdk_Yango_TextAppearance_Legals_Caption;
        public static final int AcquisitionSdk_Yango_TextAppearance_Title5;

        static {
            AcquisitionSdk_TextAppearance_Button_M = 2132082692;
            AcquisitionSdk_TextAppearance_Check_S_Subtitle = 2132082695;
            AcquisitionSdk_TextAppearance_Check_S_Title = 2132082696;
            AcquisitionSdk_TextAppearance_Label_S = 2132082697;
            AcquisitionSdk_Yango_TextAppearance_Button_Title5 = 2132082719;
            AcquisitionSdk_Yango_TextAppearance_Caption = 2132082720;
            AcquisitionSdk_Yango_TextAppearance_Legals_Caption = 2132082721;
            AcquisitionSdk_Yango_TextAppearance_Title5 = 2132082722;
        }
    }

    /**
     * Pairs an attribute array with the position of each attribute inside it.
     */
    public static final class styleable {

        private styleable() {
            // Empty
        }

        /**
         * Index 0 selects the only element of the array below, 2130968605, which equals
         * attr.acquisition_sdk_type. Each index must track that attribute's position if the array
         * grows.
         */
        public static final int acquisition_sdk_PlusAcquisitionErrorScreen_acquisition_sdk_type = 0;
        public static final int[] acquisition_sdk_PlusAcquisitionErrorScreen = new int[]{2130968605};
    }
}
