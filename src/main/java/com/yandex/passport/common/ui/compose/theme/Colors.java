/*
 * Holds a fixed palette of seventy Compose colours, each built once at class load by ColorKt.Color
 * from a literal and read through a static getter of the same number. The class is abstract and
 * has only static members, so nothing creates an instance of it. Several literals repeat, so
 * different getters can return equal values, and editing one field leaves its twins unchanged.
 */
package com.yandex.passport.common.ui.compose.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Each field stores the long returned by ColorKt.Color, which is the packed form in which Compose
 * keeps a Color, not the literal itself, so pass it to Compose APIs rather than to
 * android.graphics calls that expect an ARGB int.
 */
public abstract class Colors {

    /**
     * Same literal as swatch8, swatch18 and swatch20, so these four getters return equal values.
     */
    private static final long swatch1 = ColorKt.Color(4280690227L);
    /**
     * This literal is shared by nine fields: swatch2, 4, 6, 10, 14, 17, 19, 30 and 31.
     */
    private static final long swatch2 = ColorKt.Color(4294967295L);
    private static final long swatch3 = ColorKt.Color(4280887603L);
    private static final long swatch4 = ColorKt.Color(4294967295L);
    private static final long swatch5 = ColorKt.Color(4286941342L);
    private static final long swatch6 = ColorKt.Color(4294967295L);
    /**
     * This literal is below 2^31, so it is a plain int and reaches the Color(Int) overload, while
     * larger ones need the L suffix and Color(Long); both overloads read the same 32 bits the same
     * way. swatch23, 40, 42 and 58 take the same route.
     */
    private static final long swatch7 = ColorKt.Color(615823564);
    private static final long swatch8 = ColorKt.Color(4280690227L);
    private static final long swatch9 = ColorKt.Color(4280358172L);
    private static final long swatch10 = ColorKt.Color(4294967295L);
    private static final long swatch11 = ColorKt.Color(4282528827L);
    private static final long swatch12 = ColorKt.Color(4292395981L);
    private static final long swatch13 = ColorKt.Color(4290386458L);
    private static final long swatch14 = ColorKt.Color(4294967295L);
    /**
     * Same literal as swatch51.
     */
    private static final long swatch15 = ColorKt.Color(4294957782L);
    private static final long swatch16 = ColorKt.Color(4282449922L);
    private static final long swatch17 = ColorKt.Color(4294967295L);
    private static final long swatch18 = ColorKt.Color(4280690227L);
    private static final long swatch19 = ColorKt.Color(4294967295L);
    private static final long swatch20 = ColorKt.Color(4280690227L);
    private static final long swatch21 = ColorKt.Color(4293190120L);
    /**
     * Same literal as swatch56 and swatch59.
     */
    private static final long swatch22 = ColorKt.Color(4282861131L);
    private static final long swatch23 = ColorKt.Color(1119140044);
    /**
     * Same literal as swatch57.
     */
    private static final long swatch24 = ColorKt.Color(4291347916L);
    /**
     * Same literal as swatch60.
     */
    private static final long swatch25 = ColorKt.Color(4278190080L);
    /**
     * Same literal as swatch62.
     */
    private static final long swatch26 = ColorKt.Color(4281413681L);
    private static final long swatch27 = ColorKt.Color(4294242544L);
    private static final long swatch28 = ColorKt.Color(4291282386L);
    private static final long swatch29 = ColorKt.Color(4292729306L);
    private static final long swatch30 = ColorKt.Color(4294967295L);
    private static final long swatch31 = ColorKt.Color(4294967295L);
    private static final long swatch32 = ColorKt.Color(4294439923L);
    private static final long swatch33 = ColorKt.Color(4294045165L);
    private static final long swatch34 = ColorKt.Color(4293650408L);
    /**
     * Same literal as swatch61.
     */
    private static final long swatch35 = ColorKt.Color(4293255650L);
    /**
     * Same literal as swatch38, swatch43, swatch53 and swatch55.
     */
    private static final long swatch36 = ColorKt.Color(4294638335L);
    private static final long swatch37 = ColorKt.Color(4281347898L);
    private static final long swatch38 = ColorKt.Color(4294638335L);
    /**
     * Same literal as swatch52 and swatch54.
     */
    private static final long swatch39 = ColorKt.Color(4280229668L);
    private static final long swatch40 = ColorKt.Color(1978724607);
    private static final long swatch41 = ColorKt.Color(4281348148L);
    private static final long swatch42 = ColorKt.Color(351992575);
    private static final long swatch43 = ColorKt.Color(4294638335L);
    private static final long swatch44 = ColorKt.Color(4292264394L);
    private static final long swatch45 = ColorKt.Color(4282002740L);
    private static final long swatch46 = ColorKt.Color(4281015845L);
    private static final long swatch47 = ColorKt.Color(4290488497L);
    private static final long swatch48 = ColorKt.Color(4294948011L);
    private static final long swatch49 = ColorKt.Color(4285071365L);
    private static final long swatch50 = ColorKt.Color(4287823882L);
    private static final long swatch51 = ColorKt.Color(4294957782L);
    private static final long swatch52 = ColorKt.Color(4280229668L);
    private static final long swatch53 = ColorKt.Color(4294638335L);
    private static final long swatch54 = ColorKt.Color(4280229668L);
    private static final long swatch55 = ColorKt.Color(4294638335L);
    private static final long swatch56 = ColorKt.Color(4282861131L);
    private static final long swatch57 = ColorKt.Color(4291347916L);
    private static final long swatch58 = ColorKt.Color(620428031);
    private static final long swatch59 = ColorKt.Color(4282861131L);
    private static final long swatch60 = ColorKt.Color(4278190080L);
    private static final long swatch61 = ColorKt.Color(4293255650L);
    private static final long swatch62 = ColorKt.Color(4281413681L);
    private static final long swatch63 = ColorKt.Color(4284374377L);
    private static final long swatch64 = ColorKt.Color(4279505684L);
    private static final long swatch65 = ColorKt.Color(4282005818L);
    private static final long swatch66 = ColorKt.Color(4279111183L);
    private static final long swatch67 = ColorKt.Color(4280032028L);
    private static final long swatch68 = ColorKt.Color(4280295200L);
    private static final long swatch69 = ColorKt.Color(4280953386L);
    private static final long swatch70 = ColorKt.Color(4281676853L);

    /**
     * The getters follow no numeric order, so find one by name, and give any new field its own
     * getter in the same form.
     */
    public static final long getSwatch55() {
        return swatch55;
    }

    public static final long getSwatch20() {
        return swatch20;
    }

    public static final long getSwatch57() {
        return swatch57;
    }

    public static final long getSwatch22() {
        return swatch22;
    }

    public static final long getSwatch47() {
        return swatch47;
    }

    public static final long getSwatch12() {
        return swatch12;
    }

    public static final long getSwatch45() {
        return swatch45;
    }

    public static final long getSwatch10() {
        return swatch10;
    }

    public static final long getSwatch58() {
        return swatch58;
    }

    public static final long getSwatch23() {
        return swatch23;
    }

    public static final long getSwatch59() {
        return swatch59;
    }

    public static final long getSwatch24() {
        return swatch24;
    }

    public static final long getSwatch38() {
        return swatch38;
    }

    public static final long getSwatch3() {
        return swatch3;
    }

    public static final long getSwatch36() {
        return swatch36;
    }

    public static final long getSwatch1() {
        return swatch1;
    }

    public static final long getSwatch60() {
        return swatch60;
    }

    public static final long getSwatch25() {
        return swatch25;
    }

    public static final long getSwatch42() {
        return swatch42;
    }

    public static final long getSwatch7() {
        return swatch7;
    }

    public static final long getSwatch40() {
        return swatch40;
    }

    public static final long getSwatch5() {
        return swatch5;
    }

    public static final long getSwatch65() {
        return swatch65;
    }

    public static final long getSwatch30() {
        return swatch30;
    }

    public static final long getSwatch68() {
        return swatch68;
    }

    public static final long getSwatch69() {
        return swatch69;
    }

    public static final long getSwatch52() {
        return swatch52;
    }

    public static final long getSwatch34() {
        return swatch34;
    }

    public static final long getSwatch17() {
        return swatch17;
    }

    public static final long getSwatch70() {
        return swatch70;
    }

    public static final long getSwatch50() {
        return swatch50;
    }

    public static final long getSwatch35() {
        return swatch35;
    }

    public static final long getSwatch15() {
        return swatch15;
    }

    public static final long getSwatch33() {
        return swatch33;
    }

    public static final long getSwatch48() {
        return swatch48;
    }

    public static final long getSwatch67() {
        return swatch67;
    }

    public static final long getSwatch13() {
        return swatch13;
    }

    public static final long getSwatch32() {
        return swatch32;
    }

    public static final long getSwatch62() {
        return swatch62;
    }

    public static final long getSwatch66() {
        return swatch66;
    }

    public static final long getSwatch27() {
        return swatch27;
    }

    public static final long getSwatch31() {
        return swatch31;
    }

    public static final long getSwatch63() {
        return swatch63;
    }

    public static final long getSwatch54() {
        return swatch54;
    }

    public static final long getSwatch28() {
        return swatch28;
    }

    public static final long getSwatch64() {
        return swatch64;
    }

    public static final long getSwatch61() {
        return swatch61;
    }

    public static final long getSwatch29() {
        return swatch29;
    }

    public static final long getSwatch26() {
        return swatch26;
    }

    public static final long getSwatch19() {
        return swatch19;
    }

    public static final long getSwatch53() {
        return swatch53;
    }

    public static final long getSwatch56() {
        return swatch56;
    }

    public static final long getSwatch18() {
        return swatch18;
    }

    public static final long getSwatch21() {
        return swatch21;
    }

    public static final long getSwatch51() {
        return swatch51;
    }

    public static final long getSwatch46() {
        return swatch46;
    }

    public static final long getSwatch16() {
        return swatch16;
    }

    public static final long getSwatch11() {
        return swatch11;
    }

    public static final long getSwatch49() {
        return swatch49;
    }

    public static final long getSwatch44() {
        return swatch44;
    }

    public static final long getSwatch14() {
        return swatch14;
    }

    public static final long getSwatch9() {
        return swatch9;
    }

    public static final long getSwatch39() {
        return swatch39;
    }

    public static final long getSwatch4() {
        return swatch4;
    }

    public static final long getSwatch37() {
        return swatch37;
    }

    public static final long getSwatch2() {
        return swatch2;
    }

    public static final long getSwatch43() {
        return swatch43;
    }

    public static final long getSwatch8() {
        return swatch8;
    }

    public static final long getSwatch41() {
        return swatch41;
    }

    /**
     * Returns the same value as getSwatch2 and the seven other getters whose fields share that
     * literal.
     */
    public static final long getSwatch6() {
        return swatch6;
    }
}
