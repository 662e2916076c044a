/*
 * Declares 318 int constants inside a nested holder class that cannot be instantiated. Their
 * values run from 2132084862 to 2132085179 with no gap or repeat, rising by one per line. Names
 * sort in ASCII order and the values follow that same order, so a constant's value equals
 * 2132084862 plus its position in the list. Each name is orb_, then a leading word (Body, Caption,
 * Heading or Mono), a size, and for most groups a weight, ending in one of twelve fixed suffixes.
 * There are no methods and no state that changes.
 */
package com.yx360.design.appcompat.resources;

/**
 * Resource ids. The nested style class holds the constants for the orb text styles.
 */
public final class AppResources {

  /**
   * The private constructor below means the fields are reached only through the class name, for
   * example AppResources.style.orb_HeadingMdDocs. Because the class is final, no subclass can hang
   * further names under it. Each field is a constant variable set from a literal, so the Java
   * compiler copies its number into every class that reads it. A changed value therefore reaches
   * callers only once they are recompiled. The same fact lets these fields serve as switch case
   * labels.
   */
  public static final class style {

    /**
     * This is the lowest value in the class. The BodyLgBold group holds only six entries here: the
     * last six of the twelve-suffix sequence that every later group repeats in full.
     */
    public static final int orb_BodyLgBoldMessenger = 2132084862;

    public static final int orb_BodyLgBoldPres = 2132084863;

    public static final int orb_BodyLgBoldTables = 2132084864;

    public static final int orb_BodyLgBoldVeltevan = 2132084865;

    public static final int orb_BodyLgBoldYaGpt = 2132084866;

    public static final int orb_BodyLgBoldYangoPhoto = 2132084867;

    /**
     * BodyLgMedium starts at 2132084868, which is 2132084862 + 6, because the six BodyLgBold
     * entries come first. It is the first group with all twelve suffixes, so its values run from
     * 2132084868 through 2132084879.
     */
    public static final int orb_BodyLgMediumCalendar = 2132084868;

    public static final int orb_BodyLgMediumConcept = 2132084869;

    public static final int orb_BodyLgMediumDisk = 2132084870;

    public static final int orb_BodyLgMediumDocs = 2132084871;

    public static final int orb_BodyLgMediumMagic = 2132084872;

    public static final int orb_BodyLgMediumMail = 2132084873;

    public static final int orb_BodyLgMediumMessenger = 2132084874;

    public static final int orb_BodyLgMediumPres = 2132084875;

    public static final int orb_BodyLgMediumTables = 2132084876;

    public static final int orb_BodyLgMediumVeltevan = 2132084877;

    public static final int orb_BodyLgMediumYaGpt = 2132084878;

    public static final int orb_BodyLgMediumYangoPhoto = 2132084879;

    /**
     * Regular follows Medium because 'M' sorts before 'R'. That gives the within-size weight order
     * Bold, Medium, Regular. This group starts 12 above the last one, at 2132084880.
     */
    public static final int orb_BodyLgRegularCalendar = 2132084880;

    public static final int orb_BodyLgRegularConcept = 2132084881;

    public static final int orb_BodyLgRegularDisk = 2132084882;

    public static final int orb_BodyLgRegularDocs = 2132084883;

    public static final int orb_BodyLgRegularMagic = 2132084884;

    public static final int orb_BodyLgRegularMail = 2132084885;

    public static final int orb_BodyLgRegularMessenger = 2132084886;

    public static final int orb_BodyLgRegularPres = 2132084887;

    public static final int orb_BodyLgRegularTables = 2132084888;

    public static final int orb_BodyLgRegularVeltevan = 2132084889;

    public static final int orb_BodyLgRegularYaGpt = 2132084890;

    public static final int orb_BodyLgRegularYangoPhoto = 2132084891;

    /**
     * Md groups follow Lg groups because 'L' sorts before 'M'. As a worked case, Docs is the
     * fourth suffix, at offset 3. So orb_BodyMdBoldDocs is 2132084892 + 3 = 2132084895, matching
     * the value declared for it below.
     */
    public static final int orb_BodyMdBoldCalendar = 2132084892;

    public static final int orb_BodyMdBoldConcept = 2132084893;

    public static final int orb_BodyMdBoldDisk = 2132084894;

    public static final int orb_BodyMdBoldDocs = 2132084895;

    public static final int orb_BodyMdBoldMagic = 2132084896;

    public static final int orb_BodyMdBoldMail = 2132084897;

    public static final int orb_BodyMdBoldMessenger = 2132084898;

    public static final int orb_BodyMdBoldPres = 2132084899;

    public static final int orb_BodyMdBoldTables = 2132084900;

    public static final int orb_BodyMdBoldVeltevan = 2132084901;

    public static final int orb_BodyMdBoldYaGpt = 2132084902;

    public static final int orb_BodyMdBoldYangoPhoto = 2132084903;

    /**
     * Counting from the class's first value, this group begins at offset 42. That is the six
     * BodyLgBold entries plus three full groups of twelve (6 + 36), and 2132084862 + 42 =
     * 2132084904.
     */
    public static final int orb_BodyMdMediumCalendar = 2132084904;

    public static final int orb_BodyMdMediumConcept = 2132084905;

    public static final int orb_BodyMdMediumDisk = 2132084906;

    public static final int orb_BodyMdMediumDocs = 2132084907;

    public static final int orb_BodyMdMediumMagic = 2132084908;

    public static final int orb_BodyMdMediumMail = 2132084909;

    public static final int orb_BodyMdMediumMessenger = 2132084910;

    public static final int orb_BodyMdMediumPres = 2132084911;

    public static final int orb_BodyMdMediumTables = 2132084912;

    public static final int orb_BodyMdMediumVeltevan = 2132084913;

    public static final int orb_BodyMdMediumYaGpt = 2132084914;

    public static final int orb_BodyMdMediumYangoPhoto = 2132084915;

    /**
     * This is the last group whose name has no Short after Body. Its twelve values end at
     * 2132084927. Adding a name anywhere above, while keeping the run gapless, would mean raising
     * every later value by one.
     */
    public static final int orb_BodyMdRegularCalendar = 2132084916;

    public static final int orb_BodyMdRegularConcept = 2132084917;

    public static final int orb_BodyMdRegularDisk = 2132084918;

    public static final int orb_BodyMdRegularDocs = 2132084919;

    public static final int orb_BodyMdRegularMagic = 2132084920;

    public static final int orb_BodyMdRegularMail = 2132084921;

    public static final int orb_BodyMdRegularMessenger = 2132084922;

    public static final int orb_BodyMdRegularPres = 2132084923;

    public static final int orb_BodyMdRegularTables = 2132084924;

    public static final int orb_BodyMdRegularVeltevan = 2132084925;

    public static final int orb_BodyMdRegularYaGpt = 2132084926;

    public static final int orb_BodyMdRegularYangoPhoto = 2132084927;

    /**
     * Short groups come after the Md groups because 'S' sorts after 'M' at the position where
     * BodyMd and BodyShort first differ. They repeat the same two sizes and three weights, giving
     * six groups. Together these hold 72 values, from 2132084928 to 2132084999.
     */
    public static final int orb_BodyShortLgBoldCalendar = 2132084928;

    public static final int orb_BodyShortLgBoldConcept = 2132084929;

    public static final int orb_BodyShortLgBoldDisk = 2132084930;

    public static final int orb_BodyShortLgBoldDocs = 2132084931;

    public static final int orb_BodyShortLgBoldMagic = 2132084932;

    public static final int orb_BodyShortLgBoldMail = 2132084933;

    public static final int orb_BodyShortLgBoldMessenger = 2132084934;

    public static final int orb_BodyShortLgBoldPres = 2132084935;

    public static final int orb_BodyShortLgBoldTables = 2132084936;

    public static final int orb_BodyShortLgBoldVeltevan = 2132084937;

    public static final int orb_BodyShortLgBoldYaGpt = 2132084938;

    public static final int orb_BodyShortLgBoldYangoPhoto = 2132084939;

    /**
     * As a worked case, Mail is the sixth suffix, at offset 5. So orb_BodyShortLgMediumMail is
     * 2132084940 + 5 = 2132084945.
     */
    public static final int orb_BodyShortLgMediumCalendar = 2132084940;

    public static final int orb_BodyShortLgMediumConcept = 2132084941;

    public static final int orb_BodyShortLgMediumDisk = 2132084942;

    public static final int orb_BodyShortLgMediumDocs = 2132084943;

    public static final int orb_BodyShortLgMediumMagic = 2132084944;

    public static final int orb_BodyShortLgMediumMail = 2132084945;

    public static final int orb_BodyShortLgMediumMessenger = 2132084946;

    public static final int orb_BodyShortLgMediumPres = 2132084947;

    public static final int orb_BodyShortLgMediumTables = 2132084948;

    public static final int orb_BodyShortLgMediumVeltevan = 2132084949;

    public static final int orb_BodyShortLgMediumYaGpt = 2132084950;

    public static final int orb_BodyShortLgMediumYangoPhoto = 2132084951;

    /**
     * The group start is 2132084928 + 2 × 12 = 2132084952, since two twelve-entry BodyShortLg
     * groups precede it.
     */
    public static final int orb_BodyShortLgRegularCalendar = 2132084952;

    public static final int orb_BodyShortLgRegularConcept = 2132084953;

    public static final int orb_BodyShortLgRegularDisk = 2132084954;

    public static final int orb_BodyShortLgRegularDocs = 2132084955;

    public static final int orb_BodyShortLgRegularMagic = 2132084956;

    public static final int orb_BodyShortLgRegularMail = 2132084957;

    public static final int orb_BodyShortLgRegularMessenger = 2132084958;

    public static final int orb_BodyShortLgRegularPres = 2132084959;

    public static final int orb_BodyShortLgRegularTables = 2132084960;

    public static final int orb_BodyShortLgRegularVeltevan = 2132084961;

    public static final int orb_BodyShortLgRegularYaGpt = 2132084962;

    public static final int orb_BodyShortLgRegularYangoPhoto = 2132084963;

    /**
     * BodyShortMdBold opens the second half of the Short block, at 2132084928 + 36 = 2132084964.
     * The three BodyShortLg groups of twelve come before it.
     */
    public static final int orb_BodyShortMdBoldCalendar = 2132084964;

    public static final int orb_BodyShortMdBoldConcept = 2132084965;

    public static final int orb_BodyShortMdBoldDisk = 2132084966;

    public static final int orb_BodyShortMdBoldDocs = 2132084967;

    public static final int orb_BodyShortMdBoldMagic = 2132084968;

    public static final int orb_BodyShortMdBoldMail = 2132084969;

    public static final int orb_BodyShortMdBoldMessenger = 2132084970;

    public static final int orb_BodyShortMdBoldPres = 2132084971;

    public static final int orb_BodyShortMdBoldTables = 2132084972;

    public static final int orb_BodyShortMdBoldVeltevan = 2132084973;

    public static final int orb_BodyShortMdBoldYaGpt = 2132084974;

    public static final int orb_BodyShortMdBoldYangoPhoto = 2132084975;

    /**
     * Its last entry is 2132084976 + 11 = 2132084987. The highest offset within any full group is
     * 11.
     */
    public static final int orb_BodyShortMdMediumCalendar = 2132084976;

    public static final int orb_BodyShortMdMediumConcept = 2132084977;

    public static final int orb_BodyShortMdMediumDisk = 2132084978;

    public static final int orb_BodyShortMdMediumDocs = 2132084979;

    public static final int orb_BodyShortMdMediumMagic = 2132084980;

    public static final int orb_BodyShortMdMediumMail = 2132084981;

    public static final int orb_BodyShortMdMediumMessenger = 2132084982;

    public static final int orb_BodyShortMdMediumPres = 2132084983;

    public static final int orb_BodyShortMdMediumTables = 2132084984;

    public static final int orb_BodyShortMdMediumVeltevan = 2132084985;

    public static final int orb_BodyShortMdMediumYaGpt = 2132084986;

    public static final int orb_BodyShortMdMediumYangoPhoto = 2132084987;

    /**
     * This is the final Body group. Its last value, 2132084999, closes the Body range. The next
     * line's 2132085000 is only the count going on by one and marks no boundary in the sequence.
     */
    public static final int orb_BodyShortMdRegularCalendar = 2132084988;

    public static final int orb_BodyShortMdRegularConcept = 2132084989;

    public static final int orb_BodyShortMdRegularDisk = 2132084990;

    public static final int orb_BodyShortMdRegularDocs = 2132084991;

    public static final int orb_BodyShortMdRegularMagic = 2132084992;

    public static final int orb_BodyShortMdRegularMail = 2132084993;

    public static final int orb_BodyShortMdRegularMessenger = 2132084994;

    public static final int orb_BodyShortMdRegularPres = 2132084995;

    public static final int orb_BodyShortMdRegularTables = 2132084996;

    public static final int orb_BodyShortMdRegularVeltevan = 2132084997;

    public static final int orb_BodyShortMdRegularYaGpt = 2132084998;

    public static final int orb_BodyShortMdRegularYangoPhoto = 2132084999;

    /**
     * Caption groups carry only the Medium and Regular weights, with no Bold. The two sizes, Md
     * then Sm, times two weights give four groups. That is 48 values, from 2132085000 to
     * 2132085047.
     */
    public static final int orb_CaptionMdMediumCalendar = 2132085000;

    public static final int orb_CaptionMdMediumConcept = 2132085001;

    public static final int orb_CaptionMdMediumDisk = 2132085002;

    public static final int orb_CaptionMdMediumDocs = 2132085003;

    public static final int orb_CaptionMdMediumMagic = 2132085004;

    public static final int orb_CaptionMdMediumMail = 2132085005;

    public static final int orb_CaptionMdMediumMessenger = 2132085006;

    public static final int orb_CaptionMdMediumPres = 2132085007;

    public static final int orb_CaptionMdMediumTables = 2132085008;

    public static final int orb_CaptionMdMediumVeltevan = 2132085009;

    public static final int orb_CaptionMdMediumYaGpt = 2132085010;

    public static final int orb_CaptionMdMediumYangoPhoto = 2132085011;

    /**
     * This group starts at 2132085000 + 12 = 2132085012.
     */
    public static final int orb_CaptionMdRegularCalendar = 2132085012;

    public static final int orb_CaptionMdRegularConcept = 2132085013;

    public static final int orb_CaptionMdRegularDisk = 2132085014;

    public static final int orb_CaptionMdRegularDocs = 2132085015;

    public static final int orb_CaptionMdRegularMagic = 2132085016;

    public static final int orb_CaptionMdRegularMail = 2132085017;

    public static final int orb_CaptionMdRegularMessenger = 2132085018;

    public static final int orb_CaptionMdRegularPres = 2132085019;

    public static final int orb_CaptionMdRegularTables = 2132085020;

    public static final int orb_CaptionMdRegularVeltevan = 2132085021;

    public static final int orb_CaptionMdRegularYaGpt = 2132085022;

    public static final int orb_CaptionMdRegularYangoPhoto = 2132085023;

    /**
     * Sm follows Md because 'M' sorts before 'S'. This group therefore starts at 2132085000 + 2 ×
     * 12 = 2132085024.
     */
    public static final int orb_CaptionSmMediumCalendar = 2132085024;

    public static final int orb_CaptionSmMediumConcept = 2132085025;

    public static final int orb_CaptionSmMediumDisk = 2132085026;

    public static final int orb_CaptionSmMediumDocs = 2132085027;

    public static final int orb_CaptionSmMediumMagic = 2132085028;

    public static final int orb_CaptionSmMediumMail = 2132085029;

    public static final int orb_CaptionSmMediumMessenger = 2132085030;

    public static final int orb_CaptionSmMediumPres = 2132085031;

    public static final int orb_CaptionSmMediumTables = 2132085032;

    public static final int orb_CaptionSmMediumVeltevan = 2132085033;

    public static final int orb_CaptionSmMediumYaGpt = 2132085034;

    public static final int orb_CaptionSmMediumYangoPhoto = 2132085035;

    /**
     * This is the final Caption group. Its twelve values end at 2132085047, which is 2132085000 +
     * 47, one below the first Heading value.
     */
    public static final int orb_CaptionSmRegularCalendar = 2132085036;

    public static final int orb_CaptionSmRegularConcept = 2132085037;

    public static final int orb_CaptionSmRegularDisk = 2132085038;

    public static final int orb_CaptionSmRegularDocs = 2132085039;

    public static final int orb_CaptionSmRegularMagic = 2132085040;

    public static final int orb_CaptionSmRegularMail = 2132085041;

    public static final int orb_CaptionSmRegularMessenger = 2132085042;

    public static final int orb_CaptionSmRegularPres = 2132085043;

    public static final int orb_CaptionSmRegularTables = 2132085044;

    public static final int orb_CaptionSmRegularVeltevan = 2132085045;

    public static final int orb_CaptionSmRegularYaGpt = 2132085046;

    public static final int orb_CaptionSmRegularYangoPhoto = 2132085047;

    /**
     * Heading names have no weight word, so the size sits right before the suffix. The five sizes
     * appear in ASCII order: Lg, Md, Sm, Xl, Xs. Together they give 60 values, from 2132085048 to
     * 2132085107.
     */
    public static final int orb_HeadingLgCalendar = 2132085048;

    public static final int orb_HeadingLgConcept = 2132085049;

    public static final int orb_HeadingLgDisk = 2132085050;

    public static final int orb_HeadingLgDocs = 2132085051;

    public static final int orb_HeadingLgMagic = 2132085052;

    public static final int orb_HeadingLgMail = 2132085053;

    public static final int orb_HeadingLgMessenger = 2132085054;

    public static final int orb_HeadingLgPres = 2132085055;

    public static final int orb_HeadingLgTables = 2132085056;

    public static final int orb_HeadingLgVeltevan = 2132085057;

    public static final int orb_HeadingLgYaGpt = 2132085058;

    public static final int orb_HeadingLgYangoPhoto = 2132085059;

    /**
     * As a worked case, orb_HeadingMdConcept is 2132085060 + 1 = 2132085061, since Concept is the
     * second suffix.
     */
    public static final int orb_HeadingMdCalendar = 2132085060;

    public static final int orb_HeadingMdConcept = 2132085061;

    public static final int orb_HeadingMdDisk = 2132085062;

    public static final int orb_HeadingMdDocs = 2132085063;

    public static final int orb_HeadingMdMagic = 2132085064;

    public static final int orb_HeadingMdMail = 2132085065;

    public static final int orb_HeadingMdMessenger = 2132085066;

    public static final int orb_HeadingMdPres = 2132085067;

    public static final int orb_HeadingMdTables = 2132085068;

    public static final int orb_HeadingMdVeltevan = 2132085069;

    public static final int orb_HeadingMdYaGpt = 2132085070;

    public static final int orb_HeadingMdYangoPhoto = 2132085071;

    /**
     * Sm sorts after Md and before both X sizes. This group starts at 2132085048 + 24 =
     * 2132085072.
     */
    public static final int orb_HeadingSmCalendar = 2132085072;

    public static final int orb_HeadingSmConcept = 2132085073;

    public static final int orb_HeadingSmDisk = 2132085074;

    public static final int orb_HeadingSmDocs = 2132085075;

    public static final int orb_HeadingSmMagic = 2132085076;

    public static final int orb_HeadingSmMail = 2132085077;

    public static final int orb_HeadingSmMessenger = 2132085078;

    public static final int orb_HeadingSmPres = 2132085079;

    public static final int orb_HeadingSmTables = 2132085080;

    public static final int orb_HeadingSmVeltevan = 2132085081;

    public static final int orb_HeadingSmYaGpt = 2132085082;

    public static final int orb_HeadingSmYangoPhoto = 2132085083;

    /**
     * Xl comes before Xs because lowercase 'l' sorts before 's'. Its start is 2132085048 + 36 =
     * 2132085084.
     */
    public static final int orb_HeadingXlCalendar = 2132085084;

    public static final int orb_HeadingXlConcept = 2132085085;

    public static final int orb_HeadingXlDisk = 2132085086;

    public static final int orb_HeadingXlDocs = 2132085087;

    public static final int orb_HeadingXlMagic = 2132085088;

    public static final int orb_HeadingXlMail = 2132085089;

    public static final int orb_HeadingXlMessenger = 2132085090;

    public static final int orb_HeadingXlPres = 2132085091;

    public static final int orb_HeadingXlTables = 2132085092;

    public static final int orb_HeadingXlVeltevan = 2132085093;

    public static final int orb_HeadingXlYaGpt = 2132085094;

    public static final int orb_HeadingXlYangoPhoto = 2132085095;

    /**
     * This last Heading group starts 12 above Xl, at 2132085096. Its final entry, 2132085107, ends
     * the Heading range.
     */
    public static final int orb_HeadingXsCalendar = 2132085096;

    public static final int orb_HeadingXsConcept = 2132085097;

    public static final int orb_HeadingXsDisk = 2132085098;

    public static final int orb_HeadingXsDocs = 2132085099;

    public static final int orb_HeadingXsMagic = 2132085100;

    public static final int orb_HeadingXsMail = 2132085101;

    public static final int orb_HeadingXsMessenger = 2132085102;

    public static final int orb_HeadingXsPres = 2132085103;

    public static final int orb_HeadingXsTables = 2132085104;

    public static final int orb_HeadingXsVeltevan = 2132085105;

    public static final int orb_HeadingXsYaGpt = 2132085106;

    public static final int orb_HeadingXsYangoPhoto = 2132085107;

    /**
     * Mono names carry only the Regular weight. The six groups run Lg, Md, ShortLg, ShortMd,
     * ShortSm, Sm, because in "Short" the 'h' sorts before the 'm' of "Sm". That gives 72 values,
     * from 2132085108 to 2132085179.
     */
    public static final int orb_MonoLgRegularCalendar = 2132085108;

    public static final int orb_MonoLgRegularConcept = 2132085109;

    public static final int orb_MonoLgRegularDisk = 2132085110;

    public static final int orb_MonoLgRegularDocs = 2132085111;

    public static final int orb_MonoLgRegularMagic = 2132085112;

    public static final int orb_MonoLgRegularMail = 2132085113;

    public static final int orb_MonoLgRegularMessenger = 2132085114;

    public static final int orb_MonoLgRegularPres = 2132085115;

    public static final int orb_MonoLgRegularTables = 2132085116;

    public static final int orb_MonoLgRegularVeltevan = 2132085117;

    public static final int orb_MonoLgRegularYaGpt = 2132085118;

    public static final int orb_MonoLgRegularYangoPhoto = 2132085119;

    /**
     * The group start is 2132085108 + 12 = 2132085120.
     */
    public static final int orb_MonoMdRegularCalendar = 2132085120;

    public static final int orb_MonoMdRegularConcept = 2132085121;

    public static final int orb_MonoMdRegularDisk = 2132085122;

    public static final int orb_MonoMdRegularDocs = 2132085123;

    public static final int orb_MonoMdRegularMagic = 2132085124;

    public static final int orb_MonoMdRegularMail = 2132085125;

    public static final int orb_MonoMdRegularMessenger = 2132085126;

    public static final int orb_MonoMdRegularPres = 2132085127;

    public static final int orb_MonoMdRegularTables = 2132085128;

    public static final int orb_MonoMdRegularVeltevan = 2132085129;

    public static final int orb_MonoMdRegularYaGpt = 2132085130;

    public static final int orb_MonoMdRegularYangoPhoto = 2132085131;

    /**
     * The Short sizes sit between Md and Sm rather than after them, for the reason given at the
     * first Mono group. This group starts at 2132085108 + 24 = 2132085132.
     */
    public static final int orb_MonoShortLgRegularCalendar = 2132085132;

    public static final int orb_MonoShortLgRegularConcept = 2132085133;

    public static final int orb_MonoShortLgRegularDisk = 2132085134;

    public static final int orb_MonoShortLgRegularDocs = 2132085135;

    public static final int orb_MonoShortLgRegularMagic = 2132085136;

    public static final int orb_MonoShortLgRegularMail = 2132085137;

    public static final int orb_MonoShortLgRegularMessenger = 2132085138;

    public static final int orb_MonoShortLgRegularPres = 2132085139;

    public static final int orb_MonoShortLgRegularTables = 2132085140;

    public static final int orb_MonoShortLgRegularVeltevan = 2132085141;

    public static final int orb_MonoShortLgRegularYaGpt = 2132085142;

    public static final int orb_MonoShortLgRegularYangoPhoto = 2132085143;

    /**
     * This group starts at 2132085108 + 36 = 2132085144. As a worked case, its Docs entry is
     * 2132085144 + 3 = 2132085147.
     */
    public static final int orb_MonoShortMdRegularCalendar = 2132085144;

    public static final int orb_MonoShortMdRegularConcept = 2132085145;

    public static final int orb_MonoShortMdRegularDisk = 2132085146;

    public static final int orb_MonoShortMdRegularDocs = 2132085147;

    public static final int orb_MonoShortMdRegularMagic = 2132085148;

    public static final int orb_MonoShortMdRegularMail = 2132085149;

    public static final int orb_MonoShortMdRegularMessenger = 2132085150;

    public static final int orb_MonoShortMdRegularPres = 2132085151;

    public static final int orb_MonoShortMdRegularTables = 2132085152;

    public static final int orb_MonoShortMdRegularVeltevan = 2132085153;

    public static final int orb_MonoShortMdRegularYaGpt = 2132085154;

    public static final int orb_MonoShortMdRegularYangoPhoto = 2132085155;

    /**
     * ShortSm comes after ShortMd because 'M' sorts before 'S'. This group starts at 2132085156.
     */
    public static final int orb_MonoShortSmRegularCalendar = 2132085156;

    public static final int orb_MonoShortSmRegularConcept = 2132085157;

    public static final int orb_MonoShortSmRegularDisk = 2132085158;

    public static final int orb_MonoShortSmRegularDocs = 2132085159;

    public static final int orb_MonoShortSmRegularMagic = 2132085160;

    public static final int orb_MonoShortSmRegularMail = 2132085161;

    public static final int orb_MonoShortSmRegularMessenger = 2132085162;

    public static final int orb_MonoShortSmRegularPres = 2132085163;

    public static final int orb_MonoShortSmRegularTables = 2132085164;

    public static final int orb_MonoShortSmRegularVeltevan = 2132085165;

    public static final int orb_MonoShortSmRegularYaGpt = 2132085166;

    public static final int orb_MonoShortSmRegularYangoPhoto = 2132085167;

    /**
     * Sm is the last Mono size, so this group closes the class's numbering. It starts at
     * 2132085108 + 60 = 2132085168.
     */
    public static final int orb_MonoSmRegularCalendar = 2132085168;

    public static final int orb_MonoSmRegularConcept = 2132085169;

    public static final int orb_MonoSmRegularDisk = 2132085170;

    public static final int orb_MonoSmRegularDocs = 2132085171;

    public static final int orb_MonoSmRegularMagic = 2132085172;

    public static final int orb_MonoSmRegularMail = 2132085173;

    public static final int orb_MonoSmRegularMessenger = 2132085174;

    public static final int orb_MonoSmRegularPres = 2132085175;

    public static final int orb_MonoSmRegularTables = 2132085176;

    public static final int orb_MonoSmRegularVeltevan = 2132085177;

    public static final int orb_MonoSmRegularYaGpt = 2132085178;

    /**
     * This is the highest value in the class. From 2132085179 − 2132084862 + 1 = 318, the count of
     * constants matches the number of declarations, which confirms no value is skipped or reused.
     * All values are positive and stay under Integer.MAX_VALUE, 2147483647, by 15398468.
     */
    public static final int orb_MonoSmRegularYangoPhoto = 2132085179;

    /**
     * Declaring this constructor replaces the public no-argument one that Java would otherwise
     * supply to a public class with no constructor. Code outside this class therefore cannot
     * create an instance, which is never needed since every member is static.
     */
    private style() {
    }
  }
}
