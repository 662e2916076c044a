/*
 * Maps resource names to fixed int IDs in three nested holder classes, color, dimen and drawable,
 * which callers reach as AppResources.color.name and so on without creating an object. No method
 * runs and no field changes after class setup, so no order of calls is needed. Almost every field
 * is a constant variable, so Java copies its number into each class that reads it at compile time.
 * A new value here only reaches those classes when they are compiled again. The one exception is
 * color.orb_text_accent_17, which is read at run time.
 */
package com.yx360.design.appcompat.resources;

/**
 * Resource ID constants, grouped into nested classes by resource kind.
 */
public final class AppResources {

    /**
     * Color resource IDs.
     */
    public static final class color {
        /**
         * This field has no value here and is set in the static block below, so it is not a
         * constant variable. Other classes read it from memory at run time instead of holding a
         * copied number, and it cannot be a switch case label. Its value, 2131103153, is 546 below
         * the first number of the run that follows (2131103699 − 2131103153 = 546), so it cannot
         * be found by counting from a neighbour.
         */
        public static final int orb_text_accent_17;
        /**
         * From here each ID is one more than the one above it, with no gap from 2131103699 to
         * 2131103948 across 250 fields. Every value is a literal, so adding or removing a line
         * shifts no other number. Code that gets an ID by adding an offset to another one would
         * point at a different entry if the lines were reordered.
         */
        public static final int orb_ya_neuro_gradient_01_light_night = 2131103699;
        public static final int orb_ya_neuro_gradient_01_night = 2131103700;
        /**
         * orb_ya_neuro_gradient_02 and its _day, _light, _light_day, _light_night and _night
         * siblings are separate ints. Nothing in this class links a base name to its suffixed
         * forms, so changing one value leaves the others as they are.
         */
        public static final int orb_ya_neuro_gradient_02 = 2131103701;
        public static final int orb_ya_neuro_gradient_02_day = 2131103702;
        public static final int orb_ya_neuro_gradient_02_light = 2131103703;
        public static final int orb_ya_neuro_gradient_02_light_day = 2131103704;
        public static final int orb_ya_neuro_gradient_02_light_night = 2131103705;
        public static final int orb_ya_neuro_gradient_02_night = 2131103706;
        public static final int orb_ya_neuro_gradient_03 = 2131103707;
        public static final int orb_ya_neuro_gradient_03_day = 2131103708;
        public static final int orb_ya_neuro_gradient_03_night = 2131103709;
        public static final int orb_ya_neuro_gradient_04 = 2131103710;
        public static final int orb_ya_neuro_gradient_04_day = 2131103711;
        public static final int orb_ya_neuro_gradient_04_night = 2131103712;
        public static final int orb_ya_plus_01_500 = 2131103713;
        public static final int orb_ya_plus_01_600 = 2131103714;
        public static final int orb_ya_plus_02_500 = 2131103715;
        public static final int orb_ya_plus_02_600 = 2131103716;
        public static final int orb_ya_plus_03_500 = 2131103717;
        public static final int orb_ya_plus_03_600 = 2131103718;
        /**
         * Within the orb_ya_pres group, IDs follow the character order of the names, not the
         * number in them. So _1000 (2131103720) falls between _100 (2131103719) and _150
         * (2131103721), because the character '0' sorts before '5'.
         */
        public static final int orb_ya_pres_100 = 2131103719;
        public static final int orb_ya_pres_1000 = 2131103720;
        public static final int orb_ya_pres_150 = 2131103721;
        public static final int orb_ya_pres_200 = 2131103722;
        public static final int orb_ya_pres_250 = 2131103723;
        public static final int orb_ya_pres_300 = 2131103724;
        public static final int orb_ya_pres_400 = 2131103725;
        public static final int orb_ya_pres_500 = 2131103726;
        public static final int orb_ya_pres_600 = 2131103727;
        public static final int orb_ya_pres_700 = 2131103728;
        public static final int orb_ya_pres_800 = 2131103729;
        public static final int orb_ya_pres_850 = 2131103730;
        public static final int orb_ya_pres_900 = 2131103731;
        public static final int orb_ya_pres_950 = 2131103732;
        /**
         * The _alpha_ shades form their own short run after the plain numbered shades. It ends at
         * orb_ya_pres_alpha_500 (2131103739), and the orb_ya_tables group goes on at 2131103740
         * with the same fourteen-plus-seven pattern.
         */
        public static final int orb_ya_pres_alpha_100 = 2131103733;
        public static final int orb_ya_pres_alpha_150 = 2131103734;
        public static final int orb_ya_pres_alpha_200 = 2131103735;
        public static final int orb_ya_pres_alpha_250 = 2131103736;
        public static final int orb_ya_pres_alpha_300 = 2131103737;
        public static final int orb_ya_pres_alpha_400 = 2131103738;
        public static final int orb_ya_pres_alpha_500 = 2131103739;
        public static final int orb_ya_tables_100 = 2131103740;
        public static final int orb_ya_tables_1000 = 2131103741;
        public static final int orb_ya_tables_150 = 2131103742;
        public static final int orb_ya_tables_200 = 2131103743;
        public static final int orb_ya_tables_250 = 2131103744;
        public static final int orb_ya_tables_300 = 2131103745;
        public static final int orb_ya_tables_400 = 2131103746;
        public static final int orb_ya_tables_500 = 2131103747;
        public static final int orb_ya_tables_600 = 2131103748;
        public static final int orb_ya_tables_700 = 2131103749;
        public static final int orb_ya_tables_800 = 2131103750;
        public static final int orb_ya_tables_850 = 2131103751;
        public static final int orb_ya_tables_900 = 2131103752;
        public static final int orb_ya_tables_950 = 2131103753;
        public static final int orb_ya_tables_alpha_100 = 2131103754;
        public static final int orb_ya_tables_alpha_150 = 2131103755;
        public static final int orb_ya_tables_alpha_200 = 2131103756;
        public static final int orb_ya_tables_alpha_250 = 2131103757;
        public static final int orb_ya_tables_alpha_300 = 2131103758;
        public static final int orb_ya_tables_alpha_400 = 2131103759;
        public static final int orb_ya_tables_alpha_500 = 2131103760;
        public static final int orb_ya_veltevan_100 = 2131103761;
        public static final int orb_ya_veltevan_1000 = 2131103762;
        public static final int orb_ya_veltevan_150 = 2131103763;
        public static final int orb_ya_veltevan_200 = 2131103764;
        public static final int orb_ya_veltevan_250 = 2131103765;
        public static final int orb_ya_veltevan_300 = 2131103766;
        public static final int orb_ya_veltevan_400 = 2131103767;
        public static final int orb_ya_veltevan_500 = 2131103768;
        public static final int orb_ya_veltevan_600 = 2131103769;
        public static final int orb_ya_veltevan_700 = 2131103770;
        public static final int orb_ya_veltevan_800 = 2131103771;
        public static final int orb_ya_veltevan_850 = 2131103772;
        public static final int orb_ya_veltevan_900 = 2131103773;
        public static final int orb_ya_veltevan_950 = 2131103774;
        public static final int orb_ya_veltevan_alpha_100 = 2131103775;
        public static final int orb_ya_veltevan_alpha_150 = 2131103776;
        public static final int orb_ya_veltevan_alpha_200 = 2131103777;
        public static final int orb_ya_veltevan_alpha_250 = 2131103778;
        public static final int orb_ya_veltevan_alpha_300 = 2131103779;
        public static final int orb_ya_veltevan_alpha_400 = 2131103780;
        public static final int orb_ya_veltevan_alpha_500 = 2131103781;
        /**
         * The three _light_ entries close the orb_ya_veltevan group at 2131103782 to 2131103784.
         * No other numbered group in this list has them, so code that walks every group's suffixes
         * cannot assume they exist.
         */
        public static final int orb_ya_veltevan_light_400 = 2131103782;
        public static final int orb_ya_veltevan_light_500 = 2131103783;
        public static final int orb_ya_veltevan_light_600 = 2131103784;
        /**
         * IDs here follow declaration order: orb_ya_tracker_100 gets 2131103785, one past
         * orb_ya_veltevan_light_600. In this part of the list an ID cannot be predicted by sorting
         * the names.
         */
        public static final int orb_ya_tracker_100 = 2131103785;
        public static final int orb_ya_tracker_1000 = 2131103786;
        public static final int orb_ya_tracker_150 = 2131103787;
        public static final int orb_ya_tracker_200 = 2131103788;
        public static final int orb_ya_tracker_250 = 2131103789;
        public static final int orb_ya_tracker_300 = 2131103790;
        public static final int orb_ya_tracker_400 = 2131103791;
        public static final int orb_ya_tracker_500 = 2131103792;
        public static final int orb_ya_tracker_600 = 2131103793;
        public static final int orb_ya_tracker_700 = 2131103794;
        public static final int orb_ya_tracker_800 = 2131103795;
        public static final int orb_ya_tracker_850 = 2131103796;
        public static final int orb_ya_tracker_900 = 2131103797;
        public static final int orb_ya_tracker_950 = 2131103798;
        public static final int orb_ya_tracker_alpha_100 = 2131103799;
        public static final int orb_ya_tracker_alpha_150 = 2131103800;
        public static final int orb_ya_tracker_alpha_200 = 2131103801;
        public static final int orb_ya_tracker_alpha_250 = 2131103802;
        public static final int orb_ya_tracker_alpha_300 = 2131103803;
        public static final int orb_ya_tracker_alpha_400 = 2131103804;
        public static final int orb_ya_tracker_alpha_500 = 2131103805;
        public static final int orb_ya_wiki_100 = 2131103806;
        public static final int orb_ya_wiki_1000 = 2131103807;
        public static final int orb_ya_wiki_150 = 2131103808;
        public static final int orb_ya_wiki_200 = 2131103809;
        public static final int orb_ya_wiki_250 = 2131103810;
        public static final int orb_ya_wiki_300 = 2131103811;
        public static final int orb_ya_wiki_400 = 2131103812;
        public static final int orb_ya_wiki_500 = 2131103813;
        public static final int orb_ya_wiki_600 = 2131103814;
        public static final int orb_ya_wiki_700 = 2131103815;
        public static final int orb_ya_wiki_800 = 2131103816;
        public static final int orb_ya_wiki_850 = 2131103817;
        public static final int orb_ya_wiki_900 = 2131103818;
        public static final int orb_ya_wiki_950 = 2131103819;
        public static final int orb_ya_wiki_alpha_100 = 2131103820;
        public static final int orb_ya_wiki_alpha_150 = 2131103821;
        public static final int orb_ya_wiki_alpha_200 = 2131103822;
        public static final int orb_ya_wiki_alpha_250 = 2131103823;
        public static final int orb_ya_wiki_alpha_300 = 2131103824;
        public static final int orb_ya_wiki_alpha_400 = 2131103825;
        public static final int orb_ya_wiki_alpha_500 = 2131103826;
        /**
         * The orb_yango_photo_ entries start at 2131103827 with fourteen numbered shades and seven
         * _alpha_ shades. After them come named entries, each with _day and _night forms.
         */
        public static final int orb_yango_photo_100 = 2131103827;
        public static final int orb_yango_photo_1000 = 2131103828;
        public static final int orb_yango_photo_150 = 2131103829;
        public static final int orb_yango_photo_200 = 2131103830;
        public static final int orb_yango_photo_250 = 2131103831;
        public static final int orb_yango_photo_300 = 2131103832;
        public static final int orb_yango_photo_400 = 2131103833;
        public static final int orb_yango_photo_500 = 2131103834;
        public static final int orb_yango_photo_600 = 2131103835;
        public static final int orb_yango_photo_700 = 2131103836;
        public static final int orb_yango_photo_800 = 2131103837;
        public static final int orb_yango_photo_850 = 2131103838;
        public static final int orb_yango_photo_900 = 2131103839;
        public static final int orb_yango_photo_950 = 2131103840;
        public static final int orb_yango_photo_alpha_100 = 2131103841;
        public static final int orb_yango_photo_alpha_150 = 2131103842;
        public static final int orb_yango_photo_alpha_200 = 2131103843;
        public static final int orb_yango_photo_alpha_250 = 2131103844;
        public static final int orb_yango_photo_alpha_300 = 2131103845;
        public static final int orb_yango_photo_alpha_400 = 2131103846;
        public static final int orb_yango_photo_alpha_500 = 2131103847;
        public static final int orb_yango_photo_line_brand = 2131103848;
        public static final int orb_yango_photo_line_brand_day = 2131103849;
        public static final int orb_yango_photo_line_brand_night = 2131103850;
        public static final int orb_yango_photo_misc_line_focus = 2131103851;
        public static final int orb_yango_photo_misc_line_focus_day = 2131103852;
        public static final int orb_yango_photo_misc_line_focus_night = 2131103853;
        public static final int orb_yango_photo_shadow_brand = 2131103854;
        public static final int orb_yango_photo_shadow_brand_day = 2131103855;
        public static final int orb_yango_photo_shadow_brand_night = 2131103856;
        public static final int orb_yango_photo_surface_brand = 2131103857;
        public static final int orb_yango_photo_surface_brand_day = 2131103858;
        /**
         * Each surface state keeps its set together: surface_brand_hovered, its _day and its
         * _night use three consecutive IDs, 2131103859 to 2131103861. The _light forms follow
         * after surface_brand_day, not after surface_brand.
         */
        public static final int orb_yango_photo_surface_brand_hovered = 2131103859;
        public static final int orb_yango_photo_surface_brand_hovered_day = 2131103860;
        public static final int orb_yango_photo_surface_brand_hovered_night = 2131103861;
        public static final int orb_yango_photo_surface_brand_light = 2131103862;
        public static final int orb_yango_photo_surface_brand_light_day = 2131103863;
        public static final int orb_yango_photo_surface_brand_light_hovered = 2131103864;
        public static final int orb_yango_photo_surface_brand_light_hovered_day = 2131103865;
        public static final int orb_yango_photo_surface_brand_light_hovered_night = 2131103866;
        public static final int orb_yango_photo_surface_brand_light_night = 2131103867;
        public static final int orb_yango_photo_surface_brand_light_pressed = 2131103868;
        public static final int orb_yango_photo_surface_brand_light_pressed_day = 2131103869;
        public static final int orb_yango_photo_surface_brand_light_pressed_night = 2131103870;
        public static final int orb_yango_photo_surface_brand_night = 2131103871;
        public static final int orb_yango_photo_surface_brand_pressed = 2131103872;
        public static final int orb_yango_photo_surface_brand_pressed_day = 2131103873;
        public static final int orb_yango_photo_surface_brand_pressed_night = 2131103874;
        public static final int orb_yango_photo_text_brand = 2131103875;
        public static final int orb_yango_photo_text_brand_day = 2131103876;
        public static final int orb_yango_photo_text_brand_night = 2131103877;
        public static final int orb_yango_photo_text_brand_static = 2131103878;
        public static final int orb_yango_photo_text_brand_static_day = 2131103879;
        public static final int orb_yango_photo_text_brand_static_night = 2131103880;
        /**
         * Suffixed forms are not always next to their base. For example, text_link is 2131103881
         * and _day is 2131103882, but _night is 2131103886, because the _hovered variants
         * (2131103883 to 2131103885) sort between them.
         */
        public static final int orb_yango_photo_text_link = 2131103881;
        public static final int orb_yango_photo_text_link_day = 2131103882;
        public static final int orb_yango_photo_text_link_hovered = 2131103883;
        public static final int orb_yango_photo_text_link_hovered_day = 2131103884;
        public static final int orb_yango_photo_text_link_hovered_night = 2131103885;
        public static final int orb_yango_photo_text_link_night = 2131103886;
        public static final int orb_yango_photo_text_link_pressed = 2131103887;
        public static final int orb_yango_photo_text_link_pressed_day = 2131103888;
        public static final int orb_yango_photo_text_link_pressed_night = 2131103889;
        public static final int orb_yango_photo_text_link_visited = 2131103890;
        public static final int orb_yango_photo_text_link_visited_day = 2131103891;
        public static final int orb_yango_photo_text_link_visited_night = 2131103892;
        /**
         * orb_yellow_ has the same layout as orb_yango_photo_: fourteen numbered shades from
         * 2131103893, seven _alpha_ shades ending at 2131103913, then _user entries with _day and
         * _night forms.
         */
        public static final int orb_yellow_100 = 2131103893;
        public static final int orb_yellow_1000 = 2131103894;
        public static final int orb_yellow_150 = 2131103895;
        public static final int orb_yellow_200 = 2131103896;
        public static final int orb_yellow_250 = 2131103897;
        public static final int orb_yellow_300 = 2131103898;
        public static final int orb_yellow_400 = 2131103899;
        public static final int orb_yellow_500 = 2131103900;
        public static final int orb_yellow_600 = 2131103901;
        public static final int orb_yellow_700 = 2131103902;
        public static final int orb_yellow_800 = 2131103903;
        public static final int orb_yellow_850 = 2131103904;
        public static final int orb_yellow_900 = 2131103905;
        public static final int orb_yellow_950 = 2131103906;
        public static final int orb_yellow_alpha_100 = 2131103907;
        public static final int orb_yellow_alpha_150 = 2131103908;
        public static final int orb_yellow_alpha_200 = 2131103909;
        public static final int orb_yellow_alpha_250 = 2131103910;
        public static final int orb_yellow_alpha_300 = 2131103911;
        public static final int orb_yellow_alpha_400 = 2131103912;
        public static final int orb_yellow_alpha_500 = 2131103913;
        public static final int orb_yellow_line_user = 2131103914;
        public static final int orb_yellow_line_user_day = 2131103915;
        public static final int orb_yellow_line_user_light = 2131103916;
        public static final int orb_yellow_line_user_light_day = 2131103917;
        public static final int orb_yellow_line_user_light_night = 2131103918;
        public static final int orb_yellow_line_user_night = 2131103919;
        public static final int orb_yellow_surface_user = 2131103920;
        public static final int orb_yellow_surface_user_day = 2131103921;
        public static final int orb_yellow_surface_user_hovered = 2131103922;
        public static final int orb_yellow_surface_user_hovered_day = 2131103923;
        public static final int orb_yellow_surface_user_hovered_night = 2131103924;
        public static final int orb_yellow_surface_user_light = 2131103925;
        public static final int orb_yellow_surface_user_light_day = 2131103926;
        public static final int orb_yellow_surface_user_light_hovered = 2131103927;
        public static final int orb_yellow_surface_user_light_hovered_day = 2131103928;
        public static final int orb_yellow_surface_user_light_hovered_night = 2131103929;
        public static final int orb_yellow_surface_user_light_night = 2131103930;
        public static final int orb_yellow_surface_user_light_pressed = 2131103931;
        public static final int orb_yellow_surface_user_light_pressed_day = 2131103932;
        public static final int orb_yellow_surface_user_light_pressed_night = 2131103933;
        public static final int orb_yellow_surface_user_night = 2131103934;
        public static final int orb_yellow_surface_user_pressed = 2131103935;
        public static final int orb_yellow_surface_user_pressed_day = 2131103936;
        public static final int orb_yellow_surface_user_pressed_night = 2131103937;
        /**
         * _text_static_user sorts before _text_user, so the static triple (2131103938 to
         * 2131103940) comes first, even though it has the longer name.
         */
        public static final int orb_yellow_text_static_user = 2131103938;
        public static final int orb_yellow_text_static_user_day = 2131103939;
        public static final int orb_yellow_text_static_user_night = 2131103940;
        public static final int orb_yellow_text_user = 2131103941;
        public static final int orb_yellow_text_user_day = 2131103942;
        public static final int orb_yellow_text_user_night = 2131103943;
        /**
         * orb_yellow_toxic_ has only the shades 400 to 800. Its last entry, 2131103948, is the
         * highest value in color. A color added after it needs its own literal, since nothing here
         * computes the next number.
         */
        public static final int orb_yellow_toxic_400 = 2131103944;
        public static final int orb_yellow_toxic_500 = 2131103945;
        public static final int orb_yellow_toxic_600 = 2131103946;
        public static final int orb_yellow_toxic_700 = 2131103947;
        public static final int orb_yellow_toxic_800 = 2131103948;

        static {
            // This block runs once, when the JVM first initializes color. Reading a constant field
            // of color from another class does not trigger that initialization, because its value
            // was already copied into that class. Reading orb_text_accent_17 does trigger it.
            orb_text_accent_17 = 2131103153;
        }

        /**
         * The private constructor stops code outside the class from creating an instance. The
         * class is only a holder of static values and keeps no state of its own.
         */
        private color() {
            // Not instantiable
        }
    }

    /**
     * Dimension resource IDs, numbered with no gap from 2131167013 to 2131167059 over 47 fields.
     * Here the numbers rise in the character order of the names, with no static block and no
     * exceptions.
     */
    public static final class dimen {
        public static final int orb_line_05m = 2131167013;
        public static final int orb_line_m = 2131167014;
        public static final int orb_rounding_12m = 2131167015;
        public static final int orb_rounding_16m = 2131167016;
        public static final int orb_rounding_2m = 2131167017;
        public static final int orb_rounding_4m = 2131167018;
        public static final int orb_rounding_5m = 2131167019;
        public static final int orb_rounding_6m = 2131167020;
        public static final int orb_rounding_8m = 2131167021;
        /**
         * orb_rounding_full and orb_rounding_m have no number in their names. They sort after the
         * numbered roundings because 'f' and 'm' follow the digits, and they take 2131167022 and
         * 2131167023.
         */
        public static final int orb_rounding_full = 2131167022;
        public static final int orb_rounding_m = 2131167023;
        /**
         * The six shadow entries run from 2131167024 to 2131167029, one ID per name. They sort by
         * the word after orb_shadow_, so bottom_bar comes first and top_bar last.
         */
        public static final int orb_shadow_bottom_bar_elevation = 2131167024;
        public static final int orb_shadow_level_01_elevation = 2131167025;
        public static final int orb_shadow_level_02_elevation = 2131167026;
        public static final int orb_shadow_level_03_elevation = 2131167027;
        public static final int orb_shadow_surface_brand_elevation = 2131167028;
        public static final int orb_shadow_top_bar_elevation = 2131167029;
        /**
         * Names sort by character, not by the number in them. orb_size_28m (2131167038) comes
         * before orb_size_2m (2131167039) because '8' sorts before 'm', and orb_size_44m
         * (2131167042) comes before orb_size_4m (2131167043) for the same reason.
         */
        public static final int orb_size_10m = 2131167030;
        public static final int orb_size_12m = 2131167031;
        public static final int orb_size_13m = 2131167032;
        public static final int orb_size_14m = 2131167033;
        public static final int orb_size_16m = 2131167034;
        public static final int orb_size_18m = 2131167035;
        public static final int orb_size_20m = 2131167036;
        public static final int orb_size_24m = 2131167037;
        public static final int orb_size_28m = 2131167038;
        public static final int orb_size_2m = 2131167039;
        public static final int orb_size_36m = 2131167040;
        public static final int orb_size_40m = 2131167041;
        public static final int orb_size_44m = 2131167042;
        public static final int orb_size_4m = 2131167043;
        public static final int orb_size_6m = 2131167044;
        public static final int orb_size_8m = 2131167045;
        public static final int orb_size_m = 2131167046;
        /**
         * The spacing names are similar to the size names but not the same. Spacing has 05m and
         * lacks 13m, 14m, 18m, 40m and 44m, so changing the prefix of a size name may give a field
         * that does not exist.
         */
        public static final int orb_spacing_05m = 2131167047;
        public static final int orb_spacing_10m = 2131167048;
        public static final int orb_spacing_12m = 2131167049;
        public static final int orb_spacing_16m = 2131167050;
        public static final int orb_spacing_20m = 2131167051;
        public static final int orb_spacing_24m = 2131167052;
        public static final int orb_spacing_28m = 2131167053;
        public static final int orb_spacing_2m = 2131167054;
        public static final int orb_spacing_36m = 2131167055;
        public static final int orb_spacing_4m = 2131167056;
        public static final int orb_spacing_6m = 2131167057;
        public static final int orb_spacing_8m = 2131167058;
        public static final int orb_spacing_m = 2131167059;

        /**
         * Same private constructor as in color, so dimen cannot be created from outside either.
         */
        private dimen() {
            // Not instantiable
        }
    }

    /**
     * Drawable resource IDs. Unlike the color run and the dimen run, these are not one unbroken
     * sequence, so neighbouring names do not always differ by one.
     */
    public static final class drawable {
        /**
         * accessibility_solid_sm and its _regular form use 2131231458 and 2131231459. The _regular
         * suffix names a separate entry with its own ID; it does not change the base one.
         */
        public static final int accessibility_solid_sm = 2131231458;
        public static final int accessibility_solid_sm_regular = 2131231459;
        /**
         * The numbers jump from 2131231459 to 2131231475 here, a gap of 16 (2131231475 −
         * 2131231459). From this line to archive_outline_sm_regular at 2131231520, the 46 IDs are
         * consecutive.
         */
        public static final int airplay_outline_md = 2131231475;
        public static final int alarm_outline_md = 2131231476;
        public static final int alarm_outline_sm = 2131231477;
        public static final int album_outline_lg = 2131231478;
        public static final int album_outline_md = 2131231479;
        public static final int album_outline_sm = 2131231480;
        public static final int album_solid_lg = 2131231481;
        public static final int album_solid_md = 2131231482;
        public static final int album_solid_sm = 2131231483;
        /**
         * album_solid_xs is the only xs entry here. Which size forms exist varies by name:
         * airplay_outline has only md, and alarm_outline has md and sm. A size suffix cannot be
         * assumed for a given base name.
         */
        public static final int album_solid_xs = 2131231484;
        public static final int alice_outline_md = 2131231485;
        public static final int alice_outline_sm = 2131231486;
        /**
         * alice_pro entries fall between alice_outline and alice_solid, because 'p' sorts between
         * 'o' and 's'. So alice_solid_lg (2131231493) comes after all six alice_pro forms.
         */
        public static final int alice_pro_outline_lg = 2131231487;
        public static final int alice_pro_outline_md = 2131231488;
        public static final int alice_pro_outline_sm = 2131231489;
        public static final int alice_pro_solid_lg = 2131231490;
        public static final int alice_pro_solid_md = 2131231491;
        public static final int alice_pro_solid_sm = 2131231492;
        public static final int alice_solid_lg = 2131231493;
        public static final int alice_solid_md = 2131231494;
        public static final int alice_solid_sm = 2131231495;
        public static final int align_bottom_solid_md = 2131231496;
        public static final int align_horizontal_center_solid_md = 2131231497;
        public static final int align_left_solid_md = 2131231498;
        public static final int align_right_solid_md = 2131231499;
        public static final int align_top_solid_md = 2131231500;
        public static final int align_vertical_center_solid_md = 2131231501;
        public static final int animal_footprint_outline_lg = 2131231502;
        public static final int animal_footprint_outline_md = 2131231503;
        /**
         * The _regular form sits right after its md base and before sm, at 2131231504, because a
         * longer name sorts after the name it starts with.
         */
        public static final int animal_footprint_outline_md_regular = 2131231504;
        public static final int animal_footprint_outline_sm = 2131231505;
        public static final int animal_footprint_solid_lg = 2131231506;
        public static final int animal_footprint_solid_md = 2131231507;
        public static final int animal_footprint_solid_md_regular = 2131231508;
        public static final int animal_footprint_solid_sm = 2131231509;
        public static final int apple_solid_md = 2131231510;
        public static final int apple_solid_md_regular = 2131231511;
        public static final int apple_solid_sm = 2131231512;
        public static final int apple_solid_sm_regular = 2131231513;
        /**
         * apple comes before apps because 'l' sorts before 's', so apple_solid_sm_regular
         * (2131231513) is followed directly by apps_solid_lg (2131231514).
         */
        public static final int apps_solid_lg = 2131231514;
        public static final int apps_solid_md = 2131231515;
        public static final int apps_solid_sm = 2131231516;
        public static final int archive_outline_md = 2131231517;
        public static final int archive_outline_md_regular = 2131231518;
        public static final int archive_outline_sm = 2131231519;
        /**
         * archive_outline_sm_regular closes the drawable list at 2131231520. Like the other
         * drawable fields, it is a plain constant with no static setup.
         */
        public static final int archive_outline_sm_regular = 2131231520;
    }
}
