/*
 * Holds integer identifiers for fonts, drawables and strings as static final int constants,
 * grouped into nested classes named font, drawable and string under AppResources, which cannot be
 * instantiated. Callers read them statically, for example AppResources.drawable.il_empty_dark, and
 * there are no methods, no mutable state and no required call order. Each field is a constant
 * variable in the Java sense, so its value is copied into every class that reads it at compile
 * time. Changing a number here does not affect a caller until that caller is recompiled too.
 * Within each group the numbers rise with declaration order, though not every group is contiguous.
 */
package com.yx360.design.resources;

/**
 * Serves only as a namespace: it declares no fields or methods of its own. The final modifier and
 * the private constructor below mean no outside code can create or extend it, so every access goes
 * through the three nested classes.
 */
public final class AppResources {
    /**
     * The constructor body is empty, and nothing in this class calls it, so no AppResources object
     * ever exists.
     */
    private AppResources() {} // Prevent instantiation

    /**
     * Font identifiers. The lowercase class name is legal Java, and a reference reads
     * AppResources.font.roboto_mono. Because the fields are compile-time constants, they can also
     * serve as case labels in a switch over an int.
     */
    public static final class font {
        /**
         * The three font values are not consecutive: 2131296299 - 2131296287 = 12 and 2131296302 -
         * 2131296299 = 3. No font identifier can be derived from another by adding a fixed step.
         */
        public static final int roboto_mono = 2131296287;
        /**
         * Sits between the other two both by name and by value, so for fonts the declaration
         * order, the alphabetical order and the numeric order all agree.
         */
        public static final int yango_headline = 2131296299;
        /**
         * This is the largest font value. It is still far below every string value and above every
         * drawable value in this class, so the three groups do not overlap numerically.
         */
        public static final int ys_display_360 = 2131296302;

        /**
         * Java lets an enclosing class use a nested class's private members, so only code inside
         * AppResources could reach this constructor, and none of that code calls it.
         */
        private font() {} // Prevent instantiation
    }

    /**
     * Drawable identifiers. Apart from the last field, the values form one unbroken run from
     * 2131234766 to 2131235203. That is 2131235203 - 2131234766 + 1 = 438 fields, each one greater
     * than the field declared before it.
     */
    public static final class drawable {
        /**
         * The il_decor_ names come in pairs with dark declared first, so light = dark + 1. For
         * example, il_decor_ai_light is 2131234766 + 1 = 2131234767. A field inserted into the run
         * without renumbering every later value would break both this step and the one-per-field
         * run.
         */
        public static final int il_decor_ai_dark = 2131234766;
        public static final int il_decor_ai_light = 2131234767;
        public static final int il_decor_csv_dark = 2131234768;
        public static final int il_decor_csv_light = 2131234769;
        /**
         * The pairs continue two values apart per name. The exel pair takes 2131234770 and
         * 2131234771, four above the ai pair, because csv sits between them.
         */
        public static final int il_decor_exel_dark = 2131234770;
        public static final int il_decor_exel_light = 2131234771;
        public static final int il_decor_font_dark = 2131234772;
        public static final int il_decor_font_light = 2131234773;
        public static final int il_decor_img_dark = 2131234774;
        public static final int il_decor_img_light = 2131234775;
        public static final int il_decor_pdf_dark = 2131234776;
        public static final int il_decor_pdf_light = 2131234777;
        public static final int il_decor_pow_dark = 2131234778;
        public static final int il_decor_pow_light = 2131234779;
        public static final int il_decor_ps_dark = 2131234780;
        public static final int il_decor_ps_light = 2131234781;
        public static final int il_decor_video_dark = 2131234782;
        public static final int il_decor_video_light = 2131234783;
        public static final int il_decor_word_dark = 2131234784;
        public static final int il_decor_word_light = 2131234785;
        /**
         * The il_empty_ pair keeps the dark-then-light order. It follows the last il_decor_ value
         * 2131234785 with no gap, starting at 2131234786.
         */
        public static final int il_empty_dark = 2131234786;
        public static final int il_empty_light = 2131234787;
        /**
         * Most il_file_ types use four consecutive values in the order lg_dark, lg_light, md_dark,
         * md_light. For 1c, lg_dark is 2131234788 and md_light is 2131234788 + 3 = 2131234791, and
         * the next type, 3d, starts at 2131234792.
         */
        public static final int il_file_1c_lg_dark = 2131234788;
        public static final int il_file_1c_lg_light = 2131234789;
        public static final int il_file_1c_md_dark = 2131234790;
        public static final int il_file_1c_md_light = 2131234791;
        /**
         * The 3d type follows the same four-value layout. Its md_light is 2131234792 + 3 =
         * 2131234795, so apk begins at 2131234796.
         */
        public static final int il_file_3d_lg_dark = 2131234792;
        public static final int il_file_3d_lg_light = 2131234793;
        public static final int il_file_3d_md_dark = 2131234794;
        public static final int il_file_3d_md_light = 2131234795;
        public static final int il_file_apk_lg_dark = 2131234796;
        public static final int il_file_apk_lg_light = 2131234797;
        public static final int il_file_apk_md_dark = 2131234798;
        public static final int il_file_apk_md_light = 2131234799;
        public static final int il_file_archive_lg_dark = 2131234800;
        public static final int il_file_archive_lg_light = 2131234801;
        public static final int il_file_archive_md_dark = 2131234802;
        public static final int il_file_archive_md_light = 2131234803;
        public static final int il_file_ban_lg_dark = 2131234804;
        public static final int il_file_ban_lg_light = 2131234805;
        public static final int il_file_ban_md_dark = 2131234806;
        public static final int il_file_ban_md_light = 2131234807;
        public static final int il_file_book_lg_dark = 2131234808;
        public static final int il_file_book_lg_light = 2131234809;
        public static final int il_file_book_md_dark = 2131234810;
        public static final int il_file_book_md_light = 2131234811;
        public static final int il_file_calendar_lg_dark = 2131234812;
        public static final int il_file_calendar_lg_light = 2131234813;
        public static final int il_file_calendar_md_dark = 2131234814;
        public static final int il_file_calendar_md_light = 2131234815;
        public static final int il_file_cdr_lg_dark = 2131234816;
        public static final int il_file_cdr_lg_light = 2131234817;
        public static final int il_file_cdr_md_dark = 2131234818;
        public static final int il_file_cdr_md_light = 2131234819;
        public static final int il_file_cfe_lg_dark = 2131234820;
        public static final int il_file_cfe_lg_light = 2131234821;
        public static final int il_file_cfe_md_dark = 2131234822;
        public static final int il_file_cfe_md_light = 2131234823;
        /**
         * The code_01 entries keep the four-value layout from 2131234824 to 2131234827. The
         * code_02 entries after them have only lg variants, so code_02 takes two values and csv
         * starts at 2131234830 rather than 2131234832.
         */
        public static final int il_file_code_01_lg_dark = 2131234824;
        public static final int il_file_code_01_lg_light = 2131234825;
        public static final int il_file_code_01_md_dark = 2131234826;
        public static final int il_file_code_01_md_light = 2131234827;
        /**
         * Only lg_dark and lg_light are declared for code_02, so the set of sizes is not the same
         * across il_file_ types.
         */
        public static final int il_file_code_02_lg_dark = 2131234828;
        public static final int il_file_code_02_lg_light = 2131234829;
        public static final int il_file_csv_lg_dark = 2131234830;
        public static final int il_file_csv_lg_light = 2131234831;
        public static final int il_file_csv_md_dark = 2131234832;
        public static final int il_file_csv_md_light = 2131234833;
        /**
         * The default type uses the full four-value layout, from 2131234834 to 2131234837, like
         * most file entries.
         */
        public static final int il_file_default_lg_dark = 2131234834;
        public static final int il_file_default_lg_light = 2131234835;
        public static final int il_file_default_md_dark = 2131234836;
        public static final int il_file_default_md_light = 2131234837;
        public static final int il_file_docs_lg_dark = 2131234838;
        public static final int il_file_docs_lg_light = 2131234839;
        public static final int il_file_docs_md_dark = 2131234840;
        public static final int il_file_docs_md_light = 2131234841;
        public static final int il_file_draw_lg_dark = 2131234842;
        public static final int il_file_draw_lg_light = 2131234843;
        public static final int il_file_draw_md_dark = 2131234844;
        public static final int il_file_draw_md_light = 2131234845;
        public static final int il_file_dwg_lg_dark = 2131234846;
        public static final int il_file_dwg_lg_light = 2131234847;
        public static final int il_file_dwg_md_dark = 2131234848;
        public static final int il_file_dwg_md_light = 2131234849;
        public static final int il_file_email_lg_dark = 2131234850;
        public static final int il_file_email_lg_light = 2131234851;
        public static final int il_file_email_md_dark = 2131234852;
        public static final int il_file_email_md_light = 2131234853;
        public static final int il_file_erf_lg_dark = 2131234854;
        public static final int il_file_erf_lg_light = 2131234855;
        public static final int il_file_erf_md_dark = 2131234856;
        public static final int il_file_erf_md_light = 2131234857;
        public static final int il_file_exe_lg_dark = 2131234858;
        public static final int il_file_exe_lg_light = 2131234859;
        public static final int il_file_exe_md_dark = 2131234860;
        public static final int il_file_exe_md_light = 2131234861;
        /**
         * The fcode_02 name has only md variants. It sits between exe and figma in declaration
         * order and takes 2131234862 and 2131234863.
         */
        public static final int il_file_fcode_02_md_dark = 2131234862;
        public static final int il_file_fcode_02_md_light = 2131234863;
        public static final int il_file_figma_lg_dark = 2131234864;
        public static final int il_file_figma_lg_light = 2131234865;
        public static final int il_file_figma_md_dark = 2131234866;
        public static final int il_file_figma_md_light = 2131234867;
        public static final int il_file_font_lg_dark = 2131234868;
        public static final int il_file_font_lg_light = 2131234869;
        public static final int il_file_font_md_dark = 2131234870;
        public static final int il_file_font_md_light = 2131234871;
        public static final int il_file_illustrator_lg_dark = 2131234872;
        public static final int il_file_illustrator_lg_light = 2131234873;
        public static final int il_file_illustrator_md_dark = 2131234874;
        public static final int il_file_illustrator_md_light = 2131234875;
        public static final int il_file_image_lg_dark = 2131234876;
        public static final int il_file_image_lg_light = 2131234877;
        public static final int il_file_image_md_dark = 2131234878;
        public static final int il_file_image_md_light = 2131234879;
        public static final int il_file_ipa_lg_dark = 2131234880;
        public static final int il_file_ipa_lg_light = 2131234881;
        public static final int il_file_ipa_md_dark = 2131234882;
        public static final int il_file_ipa_md_light = 2131234883;
        public static final int il_file_music_lg_dark = 2131234884;
        public static final int il_file_music_lg_light = 2131234885;
        public static final int il_file_music_md_dark = 2131234886;
        public static final int il_file_music_md_light = 2131234887;
        public static final int il_file_pdf_lg_dark = 2131234888;
        public static final int il_file_pdf_lg_light = 2131234889;
        public static final int il_file_pdf_md_dark = 2131234890;
        public static final int il_file_pdf_md_light = 2131234891;
        public static final int il_file_photoshop_lg_dark = 2131234892;
        public static final int il_file_photoshop_lg_light = 2131234893;
        public static final int il_file_photoshop_md_dark = 2131234894;
        public static final int il_file_photoshop_md_light = 2131234895;
        public static final int il_file_pres_lg_dark = 2131234896;
        public static final int il_file_pres_lg_light = 2131234897;
        public static final int il_file_pres_md_dark = 2131234898;
        public static final int il_file_pres_md_light = 2131234899;
        /**
         * The rdp type also has only md variants, two values instead of four. As a result, rfa
         * begins at 2131234902, directly after rdp's light value 2131234901.
         */
        public static final int il_file_rdp_md_dark = 2131234900;
        public static final int il_file_rdp_md_light = 2131234901;
        public static final int il_file_rfa_lg_dark = 2131234902;
        public static final int il_file_rfa_lg_light = 2131234903;
        public static final int il_file_rfa_md_dark = 2131234904;
        public static final int il_file_rfa_md_light = 2131234905;
        public static final int il_file_settings_lg_dark = 2131234906;
        public static final int il_file_settings_lg_light = 2131234907;
        public static final int il_file_settings_md_dark = 2131234908;
        public static final int il_file_settings_md_light = 2131234909;
        public static final int il_file_sig_lg_dark = 2131234910;
        public static final int il_file_sig_lg_light = 2131234911;
        public static final int il_file_sig_md_dark = 2131234912;
        public static final int il_file_sig_md_light = 2131234913;
        /**
         * The sketch entries keep the standard order. Its lg_dark, 2131234914, is four above sig's
         * lg_dark, 2131234910, because sig declares all four variants.
         */
        public static final int il_file_sketch_lg_dark = 2131234914;
        public static final int il_file_sketch_lg_light = 2131234915;
        public static final int il_file_sketch_md_dark = 2131234916;
        public static final int il_file_sketch_md_light = 2131234917;
        public static final int il_file_sql_lg_dark = 2131234918;
        public static final int il_file_sql_lg_light = 2131234919;
        public static final int il_file_sql_md_dark = 2131234920;
        public static final int il_file_sql_md_light = 2131234921;
        public static final int il_file_tables_lg_dark = 2131234922;
        public static final int il_file_tables_lg_light = 2131234923;
        public static final int il_file_tables_md_dark = 2131234924;
        public static final int il_file_tables_md_light = 2131234925;
        public static final int il_file_text_lg_dark = 2131234926;
        public static final int il_file_text_lg_light = 2131234927;
        public static final int il_file_text_md_dark = 2131234928;
        public static final int il_file_text_md_light = 2131234929;
        public static final int il_file_user_lg_dark = 2131234930;
        public static final int il_file_user_lg_light = 2131234931;
        public static final int il_file_user_md_dark = 2131234932;
        public static final int il_file_user_md_light = 2131234933;
        public static final int il_file_video_lg_dark = 2131234934;
        public static final int il_file_video_lg_light = 2131234935;
        public static final int il_file_video_md_dark = 2131234936;
        public static final int il_file_video_md_light = 2131234937;
        public static final int il_file_vsdx_lg_dark = 2131234938;
        public static final int il_file_vsdx_lg_light = 2131234939;
        public static final int il_file_vsdx_md_dark = 2131234940;
        public static final int il_file_vsdx_md_light = 2131234941;
        /**
         * The folder entries use the same lg/md and dark/light order as the file entries, taking
         * 2131234942 through 2131234945.
         */
        public static final int il_folder_default_lg_dark = 2131234942;
        public static final int il_folder_default_lg_light = 2131234943;
        public static final int il_folder_default_md_dark = 2131234944;
        public static final int il_folder_default_md_light = 2131234945;
        /**
         * Every il_logo_ name from here to the end of the run appears as a dark and a light value.
         * Some carry a shape or form suffix such as circle, monochrome, superelipse, transparent,
         * full or short. The customprovider pair takes 2131234946 and 2131234947.
         */
        public static final int il_logo_customprovider_dark = 2131234946;
        public static final int il_logo_customprovider_light = 2131234947;
        public static final int il_logo_gmail_dark = 2131234948;
        public static final int il_logo_gmail_light = 2131234949;
        public static final int il_logo_google_dark = 2131234950;
        public static final int il_logo_google_light = 2131234951;
        public static final int il_logo_lyceum_dark = 2131234952;
        public static final int il_logo_lyceum_light = 2131234953;
        public static final int il_logo_mail_ru_dark = 2131234954;
        public static final int il_logo_mail_ru_light = 2131234955;
        public static final int il_logo_microsoft_dark = 2131234956;
        public static final int il_logo_microsoft_light = 2131234957;
        public static final int il_logo_miro_dark = 2131234958;
        public static final int il_logo_miro_light = 2131234959;
        public static final int il_logo_nextcloud_dark = 2131234960;
        public static final int il_logo_nextcloud_light = 2131234961;
        public static final int il_logo_outlook_dark = 2131234962;
        public static final int il_logo_outlook_light = 2131234963;
        public static final int il_logo_practicum_dark = 2131234964;
        public static final int il_logo_practicum_light = 2131234965;
        public static final int il_logo_rambler_dark = 2131234966;
        public static final int il_logo_rambler_light = 2131234967;
        /**
         * The shaped variants of one logo are ordered circle, monochrome, superelipse,
         * transparent, each as a dark and light pair. For admin, the circle dark value 2131234968
         * plus 7 gives the transparent light value 2131234975.
         */
        public static final int il_logo_ya_360_admin_circle_dark = 2131234968;
        public static final int il_logo_ya_360_admin_circle_light = 2131234969;
        public static final int il_logo_ya_360_admin_monochrome_dark = 2131234970;
        public static final int il_logo_ya_360_admin_monochrome_light = 2131234971;
        public static final int il_logo_ya_360_admin_superelipse_dark = 2131234972;
        public static final int il_logo_ya_360_admin_superelipse_light = 2131234973;
        public static final int il_logo_ya_360_admin_transparent_dark = 2131234974;
        public static final int il_logo_ya_360_admin_transparent_light = 2131234975;
        /**
         * Here the plain dark and light entries are not adjacent. alicepro_dark is 2131234976
         * while alicepro_light is 2131234979, a difference of 3, because the two full variants
         * take the values in between. The rule light = dark + 1 does not hold for this pair.
         */
        public static final int il_logo_ya_360_alicepro_dark = 2131234976;
        public static final int il_logo_ya_360_alicepro_full_dark = 2131234977;
        public static final int il_logo_ya_360_alicepro_full_light = 2131234978;
        public static final int il_logo_ya_360_alicepro_light = 2131234979;
        public static final int il_logo_ya_360_alicepro_short_dark = 2131234980;
        public static final int il_logo_ya_360_alicepro_short_light = 2131234981;
        public static final int il_logo_ya_360_alicepro_superellipse_dark = 2131234982;
        public static final int il_logo_ya_360_alicepro_superellipse_light = 2131234983;
        /**
         * The boards group returns to the four-shape order with no extra variants, spanning
         * 2131234984 to 2131234991.
         */
        public static final int il_logo_ya_360_boards_circle_dark = 2131234984;
        public static final int il_logo_ya_360_boards_circle_light = 2131234985;
        public static final int il_logo_ya_360_boards_monochrome_dark = 2131234986;
        public static final int il_logo_ya_360_boards_monochrome_light = 2131234987;
        public static final int il_logo_ya_360_boards_superelipse_dark = 2131234988;
        public static final int il_logo_ya_360_boards_superelipse_light = 2131234989;
        public static final int il_logo_ya_360_boards_transparent_dark = 2131234990;
        public static final int il_logo_ya_360_boards_transparent_light = 2131234991;
        public static final int il_logo_ya_360_calendar_circle_dark = 2131234992;
        public static final int il_logo_ya_360_calendar_circle_light = 2131234993;
        /**
         * The eight empty values and the two full values come between the calendar circle pair and
         * its monochrome pair. As a result, calendar_monochrome_dark is 2131234993 + 10 + 1 =
         * 2131235004.
         */
        public static final int il_logo_ya_360_calendar_empty_circle_dark = 2131234994;
        public static final int il_logo_ya_360_calendar_empty_circle_light = 2131234995;
        public static final int il_logo_ya_360_calendar_empty_monochrome_dark = 2131234996;
        public static final int il_logo_ya_360_calendar_empty_monochrome_light = 2131234997;
        public static final int il_logo_ya_360_calendar_empty_superelipse_dark = 2131234998;
        public static final int il_logo_ya_360_calendar_empty_superelipse_light = 2131234999;
        public static final int il_logo_ya_360_calendar_empty_transparent_dark = 2131235000;
        public static final int il_logo_ya_360_calendar_empty_transparent_light = 2131235001;
        public static final int il_logo_ya_360_calendar_full_dark = 2131235002;
        public static final int il_logo_ya_360_calendar_full_light = 2131235003;
        public static final int il_logo_ya_360_calendar_monochrome_dark = 2131235004;
        public static final int il_logo_ya_360_calendar_monochrome_light = 2131235005;
        public static final int il_logo_ya_360_calendar_superelipse_dark = 2131235006;
        public static final int il_logo_ya_360_calendar_superelipse_light = 2131235007;
        public static final int il_logo_ya_360_calendar_transparent_dark = 2131235008;
        public static final int il_logo_ya_360_calendar_transparent_light = 2131235009;
        public static final int il_logo_ya_360_contacts_circle_dark = 2131235010;
        public static final int il_logo_ya_360_contacts_circle_light = 2131235011;
        public static final int il_logo_ya_360_contacts_monochrome_dark = 2131235012;
        public static final int il_logo_ya_360_contacts_monochrome_light = 2131235013;
        public static final int il_logo_ya_360_contacts_superelipse_dark = 2131235014;
        public static final int il_logo_ya_360_contacts_superelipse_light = 2131235015;
        public static final int il_logo_ya_360_contacts_transparent_dark = 2131235016;
        public static final int il_logo_ya_360_contacts_transparent_light = 2131235017;
        public static final int il_logo_ya_360_disk_circle_dark = 2131235018;
        public static final int il_logo_ya_360_disk_circle_light = 2131235019;
        public static final int il_logo_ya_360_disk_full_dark = 2131235020;
        public static final int il_logo_ya_360_disk_full_light = 2131235021;
        public static final int il_logo_ya_360_disk_monochrome_dark = 2131235022;
        public static final int il_logo_ya_360_disk_monochrome_light = 2131235023;
        public static final int il_logo_ya_360_disk_superelipse_dark = 2131235024;
        public static final int il_logo_ya_360_disk_superelipse_light = 2131235025;
        public static final int il_logo_ya_360_disk_transparent_dark = 2131235026;
        public static final int il_logo_ya_360_disk_transparent_light = 2131235027;
        public static final int il_logo_ya_360_docs_circle_dark = 2131235028;
        public static final int il_logo_ya_360_docs_circle_light = 2131235029;
        /**
         * The docs entries include the sub-groups docs_docs, docs_pres and docs_tables, each with
         * four shapes. These interleave alphabetically with the plain docs shapes, so
         * docs_monochrome_dark at 2131235038 comes after all eight docs_docs values.
         */
        public static final int il_logo_ya_360_docs_docs_circle_dark = 2131235030;
        public static final int il_logo_ya_360_docs_docs_circle_light = 2131235031;
        public static final int il_logo_ya_360_docs_docs_monochrome_dark = 2131235032;
        public static final int il_logo_ya_360_docs_docs_monochrome_light = 2131235033;
        public static final int il_logo_ya_360_docs_docs_superelipse_dark = 2131235034;
        public static final int il_logo_ya_360_docs_docs_superelipse_light = 2131235035;
        public static final int il_logo_ya_360_docs_docs_transparent_dark = 2131235036;
        public static final int il_logo_ya_360_docs_docs_transparent_light = 2131235037;
        public static final int il_logo_ya_360_docs_monochrome_dark = 2131235038;
        public static final int il_logo_ya_360_docs_monochrome_light = 2131235039;
        public static final int il_logo_ya_360_docs_pres_circle_dark = 2131235040;
        public static final int il_logo_ya_360_docs_pres_circle_light = 2131235041;
        public static final int il_logo_ya_360_docs_pres_monochrome_dark = 2131235042;
        public static final int il_logo_ya_360_docs_pres_monochrome_light = 2131235043;
        public static final int il_logo_ya_360_docs_pres_superelipse_dark = 2131235044;
        public static final int il_logo_ya_360_docs_pres_superelipse_light = 2131235045;
        public static final int il_logo_ya_360_docs_pres_transparent_dark = 2131235046;
        public static final int il_logo_ya_360_docs_pres_transparent_light = 2131235047;
        public static final int il_logo_ya_360_docs_superelipse_dark = 2131235048;
        public static final int il_logo_ya_360_docs_superelipse_light = 2131235049;
        public static final int il_logo_ya_360_docs_tables_circle_dark = 2131235050;
        public static final int il_logo_ya_360_docs_tables_circle_light = 2131235051;
        public static final int il_logo_ya_360_docs_tables_monochrome_dark = 2131235052;
        public static final int il_logo_ya_360_docs_tables_monochrome_light = 2131235053;
        public static final int il_logo_ya_360_docs_tables_superelipse_dark = 2131235054;
        public static final int il_logo_ya_360_docs_tables_superelipse_light = 2131235055;
        public static final int il_logo_ya_360_docs_tables_transparent_dark = 2131235056;
        public static final int il_logo_ya_360_docs_tables_transparent_light = 2131235057;
        public static final int il_logo_ya_360_docs_transparent_dark = 2131235058;
        public static final int il_logo_ya_360_docs_transparent_light = 2131235059;
        public static final int il_logo_ya_360_forms_circle_dark = 2131235060;
        public static final int il_logo_ya_360_forms_circle_light = 2131235061;
        public static final int il_logo_ya_360_forms_monochrome_dark = 2131235062;
        public static final int il_logo_ya_360_forms_monochrome_light = 2131235063;
        public static final int il_logo_ya_360_forms_superelipse_dark = 2131235064;
        public static final int il_logo_ya_360_forms_superelipse_light = 2131235065;
        public static final int il_logo_ya_360_forms_transparent_dark = 2131235066;
        public static final int il_logo_ya_360_forms_transparent_light = 2131235067;
        /**
         * The full pair has no shape suffix and sits between forms and magic, at 2131235068 and
         * 2131235069.
         */
        public static final int il_logo_ya_360_full_dark = 2131235068;
        public static final int il_logo_ya_360_full_light = 2131235069;
        public static final int il_logo_ya_360_magic_circle_dark = 2131235070;
        public static final int il_logo_ya_360_magic_circle_light = 2131235071;
        public static final int il_logo_ya_360_magic_monochrome_dark = 2131235072;
        public static final int il_logo_ya_360_magic_monochrome_light = 2131235073;
        public static final int il_logo_ya_360_magic_superelipse_dark = 2131235074;
        public static final int il_logo_ya_360_magic_superelipse_light = 2131235075;
        public static final int il_logo_ya_360_magic_transparent_dark = 2131235076;
        public static final int il_logo_ya_360_magic_transparent_light = 2131235077;
        public static final int il_logo_ya_360_mail_circle_dark = 2131235078;
        public static final int il_logo_ya_360_mail_circle_light = 2131235079;
        public static final int il_logo_ya_360_mail_full_dark = 2131235080;
        public static final int il_logo_ya_360_mail_full_light = 2131235081;
        public static final int il_logo_ya_360_mail_monochrome_dark = 2131235082;
        public static final int il_logo_ya_360_mail_monochrome_light = 2131235083;
        public static final int il_logo_ya_360_mail_superelipse_dark = 2131235084;
        public static final int il_logo_ya_360_mail_superelipse_light = 2131235085;
        public static final int il_logo_ya_360_mail_transparent_dark = 2131235086;
        public static final int il_logo_ya_360_mail_transparent_light = 2131235087;
        public static final int il_logo_ya_360_mailing_circle_dark = 2131235088;
        public static final int il_logo_ya_360_mailing_circle_light = 2131235089;
        public static final int il_logo_ya_360_mailing_monochrome_dark = 2131235090;
        public static final int il_logo_ya_360_mailing_monochrome_light = 2131235091;
        public static final int il_logo_ya_360_mailing_superelipse_dark = 2131235092;
        public static final int il_logo_ya_360_mailing_superelipse_light = 2131235093;
        public static final int il_logo_ya_360_mailing_transparent_dark = 2131235094;
        public static final int il_logo_ya_360_mailing_transparent_light = 2131235095;
        /**
         * Like short further down, main carries no shape suffix. It sits between mailing and
         * messenger and takes 2131235096 and 2131235097.
         */
        public static final int il_logo_ya_360_main_dark = 2131235096;
        public static final int il_logo_ya_360_main_light = 2131235097;
        public static final int il_logo_ya_360_messenger_circle_dark = 2131235098;
        public static final int il_logo_ya_360_messenger_circle_light = 2131235099;
        public static final int il_logo_ya_360_messenger_monochrome_dark = 2131235100;
        public static final int il_logo_ya_360_messenger_monochrome_light = 2131235101;
        public static final int il_logo_ya_360_messenger_superelipse_dark = 2131235102;
        public static final int il_logo_ya_360_messenger_superelipse_light = 2131235103;
        public static final int il_logo_ya_360_messenger_transparent_dark = 2131235104;
        public static final int il_logo_ya_360_messenger_transparent_light = 2131235105;
        public static final int il_logo_ya_360_notes_circle_dark = 2131235106;
        public static final int il_logo_ya_360_notes_circle_light = 2131235107;
        public static final int il_logo_ya_360_notes_monochrome_dark = 2131235108;
        public static final int il_logo_ya_360_notes_monochrome_light = 2131235109;
        public static final int il_logo_ya_360_notes_superelipse_dark = 2131235110;
        public static final int il_logo_ya_360_notes_superelipse_light = 2131235111;
        public static final int il_logo_ya_360_notes_transparent_dark = 2131235112;
        public static final int il_logo_ya_360_notes_transparent_light = 2131235113;
        /**
         * The short pair, 2131235114 and 2131235115, sits between notes and support and keeps
         * light = dark + 1.
         */
        public static final int il_logo_ya_360_short_dark = 2131235114;
        public static final int il_logo_ya_360_short_light = 2131235115;
        public static final int il_logo_ya_360_support_circle_dark = 2131235116;
        public static final int il_logo_ya_360_support_circle_light = 2131235117;
        public static final int il_logo_ya_360_support_monochrome_dark = 2131235118;
        public static final int il_logo_ya_360_support_monochrome_light = 2131235119;
        public static final int il_logo_ya_360_support_superelipse_dark = 2131235120;
        public static final int il_logo_ya_360_support_superelipse_light = 2131235121;
        public static final int il_logo_ya_360_support_transparent_dark = 2131235122;
        public static final int il_logo_ya_360_support_transparent_light = 2131235123;
        /**
         * From here the declaration order is not alphabetical: the veltevan entries are declared
         * before tracker. Because values rise with declaration order, veltevan_circle_dark is
         * 2131235124 while tracker_circle_dark is 2131235136.
         */
        public static final int il_logo_ya_360_veltevan_circle_dark = 2131235124;
        public static final int il_logo_ya_360_veltevan_circle_light = 2131235125;
        /**
         * The eng variants fall between il_logo_ya_360_veltevan_full_dark and
         * il_logo_ya_360_veltevan_full_light. As a result, 2131235129 - 2131235126 = 3 rather than
         * 1.
         */
        public static final int il_logo_ya_360_veltevan_full_dark = 2131235126;
        /**
         * These are the only names in the class containing eng. They keep dark before light, at
         * 2131235127 and then 2131235128.
         */
        public static final int il_logo_ya_360_veltevan_full_eng_dark = 2131235127;
        public static final int il_logo_ya_360_veltevan_full_eng_light = 2131235128;
        public static final int il_logo_ya_360_veltevan_full_light = 2131235129;
        /**
         * After the full entries, the veltevan shapes continue with monochrome at 2131235130. That
         * is 2131235125 + 5, counting the four full and eng values.
         */
        public static final int il_logo_ya_360_veltevan_monochrome_dark = 2131235130;
        public static final int il_logo_ya_360_veltevan_monochrome_light = 2131235131;
        public static final int il_logo_ya_360_veltevan_superelipse_dark = 2131235132;
        public static final int il_logo_ya_360_veltevan_superelipse_light = 2131235133;
        public static final int il_logo_ya_360_veltevan_transparent_dark = 2131235134;
        public static final int il_logo_ya_360_veltevan_transparent_light = 2131235135;
        /**
         * The tracker group follows the veltevan group directly, so tracker_circle_dark is
         * veltevan_transparent_light + 1, or 2131235135 + 1 = 2131235136.
         */
        public static final int il_logo_ya_360_tracker_circle_dark = 2131235136;
        public static final int il_logo_ya_360_tracker_circle_light = 2131235137;
        public static final int il_logo_ya_360_tracker_monochrome_dark = 2131235138;
        public static final int il_logo_ya_360_tracker_monochrome_light = 2131235139;
        public static final int il_logo_ya_360_tracker_superelipse_dark = 2131235140;
        public static final int il_logo_ya_360_tracker_superelipse_light = 2131235141;
        public static final int il_logo_ya_360_tracker_transparent_dark = 2131235142;
        public static final int il_logo_ya_360_tracker_transparent_light = 2131235143;
        /**
         * The wiki group closes the shaped il_logo_ya_360_ entries, ending with transparent_light
         * at 2131235151.
         */
        public static final int il_logo_ya_360_wiki_circle_dark = 2131235144;
        public static final int il_logo_ya_360_wiki_circle_light = 2131235145;
        public static final int il_logo_ya_360_wiki_monochrome_dark = 2131235146;
        public static final int il_logo_ya_360_wiki_monochrome_light = 2131235147;
        public static final int il_logo_ya_360_wiki_superelipse_dark = 2131235148;
        public static final int il_logo_ya_360_wiki_superelipse_light = 2131235149;
        public static final int il_logo_ya_360_wiki_transparent_dark = 2131235150;
        public static final int il_logo_ya_360_wiki_transparent_light = 2131235151;
        /**
         * The il_logo_ya_ entries that follow have no shape suffix except some round variants,
         * each as a dark and light pair. For example, cloud_round takes 2131235156 and 2131235157.
         */
        public static final int il_logo_ya_admin_dark = 2131235152;
        public static final int il_logo_ya_admin_light = 2131235153;
        public static final int il_logo_ya_calendar_dark = 2131235154;
        public static final int il_logo_ya_calendar_light = 2131235155;
        public static final int il_logo_ya_cloud_round_dark = 2131235156;
        public static final int il_logo_ya_cloud_round_light = 2131235157;
        /**
         * The concept pair continues the step of one, at 2131235158 and 2131235159, directly after
         * cloud_round.
         */
        public static final int il_logo_ya_concept_dark = 2131235158;
        public static final int il_logo_ya_concept_light = 2131235159;
        public static final int il_logo_ya_contacts_dark = 2131235160;
        public static final int il_logo_ya_contacts_light = 2131235161;
        public static final int il_logo_ya_disk_dark = 2131235162;
        public static final int il_logo_ya_disk_light = 2131235163;
        public static final int il_logo_ya_docs_dark = 2131235164;
        public static final int il_logo_ya_docs_light = 2131235165;
        public static final int il_logo_ya_docs_round_dark = 2131235166;
        public static final int il_logo_ya_docs_round_light = 2131235167;
        public static final int il_logo_ya_forms_dark = 2131235168;
        public static final int il_logo_ya_forms_light = 2131235169;
        public static final int il_logo_ya_gpt_dark = 2131235170;
        public static final int il_logo_ya_gpt_light = 2131235171;
        public static final int il_logo_ya_magic_round_dark = 2131235172;
        public static final int il_logo_ya_magic_round_light = 2131235173;
        public static final int il_logo_ya_mail_dark = 2131235174;
        public static final int il_logo_ya_mail_light = 2131235175;
        public static final int il_logo_ya_messenger_dark = 2131235176;
        public static final int il_logo_ya_messenger_light = 2131235177;
        public static final int il_logo_ya_notes_dark = 2131235178;
        public static final int il_logo_ya_notes_light = 2131235179;
        public static final int il_logo_ya_pdd_dark = 2131235180;
        public static final int il_logo_ya_pdd_light = 2131235181;
        public static final int il_logo_ya_premium_dark = 2131235182;
        public static final int il_logo_ya_premium_light = 2131235183;
        public static final int il_logo_ya_sender_dark = 2131235184;
        public static final int il_logo_ya_sender_light = 2131235185;
        /**
         * short_en and short_ru are separate pairs with consecutive values: 2131235186 and
         * 2131235187, then 2131235188 and 2131235189.
         */
        public static final int il_logo_ya_short_en_dark = 2131235186;
        public static final int il_logo_ya_short_en_light = 2131235187;
        public static final int il_logo_ya_short_ru_dark = 2131235188;
        public static final int il_logo_ya_short_ru_light = 2131235189;
        public static final int il_logo_ya_staff_dark = 2131235190;
        public static final int il_logo_ya_staff_light = 2131235191;
        public static final int il_logo_ya_tables_dark = 2131235192;
        public static final int il_logo_ya_tables_light = 2131235193;
        public static final int il_logo_ya_tables_round_dark = 2131235194;
        public static final int il_logo_ya_tables_round_light = 2131235195;
        /**
         * As in the shaped group, veltevan is declared before tracker here, so 2131235196 and
         * 2131235197 come before tracker's 2131235198.
         */
        public static final int il_logo_ya_veltevan_dark = 2131235196;
        public static final int il_logo_ya_veltevan_light = 2131235197;
        public static final int il_logo_ya_tracker_dark = 2131235198;
        public static final int il_logo_ya_tracker_light = 2131235199;
        public static final int il_logo_ya_wiki_dark = 2131235200;
        public static final int il_logo_ya_wiki_light = 2131235201;
        /**
         * This is the last pair of the unbroken run. 2131235203 is the highest value reached by
         * the step of one that started at 2131234766.
         */
        public static final int il_logo_yahoo_dark = 2131235202;
        public static final int il_logo_yahoo_light = 2131235203;
        /**
         * This value is outside the run above: 2131236679 - 2131235203 = 1476. It cannot be
         * reached by counting on from the logo entries, and it has no dark or light partner.
         */
        public static final int progress_bar_shadow = 2131236679;

        /**
         * The static fields are set without any instance, so this constructor plays no part in the
         * values read through AppResources.drawable.
         */
        private drawable() {} // Prevent instantiation

    }

    /**
     * String identifiers. The atoms_ fields form an unbroken run of 29 values, 2132017757 through
     * 2132017785. The profile_ fields after it are separate values with gaps between them.
     */
    public static final class string {
        /**
         * As in the drawable run, each atoms_ value is one above the one declared before it. For
         * example, atoms_about_app_version is 2132017757 + 3 = 2132017760.
         */
        public static final int atoms_about_app = 2132017757;
        public static final int atoms_about_app_copyright_long_label = 2132017758;
        public static final int atoms_about_app_copyright_short_label = 2132017759;
        public static final int atoms_about_app_version = 2132017760;
        public static final int atoms_accessibility_nth_of_label = 2132017761;
        public static final int atoms_account_selector_accessibility_add_button_label = 2132017762;
        public static final int atoms_account_selector_accessibility_notifications_label = 2132017763;
        public static final int atoms_account_selector_accessibility_section_rotor_label = 2132017764;
        public static final int atoms_alice_pro_logo_label = 2132017765;
        /**
         * Names in this run keep alphabetical order, so atoms_back_button at 2132017766 directly
         * follows the alice_pro label at 2132017765.
         */
        public static final int atoms_back_button = 2132017766;
        public static final int atoms_bottom_bar_calendar = 2132017767;
        public static final int atoms_bottom_bar_profile = 2132017768;
        public static final int atoms_cancel_button = 2132017769;
        public static final int atoms_carousel_page_accessibility_label = 2132017770;
        public static final int atoms_carousel_slider_label = 2132017771;
        public static final int atoms_close_button = 2132017772;
        public static final int atoms_close_window = 2132017773;
        public static final int atoms_date_picker_time_title = 2132017774;
        public static final int atoms_delete_button = 2132017775;
        public static final int atoms_input = 2132017776;
        public static final int atoms_input_limitation = 2132017777;
        public static final int atoms_num_picker_hint = 2132017778;
        public static final int atoms_save_button = 2132017779;
        public static final int atoms_search = 2132017780;
        public static final int atoms_search_clear = 2132017781;
        public static final int atoms_state_error = 2132017782;
        public static final int atoms_state_success = 2132017783;
        public static final int atoms_tabs_item_accessibility_hint = 2132017784;
        /**
         * This is the last value of the run, 2132017785. The next field,
         * profile_add_account_description, is 2132021447, which is 3662 higher, so no arithmetic
         * carries across the two blocks.
         */
        public static final int atoms_tags_group_more_title = 2132017785;
        /**
         * The profile_ values are not consecutive: 2132021455 - 2132021447 = 8 and 2132021488 -
         * 2132021455 = 33.
         */
        public static final int profile_add_account_description = 2132021447;
        public static final int profile_current_account_description = 2132021455;
        /**
         * At 2132021488, this is the largest value in the class. It is 15462159 below
         * Integer.MAX_VALUE of 2147483647, so it fits in an int. The largest difference between
         * any two values here, 2132021488 - 2131234766 = 786722, cannot overflow.
         */
        public static final int profile_select_account_description = 2132021488;

        /**
         * This follows the same pattern as font and drawable: the class holds only static
         * constants and is never constructed.
         */
        private string() {} // Prevent instantiation
    }
}
