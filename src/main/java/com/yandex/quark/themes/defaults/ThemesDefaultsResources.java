/*
 * Holds int identifiers for dimensions, drawables and fonts, each kind in a nested class whose
 * private constructor stops anyone from creating an instance.
 */
package com.yandex.quark.themes.defaults;

public final class ThemesDefaultsResources {
    private ThemesDefaultsResources() {
    }

    public static final class dimen {
        /**
         * The alice_markdown dimensions run in a row from 2131165553 to 2131165563, one per
         * constant in name order, while the user_markdown entry stands alone at a much higher
         * value.
         */
        public static final int alice_markdown_block_start_margin = 2131165553;
        public static final int alice_markdown_breaking_height = 2131165554;
        public static final int alice_markdown_bullet_width = 2131165555;
        public static final int alice_markdown_code_border_width = 2131165556;
        public static final int alice_markdown_code_corner_radius = 2131165557;
        public static final int alice_markdown_code_inline_vertical_padding = 2131165558;
        public static final int alice_markdown_code_margin = 2131165559;
        public static final int alice_markdown_item_margin_horizontal = 2131165560;
        public static final int alice_markdown_latex_text_size = 2131165561;
        public static final int alice_markdown_paragraph_margin = 2131165562;
        public static final int alice_markdown_quote_line_width = 2131165563;
        public static final int user_markdown_item_margin_horizontal = 2131167849;

        private dimen() {
        }
    }

    public static final class drawable {
        /**
         * The two image drawables take consecutive values, and the not-supported variant is one
         * higher.
         */
        public static final int ic_image_24 = 2131233438;
        public static final int ic_image_not_supported_24 = 2131233439;

        private drawable() {
        }
    }

    public static final class font {
        /**
         * The font values rise in name order but leave gaps, for example 2131296304 then
         * 2131296306, so the numbers cannot be derived from one another.
         */
        public static final int roboto_mono_regular = 2131296288;
        public static final int ys_display_bold = 2131296303;
        public static final int ys_display_heavy = 2131296304;
        public static final int ys_display_medium = 2131296306;
        public static final int ys_text_medium = 2131296314;
        public static final int ys_text_regular = 2131296316;

        private font() {
        }
    }
}
