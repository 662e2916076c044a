/*
 * Holds integer identifiers for design resources, grouped by kind into nested classes for colors,
 * dimensions, integers, strings and styles, each field a compile-time constant with no behaviour
 * of its own. Nothing here is computed or shared at run time; code elsewhere reads a field and
 * hands the number to whatever resolves it. Within each group the values rise by one in the order
 * the fields are declared, and that order is alphabetical by name. Every text style appears across
 * three groups: three dimensions, one integer weight and seven string properties under the same
 * name prefix.
 */
package com.yandex.plus.pay.ui.design.plus;

/**
 * The outer class only namespaces the five nested groups and holds no fields itself. It is final
 * and its sole constructor is private, so it can be neither subclassed nor instantiated from
 * outside, and no code path depends on an instance. Every field is public static final, so callers
 * write AppResources.color.pay_sdk_color_black and never need an object.
 */
public final class AppResources {

    /**
     * A private no-argument constructor replaces the default public one that Java would otherwise
     * generate, so no other class can write new AppResources(). It has an empty body and touches
     * no state, since the class keeps no instance data and every member is static.
     */
    private AppResources() {
        // no impl
    }

    /**
     * Color identifiers fall into two contiguous runs. Palette entries run from 2131104076 to
     * 2131104238 with no gaps, then the semantic entries resume at 2131104258 and run to
     * 2131104368, leaving a jump of 20 between pay_sdk_color_yellow_900 and
     * pay_sdk_semantic_bg_overlay. Because each field is a static final int set from a literal,
     * the compiler copies the value into every class that reads it. Changing a number here
     * therefore has no effect on already compiled callers until they are rebuilt as well.
     */
    public static final class color {

        /**
         * This is the first color field and the lowest color value, 2131104076. Each later field
         * is the previous one plus one, so its position in the alphabetical order fixes its value.
         * For example, pay_sdk_color_blue_100 is 2131104077 because "blue" sorts directly after
         * "black". Inserting a new name earlier in the list would shift every value after it.
         */
        public static final int pay_sdk_color_black = 2131104076;

        /**
         * Steps within a family are sorted as text, not as numbers, so 1000 follows 100, and 1100
         * through 1900 come before 200. The consequence for anyone comparing values:
         * pay_sdk_color_blue_1900 is 2131104087 and pay_sdk_color_blue_200 is 2131104088. A larger
         * step in the name does not give a larger identifier, so code must never order or
         * interpolate steps by the identifier value.
         */
        public static final int pay_sdk_color_blue_100 = 2131104077;

        /**
         * Each palette family here (blue, gray, green, orange, red, silver, violet, yellow) has
         * exactly 20 steps, 100 to 2000 in hundreds, and occupies 20 consecutive values. Blue
         * spans 2131104077 to 2131104096, gray 2131104097 to 2131104116, and so on in blocks of
         * 20. A family's first value plus 19 gives its last; for green that is 2131104117 + 19 =
         * 2131104136, which matches pay_sdk_color_green_900, the last green name alphabetically.
         */
        public static final int pay_sdk_color_blue_1000 = 2131104078;

        /**
         * 	 Синий  1100
         */
        public static final int pay_sdk_color_blue_1100 = 2131104079;

        /**
         * 	 Синий  1200
         */
        public static final int pay_sdk_color_blue_1200 = 2131104080;

        /**
         * 	 Синий  1300
         */
        public static final int pay_sdk_color_blue_1300 = 2131104081;

        /**
         * 	 Синий  1400
         */
        public static final int pay_sdk_color_blue_1400 = 2131104082;

        /**
         * 	 Синий  1500
         */
        public static final int pay_sdk_color_blue_1500 = 2131104083;

        /**
         * 	 Синий  1600
         */
        public static final int pay_sdk_color_blue_1600 = 2131104084;

        /**
         * 	 Синий  1700
         */
        public static final int pay_sdk_color_blue_1700 = 2131104085;

        /**
         * 	 Синий  1800
         */
        public static final int pay_sdk_color_blue_1800 = 2131104086;

        /**
         * 	 Синий  1900
         */
        public static final int pay_sdk_color_blue_1900 = 2131104087;

        /**
         * 	 Синий  200
         */
        public static final int pay_sdk_color_blue_200 = 2131104088;

        /**
         * 	 Синий  2000
         */
        public static final int pay_sdk_color_blue_2000 = 2131104089;

        /**
         * 	 Синий  300
         */
        public static final int pay_sdk_color_blue_300 = 2131104090;

        /**
         * 	 Синий  400
         */
        public static final int pay_sdk_color_blue_400 = 2131104091;

        /**
         * 	 Синий  500
         */
        public static final int pay_sdk_color_blue_500 = 2131104092;

        /**
         * 	 Синий  600
         */
        public static final int pay_sdk_color_blue_600 = 2131104093;

        /**
         * 	 Синий  700
         */
        public static final int pay_sdk_color_blue_700 = 2131104094;

        /**
         * 	 Синий  800
         */
        public static final int pay_sdk_color_blue_800 = 2131104095;

        /**
         * 	 Синий  900
         */
        public static final int pay_sdk_color_blue_900 = 2131104096;

        /**
         * 	 Серый  100
         */
        public static final int pay_sdk_color_gray_100 = 2131104097;

        /**
         * 	 Серый  1000
         */
        public static final int pay_sdk_color_gray_1000 = 2131104098;

        /**
         * 	 Серый  1100
         */
        public static final int pay_sdk_color_gray_1100 = 2131104099;

        /**
         * 	 Серый  1200
         */
        public static final int pay_sdk_color_gray_1200 = 2131104100;

        /**
         * 	 Серый  1300
         */
        public static final int pay_sdk_color_gray_1300 = 2131104101;

        /**
         * 	 Серый  1400
         */
        public static final int pay_sdk_color_gray_1400 = 2131104102;

        /**
         * 	 Серый  1500
         */
        public static final int pay_sdk_color_gray_1500 = 2131104103;

        /**
         * 	 Серый  1600
         */
        public static final int pay_sdk_color_gray_1600 = 2131104104;

        /**
         * 	 Серый  1700
         */
        public static final int pay_sdk_color_gray_1700 = 2131104105;

        /**
         * 	 Серый  1800
         */
        public static final int pay_sdk_color_gray_1800 = 2131104106;

        /**
         * 	 Серый  1900
         */
        public static final int pay_sdk_color_gray_1900 = 2131104107;

        /**
         * 	 Серый  200
         */
        public static final int pay_sdk_color_gray_200 = 2131104108;

        /**
         * 	 Серый  2000
         */
        public static final int pay_sdk_color_gray_2000 = 2131104109;

        /**
         * 	 Серый  300
         */
        public static final int pay_sdk_color_gray_300 = 2131104110;

        /**
         * 	 Серый  400
         */
        public static final int pay_sdk_color_gray_400 = 2131104111;

        /**
         * 	 Серый  500
         */
        public static final int pay_sdk_color_gray_500 = 2131104112;

        /**
         * 	 Серый  600
         */
        public static final int pay_sdk_color_gray_600 = 2131104113;

        /**
         * 	 Серый  700
         */
        public static final int pay_sdk_color_gray_700 = 2131104114;

        /**
         * 	 Серый  800
         */
        public static final int pay_sdk_color_gray_800 = 2131104115;

        /**
         * 	 Серый  900
         */
        public static final int pay_sdk_color_gray_900 = 2131104116;

        /**
         * 	 Зелёный  100
         */
        public static final int pay_sdk_color_green_100 = 2131104117;

        /**
         * 	 Зелёный  1000
         */
        public static final int pay_sdk_color_green_1000 = 2131104118;

        /**
         * 	 Зелёный  1100
         */
        public static final int pay_sdk_color_green_1100 = 2131104119;

        /**
         * 	 Зелёный  1200
         */
        public static final int pay_sdk_color_green_1200 = 2131104120;

        /**
         * 	 Зелёный  1300
         */
        public static final int pay_sdk_color_green_1300 = 2131104121;

        /**
         * 	 Зелёный  1400
         */
        public static final int pay_sdk_color_green_1400 = 2131104122;

        /**
         * 	 Зелёный  1500
         */
        public static final int pay_sdk_color_green_1500 = 2131104123;

        /**
         * 	 Зелёный  1600
         */
        public static final int pay_sdk_color_green_1600 = 2131104124;

        /**
         * 	 Зелёный  1700
         */
        public static final int pay_sdk_color_green_1700 = 2131104125;

        /**
         * 	 Зелёный  1800
         */
        public static final int pay_sdk_color_green_1800 = 2131104126;

        /**
         * 	 Зелёный  1900
         */
        public static final int pay_sdk_color_green_1900 = 2131104127;

        /**
         * 	 Зелёный  200
         */
        public static final int pay_sdk_color_green_200 = 2131104128;

        /**
         * 	 Зелёный  2000
         */
        public static final int pay_sdk_color_green_2000 = 2131104129;

        /**
         * 	 Зелёный  300
         */
        public static final int pay_sdk_color_green_300 = 2131104130;

        /**
         * 	 Зелёный  400
         */
        public static final int pay_sdk_color_green_400 = 2131104131;

        /**
         * 	 Зелёный  500
         */
        public static final int pay_sdk_color_green_500 = 2131104132;

        /**
         * 	 Зелёный  600
         */
        public static final int pay_sdk_color_green_600 = 2131104133;

        /**
         * 	 Зелёный  700
         */
        public static final int pay_sdk_color_green_700 = 2131104134;

        /**
         * 	 Зелёный  800
         */
        public static final int pay_sdk_color_green_800 = 2131104135;

        /**
         * 	 Зелёный  900
         */
        public static final int pay_sdk_color_green_900 = 2131104136;

        /**
         * 	 Оранжевый  100
         */
        public static final int pay_sdk_color_orange_100 = 2131104137;

        /**
         * 	 Оранжевый  1000
         */
        public static final int pay_sdk_color_orange_1000 = 2131104138;

        /**
         * 	 Оранжевый  1100
         */
        public static final int pay_sdk_color_orange_1100 = 2131104139;

        /**
         * 	 Оранжевый  1200
         */
        public static final int pay_sdk_color_orange_1200 = 2131104140;

        /**
         * 	 Оранжевый  1300
         */
        public static final int pay_sdk_color_orange_1300 = 2131104141;

        /**
         * 	 Оранжевый  1400
         */
        public static final int pay_sdk_color_orange_1400 = 2131104142;

        /**
         * 	 Оранжевый  1500
         */
        public static final int pay_sdk_color_orange_1500 = 2131104143;

        /**
         * 	 Оранжевый  1600
         */
        public static final int pay_sdk_color_orange_1600 = 2131104144;

        /**
         * 	 Оранжевый  1700
         */
        public static final int pay_sdk_color_orange_1700 = 2131104145;

        /**
         * 	 Оранжевый  1800
         */
        public static final int pay_sdk_color_orange_1800 = 2131104146;

        /**
         * 	 Оранжевый  1900
         */
        public static final int pay_sdk_color_orange_1900 = 2131104147;

        /**
         * 	 Оранжевый  200
         */
        public static final int pay_sdk_color_orange_200 = 2131104148;

        /**
         * 	 Оранжевый  2000
         */
        public static final int pay_sdk_color_orange_2000 = 2131104149;

        /**
         * 	 Оранжевый  300
         */
        public static final int pay_sdk_color_orange_300 = 2131104150;

        /**
         * 	 Оранжевый  400
         */
        public static final int pay_sdk_color_orange_400 = 2131104151;

        /**
         * 	 Оранжевый  500
         */
        public static final int pay_sdk_color_orange_500 = 2131104152;

        /**
         * 	 Оранжевый  600
         */
        public static final int pay_sdk_color_orange_600 = 2131104153;

        /**
         * 	 Оранжевый  700
         */
        public static final int pay_sdk_color_orange_700 = 2131104154;

        /**
         * 	 Оранжевый  800
         */
        public static final int pay_sdk_color_orange_800 = 2131104155;

        /**
         * 	 Оранжевый  900
         */
        public static final int pay_sdk_color_orange_900 = 2131104156;

        /**
         * 	 Красный  100
         */
        public static final int pay_sdk_color_red_100 = 2131104157;

        /**
         * 	 Красный  1000
         */
        public static final int pay_sdk_color_red_1000 = 2131104158;

        /**
         * 	 Красный  1100
         */
        public static final int pay_sdk_color_red_1100 = 2131104159;

        /**
         * 	 Красный  1200
         */
        public static final int pay_sdk_color_red_1200 = 2131104160;

        /**
         * 	 Красный  1300
         */
        public static final int pay_sdk_color_red_1300 = 2131104161;

        /**
         * 	 Красный  1400
         */
        public static final int pay_sdk_color_red_1400 = 2131104162;

        /**
         * 	 Красный  1500
         */
        public static final int pay_sdk_color_red_1500 = 2131104163;

        /**
         * 	 Красный  1600
         */
        public static final int pay_sdk_color_red_1600 = 2131104164;

        /**
         * 	 Красный  1700
         */
        public static final int pay_sdk_color_red_1700 = 2131104165;

        /**
         * 	 Красный  1800
         */
        public static final int pay_sdk_color_red_1800 = 2131104166;

        /**
         * 	 Красный  1900
         */
        public static final int pay_sdk_color_red_1900 = 2131104167;

        /**
         * 	 Красный  200
         */
        public static final int pay_sdk_color_red_200 = 2131104168;

        /**
         * 	 Красный  2000
         */
        public static final int pay_sdk_color_red_2000 = 2131104169;

        /**
         * 	 Красный  300
         */
        public static final int pay_sdk_color_red_300 = 2131104170;

        /**
         * 	 Красный  400
         */
        public static final int pay_sdk_color_red_400 = 2131104171;

        /**
         * 	 Красный  500
         */
        public static final int pay_sdk_color_red_500 = 2131104172;

        /**
         * 	 Красный  600
         */
        public static final int pay_sdk_color_red_600 = 2131104173;

        /**
         * 	 Красный  700
         */
        public static final int pay_sdk_color_red_700 = 2131104174;

        /**
         * 	 Красный  800
         */
        public static final int pay_sdk_color_red_800 = 2131104175;

        /**
         * 	 Красный  900
         */
        public static final int pay_sdk_color_red_900 = 2131104176;

        /**
         * 	 Серебро  100
         */
        public static final int pay_sdk_color_silver_100 = 2131104177;

        /**
         * 	 Серебро  1000
         */
        public static final int pay_sdk_color_silver_1000 = 2131104178;

        /**
         * 	 Серебро  1100
         */
        public static final int pay_sdk_color_silver_1100 = 2131104179;

        /**
         * 	 Серебро  1200
         */
        public static final int pay_sdk_color_silver_1200 = 2131104180;

        /**
         * 	 Серебро  1300
         */
        public static final int pay_sdk_color_silver_1300 = 2131104181;

        /**
         * 	 Серебро  1400
         */
        public static final int pay_sdk_color_silver_1400 = 2131104182;

        /**
         * 	 Серебро  1500
         */
        public static final int pay_sdk_color_silver_1500 = 2131104183;

        /**
         * 	 Серебро  1600
         */
        public static final int pay_sdk_color_silver_1600 = 2131104184;

        /**
         * 	 Серебро  1700
         */
        public static final int pay_sdk_color_silver_1700 = 2131104185;

        /**
         * 	 Серебро  1800
         */
        public static final int pay_sdk_color_silver_1800 = 2131104186;

        /**
         * 	 Серебро  1900
         */
        public static final int pay_sdk_color_silver_1900 = 2131104187;

        /**
         * 	 Серебро  200
         */
        public static final int pay_sdk_color_silver_200 = 2131104188;

        /**
         * 	 Серебро  2000
         */
        public static final int pay_sdk_color_silver_2000 = 2131104189;

        /**
         * 	 Серебро  300
         */
        public static final int pay_sdk_color_silver_300 = 2131104190;

        /**
         * 	 Серебро  400
         */
        public static final int pay_sdk_color_silver_400 = 2131104191;

        /**
         * 	 Серебро  500
         */
        public static final int pay_sdk_color_silver_500 = 2131104192;

        /**
         * 	 Серебро  600
         */
        public static final int pay_sdk_color_silver_600 = 2131104193;

        /**
         * 	 Серебро  700
         */
        public static final int pay_sdk_color_silver_700 = 2131104194;

        /**
         * 	 Серебро  800
         */
        public static final int pay_sdk_color_silver_800 = 2131104195;

        /**
         * 	 Серебро  900
         */
        public static final int pay_sdk_color_silver_900 = 2131104196;

        /**
         * Standalone entries sit wherever their name sorts, so "transparent" lands between the
         * silver and violet families. Its value 2131104197 is silver_900's 2131104196 plus one,
         * and violet_100 follows at 2131104198. Like pay_sdk_color_black and pay_sdk_color_white,
         * it has no numbered step and no documentation comment, unlike the family entries around
         * it.
         */
        public static final int pay_sdk_color_transparent = 2131104197;

        /**
         * 	 Фиолетовый  100
         */
        public static final int pay_sdk_color_violet_100 = 2131104198;

        /**
         * 	 Фиолетовый  1000
         */
        public static final int pay_sdk_color_violet_1000 = 2131104199;

        /**
         * 	 Фиолетовый  1100
         */
        public static final int pay_sdk_color_violet_1100 = 2131104200;

        /**
         * 	 Фиолетовый  1200
         */
        public static final int pay_sdk_color_violet_1200 = 2131104201;

        /**
         * 	 Фиолетовый  1300
         */
        public static final int pay_sdk_color_violet_1300 = 2131104202;

        /**
         * 	 Фиолетовый  1400
         */
        public static final int pay_sdk_color_violet_1400 = 2131104203;

        /**
         * 	 Фиолетовый  1500
         */
        public static final int pay_sdk_color_violet_1500 = 2131104204;

        /**
         * 	 Фиолетовый  1600
         */
        public static final int pay_sdk_color_violet_1600 = 2131104205;

        /**
         * 	 Фиолетовый  1700
         */
        public static final int pay_sdk_color_violet_1700 = 2131104206;

        /**
         * 	 Фиолетовый  1800
         */
        public static final int pay_sdk_color_violet_1800 = 2131104207;

        /**
         * 	 Фиолетовый  1900
         */
        public static final int pay_sdk_color_violet_1900 = 2131104208;

        /**
         * 	 Фиолетовый  200
         */
        public static final int pay_sdk_color_violet_200 = 2131104209;

        /**
         * 	 Фиолетовый  2000
         */
        public static final int pay_sdk_color_violet_2000 = 2131104210;

        /**
         * 	 Фиолетовый  300
         */
        public static final int pay_sdk_color_violet_300 = 2131104211;

        /**
         * 	 Фиолетовый  400
         */
        public static final int pay_sdk_color_violet_400 = 2131104212;

        /**
         * 	 Фиолетовый  500
         */
        public static final int pay_sdk_color_violet_500 = 2131104213;

        /**
         * 	 Фиолетовый  600
         */
        public static final int pay_sdk_color_violet_600 = 2131104214;

        /**
         * 	 Фиолетовый  700
         */
        public static final int pay_sdk_color_violet_700 = 2131104215;

        /**
         * 	 Фиолетовый  800
         */
        public static final int pay_sdk_color_violet_800 = 2131104216;

        /**
         * 	 Фиолетовый  900
         */
        public static final int pay_sdk_color_violet_900 = 2131104217;

        /**
         * "white" sorts between violet and yellow, so it takes 2131104218, one above violet_900's
         * 2131104217. yellow_100 follows at 2131104219. Yellow's 20 steps then close the palette
         * at 2131104238, which is the last value before the gap that precedes the semantic colors.
         */
        public static final int pay_sdk_color_white = 2131104218;

        /**
         * 	 Жёлтый  100
         */
        public static final int pay_sdk_color_yellow_100 = 2131104219;

        /**
         * 	 Жёлтый  1000
         */
        public static final int pay_sdk_color_yellow_1000 = 2131104220;

        /**
         * 	 Жёлтый  1100
         */
        public static final int pay_sdk_color_yellow_1100 = 2131104221;

        /**
         * 	 Жёлтый  1200
         */
        public static final int pay_sdk_color_yellow_1200 = 2131104222;

        /**
         * 	 Жёлтый  1300
         */
        public static final int pay_sdk_color_yellow_1300 = 2131104223;

        /**
         * 	 Жёлтый  1400
         */
        public static final int pay_sdk_color_yellow_1400 = 2131104224;

        /**
         * 	 Жёлтый  1500
         */
        public static final int pay_sdk_color_yellow_1500 = 2131104225;

        /**
         * 	 Жёлтый  1600
         */
        public static final int pay_sdk_color_yellow_1600 = 2131104226;

        /**
         * 	 Жёлтый  1700
         */
        public static final int pay_sdk_color_yellow_1700 = 2131104227;

        /**
         * 	 Жёлтый  1800
         */
        public static final int pay_sdk_color_yellow_1800 = 2131104228;

        /**
         * 	 Жёлтый  1900
         */
        public static final int pay_sdk_color_yellow_1900 = 2131104229;

        /**
         * 	 Жёлтый  200
         */
        public static final int pay_sdk_color_yellow_200 = 2131104230;

        /**
         * 	 Жёлтый  2000
         */
        public static final int pay_sdk_color_yellow_2000 = 2131104231;

        /**
         * 	 Жёлтый  300
         */
        public static final int pay_sdk_color_yellow_300 = 2131104232;

        /**
         * 	 Жёлтый  400
         */
        public static final int pay_sdk_color_yellow_400 = 2131104233;

        /**
         * 	 Жёлтый  500
         */
        public static final int pay_sdk_color_yellow_500 = 2131104234;

        /**
         * 	 Жёлтый  600
         */
        public static final int pay_sdk_color_yellow_600 = 2131104235;

        /**
         * 	 Жёлтый  700
         */
        public static final int pay_sdk_color_yellow_700 = 2131104236;

        /**
         * 	 Жёлтый  800
         */
        public static final int pay_sdk_color_yellow_800 = 2131104237;

        /**
         * 	 Жёлтый  900
         */
        public static final int pay_sdk_color_yellow_900 = 2131104238;

        /**
         * 	Полупрозрачный тёмный цвет,
         * 	которе изменяет цвета подложки под ним.
         */
        public static final int pay_sdk_semantic_bg_overlay = 2131104258;

        /**
         * 	Фон, использующийся для создания блоков первого уровня.
         * 	Используется также на самых высоких составных элементах.
         */
        public static final int pay_sdk_semantic_bg_primary_block = 2131104259;

        /**
         * Самый глубокий фон экрана, на котором видны отступы.
         */
        public static final int pay_sdk_semantic_bg_primary_page = 2131104260;

        /**
         * 	Фон, использующийся для создания блоков второго уровня.
         * 	Также может использоваться как основной фон для составных элементов.
         */
        public static final int pay_sdk_semantic_bg_secondary_block = 2131104261;

        /**
         * 	Для подправки визуального приоритета в случае, когда в блоке основной контент имеет
         * 	более темный фон, нежели чем кнопки действия. Например предыдущее состояние vs.
         * 	действие в шаге процесса.
         */
        public static final int pay_sdk_semantic_bg_secondary_block_alt = 2131104262;

        /**
         * 	Фон для отображения информации об ошибке.
         * 	Применяется как на самых высоких составных элементах, так и на элементах второго уровня.
         */
        public static final int pay_sdk_semantic_bg_status_alert = 2131104263;

        /**
         * Фон нейтрального статуса. Применяется для второстепенных состояний.
         */
        public static final int pay_sdk_semantic_bg_status_neutral = 2131104264;

        /**
         * Фон для отображения информации об успешном прохождении операции.
         * Применяется как на самых высоких составных элементах, так и на элементах второго уровня.
         */
        public static final int pay_sdk_semantic_bg_status_success = 2131104265;

        /**
         * Фон для отображение предупреждения.
         * Применяется как на самых высоких составных элементах, так и на элементах второго уровня.
         */
        public static final int pay_sdk_semantic_bg_status_warning = 2131104266;

        /**
         * Фон, использующийся для создания блоков третьего уровня.
         * Также может использоваться как фон для управляющих элементах,
         * например, неактивного инпута или заполненного радио-баттона.
         */
        public static final int pay_sdk_semantic_bg_tertiary_block = 2131104267;

        /**
         * The semantic control colors start here at 2131104268, directly after
         * pay_sdk_semantic_bg_tertiary_block at 2131104267. The run from bg_overlay to
         * text_status_warning is gap-free. Names follow a pattern of control, then variant, then
         * part (bg or border), then an optional state suffix. Plain "alert_bg" is the base entry
         * that its hover and press siblings extend.
         */
        public static final int pay_sdk_semantic_control_alert_bg = 2131104268;

        /**
         * The hover variant takes the next value, 2131104269, because "_bg_hover" sorts right
         * after "_bg". The suffix only distinguishes names; nothing in this file links a base
         * entry to its state variants, so each state must be looked up by its own field.
         */
        public static final int pay_sdk_semantic_control_alert_bg_hover = 2131104269;

        /**
         * The press state comes after hover because "hover" sorts before "press". Together, bg,
         * bg_hover and bg_press form one three-state set, and the alert border that follows
         * repeats the same three suffixes.
         */
        public static final int pay_sdk_semantic_control_alert_bg_press = 2131104270;

        /**
         * The alert border trio mirrors the background trio: base, hover, press, at 2131104271
         * through 2131104273. These six alert fields form a block whose bg and border sets have
         * matching suffixes. The success block later in this class uses the same layout.
         */
        public static final int pay_sdk_semantic_control_alert_border = 2131104271;

        public static final int pay_sdk_semantic_control_alert_border_hover = 2131104272;

        public static final int pay_sdk_semantic_control_alert_border_press = 2131104273;

        /**
         * Action-button colors add an "active" state alongside hover. Sorting puts "bg" first,
         * then "bg_active", then "bg_active_hover", then "bg_hover". The combined active-and-hover
         * state is a separate name, so it cannot be derived from the two single-state fields.
         */
        public static final int pay_sdk_semantic_control_btn_action_bg = 2131104274;

        /**
         * "bg_active" has value 2131104275, one above the plain action background. It sorts before
         * "bg_hover" because "a" precedes "h", not because of any ranking of states.
         */
        public static final int pay_sdk_semantic_control_btn_action_bg_active = 2131104275;

        /**
         * The combined state is spelled active_hover, not hover_active. A lookup with the words in
         * the other order would fail to compile, because no such field exists in this class.
         */
        public static final int pay_sdk_semantic_control_btn_action_bg_active_hover = 2131104276;

        /**
         * Plain hover for the action button comes last among its backgrounds at 2131104277. The
         * border fields below repeat the same four-way split in the same sorted order.
         */
        public static final int pay_sdk_semantic_control_btn_action_bg_hover = 2131104277;

        /**
         * Action-button borders cover the same four states as the backgrounds: base, active,
         * active_hover and hover. They occupy 2131104278 through 2131104281, continuing directly
         * after the backgrounds.
         */
        public static final int pay_sdk_semantic_control_btn_action_border = 2131104278;

        /**
         * The active border has value 2131104279. Each background state has a border counterpart
         * with an identical suffix, so swapping "bg" for "border" in a name always yields another
         * existing field for this button kind.
         */
        public static final int pay_sdk_semantic_control_btn_action_border_active = 2131104279;

        /**
         * The border for the combined active and hover state, 2131104280, pairs with
         * pay_sdk_semantic_control_btn_action_bg_active_hover.
         */
        public static final int pay_sdk_semantic_control_btn_action_border_active_hover = 2131104280;

        /**
         * The last action-button entry is 2131104281. The brand-button entries start at the next
         * value.
         */
        public static final int pay_sdk_semantic_control_btn_action_border_hover = 2131104281;

        /**
         * The brand entries here are border fields only (base, hover, press at 2131104282 to
         * 2131104284). Unlike the other button kinds in this class, they have no bg or content
         * counterpart.
         */
        public static final int pay_sdk_semantic_control_btn_brand_border = 2131104282;

        /**
         * The brand hover border has value 2131104283.
         */
        public static final int pay_sdk_semantic_control_btn_brand_border_hover = 2131104283;

        /**
         * The brand press border has value 2131104284. Brand uses the "press" suffix, as the
         * ghost, inverted, primary and secondary buttons do.
         */
        public static final int pay_sdk_semantic_control_btn_brand_border_press = 2131104284;

        /**
         * Ghost-button colors come in a full set: bg, border and content. Background and border
         * each have base, hover and press states, and content has a single entry. That gives seven
         * consecutive fields, 2131104285 through 2131104291.
         */
        public static final int pay_sdk_semantic_control_btn_ghost_bg = 2131104285;

        /**
         * Ghost hover background, 2131104286.
         */
        public static final int pay_sdk_semantic_control_btn_ghost_bg_hover = 2131104286;

        /**
         * Ghost press background, 2131104287.
         */
        public static final int pay_sdk_semantic_control_btn_ghost_bg_press = 2131104287;

        /**
         * Ghost border base, 2131104288. The hover and press borders follow with the same suffix
         * pattern as the backgrounds.
         */
        public static final int pay_sdk_semantic_control_btn_ghost_border = 2131104288;

        /**
         * Ghost hover border, 2131104289.
         */
        public static final int pay_sdk_semantic_control_btn_ghost_border_hover = 2131104289;

        /**
         * Ghost press border, 2131104290.
         */
        public static final int pay_sdk_semantic_control_btn_ghost_border_press = 2131104290;

        /**
         * Content has no state variants for any button kind in this class, so one field covers the
         * ghost button's content in every state. It sorts last because "content" follows "border".
         */
        public static final int pay_sdk_semantic_control_btn_ghost_content = 2131104291;

        /**
         * The inverted-button set mirrors the ghost layout exactly: three backgrounds, three
         * borders and one content entry, at 2131104292 through 2131104298.
         */
        public static final int pay_sdk_semantic_control_btn_inverted_bg = 2131104292;

        /**
         * Inverted hover background, 2131104293.
         */
        public static final int pay_sdk_semantic_control_btn_inverted_bg_hover = 2131104293;

        /**
         * Inverted press background, 2131104294.
         */
        public static final int pay_sdk_semantic_control_btn_inverted_bg_press = 2131104294;

        /**
         * Inverted border base, 2131104295.
         */
        public static final int pay_sdk_semantic_control_btn_inverted_border = 2131104295;

        /**
         * Inverted hover border, 2131104296.
         */
        public static final int pay_sdk_semantic_control_btn_inverted_border_hover = 2131104296;

        /**
         * Inverted press border, 2131104297.
         */
        public static final int pay_sdk_semantic_control_btn_inverted_border_press = 2131104297;

        /**
         * Inverted content color, 2131104298, closing the inverted set.
         */
        public static final int pay_sdk_semantic_control_btn_inverted_content = 2131104298;

        /**
         * Primary-button colors follow the ghost layout but add a disabled background. That makes
         * eight fields, 2131104299 through 2131104306, instead of seven.
         */
        public static final int pay_sdk_semantic_control_btn_primary_bg = 2131104299;

        /**
         * "disable" (not "disabled") is the suffix throughout this class. "bg_disable" sorts
         * before "bg_hover", so it takes 2131104300 and pushes the primary hover and press
         * backgrounds one value later than the ghost pattern would suggest.
         */
        public static final int pay_sdk_semantic_control_btn_primary_bg_disable = 2131104300;

        /**
         * Primary hover background, 2131104301.
         */
        public static final int pay_sdk_semantic_control_btn_primary_bg_hover = 2131104301;

        /**
         * Primary press background, 2131104302.
         */
        public static final int pay_sdk_semantic_control_btn_primary_bg_press = 2131104302;

        /**
         * The primary border trio, 2131104303 to 2131104305, has no disabled variant. Only the
         * background carries one.
         */
        public static final int pay_sdk_semantic_control_btn_primary_border = 2131104303;

        /**
         * Primary hover border, 2131104304.
         */
        public static final int pay_sdk_semantic_control_btn_primary_border_hover = 2131104304;

        /**
         * Primary press border, 2131104305.
         */
        public static final int pay_sdk_semantic_control_btn_primary_border_press = 2131104305;

        /**
         * Primary content, 2131104306, the last of the primary set.
         */
        public static final int pay_sdk_semantic_control_btn_primary_content = 2131104306;

        /**
         * The secondary-button set returns to the seven-field ghost layout without a disabled
         * entry, spanning 2131104307 through 2131104313.
         */
        public static final int pay_sdk_semantic_control_btn_secondary_bg = 2131104307;

        /**
         * Secondary hover background, 2131104308.
         */
        public static final int pay_sdk_semantic_control_btn_secondary_bg_hover = 2131104308;

        /**
         * Secondary press background, 2131104309.
         */
        public static final int pay_sdk_semantic_control_btn_secondary_bg_press = 2131104309;

        /**
         * Secondary border base, 2131104310.
         */
        public static final int pay_sdk_semantic_control_btn_secondary_border = 2131104310;

        /**
         * Secondary hover border, 2131104311.
         */
        public static final int pay_sdk_semantic_control_btn_secondary_border_hover = 2131104311;

        /**
         * Secondary press border, 2131104312.
         */
        public static final int pay_sdk_semantic_control_btn_secondary_border_press = 2131104312;

        /**
         * Secondary content, 2131104313. The check-control colors begin at the next value.
         */
        public static final int pay_sdk_semantic_control_btn_secondary_content = 2131104313;

        /**
         * Check-control backgrounds combine the action button's active states with a disabled
         * state. In sorted order they are bg, bg_active, bg_active_hover, bg_disable and bg_hover,
         * at 2131104314 through 2131104318.
         */
        public static final int pay_sdk_semantic_control_check_bg = 2131104314;

        /**
         * The active check background has value 2131104315.
         */
        public static final int pay_sdk_semantic_control_check_bg_active = 2131104315;

        /**
         * The combined active-and-hover check background has value 2131104316.
         */
        public static final int pay_sdk_semantic_control_check_bg_active_hover = 2131104316;

        /**
         * The disabled check background, 2131104317, sorts between the active entries and plain
         * hover.
         */
        public static final int pay_sdk_semantic_control_check_bg_disable = 2131104317;

        /**
         * The plain hover check background has value 2131104318.
         */
        public static final int pay_sdk_semantic_control_check_bg_hover = 2131104318;

        /**
         * The check border has only a base and a hover entry (2131104319 and 2131104320), with no
         * active, disabled or press variants.
         */
        public static final int pay_sdk_semantic_control_check_border = 2131104319;

        /**
         * The check hover border has value 2131104320. The content colors that follow, starting at
         * 2131104321, are not tied to a single control kind.
         */
        public static final int pay_sdk_semantic_control_check_border_hover = 2131104320;

        /**
         * Цвет текста всех кнопок из токсана
         */
        public static final int pay_sdk_semantic_control_content_accent = 2131104321;

        /**
         * Active selected elements
         */
        public static final int pay_sdk_semantic_control_content_active = 2131104322;

        /**
         * Назначение: Текст всех алертов из токсана
         */
        public static final int pay_sdk_semantic_control_content_alert = 2131104323;

        /**
         * The disabled content color has value 2131104324. It sits between the alert and item
         * entries because of alphabetical order, and uses the same "disable" spelling as the
         * background fields.
         */
        public static final int pay_sdk_semantic_control_content_disable = 2131104324;

        /**
         * Menu items, input placeholders
         */
        public static final int pay_sdk_semantic_control_content_item = 2131104325;

        /**
         * The placeholder content color, 2131104326, sorts after "item", whose comment above also
         * mentions input placeholders. Both names exist as separate fields with separate values.
         */
        public static final int pay_sdk_semantic_control_content_placeholder = 2131104326;

        /**
         * Primary content color for controls, 2131104327. This field is distinct from
         * pay_sdk_semantic_control_btn_primary_content, which belongs to the primary button set.
         */
        public static final int pay_sdk_semantic_control_content_primary = 2131104327;

        /**
         * The skeleton content color has value 2131104328. The success content entry that follows
         * closes the content group at 2131104329.
         */
        public static final int pay_sdk_semantic_control_content_skeleton = 2131104328;

        /**
         * Назначается для имени таббара в DS, а также в названии бейджа DS.
         */
        public static final int pay_sdk_semantic_control_content_success = 2131104329;

        /**
         * The focus pair is one background and one border, 2131104330 and 2131104331, with no
         * state variants.
         */
        public static final int pay_sdk_semantic_control_focus_bg = 2131104330;

        /**
         * The focus border has value 2131104331.
         */
        public static final int pay_sdk_semantic_control_focus_border = 2131104331;

        /**
         * Input-control colors pair bg and border, each with disable and hover variants. That is
         * six fields, 2131104332 through 2131104337, with disable sorting before hover in both
         * halves.
         */
        public static final int pay_sdk_semantic_control_input_bg = 2131104332;

        /**
         * The disabled input background has value 2131104333.
         */
        public static final int pay_sdk_semantic_control_input_bg_disable = 2131104333;

        /**
         * The hover input background has value 2131104334.
         */
        public static final int pay_sdk_semantic_control_input_bg_hover = 2131104334;

        /**
         * Input border base, 2131104335.
         */
        public static final int pay_sdk_semantic_control_input_border = 2131104335;

        /**
         * The disabled input border has value 2131104336.
         */
        public static final int pay_sdk_semantic_control_input_border_disable = 2131104336;

        /**
         * The hover input border has value 2131104337.
         */
        public static final int pay_sdk_semantic_control_input_border_hover = 2131104337;

        /**
         * Popover colors come in plain and "_inv" pairs for the background and for primary and
         * secondary content, six fields from 2131104338. Each inverted field sorts directly after
         * its plain twin.
         */
        public static final int pay_sdk_semantic_control_popover_bg = 2131104338;

        /**
         * Inverted popover background, 2131104339, the twin of the plain popover background.
         */
        public static final int pay_sdk_semantic_control_popover_bg_inv = 2131104339;

        /**
         * Primary popover content, 2131104340.
         */
        public static final int pay_sdk_semantic_control_popover_content_primary = 2131104340;

        /**
         * Inverted primary popover content, 2131104341.
         */
        public static final int pay_sdk_semantic_control_popover_content_primary_inv = 2131104341;

        /**
         * Secondary popover content, 2131104342.
         */
        public static final int pay_sdk_semantic_control_popover_content_secondary = 2131104342;

        /**
         * Inverted secondary popover content, 2131104343.
         */
        public static final int pay_sdk_semantic_control_popover_content_secondary_inv = 2131104343;

        /**
         * Selection backgrounds cover active, hover and submenu, 2131104344 to 2131104346. There
         * is no base selection background and no border field.
         */
        public static final int pay_sdk_semantic_control_selection_bg_active = 2131104344;

        /**
         * Selection hover background, 2131104345.
         */
        public static final int pay_sdk_semantic_control_selection_bg_hover = 2131104345;

        /**
         * Selection background for submenus, 2131104346.
         */
        public static final int pay_sdk_semantic_control_selection_bg_submenu = 2131104346;

        /**
         * The success group repeats the alert layout: bg and border, each with base, hover and
         * press, at 2131104347 through 2131104352.
         */
        public static final int pay_sdk_semantic_control_success_bg = 2131104347;

        /**
         * Success hover background, 2131104348.
         */
        public static final int pay_sdk_semantic_control_success_bg_hover = 2131104348;

        /**
         * Success press background, 2131104349.
         */
        public static final int pay_sdk_semantic_control_success_bg_press = 2131104349;

        /**
         * Success border base, 2131104350.
         */
        public static final int pay_sdk_semantic_control_success_border = 2131104350;

        /**
         * Success hover border, 2131104351.
         */
        public static final int pay_sdk_semantic_control_success_border_hover = 2131104351;

        /**
         * Success press border, 2131104352.
         */
        public static final int pay_sdk_semantic_control_success_border_press = 2131104352;

        /**
         * The link colors leave the "control" prefix and repeat the word "link", as in
         * pay_sdk_semantic_link_link. There are six fields at 2131104353 to 2131104358 covering
         * plain and "minor" links.
         */
        public static final int pay_sdk_semantic_link_link = 2131104353;

        /**
         * The link hover color has value 2131104354.
         */
        public static final int pay_sdk_semantic_link_link_hover = 2131104354;

        /**
         * Minor-link colors sort between the plain link's hover and pressed entries, because
         * "link_minor" precedes "link_pressed" alphabetically.
         */
        public static final int pay_sdk_semantic_link_link_minor = 2131104355;

        /**
         * The minor-link hover color has value 2131104356.
         */
        public static final int pay_sdk_semantic_link_link_minor_hover = 2131104356;

        /**
         * Link states use the suffix "pressed", whereas the control colors above use "press". A
         * name built from one pattern will not match the other group, so each must be spelled
         * exactly as declared.
         */
        public static final int pay_sdk_semantic_link_link_minor_pressed = 2131104357;

        /**
         * The plain link's pressed color, 2131104358, comes last because "pressed" sorts after
         * "minor".
         */
        public static final int pay_sdk_semantic_link_link_pressed = 2131104358;

        /**
         * The stroke pair, border and divider at 2131104359 and 2131104360, precedes the text
         * colors that end the color class at 2131104368.
         */
        public static final int pay_sdk_semantic_stroke_border = 2131104359;

        /**
         * The divider stroke has value 2131104360. pay_sdk_semantic_text_primary follows at
         * 2131104361.
         */
        public static final int pay_sdk_semantic_stroke_divider = 2131104360;

        /**
         * Основной цвет текста. Используется для заголовков, основного содержимого текста
         * и управляющих элементов.
         */
        public static final int pay_sdk_semantic_text_primary = 2131104361;

        /**
         * Основной цвет текста в инвертированных элементах:
         * темных элементах светлой темы и светлых элементах темной темы.
         */
        public static final int pay_sdk_semantic_text_primary_inv = 2131104362;

        /**
         * Второстепенный цвет текста.
         * Используется для описательного текста, текста заполнителей, относительной даты,
         * второстепенных подписей к тексту и подписей неактивных управляющих элементов.
         */
        public static final int pay_sdk_semantic_text_secondary = 2131104363;

        /**
         * Второстепенный цвет текста в инвертированных элементах:
         * темных элементах светлой темы и светлых элементах темной темы.
         */
        public static final int pay_sdk_semantic_text_secondary_inv = 2131104364;

        /**
         * Цвет текста с состоянием ошибки.
         */
        public static final int pay_sdk_semantic_text_status_alert = 2131104365;

        /**
         * Цвет текста второстепенного статуса.
         */
        public static final int pay_sdk_semantic_text_status_neutral = 2131104366;

        /**
         * Цвет текста с состоянием успеха.
         */
        public static final int pay_sdk_semantic_text_status_success = 2131104367;

        /**
         * Цвет текста с подробностями и предупреждениями.
         */
        public static final int pay_sdk_semantic_text_status_warning = 2131104368;

        /**
         * Like the outer class, each nested group has a private constructor so it cannot be
         * instantiated from outside. It is an empty body kept only to replace the default public
         * constructor.
         */
        private color() {
            // no impl
        }
    }

    /**
     * Dimension identifiers form four gap-separated runs. pill aliases run from 2131167156 to
     * 2131167168, dimension_size entries from 2131167203 to 2131167241, semantic typography
     * triples from 2131167281 to 2131167370, and size_* tokens from 2131167371 to 2131167487.
     * Within each run values step by one in alphabetical order. As with colors, the values are
     * inlined into callers at compile time.
     */
    public static final class dimen {

        /**
         * The pill group holds 13 fields: height, icon_size, rounding, and five-part indent sets
         * for "minus" and "plus" (bottom, end, inner, start, top). Because of alphabetical order,
         * the indent sets sit between icon_size and rounding.
         */
        public static final int pay_sdk_alias_size_pill_height = 2131167156;

        /**
         * Pill icon size, 2131167157, one above pill height.
         */
        public static final int pay_sdk_alias_size_pill_icon_size = 2131167157;

        /**
         * Minus indents run bottom, end, inner, start, top, at 2131167158 through 2131167162. The
         * plus set that follows uses the same five names in the same order.
         */
        public static final int pay_sdk_alias_size_pill_minus_indent_bottom = 2131167158;

        /**
         * Minus end indent, 2131167159.
         */
        public static final int pay_sdk_alias_size_pill_minus_indent_end = 2131167159;

        /**
         * Minus inner indent, 2131167160.
         */
        public static final int pay_sdk_alias_size_pill_minus_indent_inner = 2131167160;

        /**
         * Minus start indent, 2131167161.
         */
        public static final int pay_sdk_alias_size_pill_minus_indent_start = 2131167161;

        /**
         * Minus top indent, 2131167162, the last of the minus set.
         */
        public static final int pay_sdk_alias_size_pill_minus_indent_top = 2131167162;

        /**
         * The plus indents mirror the minus ones, offset by five. For example, plus_indent_bottom
         * is 2131167163 = minus_indent_bottom 2131167158 + 5.
         */
        public static final int pay_sdk_alias_size_pill_plus_indent_bottom = 2131167163;

        /**
         * Plus end indent, 2131167164.
         */
        public static final int pay_sdk_alias_size_pill_plus_indent_end = 2131167164;

        /**
         * Plus inner indent, 2131167165.
         */
        public static final int pay_sdk_alias_size_pill_plus_indent_inner = 2131167165;

        /**
         * Plus start indent, 2131167166.
         */
        public static final int pay_sdk_alias_size_pill_plus_indent_start = 2131167166;

        /**
         * Plus top indent, 2131167167.
         */
        public static final int pay_sdk_alias_size_pill_plus_indent_top = 2131167167;

        /**
         * Pill rounding, 2131167168, closes the pill run. The next dimension value, 2131167203, is
         * 35 higher.
         */
        public static final int pay_sdk_alias_size_pill_rounding = 2131167168;

        /**
         * The numbers in dimension_size names are sorted as text: 0, 10, 100, 1000, 110, 1100,
         * 1200, 125, 15 and so on. So pay_sdk_dimension_size_15 (2131167211) has a higher
         * identifier than pay_sdk_dimension_size_1200 (2131167209). The name suffix, not the
         * identifier, is what distinguishes sizes.
         */
        public static final int pay_sdk_dimension_size_0 = 2131167203;

        /**
         * The size_10 identifier is 2131167204, directly after size_0.
         */
        public static final int pay_sdk_dimension_size_10 = 2131167204;

        /**
         * The size_100 identifier is 2131167205. It precedes size_1000 and size_110 in the sorted
         * list.
         */
        public static final int pay_sdk_dimension_size_100 = 2131167205;

        /**
         * The size_1000 identifier is 2131167206.
         */
        public static final int pay_sdk_dimension_size_1000 = 2131167206;

        /**
         * The size_110 identifier is 2131167207, placed after size_1000 by text order.
         */
        public static final int pay_sdk_dimension_size_110 = 2131167207;

        /**
         * The size_1100 identifier is 2131167208.
         */
        public static final int pay_sdk_dimension_size_1100 = 2131167208;

        /**
         * The size_1200 identifier is 2131167209.
         */
        public static final int pay_sdk_dimension_size_1200 = 2131167209;

        /**
         * The size_125 identifier is 2131167210.
         */
        public static final int pay_sdk_dimension_size_125 = 2131167210;

        /**
         * The size_15 identifier is 2131167211.
         */
        public static final int pay_sdk_dimension_size_15 = 2131167211;

        public static final int pay_sdk_dimension_size_150 = 2131167212;

        public static final int pay_sdk_dimension_size_175 = 2131167213;

        public static final int pay_sdk_dimension_size_185 = 2131167214;

        /**
         * The size_200 identifier is 2131167215. Entries with a leading "2" (200, 225, 25, 250,
         * 275) follow all those beginning with "1".
         */
        public static final int pay_sdk_dimension_size_200 = 2131167215;

        public static final int pay_sdk_dimension_size_225 = 2131167216;

        public static final int pay_sdk_dimension_size_25 = 2131167217;

        public static final int pay_sdk_dimension_size_250 = 2131167218;

        public static final int pay_sdk_dimension_size_275 = 2131167219;

        /**
         * The size_300 identifier is 2131167220, followed by 310 then 35.
         */
        public static final int pay_sdk_dimension_size_300 = 2131167220;

        public static final int pay_sdk_dimension_size_310 = 2131167221;

        public static final int pay_sdk_dimension_size_35 = 2131167222;

        public static final int pay_sdk_dimension_size_350 = 2131167223;

        public static final int pay_sdk_dimension_size_375 = 2131167224;

        public static final int pay_sdk_dimension_size_40 = 2131167225;

        /**
         * The size_400 identifier is 2131167226. Note that size_40 sorts before it at 2131167225.
         */
        public static final int pay_sdk_dimension_size_400 = 2131167226;

        public static final int pay_sdk_dimension_size_450 = 2131167227;

        public static final int pay_sdk_dimension_size_475 = 2131167228;

        public static final int pay_sdk_dimension_size_50 = 2131167229;

        /**
         * The size_500 identifier is 2131167230, after size_50 at 2131167229.
         */
        public static final int pay_sdk_dimension_size_500 = 2131167230;

        public static final int pay_sdk_dimension_size_525 = 2131167231;

        public static final int pay_sdk_dimension_size_550 = 2131167232;

        /**
         * The size_600 identifier is 2131167233. The next entry is size_65, since there is no
         * size_60 field.
         */
        public static final int pay_sdk_dimension_size_600 = 2131167233;

        public static final int pay_sdk_dimension_size_65 = 2131167234;

        public static final int pay_sdk_dimension_size_650 = 2131167235;

        public static final int pay_sdk_dimension_size_675 = 2131167236;

        /**
         * The size_700 identifier is 2131167237, followed by size_75.
         */
        public static final int pay_sdk_dimension_size_700 = 2131167237;

        public static final int pay_sdk_dimension_size_75 = 2131167238;

        public static final int pay_sdk_dimension_size_800 = 2131167239;

        public static final int pay_sdk_dimension_size_85 = 2131167240;

        /**
         * size_900, 2131167241, ends the dimension_size run, which has 39 fields in total.
         * Semantic typography resumes at 2131167281.
         */
        public static final int pay_sdk_dimension_size_900 = 2131167241;

        /**
         * Each semantic text style has three dimension fields: font_size, letter_spacing and
         * line_height, always in that order and consecutive. A font_weight in the integer class
         * and seven string properties share the same prefix. The complete button_l style is these
         * three plus pay_sdk_semantic_control_button_l_font_weight and the seven
         * pay_sdk_semantic_control_button_l_* strings.
         */
        public static final int pay_sdk_semantic_control_button_l_font_size = 2131167281;

        /**
         * The button_l letter spacing identifier is 2131167282, the middle field of the button_l
         * triple.
         */
        public static final int pay_sdk_semantic_control_button_l_letter_spacing = 2131167282;

        /**
         * The button_l line height identifier is 2131167283, which closes the triple.
         */
        public static final int pay_sdk_semantic_control_button_l_line_height = 2131167283;

        /**
         * Button sizes run l, m, s, xs in alphabetical order. Each size occupies three values, so
         * button_m begins at 2131167281 + 3 = 2131167284.
         */
        public static final int pay_sdk_semantic_control_button_m_font_size = 2131167284;

        /**
         * The button_m letter spacing identifier is 2131167285.
         */
        public static final int pay_sdk_semantic_control_button_m_letter_spacing = 2131167285;

        /**
         * The button_m line height identifier is 2131167286.
         */
        public static final int pay_sdk_semantic_control_button_m_line_height = 2131167286;

        /**
         * button_s starts at 2131167287, three after button_m.
         */
        public static final int pay_sdk_semantic_control_button_s_font_size = 2131167287;

        /**
         * The button_s letter spacing identifier is 2131167288.
         */
        public static final int pay_sdk_semantic_control_button_s_letter_spacing = 2131167288;

        /**
         * The button_s line height identifier is 2131167289.
         */
        public static final int pay_sdk_semantic_control_button_s_line_height = 2131167289;

        /**
         * button_xs starts at 2131167290 and ends the button styles at 2131167292.
         */
        public static final int pay_sdk_semantic_control_button_xs_font_size = 2131167290;

        /**
         * The button_xs letter spacing identifier is 2131167291.
         */
        public static final int pay_sdk_semantic_control_button_xs_letter_spacing = 2131167291;

        /**
         * The button_xs line height identifier is 2131167292.
         */
        public static final int pay_sdk_semantic_control_button_xs_line_height = 2131167292;

        /**
         * The check styles repeat the button pattern: four sizes times three fields gives 12
         * consecutive identifiers, 2131167293 to 2131167304.
         */
        public static final int pay_sdk_semantic_control_check_l_font_size = 2131167293;

        /**
         * The check_l letter spacing identifier is 2131167294.
         */
        public static final int pay_sdk_semantic_control_check_l_letter_spacing = 2131167294;

        /**
         * The check_l line height identifier is 2131167295.
         */
        public static final int pay_sdk_semantic_control_check_l_line_height = 2131167295;

        /**
         * The check_m triple starts at 2131167296.
         */
        public static final int pay_sdk_semantic_control_check_m_font_size = 2131167296;

        /**
         * The check_m letter spacing identifier is 2131167297.
         */
        public static final int pay_sdk_semantic_control_check_m_letter_spacing = 2131167297;

        /**
         * The check_m line height identifier is 2131167298.
         */
        public static final int pay_sdk_semantic_control_check_m_line_height = 2131167298;

        /**
         * The check_s triple starts at 2131167299.
         */
        public static final int pay_sdk_semantic_control_check_s_font_size = 2131167299;

        /**
         * The check_s letter spacing identifier is 2131167300.
         */
        public static final int pay_sdk_semantic_control_check_s_letter_spacing = 2131167300;

        /**
         * The check_s line height identifier is 2131167301.
         */
        public static final int pay_sdk_semantic_control_check_s_line_height = 2131167301;

        /**
         * The check_xs triple starts at 2131167302.
         */
        public static final int pay_sdk_semantic_control_check_xs_font_size = 2131167302;

        /**
         * The check_xs letter spacing identifier is 2131167303.
         */
        public static final int pay_sdk_semantic_control_check_xs_letter_spacing = 2131167303;

        /**
         * The check_xs line height identifier is 2131167304, the last check field.
         */
        public static final int pay_sdk_semantic_control_check_xs_line_height = 2131167304;

        /**
         * The input styles cover plain inputs and input labels, each in l, m, s and xs. Because
         * "input_l_" sorts before "input_label", then "input_m", all four label sizes come between
         * input_l and input_m.
         */
        public static final int pay_sdk_semantic_control_input_l_font_size = 2131167305;

        /**
         * The input_l letter spacing identifier is 2131167306.
         */
        public static final int pay_sdk_semantic_control_input_l_letter_spacing = 2131167306;

        /**
         * The input_l line height identifier is 2131167307. The label styles follow at once.
         */
        public static final int pay_sdk_semantic_control_input_l_line_height = 2131167307;

        /**
         * The input_label_l triple starts at 2131167308. The four label sizes fill 2131167308 to
         * 2131167319, after which input_m resumes.
         */
        public static final int pay_sdk_semantic_control_input_label_l_font_size = 2131167308;

        /**
         * The input_label_l letter spacing identifier is 2131167309.
         */
        public static final int pay_sdk_semantic_control_input_label_l_letter_spacing = 2131167309;

        /**
         * The input_label_l line height identifier is 2131167310.
         */
        public static final int pay_sdk_semantic_control_input_label_l_line_height = 2131167310;

        /**
         * The input_label_m triple starts at 2131167311.
         */
        public static final int pay_sdk_semantic_control_input_label_m_font_size = 2131167311;

        /**
         * The input_label_m letter spacing identifier is 2131167312.
         */
        public static final int pay_sdk_semantic_control_input_label_m_letter_spacing = 2131167312;

        /**
         * The input_label_m line height identifier is 2131167313.
         */
        public static final int pay_sdk_semantic_control_input_label_m_line_height = 2131167313;

        /**
         * The input_label_s triple starts at 2131167314.
         */
        public static final int pay_sdk_semantic_control_input_label_s_font_size = 2131167314;

        /**
         * The input_label_s letter spacing identifier is 2131167315.
         */
        public static final int pay_sdk_semantic_control_input_label_s_letter_spacing = 2131167315;

        /**
         * The input_label_s line height identifier is 2131167316.
         */
        public static final int pay_sdk_semantic_control_input_label_s_line_height = 2131167316;

        /**
         * The input_label_xs triple starts at 2131167317.
         */
        public static final int pay_sdk_semantic_control_input_label_xs_font_size = 2131167317;

        /**
         * The input_label_xs letter spacing identifier is 2131167318.
         */
        public static final int pay_sdk_semantic_control_input_label_xs_letter_spacing = 2131167318;

        /**
         * The input_label_xs line height identifier is 2131167319.
         */
        public static final int pay_sdk_semantic_control_input_label_xs_line_height = 2131167319;

        /**
         * input_m resumes at 2131167320, directly after the label styles.
         */
        public static final int pay_sdk_semantic_control_input_m_font_size = 2131167320;

        /**
         * The input_m letter spacing identifier is 2131167321.
         */
        public static final int pay_sdk_semantic_control_input_m_letter_spacing = 2131167321;

        /**
         * The input_m line height identifier is 2131167322.
         */
        public static final int pay_sdk_semantic_control_input_m_line_height = 2131167322;

        /**
         * The input_s triple starts at 2131167323.
         */
        public static final int pay_sdk_semantic_control_input_s_font_size = 2131167323;

        /**
         * The input_s letter spacing identifier is 2131167324.
         */
        public static final int pay_sdk_semantic_control_input_s_letter_spacing = 2131167324;

        /**
         * The input_s line height identifier is 2131167325.
         */
        public static final int pay_sdk_semantic_control_input_s_line_height = 2131167325;

        /**
         * The input_xs triple starts at 2131167326 and ends the control typography at 2131167328.
         */
        public static final int pay_sdk_semantic_control_input_xs_font_size = 2131167326;

        /**
         * The input_xs letter spacing identifier is 2131167327.
         */
        public static final int pay_sdk_semantic_control_input_xs_letter_spacing = 2131167327;

        /**
         * The input_xs line height identifier is 2131167328.
         */
        public static final int pay_sdk_semantic_control_input_xs_line_height = 2131167328;

        /**
         * The basic body styles come in l, m and s, each with a plain and an "accent" variant. The
         * accent variant sorts first because "l_accent" precedes "l_font".
         */
        public static final int pay_sdk_semantic_interface_basic_body_l_accent_font_size = 2131167329;

        /**
         * The body_l accent letter spacing identifier is 2131167330.
         */
        public static final int pay_sdk_semantic_interface_basic_body_l_accent_letter_spacing = 2131167330;

        /**
         * The body_l accent line height identifier is 2131167331.
         */
        public static final int pay_sdk_semantic_interface_basic_body_l_accent_line_height = 2131167331;

        /**
         * The plain body_l triple starts at 2131167332, right after its accent twin.
         */
        public static final int pay_sdk_semantic_interface_basic_body_l_font_size = 2131167332;

        /**
         * The body_l letter spacing identifier is 2131167333.
         */
        public static final int pay_sdk_semantic_interface_basic_body_l_letter_spacing = 2131167333;

        /**
         * The body_l line height identifier is 2131167334.
         */
        public static final int pay_sdk_semantic_interface_basic_body_l_line_height = 2131167334;

        /**
         * The body_m accent triple starts at 2131167335.
         */
        public static final int pay_sdk_semantic_interface_basic_body_m_accent_font_size = 2131167335;

        /**
         * The body_m accent letter spacing identifier is 2131167336.
         */
        public static final int pay_sdk_semantic_interface_basic_body_m_accent_letter_spacing = 2131167336;

        /**
         * The body_m accent line height identifier is 2131167337.
         */
        public static final int pay_sdk_semantic_interface_basic_body_m_accent_line_height = 2131167337;

        /**
         * The plain body_m triple starts at 2131167338.
         */
        public static final int pay_sdk_semantic_interface_basic_body_m_font_size = 2131167338;

        /**
         * The body_m letter spacing identifier is 2131167339.
         */
        public static final int pay_sdk_semantic_interface_basic_body_m_letter_spacing = 2131167339;

        /**
         * The body_m line height identifier is 2131167340.
         */
        public static final int pay_sdk_semantic_interface_basic_body_m_line_height = 2131167340;

        /**
         * The body_s accent triple starts at 2131167341.
         */
        public static final int pay_sdk_semantic_interface_basic_body_s_accent_font_size = 2131167341;

        /**
         * The body_s accent letter spacing identifier is 2131167342.
         */
        public static final int pay_sdk_semantic_interface_basic_body_s_accent_letter_spacing = 2131167342;

        /**
         * The body_s accent line height identifier is 2131167343.
         */
        public static final int pay_sdk_semantic_interface_basic_body_s_accent_line_height = 2131167343;

        /**
         * The plain body_s triple starts at 2131167344.
         */
        public static final int pay_sdk_semantic_interface_basic_body_s_font_size = 2131167344;

        /**
         * The body_s letter spacing identifier is 2131167345.
         */
        public static final int pay_sdk_semantic_interface_basic_body_s_letter_spacing = 2131167345;

        /**
         * The body_s line height identifier is 2131167346.
         */
        public static final int pay_sdk_semantic_interface_basic_body_s_line_height = 2131167346;

        /**
         * The caption is the only basic style without a size letter. Its single triple is
         * 2131167347 to 2131167349.
         */
        public static final int pay_sdk_semantic_interface_basic_caption_font_size = 2131167347;

        /**
         * The caption letter spacing identifier is 2131167348.
         */
        public static final int pay_sdk_semantic_interface_basic_caption_letter_spacing = 2131167348;

        /**
         * The caption line height identifier is 2131167349.
         */
        public static final int pay_sdk_semantic_interface_basic_caption_line_height = 2131167349;

        /**
         * The title group holds heading_1 and heading_2, then title_1 to title_5. That is seven
         * triples, 2131167350 to 2131167370, with headings first because "heading" sorts before
         * "title".
         */
        public static final int pay_sdk_semantic_interface_title_heading_1_font_size = 2131167350;

        /**
         * The heading_1 letter spacing identifier is 2131167351.
         */
        public static final int pay_sdk_semantic_interface_title_heading_1_letter_spacing = 2131167351;

        /**
         * The heading_1 line height identifier is 2131167352.
         */
        public static final int pay_sdk_semantic_interface_title_heading_1_line_height = 2131167352;

        /**
         * The heading_2 triple starts at 2131167353.
         */
        public static final int pay_sdk_semantic_interface_title_heading_2_font_size = 2131167353;

        /**
         * The heading_2 letter spacing identifier is 2131167354.
         */
        public static final int pay_sdk_semantic_interface_title_heading_2_letter_spacing = 2131167354;

        /**
         * The heading_2 line height identifier is 2131167355.
         */
        public static final int pay_sdk_semantic_interface_title_heading_2_line_height = 2131167355;

        /**
         * The title_1 triple starts at 2131167356. Titles 1 to 5 each add three, so title_n starts
         * at 2131167356 + 3 × (n − 1).
         */
        public static final int pay_sdk_semantic_interface_title_title_1_font_size = 2131167356;

        /**
         * The title_1 letter spacing identifier is 2131167357.
         */
        public static final int pay_sdk_semantic_interface_title_title_1_letter_spacing = 2131167357;

        /**
         * The title_1 line height identifier is 2131167358.
         */
        public static final int pay_sdk_semantic_interface_title_title_1_line_height = 2131167358;

        /**
         * The title_2 triple starts at 2131167359.
         */
        public static final int pay_sdk_semantic_interface_title_title_2_font_size = 2131167359;

        /**
         * The title_2 letter spacing identifier is 2131167360.
         */
        public static final int pay_sdk_semantic_interface_title_title_2_letter_spacing = 2131167360;

        /**
         * The title_2 line height identifier is 2131167361.
         */
        public static final int pay_sdk_semantic_interface_title_title_2_line_height = 2131167361;

        /**
         * The title_3 triple starts at 2131167362, which matches 2131167356 + 3 × 2.
         */
        public static final int pay_sdk_semantic_interface_title_title_3_font_size = 2131167362;

        /**
         * The title_3 letter spacing identifier is 2131167363.
         */
        public static final int pay_sdk_semantic_interface_title_title_3_letter_spacing = 2131167363;

        /**
         * The title_3 line height identifier is 2131167364.
         */
        public static final int pay_sdk_semantic_interface_title_title_3_line_height = 2131167364;

        /**
         * The title_4 triple starts at 2131167365.
         */
        public static final int pay_sdk_semantic_interface_title_title_4_font_size = 2131167365;

        /**
         * The title_4 letter spacing identifier is 2131167366.
         */
        public static final int pay_sdk_semantic_interface_title_title_4_letter_spacing = 2131167366;

        /**
         * The title_4 line height identifier is 2131167367.
         */
        public static final int pay_sdk_semantic_interface_title_title_4_line_height = 2131167367;

        /**
         * The title_5 triple starts at 2131167368, and its line height at 2131167370 ends the
         * semantic run.
         */
        public static final int pay_sdk_semantic_interface_title_title_5_font_size = 2131167368;

        /**
         * The title_5 letter spacing identifier is 2131167369.
         */
        public static final int pay_sdk_semantic_interface_title_title_5_letter_spacing = 2131167369;

        /**
         * The title_5 line height identifier is 2131167370. The size_* tokens begin at the next
         * value.
         */
        public static final int pay_sdk_semantic_interface_title_title_5_line_height = 2131167370;

        /**
         * The size_* tokens are separate from the semantic triples, and no code in this class
         * links one to the other. The font sizes here cover body, caption, control, control_label,
         * heading and title scales in sizes and numbered levels, from 2131167371 to 2131167408.
         */
        public static final int pay_sdk_size_font_size_body_l = 2131167371;

        public static final int pay_sdk_size_font_size_body_m = 2131167372;

        public static final int pay_sdk_size_font_size_body_s = 2131167373;

        /**
         * body_xl sorts after body_s, so the body sizes run l, m, s, xl, not smallest to largest.
         */
        public static final int pay_sdk_size_font_size_body_xl = 2131167374;

        public static final int pay_sdk_size_font_size_caption_l = 2131167375;

        public static final int pay_sdk_size_font_size_caption_m = 2131167376;

        public static final int pay_sdk_size_font_size_caption_s = 2131167377;

        public static final int pay_sdk_size_font_size_caption_xl = 2131167378;

        /**
         * Control font sizes interleave the label sizes. control_l is followed by control_label_l
         * through control_label_xs, and only then control_m, because "control_la" sorts before
         * "control_m".
         */
        public static final int pay_sdk_size_font_size_control_l = 2131167379;

        public static final int pay_sdk_size_font_size_control_label_l = 2131167380;

        public static final int pay_sdk_size_font_size_control_label_m = 2131167381;

        public static final int pay_sdk_size_font_size_control_label_s = 2131167382;

        public static final int pay_sdk_size_font_size_control_label_xs = 2131167383;

        public static final int pay_sdk_size_font_size_control_m = 2131167384;

        public static final int pay_sdk_size_font_size_control_s = 2131167385;

        public static final int pay_sdk_size_font_size_control_xl = 2131167386;

        public static final int pay_sdk_size_font_size_control_xs = 2131167387;

        /**
         * control_xxs, 2131167388, is the only xxs entry among the font sizes. It ends the control
         * font sizes.
         */
        public static final int pay_sdk_size_font_size_control_xxs = 2131167388;

        /**
         * Numbered heading levels (heading_1, heading_2) sort before lettered ones (heading_l,
         * heading_m, heading_s, heading_xl), because digits sort before letters.
         */
        public static final int pay_sdk_size_font_size_heading_1 = 2131167389;

        public static final int pay_sdk_size_font_size_heading_2 = 2131167390;

        public static final int pay_sdk_size_font_size_heading_l = 2131167391;

        /**
         * A "_mobile" variant exists only for heading l, m and xl among the heading font sizes.
         * Each sorts right after its base name, for example heading_l 2131167391 then
         * heading_l_mobile 2131167392.
         */
        public static final int pay_sdk_size_font_size_heading_l_mobile = 2131167392;

        public static final int pay_sdk_size_font_size_heading_m = 2131167393;

        public static final int pay_sdk_size_font_size_heading_m_mobile = 2131167394;

        public static final int pay_sdk_size_font_size_heading_s = 2131167395;

        public static final int pay_sdk_size_font_size_heading_xl = 2131167396;

        public static final int pay_sdk_size_font_size_heading_xl_mobile = 2131167397;

        /**
         * Title font sizes start with the numbered levels 1 to 5 at 2131167398 to 2131167402, then
         * the lettered ones.
         */
        public static final int pay_sdk_size_font_size_title_1 = 2131167398;

        public static final int pay_sdk_size_font_size_title_2 = 2131167399;

        public static final int pay_sdk_size_font_size_title_3 = 2131167400;

        public static final int pay_sdk_size_font_size_title_4 = 2131167401;

        public static final int pay_sdk_size_font_size_title_5 = 2131167402;

        /**
         * title_l and title_xl carry "_mobile" variants. title_m and title_s do not.
         */
        public static final int pay_sdk_size_font_size_title_l = 2131167403;

        public static final int pay_sdk_size_font_size_title_l_mobile = 2131167404;

        public static final int pay_sdk_size_font_size_title_m = 2131167405;

        public static final int pay_sdk_size_font_size_title_s = 2131167406;

        public static final int pay_sdk_size_font_size_title_xl = 2131167407;

        /**
         * title_xl_mobile, 2131167408, is the last font size. The letter spacing tokens follow.
         */
        public static final int pay_sdk_size_font_size_title_xl_mobile = 2131167408;

        /**
         * Letter spacing tokens exist only for heading l, m, xl and title l, xl, each with a
         * "_mobile" twin: ten fields, 2131167409 to 2131167418.
         */
        public static final int pay_sdk_size_letter_spacing_heading_l = 2131167409;

        public static final int pay_sdk_size_letter_spacing_heading_l_mobile = 2131167410;

        public static final int pay_sdk_size_letter_spacing_heading_m = 2131167411;

        public static final int pay_sdk_size_letter_spacing_heading_m_mobile = 2131167412;

        public static final int pay_sdk_size_letter_spacing_heading_xl = 2131167413;

        /**
         * heading_xl_mobile letter spacing, 2131167414, closes the heading spacing entries.
         */
        public static final int pay_sdk_size_letter_spacing_heading_xl_mobile = 2131167414;

        /**
         * Title letter spacing has l and xl only, each followed by its mobile variant.
         */
        public static final int pay_sdk_size_letter_spacing_title_l = 2131167415;

        public static final int pay_sdk_size_letter_spacing_title_l_mobile = 2131167416;

        public static final int pay_sdk_size_letter_spacing_title_xl = 2131167417;

        public static final int pay_sdk_size_letter_spacing_title_xl_mobile = 2131167418;

        /**
         * Most line height tokens come in "loose", "normal" and "tight", sorted in that order. For
         * example, body_l uses 2131167419, 2131167420 and 2131167421.
         */
        public static final int pay_sdk_size_line_height_body_l_loose = 2131167419;

        public static final int pay_sdk_size_line_height_body_l_normal = 2131167420;

        public static final int pay_sdk_size_line_height_body_l_tight = 2131167421;

        /**
         * The body_m line heights are 2131167422 to 2131167424.
         */
        public static final int pay_sdk_size_line_height_body_m_loose = 2131167422;

        public static final int pay_sdk_size_line_height_body_m_normal = 2131167423;

        public static final int pay_sdk_size_line_height_body_m_tight = 2131167424;

        public static final int pay_sdk_size_line_height_body_s_loose = 2131167425;

        public static final int pay_sdk_size_line_height_body_s_normal = 2131167426;

        public static final int pay_sdk_size_line_height_body_s_tight = 2131167427;

        /**
         * body_xl sorts after body_s here as well, at 2131167428 to 2131167430.
         */
        public static final int pay_sdk_size_line_height_body_xl_loose = 2131167428;

        public static final int pay_sdk_size_line_height_body_xl_normal = 2131167429;

        public static final int pay_sdk_size_line_height_body_xl_tight = 2131167430;

        /**
         * Caption line heights repeat the loose, normal, tight triple for l, m, s and xl, from
         * 2131167431 to 2131167442.
         */
        public static final int pay_sdk_size_line_height_caption_l_loose = 2131167431;

        public static final int pay_sdk_size_line_height_caption_l_normal = 2131167432;

        public static final int pay_sdk_size_line_height_caption_l_tight = 2131167433;

        public static final int pay_sdk_size_line_height_caption_m_loose = 2131167434;

        public static final int pay_sdk_size_line_height_caption_m_normal = 2131167435;

        public static final int pay_sdk_size_line_height_caption_m_tight = 2131167436;

        public static final int pay_sdk_size_line_height_caption_s_loose = 2131167437;

        public static final int pay_sdk_size_line_height_caption_s_normal = 2131167438;

        public static final int pay_sdk_size_line_height_caption_s_tight = 2131167439;

        public static final int pay_sdk_size_line_height_caption_xl_loose = 2131167440;

        public static final int pay_sdk_size_line_height_caption_xl_normal = 2131167441;

        public static final int pay_sdk_size_line_height_caption_xl_tight = 2131167442;

        /**
         * Control line heights have only a "normal" variant, one per size from l to xxs. That is
         * six fields, 2131167443 to 2131167448.
         */
        public static final int pay_sdk_size_line_height_control_l_normal = 2131167443;

        public static final int pay_sdk_size_line_height_control_m_normal = 2131167444;

        public static final int pay_sdk_size_line_height_control_s_normal = 2131167445;

        public static final int pay_sdk_size_line_height_control_xl_normal = 2131167446;

        public static final int pay_sdk_size_line_height_control_xs_normal = 2131167447;

        /**
         * control_xxs normal, 2131167448, ends the control line heights.
         */
        public static final int pay_sdk_size_line_height_control_xxs_normal = 2131167448;

        /**
         * Heading line heights put each mobile variant between the base "loose" entry and the base
         * "normal" entry. For heading_l that is loose 2131167449, then the three mobile entries,
         * then normal 2131167453 and tight 2131167454.
         */
        public static final int pay_sdk_size_line_height_heading_l_loose = 2131167449;

        public static final int pay_sdk_size_line_height_heading_l_mobile_loose = 2131167450;

        public static final int pay_sdk_size_line_height_heading_l_mobile_normal = 2131167451;

        public static final int pay_sdk_size_line_height_heading_l_mobile_tight = 2131167452;

        public static final int pay_sdk_size_line_height_heading_l_normal = 2131167453;

        public static final int pay_sdk_size_line_height_heading_l_tight = 2131167454;

        /**
         * heading_m follows the same six-field layout as heading_l, at 2131167455 to 2131167460.
         */
        public static final int pay_sdk_size_line_height_heading_m_loose = 2131167455;

        public static final int pay_sdk_size_line_height_heading_m_mobile_loose = 2131167456;

        public static final int pay_sdk_size_line_height_heading_m_mobile_normal = 2131167457;

        public static final int pay_sdk_size_line_height_heading_m_mobile_tight = 2131167458;

        public static final int pay_sdk_size_line_height_heading_m_normal = 2131167459;

        public static final int pay_sdk_size_line_height_heading_m_tight = 2131167460;

        /**
         * heading_s has only the three base variants, with no mobile entries, at 2131167461 to
         * 2131167463.
         */
        public static final int pay_sdk_size_line_height_heading_s_loose = 2131167461;

        public static final int pay_sdk_size_line_height_heading_s_normal = 2131167462;

        public static final int pay_sdk_size_line_height_heading_s_tight = 2131167463;

        /**
         * heading_xl uses the six-field layout with mobile entries, at 2131167464 to 2131167469.
         */
        public static final int pay_sdk_size_line_height_heading_xl_loose = 2131167464;

        public static final int pay_sdk_size_line_height_heading_xl_mobile_loose = 2131167465;

        public static final int pay_sdk_size_line_height_heading_xl_mobile_normal = 2131167466;

        public static final int pay_sdk_size_line_height_heading_xl_mobile_tight = 2131167467;

        public static final int pay_sdk_size_line_height_heading_xl_normal = 2131167468;

        public static final int pay_sdk_size_line_height_heading_xl_tight = 2131167469;

        /**
         * Title line heights follow the heading layout. l and xl have mobile variants in six-field
         * blocks, while m and s have three fields each.
         */
        public static final int pay_sdk_size_line_height_title_l_loose = 2131167470;

        public static final int pay_sdk_size_line_height_title_l_mobile_loose = 2131167471;

        public static final int pay_sdk_size_line_height_title_l_mobile_normal = 2131167472;

        public static final int pay_sdk_size_line_height_title_l_mobile_tight = 2131167473;

        public static final int pay_sdk_size_line_height_title_l_normal = 2131167474;

        public static final int pay_sdk_size_line_height_title_l_tight = 2131167475;

        /**
         * The title_m line heights, without mobile variants, are 2131167476 to 2131167478.
         */
        public static final int pay_sdk_size_line_height_title_m_loose = 2131167476;

        public static final int pay_sdk_size_line_height_title_m_normal = 2131167477;

        public static final int pay_sdk_size_line_height_title_m_tight = 2131167478;

        /**
         * The title_s line heights are 2131167479 to 2131167481.
         */
        public static final int pay_sdk_size_line_height_title_s_loose = 2131167479;

        public static final int pay_sdk_size_line_height_title_s_normal = 2131167480;

        public static final int pay_sdk_size_line_height_title_s_tight = 2131167481;

        /**
         * title_xl is the last six-field block, at 2131167482 to 2131167487.
         */
        public static final int pay_sdk_size_line_height_title_xl_loose = 2131167482;

        public static final int pay_sdk_size_line_height_title_xl_mobile_loose = 2131167483;

        public static final int pay_sdk_size_line_height_title_xl_mobile_normal = 2131167484;

        public static final int pay_sdk_size_line_height_title_xl_mobile_tight = 2131167485;

        public static final int pay_sdk_size_line_height_title_xl_normal = 2131167486;

        /**
         * title_xl tight, 2131167487, is the highest dimension identifier.
         */
        public static final int pay_sdk_size_line_height_title_xl_tight = 2131167487;

        /**
         * This private empty constructor keeps the dimension group from being instantiated from
         * outside.
         */
        private dimen() {
            // no impl
        }
    }

    /**
     * The integer group holds exactly one font_weight per semantic text style: 30 fields from
     * 2131493028 to 2131493057. It follows the same order as the dimension triples, so the Nth
     * weight matches the Nth triple. For example, the fifth, check_l at 2131493032, matches the
     * fifth triple in the dimension class, check_l font_size at 2131167293.
     */
    public static final class integer {

        /**
         * The button_l weight is 2131493028, the first integer identifier.
         */
        public static final int pay_sdk_semantic_control_button_l_font_weight = 2131493028;

        /**
         * The button_m weight is 2131493029.
         */
        public static final int pay_sdk_semantic_control_button_m_font_weight = 2131493029;

        /**
         * The button_s weight is 2131493030.
         */
        public static final int pay_sdk_semantic_control_button_s_font_weight = 2131493030;

        /**
         * The button_xs weight is 2131493031.
         */
        public static final int pay_sdk_semantic_control_button_xs_font_weight = 2131493031;

        /**
         * The check_l weight is 2131493032.
         */
        public static final int pay_sdk_semantic_control_check_l_font_weight = 2131493032;

        /**
         * The check_m weight is 2131493033.
         */
        public static final int pay_sdk_semantic_control_check_m_font_weight = 2131493033;

        /**
         * The check_s weight is 2131493034.
         */
        public static final int pay_sdk_semantic_control_check_s_font_weight = 2131493034;

        /**
         * The check_xs weight is 2131493035.
         */
        public static final int pay_sdk_semantic_control_check_xs_font_weight = 2131493035;

        /**
         * The input_l weight is 2131493036. As with the dimensions, the label weights come next,
         * before input_m.
         */
        public static final int pay_sdk_semantic_control_input_l_font_weight = 2131493036;

        /**
         * The input_label_l weight is 2131493037.
         */
        public static final int pay_sdk_semantic_control_input_label_l_font_weight = 2131493037;

        /**
         * The input_label_m weight is 2131493038.
         */
        public static final int pay_sdk_semantic_control_input_label_m_font_weight = 2131493038;

        /**
         * The input_label_s weight is 2131493039.
         */
        public static final int pay_sdk_semantic_control_input_label_s_font_weight = 2131493039;

        /**
         * The input_label_xs weight is 2131493040.
         */
        public static final int pay_sdk_semantic_control_input_label_xs_font_weight = 2131493040;

        /**
         * The input_m weight is 2131493041.
         */
        public static final int pay_sdk_semantic_control_input_m_font_weight = 2131493041;

        /**
         * The input_s weight is 2131493042.
         */
        public static final int pay_sdk_semantic_control_input_s_font_weight = 2131493042;

        /**
         * The input_xs weight is 2131493043.
         */
        public static final int pay_sdk_semantic_control_input_xs_font_weight = 2131493043;

        /**
         * Body weights list the accent variant before the plain one for each size, matching the
         * dimension order.
         */
        public static final int pay_sdk_semantic_interface_basic_body_l_accent_font_weight = 2131493044;

        /**
         * The plain body_l weight is 2131493045.
         */
        public static final int pay_sdk_semantic_interface_basic_body_l_font_weight = 2131493045;

        /**
         * The body_m accent weight is 2131493046.
         */
        public static final int pay_sdk_semantic_interface_basic_body_m_accent_font_weight = 2131493046;

        /**
         * The plain body_m weight is 2131493047.
         */
        public static final int pay_sdk_semantic_interface_basic_body_m_font_weight = 2131493047;

        /**
         * The body_s accent weight is 2131493048.
         */
        public static final int pay_sdk_semantic_interface_basic_body_s_accent_font_weight = 2131493048;

        /**
         * The plain body_s weight is 2131493049.
         */
        public static final int pay_sdk_semantic_interface_basic_body_s_font_weight = 2131493049;

        /**
         * The caption weight, 2131493050, has no size letter, like its dimension triple.
         */
        public static final int pay_sdk_semantic_interface_basic_caption_font_weight = 2131493050;

        /**
         * Heading weights precede title weights, at 2131493051 and 2131493052.
         */
        public static final int pay_sdk_semantic_interface_title_heading_1_font_weight = 2131493051;

        /**
         * The heading_2 weight is 2131493052.
         */
        public static final int pay_sdk_semantic_interface_title_heading_2_font_weight = 2131493052;

        /**
         * The title_1 weight is 2131493053. Titles 1 to 5 follow consecutively.
         */
        public static final int pay_sdk_semantic_interface_title_title_1_font_weight = 2131493053;

        /**
         * The title_2 weight is 2131493054.
         */
        public static final int pay_sdk_semantic_interface_title_title_2_font_weight = 2131493054;

        /**
         * The title_3 weight is 2131493055.
         */
        public static final int pay_sdk_semantic_interface_title_title_3_font_weight = 2131493055;

        /**
         * The title_4 weight is 2131493056.
         */
        public static final int pay_sdk_semantic_interface_title_title_4_font_weight = 2131493056;

        /**
         * The title_5 weight, 2131493057, is the highest integer identifier.
         */
        public static final int pay_sdk_semantic_interface_title_title_5_font_weight = 2131493057;

        /**
         * This private empty constructor keeps the integer group from being instantiated from
         * outside.
         */
        private integer() {
            // no impl
        }
    }

    /**
     * The string group gives each of the same 30 text styles seven properties, sorted as
     * font_family, font_style, font_variant, text_align, text_decoration, text_transform and
     * vertical_align. That makes 210 fields, 2132020916 to 2132021125. Style N's font_family is
     * 2132020916 + 7 × (N − 1). For check_l, the fifth style, that gives 2132020916 + 28 =
     * 2132020944.
     */
    public static final class string {

        /**
         * The button_l font_family identifier is 2132020916, the first of button_l's seven string
         * properties.
         */
        public static final int pay_sdk_semantic_control_button_l_font_family = 2132020916;

        /**
         * The button_l font_style identifier is 2132020917.
         */
        public static final int pay_sdk_semantic_control_button_l_font_style = 2132020917;

        /**
         * The button_l font_variant identifier is 2132020918.
         */
        public static final int pay_sdk_semantic_control_button_l_font_variant = 2132020918;

        /**
         * The button_l text_align identifier is 2132020919.
         */
        public static final int pay_sdk_semantic_control_button_l_text_align = 2132020919;

        /**
         * The button_l text_decoration identifier is 2132020920.
         */
        public static final int pay_sdk_semantic_control_button_l_text_decoration = 2132020920;

        /**
         * The button_l text_transform identifier is 2132020921.
         */
        public static final int pay_sdk_semantic_control_button_l_text_transform = 2132020921;

        /**
         * The button_l vertical_align identifier is 2132020922. It ends the style's block of
         * seven.
         */
        public static final int pay_sdk_semantic_control_button_l_vertical_align = 2132020922;

        /**
         * button_m starts its block of seven at 2132020923, which is 2132020916 + 7.
         */
        public static final int pay_sdk_semantic_control_button_m_font_family = 2132020923;

        public static final int pay_sdk_semantic_control_button_m_font_style = 2132020924;

        public static final int pay_sdk_semantic_control_button_m_font_variant = 2132020925;

        public static final int pay_sdk_semantic_control_button_m_text_align = 2132020926;

        public static final int pay_sdk_semantic_control_button_m_text_decoration = 2132020927;

        public static final int pay_sdk_semantic_control_button_m_text_transform = 2132020928;

        public static final int pay_sdk_semantic_control_button_m_vertical_align = 2132020929;

        /**
         * button_s starts at 2132020930.
         */
        public static final int pay_sdk_semantic_control_button_s_font_family = 2132020930;

        public static final int pay_sdk_semantic_control_button_s_font_style = 2132020931;

        public static final int pay_sdk_semantic_control_button_s_font_variant = 2132020932;

        public static final int pay_sdk_semantic_control_button_s_text_align = 2132020933;

        public static final int pay_sdk_semantic_control_button_s_text_decoration = 2132020934;

        public static final int pay_sdk_semantic_control_button_s_text_transform = 2132020935;

        public static final int pay_sdk_semantic_control_button_s_vertical_align = 2132020936;

        /**
         * button_xs starts at 2132020937.
         */
        public static final int pay_sdk_semantic_control_button_xs_font_family = 2132020937;

        public static final int pay_sdk_semantic_control_button_xs_font_style = 2132020938;

        public static final int pay_sdk_semantic_control_button_xs_font_variant = 2132020939;

        public static final int pay_sdk_semantic_control_button_xs_text_align = 2132020940;

        public static final int pay_sdk_semantic_control_button_xs_text_decoration = 2132020941;

        public static final int pay_sdk_semantic_control_button_xs_text_transform = 2132020942;

        public static final int pay_sdk_semantic_control_button_xs_vertical_align = 2132020943;

        /**
         * check_l starts at 2132020944, confirming the 2132020916 + 7 × 4 calculation.
         */
        public static final int pay_sdk_semantic_control_check_l_font_family = 2132020944;

        public static final int pay_sdk_semantic_control_check_l_font_style = 2132020945;

        public static final int pay_sdk_semantic_control_check_l_font_variant = 2132020946;

        public static final int pay_sdk_semantic_control_check_l_text_align = 2132020947;

        public static final int pay_sdk_semantic_control_check_l_text_decoration = 2132020948;

        public static final int pay_sdk_semantic_control_check_l_text_transform = 2132020949;

        public static final int pay_sdk_semantic_control_check_l_vertical_align = 2132020950;

        /**
         * check_m starts at 2132020951.
         */
        public static final int pay_sdk_semantic_control_check_m_font_family = 2132020951;

        public static final int pay_sdk_semantic_control_check_m_font_style = 2132020952;

        public static final int pay_sdk_semantic_control_check_m_font_variant = 2132020953;

        public static final int pay_sdk_semantic_control_check_m_text_align = 2132020954;

        public static final int pay_sdk_semantic_control_check_m_text_decoration = 2132020955;

        public static final int pay_sdk_semantic_control_check_m_text_transform = 2132020956;

        public static final int pay_sdk_semantic_control_check_m_vertical_align = 2132020957;

        /**
         * check_s starts at 2132020958.
         */
        public static final int pay_sdk_semantic_control_check_s_font_family = 2132020958;

        public static final int pay_sdk_semantic_control_check_s_font_style = 2132020959;

        public static final int pay_sdk_semantic_control_check_s_font_variant = 2132020960;

        public static final int pay_sdk_semantic_control_check_s_text_align = 2132020961;

        public static final int pay_sdk_semantic_control_check_s_text_decoration = 2132020962;

        public static final int pay_sdk_semantic_control_check_s_text_transform = 2132020963;

        public static final int pay_sdk_semantic_control_check_s_vertical_align = 2132020964;

        /**
         * check_xs starts at 2132020965.
         */
        public static final int pay_sdk_semantic_control_check_xs_font_family = 2132020965;

        public static final int pay_sdk_semantic_control_check_xs_font_style = 2132020966;

        public static final int pay_sdk_semantic_control_check_xs_font_variant = 2132020967;

        public static final int pay_sdk_semantic_control_check_xs_text_align = 2132020968;

        public static final int pay_sdk_semantic_control_check_xs_text_decoration = 2132020969;

        public static final int pay_sdk_semantic_control_check_xs_text_transform = 2132020970;

        public static final int pay_sdk_semantic_control_check_xs_vertical_align = 2132020971;

        /**
         * input_l starts at 2132020972. The four input_label blocks follow before input_m, as in
         * the other groups.
         */
        public static final int pay_sdk_semantic_control_input_l_font_family = 2132020972;

        public static final int pay_sdk_semantic_control_input_l_font_style = 2132020973;

        public static final int pay_sdk_semantic_control_input_l_font_variant = 2132020974;

        public static final int pay_sdk_semantic_control_input_l_text_align = 2132020975;

        public static final int pay_sdk_semantic_control_input_l_text_decoration = 2132020976;

        public static final int pay_sdk_semantic_control_input_l_text_transform = 2132020977;

        public static final int pay_sdk_semantic_control_input_l_vertical_align = 2132020978;

        /**
         * input_label_l starts at 2132020979.
         */
        public static final int pay_sdk_semantic_control_input_label_l_font_family = 2132020979;

        public static final int pay_sdk_semantic_control_input_label_l_font_style = 2132020980;

        public static final int pay_sdk_semantic_control_input_label_l_font_variant = 2132020981;

        public static final int pay_sdk_semantic_control_input_label_l_text_align = 2132020982;

        public static final int pay_sdk_semantic_control_input_label_l_text_decoration = 2132020983;

        public static final int pay_sdk_semantic_control_input_label_l_text_transform = 2132020984;

        public static final int pay_sdk_semantic_control_input_label_l_vertical_align = 2132020985;

        /**
         * input_label_m starts at 2132020986.
         */
        public static final int pay_sdk_semantic_control_input_label_m_font_family = 2132020986;

        public static final int pay_sdk_semantic_control_input_label_m_font_style = 2132020987;

        public static final int pay_sdk_semantic_control_input_label_m_font_variant = 2132020988;

        public static final int pay_sdk_semantic_control_input_label_m_text_align = 2132020989;

        public static final int pay_sdk_semantic_control_input_label_m_text_decoration = 2132020990;

        public static final int pay_sdk_semantic_control_input_label_m_text_transform = 2132020991;

        public static final int pay_sdk_semantic_control_input_label_m_vertical_align = 2132020992;

        /**
         * input_label_s starts at 2132020993.
         */
        public static final int pay_sdk_semantic_control_input_label_s_font_family = 2132020993;

        public static final int pay_sdk_semantic_control_input_label_s_font_style = 2132020994;

        public static final int pay_sdk_semantic_control_input_label_s_font_variant = 2132020995;

        public static final int pay_sdk_semantic_control_input_label_s_text_align = 2132020996;

        public static final int pay_sdk_semantic_control_input_label_s_text_decoration = 2132020997;

        public static final int pay_sdk_semantic_control_input_label_s_text_transform = 2132020998;

        public static final int pay_sdk_semantic_control_input_label_s_vertical_align = 2132020999;

        /**
         * input_label_xs starts at 2132021000.
         */
        public static final int pay_sdk_semantic_control_input_label_xs_font_family = 2132021000;

        public static final int pay_sdk_semantic_control_input_label_xs_font_style = 2132021001;

        public static final int pay_sdk_semantic_control_input_label_xs_font_variant = 2132021002;

        public static final int pay_sdk_semantic_control_input_label_xs_text_align = 2132021003;

        public static final int pay_sdk_semantic_control_input_label_xs_text_decoration = 2132021004;

        public static final int pay_sdk_semantic_control_input_label_xs_text_transform = 2132021005;

        public static final int pay_sdk_semantic_control_input_label_xs_vertical_align = 2132021006;

        /**
         * input_m resumes at 2132021007, after the four label blocks.
         */
        public static final int pay_sdk_semantic_control_input_m_font_family = 2132021007;

        public static final int pay_sdk_semantic_control_input_m_font_style = 2132021008;

        public static final int pay_sdk_semantic_control_input_m_font_variant = 2132021009;

        public static final int pay_sdk_semantic_control_input_m_text_align = 2132021010;

        public static final int pay_sdk_semantic_control_input_m_text_decoration = 2132021011;

        public static final int pay_sdk_semantic_control_input_m_text_transform = 2132021012;

        public static final int pay_sdk_semantic_control_input_m_vertical_align = 2132021013;

        /**
         * input_s starts at 2132021014.
         */
        public static final int pay_sdk_semantic_control_input_s_font_family = 2132021014;

        public static final int pay_sdk_semantic_control_input_s_font_style = 2132021015;

        public static final int pay_sdk_semantic_control_input_s_font_variant = 2132021016;

        public static final int pay_sdk_semantic_control_input_s_text_align = 2132021017;

        public static final int pay_sdk_semantic_control_input_s_text_decoration = 2132021018;

        public static final int pay_sdk_semantic_control_input_s_text_transform = 2132021019;

        public static final int pay_sdk_semantic_control_input_s_vertical_align = 2132021020;

        /**
         * input_xs starts at 2132021021.
         */
        public static final int pay_sdk_semantic_control_input_xs_font_family = 2132021021;

        public static final int pay_sdk_semantic_control_input_xs_font_style = 2132021022;

        public static final int pay_sdk_semantic_control_input_xs_font_variant = 2132021023;

        public static final int pay_sdk_semantic_control_input_xs_text_align = 2132021024;

        public static final int pay_sdk_semantic_control_input_xs_text_decoration = 2132021025;

        public static final int pay_sdk_semantic_control_input_xs_text_transform = 2132021026;

        public static final int pay_sdk_semantic_control_input_xs_vertical_align = 2132021027;

        /**
         * body_l accent starts at 2132021028, ahead of plain body_l at 2132021035.
         */
        public static final int pay_sdk_semantic_interface_basic_body_l_accent_font_family = 2132021028;

        public static final int pay_sdk_semantic_interface_basic_body_l_accent_font_style = 2132021029;

        public static final int pay_sdk_semantic_interface_basic_body_l_accent_font_variant = 2132021030;

        public static final int pay_sdk_semantic_interface_basic_body_l_accent_text_align = 2132021031;

        public static final int pay_sdk_semantic_interface_basic_body_l_accent_text_decoration = 2132021032;

        public static final int pay_sdk_semantic_interface_basic_body_l_accent_text_transform = 2132021033;

        public static final int pay_sdk_semantic_interface_basic_body_l_accent_vertical_align = 2132021034;

        /**
         * plain body_l starts at 2132021035.
         */
        public static final int pay_sdk_semantic_interface_basic_body_l_font_family = 2132021035;

        public static final int pay_sdk_semantic_interface_basic_body_l_font_style = 2132021036;

        public static final int pay_sdk_semantic_interface_basic_body_l_font_variant = 2132021037;

        public static final int pay_sdk_semantic_interface_basic_body_l_text_align = 2132021038;

        public static final int pay_sdk_semantic_interface_basic_body_l_text_decoration = 2132021039;

        public static final int pay_sdk_semantic_interface_basic_body_l_text_transform = 2132021040;

        public static final int pay_sdk_semantic_interface_basic_body_l_vertical_align = 2132021041;

        /**
         * body_m accent starts at 2132021042.
         */
        public static final int pay_sdk_semantic_interface_basic_body_m_accent_font_family = 2132021042;

        public static final int pay_sdk_semantic_interface_basic_body_m_accent_font_style = 2132021043;

        public static final int pay_sdk_semantic_interface_basic_body_m_accent_font_variant = 2132021044;

        public static final int pay_sdk_semantic_interface_basic_body_m_accent_text_align = 2132021045;

        public static final int pay_sdk_semantic_interface_basic_body_m_accent_text_decoration = 2132021046;

        public static final int pay_sdk_semantic_interface_basic_body_m_accent_text_transform = 2132021047;

        public static final int pay_sdk_semantic_interface_basic_body_m_accent_vertical_align = 2132021048;

        /**
         * plain body_m starts at 2132021049.
         */
        public static final int pay_sdk_semantic_interface_basic_body_m_font_family = 2132021049;

        public static final int pay_sdk_semantic_interface_basic_body_m_font_style = 2132021050;

        public static final int pay_sdk_semantic_interface_basic_body_m_font_variant = 2132021051;

        public static final int pay_sdk_semantic_interface_basic_body_m_text_align = 2132021052;

        public static final int pay_sdk_semantic_interface_basic_body_m_text_decoration = 2132021053;

        public static final int pay_sdk_semantic_interface_basic_body_m_text_transform = 2132021054;

        public static final int pay_sdk_semantic_interface_basic_body_m_vertical_align = 2132021055;

        /**
         * body_s accent starts at 2132021056.
         */
        public static final int pay_sdk_semantic_interface_basic_body_s_accent_font_family = 2132021056;

        public static final int pay_sdk_semantic_interface_basic_body_s_accent_font_style = 2132021057;

        public static final int pay_sdk_semantic_interface_basic_body_s_accent_font_variant = 2132021058;

        public static final int pay_sdk_semantic_interface_basic_body_s_accent_text_align = 2132021059;

        public static final int pay_sdk_semantic_interface_basic_body_s_accent_text_decoration = 2132021060;

        public static final int pay_sdk_semantic_interface_basic_body_s_accent_text_transform = 2132021061;

        public static final int pay_sdk_semantic_interface_basic_body_s_accent_vertical_align = 2132021062;

        /**
         * plain body_s starts at 2132021063.
         */
        public static final int pay_sdk_semantic_interface_basic_body_s_font_family = 2132021063;

        public static final int pay_sdk_semantic_interface_basic_body_s_font_style = 2132021064;

        public static final int pay_sdk_semantic_interface_basic_body_s_font_variant = 2132021065;

        public static final int pay_sdk_semantic_interface_basic_body_s_text_align = 2132021066;

        public static final int pay_sdk_semantic_interface_basic_body_s_text_decoration = 2132021067;

        public static final int pay_sdk_semantic_interface_basic_body_s_text_transform = 2132021068;

        public static final int pay_sdk_semantic_interface_basic_body_s_vertical_align = 2132021069;

        /**
         * caption starts at 2132021070.
         */
        public static final int pay_sdk_semantic_interface_basic_caption_font_family = 2132021070;

        public static final int pay_sdk_semantic_interface_basic_caption_font_style = 2132021071;

        public static final int pay_sdk_semantic_interface_basic_caption_font_variant = 2132021072;

        public static final int pay_sdk_semantic_interface_basic_caption_text_align = 2132021073;

        public static final int pay_sdk_semantic_interface_basic_caption_text_decoration = 2132021074;

        public static final int pay_sdk_semantic_interface_basic_caption_text_transform = 2132021075;

        public static final int pay_sdk_semantic_interface_basic_caption_vertical_align = 2132021076;

        /**
         * heading_1 starts at 2132021077.
         */
        public static final int pay_sdk_semantic_interface_title_heading_1_font_family = 2132021077;

        public static final int pay_sdk_semantic_interface_title_heading_1_font_style = 2132021078;

        public static final int pay_sdk_semantic_interface_title_heading_1_font_variant = 2132021079;

        public static final int pay_sdk_semantic_interface_title_heading_1_text_align = 2132021080;

        public static final int pay_sdk_semantic_interface_title_heading_1_text_decoration = 2132021081;

        public static final int pay_sdk_semantic_interface_title_heading_1_text_transform = 2132021082;

        public static final int pay_sdk_semantic_interface_title_heading_1_vertical_align = 2132021083;

        /**
         * heading_2 starts at 2132021084.
         */
        public static final int pay_sdk_semantic_interface_title_heading_2_font_family = 2132021084;

        public static final int pay_sdk_semantic_interface_title_heading_2_font_style = 2132021085;

        public static final int pay_sdk_semantic_interface_title_heading_2_font_variant = 2132021086;

        public static final int pay_sdk_semantic_interface_title_heading_2_text_align = 2132021087;

        public static final int pay_sdk_semantic_interface_title_heading_2_text_decoration = 2132021088;

        public static final int pay_sdk_semantic_interface_title_heading_2_text_transform = 2132021089;

        public static final int pay_sdk_semantic_interface_title_heading_2_vertical_align = 2132021090;

        /**
         * title_1 starts at 2132021091.
         */
        public static final int pay_sdk_semantic_interface_title_title_1_font_family = 2132021091;

        public static final int pay_sdk_semantic_interface_title_title_1_font_style = 2132021092;

        public static final int pay_sdk_semantic_interface_title_title_1_font_variant = 2132021093;

        public static final int pay_sdk_semantic_interface_title_title_1_text_align = 2132021094;

        public static final int pay_sdk_semantic_interface_title_title_1_text_decoration = 2132021095;

        public static final int pay_sdk_semantic_interface_title_title_1_text_transform = 2132021096;

        public static final int pay_sdk_semantic_interface_title_title_1_vertical_align = 2132021097;

        /**
         * title_2 starts at 2132021098.
         */
        public static final int pay_sdk_semantic_interface_title_title_2_font_family = 2132021098;

        public static final int pay_sdk_semantic_interface_title_title_2_font_style = 2132021099;

        public static final int pay_sdk_semantic_interface_title_title_2_font_variant = 2132021100;

        public static final int pay_sdk_semantic_interface_title_title_2_text_align = 2132021101;

        public static final int pay_sdk_semantic_interface_title_title_2_text_decoration = 2132021102;

        public static final int pay_sdk_semantic_interface_title_title_2_text_transform = 2132021103;

        public static final int pay_sdk_semantic_interface_title_title_2_vertical_align = 2132021104;

        /**
         * title_3 starts at 2132021105.
         */
        public static final int pay_sdk_semantic_interface_title_title_3_font_family = 2132021105;

        public static final int pay_sdk_semantic_interface_title_title_3_font_style = 2132021106;

        public static final int pay_sdk_semantic_interface_title_title_3_font_variant = 2132021107;

        public static final int pay_sdk_semantic_interface_title_title_3_text_align = 2132021108;

        public static final int pay_sdk_semantic_interface_title_title_3_text_decoration = 2132021109;

        public static final int pay_sdk_semantic_interface_title_title_3_text_transform = 2132021110;

        public static final int pay_sdk_semantic_interface_title_title_3_vertical_align = 2132021111;

        /**
         * title_4 starts at 2132021112.
         */
        public static final int pay_sdk_semantic_interface_title_title_4_font_family = 2132021112;

        public static final int pay_sdk_semantic_interface_title_title_4_font_style = 2132021113;

        public static final int pay_sdk_semantic_interface_title_title_4_font_variant = 2132021114;

        public static final int pay_sdk_semantic_interface_title_title_4_text_align = 2132021115;

        public static final int pay_sdk_semantic_interface_title_title_4_text_decoration = 2132021116;

        public static final int pay_sdk_semantic_interface_title_title_4_text_transform = 2132021117;

        public static final int pay_sdk_semantic_interface_title_title_4_vertical_align = 2132021118;

        /**
         * title_5 starts at 2132021119. It is the thirtieth block, so 2132020916 + 7 × 29 =
         * 2132021119.
         */
        public static final int pay_sdk_semantic_interface_title_title_5_font_family = 2132021119;

        public static final int pay_sdk_semantic_interface_title_title_5_font_style = 2132021120;

        public static final int pay_sdk_semantic_interface_title_title_5_font_variant = 2132021121;

        public static final int pay_sdk_semantic_interface_title_title_5_text_align = 2132021122;

        public static final int pay_sdk_semantic_interface_title_title_5_text_decoration = 2132021123;

        public static final int pay_sdk_semantic_interface_title_title_5_text_transform = 2132021124;

        /**
         * title_5 vertical_align, 2132021125, is the highest string identifier, and it closes the
         * 210-field run.
         */
        public static final int pay_sdk_semantic_interface_title_title_5_vertical_align = 2132021125;

        /**
         * This private empty constructor keeps the string group from being instantiated from
         * outside.
         */
        private string() {
            // no impl
        }
    }

    /**
     * The style group holds six identifiers that, unlike the other groups, are not fully
     * consecutive. 2132083563 is followed by 2132083565 and 2132083566, and then the three theme
     * entries jump to 2132083592 through 2132083594. No arithmetic across this group is reliable.
     */
    public static final class style {

        /**
         * PaySDK_Card has value 2132083563. The next value in this class skips one, to 2132083565.
         */
        public static final int PaySDK_Card = 2132083563;

        /**
         * PaySDK_Shape_Medium has value 2132083565. The shape names sort Medium before Small.
         */
        public static final int PaySDK_Shape_Medium = 2132083565;

        /**
         * PaySDK_Shape_Small has value 2132083566, one above Shape_Medium.
         */
        public static final int PaySDK_Shape_Small = 2132083566;

        /**
         * The three theme identifiers use dotted-style names with underscores, such as
         * PaySDK_Theme_Plus_Dark. They sort Dark, DayNight, Light at 2132083592 to 2132083594.
         */
        public static final int PaySDK_Theme_Plus_Dark = 2132083592;

        /**
         * PaySDK_Theme_Plus_DayNight, 2132083593, sorts between Dark and Light because "Day"
         * follows "Dar".
         */
        public static final int PaySDK_Theme_Plus_DayNight = 2132083593;

        /**
         * PaySDK_Theme_Plus_Light, 2132083594, is the last style identifier.
         */
        public static final int PaySDK_Theme_Plus_Light = 2132083594;

        /**
         * This private empty constructor keeps the style group from being instantiated from
         * outside, like the other four groups.
         */
        private style() {
            // no impl
        }
    }
}
