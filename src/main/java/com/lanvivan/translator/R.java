package com.lanvivan.translator;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int include_view_translator = 2131624140;
        public static final int view_translate = 2131624913;
        public static final int view_translation = 2131624914;

        private layout() {
        }
    }

    public static final class id {
        public static final int copyright = 2131428272;
        public static final int darkness_overlay_view = 2131428333;
        public static final int draggable_layout = 2131428484;
        public static final int error_message = 2131428583;
        public static final int layout_card_container = 2131429189;
        public static final int layout_root = 2131429196;
        public static final int lang_layout = 2131429147;
        public static final int layout_translation_result = 2131429199;
        public static final int main_text = 2131429297;
        public static final int progress = 2131430237;
        public static final int root_content_layout = 2131430406;
        public static final int save_note = 2131430420;
        public static final int secondary_text = 2131430467;
        public static final int translate_from = 2131430993;
        public static final int translate_to = 2131430994;
        public static final int translation_container = 2131430995;
        public static final int translator_card = 2131430997;
        public static final int tv_arrow = 2131431012;

        private id() {
        }
    }

    public static final class dimen {
        public static final int list_card_corner_radius = 2131166241;
        public static final int tag_button_height = 2131167773;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_translator_button_rounded = 2131231671;

        private drawable() {
        }
    }

    public static final class style {
        public static final int Button = 2132083069;
        public static final int Button_TranslatorIconArrow = 2132083085;
        public static final int Button_TranslatorLanguage = 2132083086;
        public static final int CardViewBaseTranslator = 2132083097;
        public static final int Card_Translator = 2132083090;
        public static final int ReaderPopup = 2132083794;
        public static final int TranslatorLabelCopyright = 2132084418;
        public static final int TranslatorLabelSaveNote = 2132084419;
        public static final int TranslatorResult = 2132084420;
        public static final int TranslatorResult_Description = 2132084421;

        private style() {
        }
    }
}
