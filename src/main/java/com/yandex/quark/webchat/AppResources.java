/*
 * Holds integer resource identifiers for the web chat file chooser, split into nested classes
 * named after Android resource types: drawables, view ids, layouts, strings and styles. Every
 * field is a static final int with a constant value, so code that reads them gets the number
 * copied in at compile time, and a changed value reaches such code only after it is recompiled.
 */
package com.yandex.quark.webchat;

public final class AppResources {
    /**
     * The private constructors here and in each nested class leave no way to create instances from
     * outside them.
     */
    private AppResources() {
    }

    /**
     * Within each group the values here run consecutively in declaration order, for example attach
     * at 2131236685 through video at 2131236690.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int quark_webchat_file_chooser_attach = 2131236685;

        public static final int quark_webchat_file_chooser_bottom_sheet_background = 2131236686;

        public static final int quark_webchat_file_chooser_button_background = 2131236687;

        public static final int quark_webchat_file_chooser_gallery = 2131236688;

        public static final int quark_webchat_file_chooser_photo = 2131236689;

        public static final int quark_webchat_file_chooser_video = 2131236690;
    }

    public static final class id {
        private id() {
        }

        public static final int capture_photo = 2131427874;

        public static final int choose_file = 2131428126;

        public static final int choose_from_gallery = 2131428127;

        public static final int divider_1 = 2131428453;

        public static final int divider_2 = 2131428454;
    }

    public static final class layout {
        private layout() {
        }

        public static final int quark_webchat_file_chooser_bottom_sheet = 2131624780;

        public static final int quark_webchat_file_chooser_divider = 2131624781;
    }

    public static final class string {
        private string() {
        }

        public static final int quark_webchat_file_chooser_attach_file = 2132021533;

        public static final int quark_webchat_file_chooser_choose_from_gallery = 2132021534;

        public static final int quark_webchat_file_chooser_take_photo = 2132021535;
    }

    public static final class style {
        private style() {
        }

        public static final int WebChat_FileChooser_Dialog_Style = 2132084431;

        public static final int WebChat_FileChooser_Dialog_Theme = 2132084432;

        public static final int WebChat_FileChooser_Divider = 2132084433;

        public static final int WebChat_FileChooser_Item = 2132084434;
    }
}
