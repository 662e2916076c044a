/*
 * Holds a fixed table of Compose colors as private static long constants and hands them out
 * through one shared instance. Each constant is built once, during class initialization, by
 * passing an ARGB number to ColorKt.Color, which returns Compose's packed color value as a long
 * rather than the number it was given. Callers read a value through an instance getter on INSTANCE
 * that does nothing but return the matching field, so no state changes after initialization. The
 * fields fall into opaque light-to-dark ramps, sets of one RGB value at several alpha levels, and
 * short groups of saturated values. Several fields with suffixed names carry the same numbers as
 * fields declared earlier.
 */
package app.colors;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The class is final and its constructor is private, so callers reach every color through INSTANCE
 * rather than through new objects or subclasses. The color fields are static and private, which
 * makes the getters the way outside code reads them; adding a color means adding both a field and
 * a getter that returns it.
 */
public final class ColorPalette {
    /**
     * This is declared before every color field, so Java's textual initialization order creates
     * this instance while the color fields still hold 0L. That does no harm because the
     * constructor is empty and the getters run later. Code added to the constructor that reads a
     * color field would see 0L instead of the packed color. Callers write
     * ColorPalette.INSTANCE.getBlack() and the like; the getters are instance methods even though
     * the data is static.
     */
    public static final ColorPalette INSTANCE = new ColorPalette();
    /**
     * The argument is an ARGB number written in decimal: 4278190080 is 0xFF000000, which is alpha
     * 0xFF (255, opaque) with red, green and blue all 0. It exceeds Integer.MAX_VALUE
     * (2147483647), so it needs the L suffix and selects the Color(Long) overload, which reads the
     * low 32 bits as ARGB.
     */
    private static final long Black = ColorKt.Color(4278190080L);
    /**
     * 4294967295 is 0xFFFFFFFF, with alpha and all three channels at 255. It is the largest
     * unsigned 32-bit value, so every ARGB argument in this table lies between 0 and this number.
     */
    private static final long White = ColorKt.Color(4294967295L);
    /**
     * This starts an opaque run of twenty-one values that ends with COLOR_FF141417. The name
     * spells the ARGB in hex and the decimal argument is the same number: 0xFFF3F4F5 is 4278190080
     * plus 0xF3F4F5 (15987957), giving 4294178037. Down the run the three channels stay within a
     * few units of each other and fall together, so each row is darker than the one before it.
     */
    private static final long COLOR_FFF3F4F5 = ColorKt.Color(4294178037L);
    private static final long COLOR_FFEDEFF0 = ColorKt.Color(4293783536L);
    private static final long COLOR_FFE7E9ED = ColorKt.Color(4293388781L);
    private static final long COLOR_FFE1E3E7 = ColorKt.Color(4292994023L);
    private static final long COLOR_FFDADCE1 = ColorKt.Color(4292533473L);
    private static final long COLOR_FFD2D4DA = ColorKt.Color(4292007130L);
    private static final long COLOR_FFCBCED5 = ColorKt.Color(4291546837L);
    private static final long COLOR_FFC3C5CE = ColorKt.Color(4291020238L);
    private static final long COLOR_FFBDBFC8 = ColorKt.Color(4290625480L);
    private static final long COLOR_FFB5B7C0 = ColorKt.Color(4290099136L);
    /**
     * The step between neighbours widens here. The channels drop by 14, from B5 to A7, where the
     * earlier steps in the run were 6 to 8.
     */
    private static final long COLOR_FFA7A9B3 = ColorKt.Color(4289178035L);
    private static final long COLOR_FF9799A3 = ColorKt.Color(4288125347L);
    private static final long COLOR_FF878994 = ColorKt.Color(4287072660L);
    private static final long COLOR_FF797B85 = ColorKt.Color(4286151557L);
    private static final long COLOR_FF6B6C77 = ColorKt.Color(4285230199L);
    private static final long COLOR_FF5D5D67 = ColorKt.Color(4284308839L);
    private static final long COLOR_FF505059 = ColorKt.Color(4283453529L);
    private static final long COLOR_FF42424B = ColorKt.Color(4282532427L);
    private static final long COLOR_FF34343C = ColorKt.Color(4281611324L);
    private static final long COLOR_FF242429 = ColorKt.Color(4280558633L);
    /**
     * This is the darkest member of the run. Its channels, 0x14, 0x14 and 0x17, are still above
     * Black's, so the packed values differ.
     */
    private static final long COLOR_FF141417 = ColorKt.Color(4279505943L);
    /**
     * This is the first of twelve translucent forms of COLOR_FFB5B7C0's RGB, B5B7C0; the alpha
     * byte rises through 0D, 1A, 26, 33, 40, 4D, 66, 80, 99, B3, CC and E6. Each argument is alpha
     * times 16777216 (2^24) plus the RGB: 13 × 16777216 = 218103808, plus 0xB5B7C0 = 11909056,
     * gives 230012864. With alpha below 0x80 the sum fits in an int, so the literal has no L
     * suffix and the Color(Int) overload is chosen. That overload yields the same packed color as
     * Color(Long) for the same ARGB.
     */
    private static final long COLOR_0DB5B7C0 = ColorKt.Color(230012864);
    private static final long COLOR_1AB5B7C0 = ColorKt.Color(448116672);
    /**
     * Alpha 0x26 is 38 of 255, about 15 percent. This step and 0x40 occur in this B5B7C0 set and
     * in no other translucent set in the table.
     */
    private static final long COLOR_26B5B7C0 = ColorKt.Color(649443264);
    private static final long COLOR_33B5B7C0 = ColorKt.Color(867547072);
    private static final long COLOR_40B5B7C0 = ColorKt.Color(1085650880);
    private static final long COLOR_4DB5B7C0 = ColorKt.Color(1303754688);
    /**
     * Alpha 0x66 is 102 of 255, 40 percent. At 1723185088 the value still fits in an int literal.
     */
    private static final long COLOR_66B5B7C0 = ColorKt.Color(1723185088);
    /**
     * Alpha 0x80 sets the top bit of the 32-bit ARGB word, so from here on the decimal value
     * passes Integer.MAX_VALUE. 128 × 16777216 = 2147483648, plus 11909056, gives 2159392704,
     * which needs the L suffix. Writing the same ARGB as an int hex literal would give a negative
     * int, but Color(Int) would still produce the same color.
     */
    private static final long COLOR_80B5B7C0 = ColorKt.Color(2159392704L);
    private static final long COLOR_99B5B7C0 = ColorKt.Color(2578823104L);
    private static final long COLOR_B3B5B7C0 = ColorKt.Color(3015030720L);
    private static final long COLOR_CCB5B7C0 = ColorKt.Color(3434461120L);
    /**
     * Alpha 0xE6 is 230 of 255, about 90 percent, the most opaque step in the set. The fully
     * opaque form of this RGB is COLOR_FFB5B7C0.
     */
    private static final long COLOR_E6B5B7C0 = ColorKt.Color(3870668736L);
    /**
     * These are three translucent forms of COLOR_FF9799A3's RGB, at alpha 0x33, 0x4D and 0x66 (20,
     * 30 and 40 percent). For the first, 0x33 × 2^24 = 855638016, plus 0x9799A3 = 9935267, gives
     * 865573283.
     */
    private static final long COLOR_339799A3 = ColorKt.Color(865573283);
    private static final long COLOR_4D9799A3 = ColorKt.Color(1301780899);
    private static final long COLOR_669799A3 = ColorKt.Color(1721211299);
    /**
     * These three high-alpha values take alpha CC (80 percent), D9 (217, about 85 percent) and E6
     * (about 90 percent). The RGB 42424B matches COLOR_FF42424B and 34343C matches COLOR_FF34343C.
     * The third RGB, 28282E, has no opaque entry in the grey run.
     */
    private static final long COLOR_CC42424B = ColorKt.Color(3426894411L);
    private static final long COLOR_D934343C = ColorKt.Color(3644077116L);
    private static final long COLOR_E628282E = ColorKt.Color(3861391406L);
    /**
     * Argument 0 is ARGB 0x00000000, which has alpha zero and all channels zero. Values are
     * compared by their packed form, so this does not equal COLOR_00FFFFFF even though both have
     * alpha zero.
     */
    private static final long COLOR_00000000 = ColorKt.Color(0);
    /**
     * This translucent black set runs through alpha 0D, 1A, 33, 4D, 66, 80, 99, B3, CC and E6 over
     * RGB 000000. Each argument is therefore just alpha × 16777216; 0x0D × 16777216 = 218103808.
     */
    private static final long COLOR_0D000000 = ColorKt.Color(218103808);
    private static final long COLOR_1A000000 = ColorKt.Color(436207616);
    private static final long COLOR_33000000 = ColorKt.Color(855638016);
    private static final long COLOR_4D000000 = ColorKt.Color(1291845632);
    private static final long COLOR_66000000 = ColorKt.Color(1711276032);
    /**
     * 2147483648 is exactly 2^31, one above Integer.MAX_VALUE. It is the smallest argument in the
     * table that needs the L suffix, because any alpha of 0x80 or more gives at least this much.
     */
    private static final long COLOR_80000000 = ColorKt.Color(2147483648L);
    private static final long COLOR_99000000 = ColorKt.Color(2566914048L);
    private static final long COLOR_B3000000 = ColorKt.Color(3003121664L);
    private static final long COLOR_CC000000 = ColorKt.Color(3422552064L);
    private static final long COLOR_E6000000 = ColorKt.Color(3858759680L);
    /**
     * This translucent white set starts at alpha 0x00: 16777215 is 0x00FFFFFF, with all channels
     * at 255 and no alpha. Each later argument adds alpha × 16777216 to that; for 0x0D, 218103808
     * + 16777215 = 234881023.
     */
    private static final long COLOR_00FFFFFF = ColorKt.Color(16777215);
    private static final long COLOR_0DFFFFFF = ColorKt.Color(234881023);
    private static final long COLOR_1AFFFFFF = ColorKt.Color(452984831);
    private static final long COLOR_33FFFFFF = ColorKt.Color(872415231);
    private static final long COLOR_4DFFFFFF = ColorKt.Color(1308622847);
    private static final long COLOR_66FFFFFF = ColorKt.Color(1728053247);
    /**
     * From alpha 0x80 on, the white set also needs long literals: 2147483648 + 16777215 =
     * 2164260863.
     */
    private static final long COLOR_80FFFFFF = ColorKt.Color(2164260863L);
    private static final long COLOR_99FFFFFF = ColorKt.Color(2583691263L);
    private static final long COLOR_B3FFFFFF = ColorKt.Color(3019898879L);
    private static final long COLOR_CCFFFFFF = ColorKt.Color(3439329279L);
    private static final long COLOR_E6FFFFFF = ColorKt.Color(3875536895L);
    /**
     * This opaque ramp has fourteen values, from FFFEF4F4 down to FF1F0A0A, lightest first. This
     * ramp and the sixteen that follow it, through COLOR_FF170D02, each share their eighth entry's
     * RGB with one seven-step translucent set further down. Here that entry is COLOR_FFEF4444, and
     * its set starts at COLOR_0DEF4444.
     */
    private static final long COLOR_FFFEF4F4 = ColorKt.Color(4294898932L);
    private static final long COLOR_FFFDECEC = ColorKt.Color(4294831340L);
    private static final long COLOR_FFFCDADA = ColorKt.Color(4294761178L);
    private static final long COLOR_FFFAC7C7 = ColorKt.Color(4294625223L);
    private static final long COLOR_FFF9B4B4 = ColorKt.Color(4294554804L);
    private static final long COLOR_FFF58F8F = ColorKt.Color(4294283151L);
    private static final long COLOR_FFF26969 = ColorKt.Color(4294076777L);
    /**
     * This is the eighth entry of the ramp; its RGB, EF4444, is the base of the set from
     * COLOR_0DEF4444 to COLOR_CCEF4444. Those numbers are written out separately, so a change here
     * does not carry over to the set.
     */
    private static final long COLOR_FFEF4444 = ColorKt.Color(4293870660L);
    private static final long COLOR_FFC13737 = ColorKt.Color(4290852663L);
    private static final long COLOR_FF932929 = ColorKt.Color(4287834409L);
    private static final long COLOR_FF5F2222 = ColorKt.Color(4284424738L);
    private static final long COLOR_FF4A1A1A = ColorKt.Color(4283046426L);
    private static final long COLOR_FF351212 = ColorKt.Color(4281668114L);
    private static final long COLOR_FF1F0A0A = ColorKt.Color(4280224266L);
    /**
     * The next fourteen-value ramp runs from FFFEF4F5 to FF20090C. Its lightest entry differs from
     * COLOR_FFFEF4F4 only in the blue byte (F5 against F4), so the two arguments differ by 1:
     * 4294898933 against 4294898932.
     */
    private static final long COLOR_FFFEF4F5 = ColorKt.Color(4294898933L);
    private static final long COLOR_FFFEECEF = ColorKt.Color(4294896879L);
    private static final long COLOR_FFFDD9DF = ColorKt.Color(4294826463L);
    private static final long COLOR_FFFCC5CF = ColorKt.Color(4294755791L);
    private static final long COLOR_FFFBB2BF = ColorKt.Color(4294685375L);
    private static final long COLOR_FFF88C9E = ColorKt.Color(4294479006L);
    private static final long COLOR_FFF6657E = ColorKt.Color(4294337918L);
    /**
     * This is the eighth entry, F43F5E, and it is the base RGB of the translucent set starting at
     * COLOR_0DF43F5E.
     */
    private static final long COLOR_FFF43F5E = ColorKt.Color(4294197086L);
    private static final long COLOR_FFC5334C = ColorKt.Color(4291113804L);
    private static final long COLOR_FF972639 = ColorKt.Color(4288095801L);
    private static final long COLOR_FF62202B = ColorKt.Color(4284620843L);
    private static final long COLOR_FF4C1922 = ColorKt.Color(4283177250L);
    private static final long COLOR_FF361117 = ColorKt.Color(4281733399L);
    private static final long COLOR_FF20090C = ColorKt.Color(4280289548L);
    /**
     * This ramp runs from FFFEF4FB to FF1F0A19, fourteen values. Its eighth entry, COLOR_FFEC48BE,
     * matches the RGB of the set starting at COLOR_0DEC48BE.
     */
    private static final long COLOR_FFFEF4FB = ColorKt.Color(4294898939L);
    private static final long COLOR_FFFDEDF8 = ColorKt.Color(4294831608L);
    private static final long COLOR_FFFBDAF2 = ColorKt.Color(4294695666L);
    private static final long COLOR_FFF9C8EB = ColorKt.Color(4294559979L);
    private static final long COLOR_FFF7B6E5 = ColorKt.Color(4294424293L);
    private static final long COLOR_FFF491D8 = ColorKt.Color(4294218200L);
    private static final long COLOR_FFF06DCB = ColorKt.Color(4293946827L);
    private static final long COLOR_FFEC48BE = ColorKt.Color(4293675198L);
    private static final long COLOR_FFBF3A99 = ColorKt.Color(4290722457L);
    private static final long COLOR_FF922C75 = ColorKt.Color(4287769717L);
    private static final long COLOR_FF5E244E = ColorKt.Color(4284359758L);
    private static final long COLOR_FF491B3C = ColorKt.Color(4282981180L);
    private static final long COLOR_FF35122B = ColorKt.Color(4281668139L);
    private static final long COLOR_FF1F0A19 = ColorKt.Color(4280224281L);
    /**
     * This ramp runs from FFF8F5FE to FF130A29, and its eighth entry, COLOR_FF8B5CF6, matches the
     * set starting at COLOR_0D8B5CF6. The first ten entries are repeated further down under _2 and
     * _3 names with identical arguments. Those later copies end in a different four-value dark
     * tail that starts at FF40267A.
     */
    private static final long COLOR_FFF8F5FE = ColorKt.Color(4294505982L);
    private static final long COLOR_FFF3EFFE = ColorKt.Color(4294176766L);
    private static final long COLOR_FFE8DEFD = ColorKt.Color(4293451517L);
    private static final long COLOR_FFDCCEFC = ColorKt.Color(4292660988L);
    private static final long COLOR_FFD1BEFB = ColorKt.Color(4291935995L);
    private static final long COLOR_FFB99DFA = ColorKt.Color(4290354682L);
    private static final long COLOR_FFA27DF8 = ColorKt.Color(4288839160L);
    private static final long COLOR_FF8B5CF6 = ColorKt.Color(4287323382L);
    private static final long COLOR_FF724ACD = ColorKt.Color(4285680333L);
    private static final long COLOR_FF5938A4 = ColorKt.Color(4284037284L);
    private static final long COLOR_FF432E72 = ColorKt.Color(4282592882L);
    private static final long COLOR_FF362360 = ColorKt.Color(4281738080L);
    private static final long COLOR_FF251745 = ColorKt.Color(4280620869L);
    private static final long COLOR_FF130A29 = ColorKt.Color(4279437865L);
    /**
     * This ramp runs from FFF5F6FE to FF0B0C28, and its eighth entry, COLOR_FF6366F1, matches the
     * set starting at COLOR_0D6366F1. A check of a name against its argument: 0xFF6366F1 is
     * 4278190080 + 6514417 = 4284704497.
     */
    private static final long COLOR_FFF5F6FE = ColorKt.Color(4294309630L);
    private static final long COLOR_FFEFF0FE = ColorKt.Color(4293914878L);
    private static final long COLOR_FFE0E0FC = ColorKt.Color(4292927740L);
    private static final long COLOR_FFD0D1FB = ColorKt.Color(4291875323L);
    private static final long COLOR_FFC1C2F9 = ColorKt.Color(4290888441L);
    private static final long COLOR_FFA1A3F7 = ColorKt.Color(4288783351L);
    private static final long COLOR_FF8285F4 = ColorKt.Color(4286744052L);
    private static final long COLOR_FF6366F1 = ColorKt.Color(4284704497L);
    private static final long COLOR_FF5052C9 = ColorKt.Color(4283454153L);
    private static final long COLOR_FF3D3FA1 = ColorKt.Color(4282204065L);
    private static final long COLOR_FF333370 = ColorKt.Color(4281545584L);
    private static final long COLOR_FF27275E = ColorKt.Color(4280756062L);
    private static final long COLOR_FF191943 = ColorKt.Color(4279834947L);
    private static final long COLOR_FF0B0C28 = ColorKt.Color(4278914088L);
    /**
     * This ramp runs from FFF3F7FE to FF0A111D, and its eighth entry, COLOR_FF3B82F6, matches the
     * set starting at COLOR_0D3B82F6. Its first ten values reappear unchanged in four later
     * copies, suffixed _2 through _5. Each copy is followed by the tail FF183668 to FF061121
     * instead of this ramp's FF25395B to FF0A111D.
     */
    private static final long COLOR_FFF3F7FE = ColorKt.Color(4294178814L);
    private static final long COLOR_FFEBF2FE = ColorKt.Color(4293653246L);
    private static final long COLOR_FFD8E6FD = ColorKt.Color(4292404989L);
    private static final long COLOR_FFC4D9FC = ColorKt.Color(4291090940L);
    private static final long COLOR_FFB1CDFB = ColorKt.Color(4289842683L);
    private static final long COLOR_FF89B4FA = ColorKt.Color(4287214842L);
    private static final long COLOR_FF629BF8 = ColorKt.Color(4284652536L);
    private static final long COLOR_FF3B82F6 = ColorKt.Color(4282090230L);
    private static final long COLOR_FF2F69C7 = ColorKt.Color(4281297351L);
    private static final long COLOR_FF235097 = ColorKt.Color(4280504471L);
    private static final long COLOR_FF25395B = ColorKt.Color(4280629595L);
    private static final long COLOR_FF1C2C46 = ColorKt.Color(4280036422L);
    private static final long COLOR_FF131F31 = ColorKt.Color(4279443249L);
    private static final long COLOR_FF0A111D = ColorKt.Color(4278849821L);
    /**
     * This ramp runs from FFF1FAFE to FF030F15. Its eighth entry, COLOR_FF0EA5E9, matches the set
     * starting at COLOR_0D0EA5E9.
     */
    private static final long COLOR_FFF1FAFE = ColorKt.Color(4294048510L);
    private static final long COLOR_FFE7F6FD = ColorKt.Color(4293392125L);
    private static final long COLOR_FFCFEDFB = ColorKt.Color(4291816955L);
    private static final long COLOR_FFB7E4F8 = ColorKt.Color(4290241784L);
    private static final long COLOR_FF9FDBF6 = ColorKt.Color(4288666614L);
    private static final long COLOR_FF6EC9F2 = ColorKt.Color(4285450738L);
    private static final long COLOR_FF3EB7ED = ColorKt.Color(4282300397L);
    private static final long COLOR_FF0EA5E9 = ColorKt.Color(4279150057L);
    private static final long COLOR_FF0B84BA = ColorKt.Color(4278944954L);
    private static final long COLOR_FF08638C = ColorKt.Color(4278739852L);
    private static final long COLOR_FF103E53 = ColorKt.Color(4279254611L);
    private static final long COLOR_FF0B2E3F = ColorKt.Color(4278922815L);
    private static final long COLOR_FF081F2A = ColorKt.Color(4278722346L);
    private static final long COLOR_FF030F15 = ColorKt.Color(4278390549L);
    /**
     * This ramp runs from FFF0FBFD to FF021114. Its eighth entry, COLOR_FF06B6D4, matches the set
     * starting at COLOR_0D06B6D4.
     */
    private static final long COLOR_FFF0FBFD = ColorKt.Color(4293983229L);
    private static final long COLOR_FFE6F8FB = ColorKt.Color(4293327099L);
    private static final long COLOR_FFCDF0F6 = ColorKt.Color(4291686646L);
    private static final long COLOR_FFB4E9F2 = ColorKt.Color(4290046450L);
    private static final long COLOR_FF9BE2EE = ColorKt.Color(4288406254L);
    private static final long COLOR_FF6AD3E5 = ColorKt.Color(4285191141L);
    private static final long COLOR_FF38C5DD = ColorKt.Color(4281910749L);
    private static final long COLOR_FF06B6D4 = ColorKt.Color(4278630100L);
    private static final long COLOR_FF0592AA = ColorKt.Color(4278555306L);
    private static final long COLOR_FF046D7F = ColorKt.Color(4278480255L);
    private static final long COLOR_FF074650 = ColorKt.Color(4278666832L);
    private static final long COLOR_FF05343C = ColorKt.Color(4278531132L);
    private static final long COLOR_FF032228 = ColorKt.Color(4278395432L);
    private static final long COLOR_FF021114 = ColorKt.Color(4278325524L);
    /**
     * This ramp runs from FFECFAF8 to FF031110. Its eighth entry, COLOR_FF14B8A6, matches the set
     * starting at COLOR_0D14B8A6.
     */
    private static final long COLOR_FFECFAF8 = ColorKt.Color(4293720824L);
    private static final long COLOR_FFDFF7F4 = ColorKt.Color(4292868084L);
    private static final long COLOR_FFC9F0EC = ColorKt.Color(4291424492L);
    private static final long COLOR_FFB2E9E3 = ColorKt.Color(4289915363L);
    private static final long COLOR_FF9CE2DA = ColorKt.Color(4288471770L);
    private static final long COLOR_FF6ED4C9 = ColorKt.Color(4285453513L);
    private static final long COLOR_FF41C6B7 = ColorKt.Color(4282500791L);
    private static final long COLOR_FF14B8A6 = ColorKt.Color(4279548070L);
    private static final long COLOR_FF109385 = ColorKt.Color(4279276421L);
    private static final long COLOR_FF0C6E64 = ColorKt.Color(4279004772L);
    private static final long COLOR_FF0C453F = ColorKt.Color(4278994239L);
    private static final long COLOR_FF09342F = ColorKt.Color(4278793263L);
    private static final long COLOR_FF06231F = ColorKt.Color(4278592287L);
    private static final long COLOR_FF031110 = ColorKt.Color(4278391056L);
    /**
     * This ramp runs from FFEAFAF5 to FF041309, and its eighth entry, COLOR_FF10B981, matches the
     * set starting at COLOR_0D10B981. Its last three values are repeated, with the same arguments,
     * as the last three entries of the next ramp.
     */
    private static final long COLOR_FFEAFAF5 = ColorKt.Color(4293589749L);
    private static final long COLOR_FFDCF7EE = ColorKt.Color(4292671470L);
    private static final long COLOR_FFC6F0E2 = ColorKt.Color(4291227874L);
    private static final long COLOR_FFAFE9D6 = ColorKt.Color(4289718742L);
    private static final long COLOR_FF98E2CA = ColorKt.Color(4288209610L);
    private static final long COLOR_FF6BD5B1 = ColorKt.Color(4285257137L);
    private static final long COLOR_FF3DC799 = ColorKt.Color(4282238873L);
    private static final long COLOR_FF10B981 = ColorKt.Color(4279286145L);
    private static final long COLOR_FF0D9467 = ColorKt.Color(4279080039L);
    private static final long COLOR_FF0A6F4D = ColorKt.Color(4278873933L);
    private static final long COLOR_FF134A27 = ColorKt.Color(4279454247L);
    private static final long COLOR_FF0E381D = ColorKt.Color(4279121949L);
    private static final long COLOR_FF092514 = ColorKt.Color(4278789396L);
    private static final long COLOR_FF041309 = ColorKt.Color(4278457097L);
    /**
     * This ramp runs from FFF2FBF5 to FF0E4F26 and then has three _2 entries; its eighth entry,
     * COLOR_FF22C55E, matches the set starting at COLOR_0D22C55E. The first eleven values are
     * copied later under _2 names, with a different three-value tail.
     */
    private static final long COLOR_FFF2FBF5 = ColorKt.Color(4294114293L);
    private static final long COLOR_FFE9F9EF = ColorKt.Color(4293523951L);
    private static final long COLOR_FFD3F3DF = ColorKt.Color(4292080607L);
    private static final long COLOR_FFBDEECF = ColorKt.Color(4290637519L);
    private static final long COLOR_FFA7E8BF = ColorKt.Color(4289194175L);
    private static final long COLOR_FF7ADC9E = ColorKt.Color(4286241950L);
    private static final long COLOR_FF4ED17E = ColorKt.Color(4283355518L);
    private static final long COLOR_FF22C55E = ColorKt.Color(4280468830L);
    private static final long COLOR_FF1B9E4B = ColorKt.Color(4280000075L);
    private static final long COLOR_FF147638 = ColorKt.Color(4279531064L);
    private static final long COLOR_FF0E4F26 = ColorKt.Color(4279127846L);
    /**
     * These three _2 fields carry the same arguments as COLOR_FF0E381D, COLOR_FF092514 and
     * COLOR_FF041309 from the previous ramp, so both ramps end in identical colors. They are
     * separate fields, so editing one member of a pair leaves the other unchanged.
     */
    private static final long COLOR_FF0E381D_2 = ColorKt.Color(4279121949L);
    private static final long COLOR_FF092514_2 = ColorKt.Color(4278789396L);
    private static final long COLOR_FF041309_2 = ColorKt.Color(4278457097L);
    /**
     * This ramp runs from FFF8FCF1 to FF0D1303. Its eighth entry, COLOR_FF84CC16, matches the set
     * starting at COLOR_0D84CC16.
     */
    private static final long COLOR_FFF8FCF1 = ColorKt.Color(4294507761L);
    private static final long COLOR_FFF3FAE8 = ColorKt.Color(4294179560L);
    private static final long COLOR_FFE6F5D0 = ColorKt.Color(4293326288L);
    private static final long COLOR_FFDAF0B9 = ColorKt.Color(4292538553L);
    private static final long COLOR_FFCEEBA2 = ColorKt.Color(4291750818L);
    private static final long COLOR_FFB5E073 = ColorKt.Color(4290109555L);
    private static final long COLOR_FF9DD645 = ColorKt.Color(4288534085L);
    private static final long COLOR_FF84CC16 = ColorKt.Color(4286893078L);
    private static final long COLOR_FF6AA312 = ColorKt.Color(4285178642L);
    private static final long COLOR_FF4F7A0D = ColorKt.Color(4283398669L);
    private static final long COLOR_FF355209 = ColorKt.Color(4281684489L);
    private static final long COLOR_FF27390B = ColorKt.Color(4280760587L);
    private static final long COLOR_FF1A2706 = ColorKt.Color(4279904006L);
    private static final long COLOR_FF0D1303 = ColorKt.Color(4279046915L);
    /**
     * This ramp runs from FFFCFDF3 to FF131507. Its eighth entry, COLOR_FFCDDC39, matches the set
     * starting at COLOR_0DCDDC39.
     */
    private static final long COLOR_FFFCFDF3 = ColorKt.Color(4294770163L);
    private static final long COLOR_FFFAFBEB = ColorKt.Color(4294638571L);
    private static final long COLOR_FFF5F8D7 = ColorKt.Color(4294310103L);
    private static final long COLOR_FFF0F4C4 = ColorKt.Color(4293981380L);
    private static final long COLOR_FFEBF1B0 = ColorKt.Color(4293652912L);
    private static final long COLOR_FFE1EA88 = ColorKt.Color(4292995720L);
    private static final long COLOR_FFD7E361 = ColorKt.Color(4292338529L);
    private static final long COLOR_FFCDDC39 = ColorKt.Color(4291681337L);
    private static final long COLOR_FFA4B02E = ColorKt.Color(4288983086L);
    private static final long COLOR_FF7B8422 = ColorKt.Color(4286284834L);
    private static final long COLOR_FF4E531C = ColorKt.Color(4283323164L);
    private static final long COLOR_FF3A3E15 = ColorKt.Color(4282007061L);
    private static final long COLOR_FF27290E = ColorKt.Color(4280756494L);
    private static final long COLOR_FF131507 = ColorKt.Color(4279440647L);
    /**
     * This ramp runs from FFFFFEF3 to FF181605, and its eighth entry, COLOR_FFFFEB3B, matches the
     * set starting at COLOR_0DFFEB3B. With the red and green bytes at FF, the lightest value sits
     * just under White: 4294967027 is 268 below 4294967295, the gap from EF3 to FFF.
     */
    private static final long COLOR_FFFFFEF3 = ColorKt.Color(4294967027L);
    private static final long COLOR_FFFFFDF0 = ColorKt.Color(4294966768L);
    private static final long COLOR_FFFFFBD8 = ColorKt.Color(4294966232L);
    private static final long COLOR_FFFFF9C4 = ColorKt.Color(4294965700L);
    private static final long COLOR_FFFFF7B1 = ColorKt.Color(4294965169L);
    private static final long COLOR_FFFFF389 = ColorKt.Color(4294964105L);
    private static final long COLOR_FFFFEF62 = ColorKt.Color(4294963042L);
    private static final long COLOR_FFFFEB3B = ColorKt.Color(4294961979L);
    private static final long COLOR_FFD0BF2F = ColorKt.Color(4291870511L);
    private static final long COLOR_FFA09323 = ColorKt.Color(4288713507L);
    private static final long COLOR_FF6A621F = ColorKt.Color(4285162015L);
    private static final long COLOR_FF534E18 = ColorKt.Color(4283649560L);
    private static final long COLOR_FF3D3910 = ColorKt.Color(4282202384L);
    private static final long COLOR_FF181605 = ColorKt.Color(4279768581L);
    /**
     * This ramp runs from FFFFFBF0 to FF181202. Its eighth entry, COLOR_FFFFC107, matches the set
     * starting at COLOR_0DFFC107.
     */
    private static final long COLOR_FFFFFBF0 = ColorKt.Color(4294966256L);
    private static final long COLOR_FFFFF9E6 = ColorKt.Color(4294965734L);
    private static final long COLOR_FFFFF3CD = ColorKt.Color(4294964173L);
    private static final long COLOR_FFFFECB5 = ColorKt.Color(4294962357L);
    private static final long COLOR_FFFFE69C = ColorKt.Color(4294960796L);
    private static final long COLOR_FFFFDA6A = ColorKt.Color(4294957674L);
    private static final long COLOR_FFFFCD39 = ColorKt.Color(4294954297L);
    private static final long COLOR_FFFFC107 = ColorKt.Color(4294951175L);
    private static final long COLOR_FFCC9A06 = ColorKt.Color(4291598854L);
    private static final long COLOR_FF997404 = ColorKt.Color(4288246788L);
    private static final long COLOR_FF614A08 = ColorKt.Color(4284566024L);
    private static final long COLOR_FF483806 = ColorKt.Color(4282923014L);
    private static final long COLOR_FF302604 = ColorKt.Color(4281345540L);
    private static final long COLOR_FF181202 = ColorKt.Color(4279767554L);
    /**
     * This ramp runs from FFFEFAF0 to FF161102. Its eighth entry, COLOR_FFEAB308, matches the set
     * starting at COLOR_0DEAB308.
     */
    private static final long COLOR_FFFEFAF0 = ColorKt.Color(4294900464L);
    private static final long COLOR_FFFDF7E6 = ColorKt.Color(4294834150L);
    private static final long COLOR_FFFBF0CE = ColorKt.Color(4294701262L);
    private static final long COLOR_FFF9E8B5 = ColorKt.Color(4294568117L);
    private static final long COLOR_FFF7E19C = ColorKt.Color(4294435228L);
    private static final long COLOR_FFF2D16B = ColorKt.Color(4294103403L);
    private static final long COLOR_FFEEC239 = ColorKt.Color(4293837369L);
    private static final long COLOR_FFEAB308 = ColorKt.Color(4293571336L);
    private static final long COLOR_FFBB8F06 = ColorKt.Color(4290481926L);
    private static final long COLOR_FF8C6B05 = ColorKt.Color(4287392517L);
    private static final long COLOR_FF594608 = ColorKt.Color(4284040712L);
    private static final long COLOR_FF423406 = ColorKt.Color(4282528774L);
    private static final long COLOR_FF2D2304 = ColorKt.Color(4281148164L);
    private static final long COLOR_FF161102 = ColorKt.Color(4279636226L);
    /**
     * This is the last ramp of this stretch, from FFFEF7F1 to FF170D02. Its eighth entry,
     * COLOR_FFF5800B, matches the set starting at COLOR_0DF5800B.
     */
    private static final long COLOR_FFFEF7F1 = ColorKt.Color(4294899697L);
    private static final long COLOR_FFFEF3E7 = ColorKt.Color(4294898663L);
    private static final long COLOR_FFFDE5CE = ColorKt.Color(4294829518L);
    private static final long COLOR_FFFCD9B6 = ColorKt.Color(4294760886L);
    private static final long COLOR_FFFBCC9D = ColorKt.Color(4294691997L);
    private static final long COLOR_FFF9B36D = ColorKt.Color(4294554477L);
    private static final long COLOR_FFF7993C = ColorKt.Color(4294416700L);
    private static final long COLOR_FFF5800B = ColorKt.Color(4294279179L);
    private static final long COLOR_FFC46709 = ColorKt.Color(4291061513L);
    private static final long COLOR_FF934D07 = ColorKt.Color(4287843591L);
    private static final long COLOR_FF5D3309 = ColorKt.Color(4284297993L);
    private static final long COLOR_FF452607 = ColorKt.Color(4282721799L);
    private static final long COLOR_FF2E1A05 = ColorKt.Color(4281211397L);
    private static final long COLOR_FF170D02 = ColorKt.Color(4279700738L);
    /**
     * Fifteen groups of five opaque values start here. In each group the third value has at least
     * one channel at 00, and the fifth value's highest channel is 99 or B2. In this first group
     * the red byte stays at FF while green and blue fall through 66, 33 and 00, and then red
     * itself drops to CC and 99.
     */
    private static final long COLOR_FFFF6666 = ColorKt.Color(4294927974L);
    private static final long COLOR_FFFF3333 = ColorKt.Color(4294914867L);
    private static final long COLOR_FFFF0000 = ColorKt.Color(4294901760L);
    private static final long COLOR_FFCC0000 = ColorKt.Color(4291559424L);
    private static final long COLOR_FF990000 = ColorKt.Color(4288217088L);
    /**
     * This is the second five-value group, FF6699 to 990033. Only the blue byte differs from the
     * group above at this position, so 4294928025 is 51 above COLOR_FFFF6666's 4294927974, the gap
     * between 0x99 and 0x66.
     */
    private static final long COLOR_FFFF6699 = ColorKt.Color(4294928025L);
    private static final long COLOR_FFFF3377 = ColorKt.Color(4294914935L);
    private static final long COLOR_FFFF0055 = ColorKt.Color(4294901845L);
    private static final long COLOR_FFCC0044 = ColorKt.Color(4291559492L);
    private static final long COLOR_FF990033 = ColorKt.Color(4288217139L);
    /**
     * This five-value group runs from FF66B2 to 99004C; its third value, FF007E, has green at 00.
     */
    private static final long COLOR_FFFF66B2 = ColorKt.Color(4294928050L);
    private static final long COLOR_FFFF3398 = ColorKt.Color(4294914968L);
    private static final long COLOR_FFFF007E = ColorKt.Color(4294901886L);
    private static final long COLOR_FFCC0065 = ColorKt.Color(4291559525L);
    private static final long COLOR_FF99004C = ColorKt.Color(4288217164L);
    /**
     * This five-value group runs from AD66FF to 470099; its third value, 7700FF, has green at 00.
     */
    private static final long COLOR_FFAD66FF = ColorKt.Color(4289554175L);
    private static final long COLOR_FF9233FF = ColorKt.Color(4287771647L);
    private static final long COLOR_FF7700FF = ColorKt.Color(4285989119L);
    private static final long COLOR_FF5F00CC = ColorKt.Color(4284416204L);
    private static final long COLOR_FF470099 = ColorKt.Color(4282843289L);
    /**
     * This five-value group runs from 8A66FF to 240099.
     */
    private static final long COLOR_FF8A66FF = ColorKt.Color(4287260415L);
    private static final long COLOR_FF6333FF = ColorKt.Color(4284691455L);
    private static final long COLOR_FF3C00FF = ColorKt.Color(4282122495L);
    private static final long COLOR_FF3000CC = ColorKt.Color(4281336012L);
    private static final long COLOR_FF240099 = ColorKt.Color(4280549529L);
    /**
     * This group runs from 66A0FF to 003A99. Its second value, COLOR_FF3380FF, has a copy,
     * COLOR_FF3380FF_2, inside a later ramp with the same argument, 4281565439.
     */
    private static final long COLOR_FF66A0FF = ColorKt.Color(4284915967L);
    private static final long COLOR_FF3380FF = ColorKt.Color(4281565439L);
    private static final long COLOR_FF0061FF = ColorKt.Color(4278215167L);
    private static final long COLOR_FF004DCC = ColorKt.Color(4278209996L);
    private static final long COLOR_FF003A99 = ColorKt.Color(4278205081L);
    /**
     * This five-value group runs from 66CFFF to 007BB2; the fifth value's highest channel is B2.
     */
    private static final long COLOR_FF66CFFF = ColorKt.Color(4284927999L);
    private static final long COLOR_FF33C0FF = ColorKt.Color(4281581823L);
    private static final long COLOR_FF00B0FF = ColorKt.Color(4278235391L);
    private static final long COLOR_FF009EE5 = ColorKt.Color(4278230757L);
    private static final long COLOR_FF007BB2 = ColorKt.Color(4278221746L);
    /**
     * This five-value group runs from 80ECFF to 0099B2.
     */
    private static final long COLOR_FF80ECFF = ColorKt.Color(4286639359L);
    private static final long COLOR_FF4DE5FF = ColorKt.Color(4283295231L);
    private static final long COLOR_FF00DAFF = ColorKt.Color(4278246143L);
    private static final long COLOR_FF00C4E5 = ColorKt.Color(4278240485L);
    private static final long COLOR_FF0099B2 = ColorKt.Color(4278229426L);
    /**
     * This five-value group runs from 99FFF4 to 00B29F.
     */
    private static final long COLOR_FF99FFF4 = ColorKt.Color(4288282612L);
    private static final long COLOR_FF80FFF1 = ColorKt.Color(4286644209L);
    private static final long COLOR_FF00FFE3 = ColorKt.Color(4278255587L);
    private static final long COLOR_FF00E5CC = ColorKt.Color(4278248908L);
    private static final long COLOR_FF00B29F = ColorKt.Color(4278235807L);
    /**
     * This five-value group runs from 99FFDD to 00B277.
     */
    private static final long COLOR_FF99FFDD = ColorKt.Color(4288282589L);
    private static final long COLOR_FF66FFCC = ColorKt.Color(4284940236L);
    private static final long COLOR_FF00FFAB = ColorKt.Color(4278255531L);
    private static final long COLOR_FF00E599 = ColorKt.Color(4278248857L);
    private static final long COLOR_FF00B277 = ColorKt.Color(4278235767L);
    /**
     * This five-value group runs from 99FFBF to 00B242.
     */
    private static final long COLOR_FF99FFBF = ColorKt.Color(4288282559L);
    private static final long COLOR_FF66FF9E = ColorKt.Color(4284940190L);
    private static final long COLOR_FF00FF5E = ColorKt.Color(4278255454L);
    private static final long COLOR_FF00E554 = ColorKt.Color(4278248788L);
    private static final long COLOR_FF00B242 = ColorKt.Color(4278235714L);
    /**
     * This five-value group runs from D7FF99 to 6CB200; its third value, 9AFF00, has blue at 00.
     */
    private static final long COLOR_FFD7FF99 = ColorKt.Color(4292345753L);
    private static final long COLOR_FFC2FF66 = ColorKt.Color(4290969446L);
    private static final long COLOR_FF9AFF00 = ColorKt.Color(4288347904L);
    private static final long COLOR_FF8BE500 = ColorKt.Color(4287358208L);
    private static final long COLOR_FF6CB200 = ColorKt.Color(4285313536L);
    /**
     * This five-value group runs from F6FF99 to A2B200.
     */
    private static final long COLOR_FFF6FF99 = ColorKt.Color(4294377369L);
    private static final long COLOR_FFF1FF66 = ColorKt.Color(4294049638L);
    private static final long COLOR_FFE8FF00 = ColorKt.Color(4293459712L);
    private static final long COLOR_FFD1E500 = ColorKt.Color(4291945728L);
    private static final long COLOR_FFA2B200 = ColorKt.Color(4288852480L);
    /**
     * This five-value group runs from FFF599 to B2A000.
     */
    private static final long COLOR_FFFFF599 = ColorKt.Color(4294964633L);
    private static final long COLOR_FFFFEF66 = ColorKt.Color(4294963046L);
    private static final long COLOR_FFFFE500 = ColorKt.Color(4294960384L);
    private static final long COLOR_FFE5CE00 = ColorKt.Color(4293250560L);
    private static final long COLOR_FFB2A000 = ColorKt.Color(4289896448L);
    /**
     * This is the last five-value group, from FFAD66 to B25300.
     */
    private static final long COLOR_FFFFAD66 = ColorKt.Color(4294946150L);
    private static final long COLOR_FFFF9233 = ColorKt.Color(4294939187L);
    private static final long COLOR_FFFF7700 = ColorKt.Color(4294932224L);
    private static final long COLOR_FFE56B00 = ColorKt.Color(4293225216L);
    private static final long COLOR_FFB25300 = ColorKt.Color(4289876736L);
    /**
     * Seventeen seven-step translucent sets begin here, one for each base RGB. Each uses alpha 0D,
     * 1A, 33, 4D, 66, 99 and CC, which is 5, 10, 20, 30, 40, 60 and 80 percent of 255 after
     * rounding. There is no 0x80 step, so the jump from 0x66 to 0x99 is also where the literals
     * switch from int to long. For example, 0x99EF4444 = 153 × 16777216 + 0xEF4444 = 2566914048 +
     * 15680580 = 2582594628.
     */
    private static final long COLOR_0DEF4444 = ColorKt.Color(233784388);
    private static final long COLOR_1AEF4444 = ColorKt.Color(451888196);
    private static final long COLOR_33EF4444 = ColorKt.Color(871318596);
    private static final long COLOR_4DEF4444 = ColorKt.Color(1307526212);
    private static final long COLOR_66EF4444 = ColorKt.Color(1726956612);
    /**
     * 0x99 is the first alpha in this set above 0x7F, which is why this is the set's first long
     * literal.
     */
    private static final long COLOR_99EF4444 = ColorKt.Color(2582594628L);
    private static final long COLOR_CCEF4444 = ColorKt.Color(3438232644L);
    /**
     * This set is for F43F5E, the eighth entry of the ramp starting at COLOR_FFFEF4F5. 0x0D × 2^24
     * = 218103808, plus 0xF43F5E = 16007006, gives 234110814.
     */
    private static final long COLOR_0DF43F5E = ColorKt.Color(234110814);
    private static final long COLOR_1AF43F5E = ColorKt.Color(452214622);
    private static final long COLOR_33F43F5E = ColorKt.Color(871645022);
    private static final long COLOR_4DF43F5E = ColorKt.Color(1307852638);
    private static final long COLOR_66F43F5E = ColorKt.Color(1727283038);
    private static final long COLOR_99F43F5E = ColorKt.Color(2582921054L);
    private static final long COLOR_CCF43F5E = ColorKt.Color(3438559070L);
    /**
     * This set is for EC48BE. Each step adds the alpha difference times 16777216, so going from
     * 0x0D to 0x1A (13 more) lifts 233588926 by 218103808 to 451692734.
     */
    private static final long COLOR_0DEC48BE = ColorKt.Color(233588926);
    private static final long COLOR_1AEC48BE = ColorKt.Color(451692734);
    private static final long COLOR_33EC48BE = ColorKt.Color(871123134);
    private static final long COLOR_4DEC48BE = ColorKt.Color(1307330750);
    private static final long COLOR_66EC48BE = ColorKt.Color(1726761150);
    private static final long COLOR_99EC48BE = ColorKt.Color(2582399166L);
    private static final long COLOR_CCEC48BE = ColorKt.Color(3438037182L);
    /**
     * This set is for 8B5CF6. The same seven arguments appear twice more below, under _2 and _3
     * names.
     */
    private static final long COLOR_0D8B5CF6 = ColorKt.Color(227237110);
    private static final long COLOR_1A8B5CF6 = ColorKt.Color(445340918);
    private static final long COLOR_338B5CF6 = ColorKt.Color(864771318);
    private static final long COLOR_4D8B5CF6 = ColorKt.Color(1300978934);
    private static final long COLOR_668B5CF6 = ColorKt.Color(1720409334);
    private static final long COLOR_998B5CF6 = ColorKt.Color(2576047350L);
    private static final long COLOR_CC8B5CF6 = ColorKt.Color(3431685366L);
    /**
     * This set is for 6366F1, the eighth entry of the ramp starting at COLOR_FFF5F6FE.
     */
    private static final long COLOR_0D6366F1 = ColorKt.Color(224618225);
    private static final long COLOR_1A6366F1 = ColorKt.Color(442722033);
    private static final long COLOR_336366F1 = ColorKt.Color(862152433);
    private static final long COLOR_4D6366F1 = ColorKt.Color(1298360049);
    private static final long COLOR_666366F1 = ColorKt.Color(1717790449);
    private static final long COLOR_996366F1 = ColorKt.Color(2573428465L);
    private static final long COLOR_CC6366F1 = ColorKt.Color(3429066481L);
    /**
     * This set is for 3B82F6. Four later sets repeat the 0D, 33, 4D, 66, 99 and CC arguments
     * exactly, but they carry a 0x21 step where this set has 0x1A.
     */
    private static final long COLOR_0D3B82F6 = ColorKt.Color(222003958);
    private static final long COLOR_1A3B82F6 = ColorKt.Color(440107766);
    private static final long COLOR_333B82F6 = ColorKt.Color(859538166);
    private static final long COLOR_4D3B82F6 = ColorKt.Color(1295745782);
    private static final long COLOR_663B82F6 = ColorKt.Color(1715176182);
    private static final long COLOR_993B82F6 = ColorKt.Color(2570814198L);
    private static final long COLOR_CC3B82F6 = ColorKt.Color(3426452214L);
    /**
     * This set is for 0EA5E9, the eighth entry of the ramp starting at COLOR_FFF1FAFE.
     */
    private static final long COLOR_0D0EA5E9 = ColorKt.Color(219063785);
    private static final long COLOR_1A0EA5E9 = ColorKt.Color(437167593);
    private static final long COLOR_330EA5E9 = ColorKt.Color(856597993);
    private static final long COLOR_4D0EA5E9 = ColorKt.Color(1292805609);
    private static final long COLOR_660EA5E9 = ColorKt.Color(1712236009);
    private static final long COLOR_990EA5E9 = ColorKt.Color(2567874025L);
    private static final long COLOR_CC0EA5E9 = ColorKt.Color(3423512041L);
    /**
     * This set is for 06B6D4, the eighth entry of the ramp starting at COLOR_FFF0FBFD.
     */
    private static final long COLOR_0D06B6D4 = ColorKt.Color(218543828);
    private static final long COLOR_1A06B6D4 = ColorKt.Color(436647636);
    private static final long COLOR_3306B6D4 = ColorKt.Color(856078036);
    private static final long COLOR_4D06B6D4 = ColorKt.Color(1292285652);
    private static final long COLOR_6606B6D4 = ColorKt.Color(1711716052);
    private static final long COLOR_9906B6D4 = ColorKt.Color(2567354068L);
    private static final long COLOR_CC06B6D4 = ColorKt.Color(3422992084L);
    /**
     * This set is for 14B8A6, the eighth entry of the ramp starting at COLOR_FFECFAF8.
     */
    private static final long COLOR_0D14B8A6 = ColorKt.Color(219461798);
    private static final long COLOR_1A14B8A6 = ColorKt.Color(437565606);
    private static final long COLOR_3314B8A6 = ColorKt.Color(856996006);
    private static final long COLOR_4D14B8A6 = ColorKt.Color(1293203622);
    private static final long COLOR_6614B8A6 = ColorKt.Color(1712634022);
    private static final long COLOR_9914B8A6 = ColorKt.Color(2568272038L);
    private static final long COLOR_CC14B8A6 = ColorKt.Color(3423910054L);
    /**
     * This set is for 10B981, the eighth entry of the ramp starting at COLOR_FFEAFAF5.
     */
    private static final long COLOR_0D10B981 = ColorKt.Color(219199873);
    private static final long COLOR_1A10B981 = ColorKt.Color(437303681);
    private static final long COLOR_3310B981 = ColorKt.Color(856734081);
    private static final long COLOR_4D10B981 = ColorKt.Color(1292941697);
    private static final long COLOR_6610B981 = ColorKt.Color(1712372097);
    private static final long COLOR_9910B981 = ColorKt.Color(2568010113L);
    private static final long COLOR_CC10B981 = ColorKt.Color(3423648129L);
    /**
     * This set is for 22C55E. A later _2 copy keeps these arguments but adds a 0x21 step in place
     * of 0x1A.
     */
    private static final long COLOR_0D22C55E = ColorKt.Color(220382558);
    private static final long COLOR_1A22C55E = ColorKt.Color(438486366);
    private static final long COLOR_3322C55E = ColorKt.Color(857916766);
    private static final long COLOR_4D22C55E = ColorKt.Color(1294124382);
    private static final long COLOR_6622C55E = ColorKt.Color(1713554782);
    private static final long COLOR_9922C55E = ColorKt.Color(2569192798L);
    private static final long COLOR_CC22C55E = ColorKt.Color(3424830814L);
    /**
     * This set is for 84CC16, the eighth entry of the ramp starting at COLOR_FFF8FCF1.
     */
    private static final long COLOR_0D84CC16 = ColorKt.Color(226806806);
    private static final long COLOR_1A84CC16 = ColorKt.Color(444910614);
    private static final long COLOR_3384CC16 = ColorKt.Color(864341014);
    private static final long COLOR_4D84CC16 = ColorKt.Color(1300548630);
    private static final long COLOR_6684CC16 = ColorKt.Color(1719979030);
    private static final long COLOR_9984CC16 = ColorKt.Color(2575617046L);
    private static final long COLOR_CC84CC16 = ColorKt.Color(3431255062L);
    /**
     * This set is for CDDC39, the eighth entry of the ramp starting at COLOR_FFFCFDF3.
     */
    private static final long COLOR_0DCDDC39 = ColorKt.Color(231595065);
    private static final long COLOR_1ACDDC39 = ColorKt.Color(449698873);
    private static final long COLOR_33CDDC39 = ColorKt.Color(869129273);
    private static final long COLOR_4DCDDC39 = ColorKt.Color(1305336889);
    private static final long COLOR_66CDDC39 = ColorKt.Color(1724767289);
    private static final long COLOR_99CDDC39 = ColorKt.Color(2580405305L);
    private static final long COLOR_CCCDDC39 = ColorKt.Color(3436043321L);
    /**
     * This set is for FFEB3B, the eighth entry of the ramp starting at COLOR_FFFFFEF3.
     */
    private static final long COLOR_0DFFEB3B = ColorKt.Color(234875707);
    private static final long COLOR_1AFFEB3B = ColorKt.Color(452979515);
    private static final long COLOR_33FFEB3B = ColorKt.Color(872409915);
    private static final long COLOR_4DFFEB3B = ColorKt.Color(1308617531);
    private static final long COLOR_66FFEB3B = ColorKt.Color(1728047931);
    private static final long COLOR_99FFEB3B = ColorKt.Color(2583685947L);
    private static final long COLOR_CCFFEB3B = ColorKt.Color(3439323963L);
    /**
     * This set is for FFC107, the eighth entry of the ramp starting at COLOR_FFFFFBF0.
     */
    private static final long COLOR_0DFFC107 = ColorKt.Color(234864903);
    private static final long COLOR_1AFFC107 = ColorKt.Color(452968711);
    private static final long COLOR_33FFC107 = ColorKt.Color(872399111);
    private static final long COLOR_4DFFC107 = ColorKt.Color(1308606727);
    private static final long COLOR_66FFC107 = ColorKt.Color(1728037127);
    private static final long COLOR_99FFC107 = ColorKt.Color(2583675143L);
    private static final long COLOR_CCFFC107 = ColorKt.Color(3439313159L);
    /**
     * This set is for EAB308, the eighth entry of the ramp starting at COLOR_FFFEFAF0.
     */
    private static final long COLOR_0DEAB308 = ColorKt.Color(233485064);
    private static final long COLOR_1AEAB308 = ColorKt.Color(451588872);
    private static final long COLOR_33EAB308 = ColorKt.Color(871019272);
    private static final long COLOR_4DEAB308 = ColorKt.Color(1307226888);
    private static final long COLOR_66EAB308 = ColorKt.Color(1726657288);
    private static final long COLOR_99EAB308 = ColorKt.Color(2582295304L);
    private static final long COLOR_CCEAB308 = ColorKt.Color(3437933320L);
    /**
     * This is the last of the seventeen sets, for F5800B, the eighth entry of the ramp starting at
     * COLOR_FFFEF7F1.
     */
    private static final long COLOR_0DF5800B = ColorKt.Color(234192907);
    private static final long COLOR_1AF5800B = ColorKt.Color(452296715);
    private static final long COLOR_33F5800B = ColorKt.Color(871727115);
    private static final long COLOR_4DF5800B = ColorKt.Color(1307934731);
    private static final long COLOR_66F5800B = ColorKt.Color(1727365131);
    private static final long COLOR_99F5800B = ColorKt.Color(2583003147L);
    private static final long COLOR_CCF5800B = ColorKt.Color(3438641163L);
    /**
     * This fourteen-value ramp runs from FFFEFFD9 to FF291300. Its seventh entry, not its eighth,
     * supplies the RGB of the next translucent set: COLOR_FFFFDB4D.
     */
    private static final long COLOR_FFFEFFD9 = ColorKt.Color(4294901721L);
    private static final long COLOR_FFFFFFBF = ColorKt.Color(4294967231L);
    private static final long COLOR_FFFFFCAB = ColorKt.Color(4294966443L);
    private static final long COLOR_FFFFF896 = ColorKt.Color(4294965398L);
    private static final long COLOR_FFFFF385 = ColorKt.Color(4294964101L);
    private static final long COLOR_FFFFE45C = ColorKt.Color(4294960220L);
    private static final long COLOR_FFFFDB4D = ColorKt.Color(4294957901L);
    private static final long COLOR_FFFFC300 = ColorKt.Color(4294951680L);
    private static final long COLOR_FFFFB700 = ColorKt.Color(4294948608L);
    private static final long COLOR_FFBD7E00 = ColorKt.Color(4290608640L);
    private static final long COLOR_FF995900 = ColorKt.Color(4288239872L);
    private static final long COLOR_FF663300 = ColorKt.Color(4284887808L);
    private static final long COLOR_FF331800 = ColorKt.Color(4281538560L);
    private static final long COLOR_FF291300 = ColorKt.Color(4280881920L);
    /**
     * This set is for FFDB4D and uses the same seven alpha steps as the seventeen sets above.
     */
    private static final long COLOR_0DFFDB4D = ColorKt.Color(234871629);
    private static final long COLOR_1AFFDB4D = ColorKt.Color(452975437);
    private static final long COLOR_33FFDB4D = ColorKt.Color(872405837);
    private static final long COLOR_4DFFDB4D = ColorKt.Color(1308613453);
    private static final long COLOR_66FFDB4D = ColorKt.Color(1728043853);
    private static final long COLOR_99FFDB4D = ColorKt.Color(2583681869L);
    private static final long COLOR_CCFFDB4D = ColorKt.Color(3439319885L);
    /**
     * This ramp runs from FFFFF7F5 to FF290B00, and its eighth entry, COLOR_FFFF7F4D, is the base
     * of the next set. The ramp and that set are repeated twice, under _2 and _3 suffixes, with
     * identical arguments, so one color can come from as many as three getters.
     */
    private static final long COLOR_FFFFF7F5 = ColorKt.Color(4294965237L);
    private static final long COLOR_FFFFF1ED = ColorKt.Color(4294963693L);
    private static final long COLOR_FFFFE5DB = ColorKt.Color(4294960603L);
    private static final long COLOR_FFFFD9CA = ColorKt.Color(4294957514L);
    private static final long COLOR_FFFFCCB7 = ColorKt.Color(4294954167L);
    private static final long COLOR_FFFFB294 = ColorKt.Color(4294947476L);
    private static final long COLOR_FFFF9168 = ColorKt.Color(4294938984L);
    private static final long COLOR_FFFF7F4D = ColorKt.Color(4294934349L);
    private static final long COLOR_FFF86025 = ColorKt.Color(4294467621L);
    private static final long COLOR_FFE04D14 = ColorKt.Color(4292889876L);
    private static final long COLOR_FFB83A09 = ColorKt.Color(4290263561L);
    private static final long COLOR_FF902B04 = ColorKt.Color(4287638276L);
    private static final long COLOR_FF551902 = ColorKt.Color(4283767042L);
    private static final long COLOR_FF290B00 = ColorKt.Color(4280879872L);
    /**
     * This set is for FF7F4D and puts alpha 0x21 (33 of 255, about 13 percent) in the second slot
     * instead of 0x1A. 33 × 16777216 = 553648128, plus 0xFF7F4D = 16744269, gives 570392397.
     */
    private static final long COLOR_0DFF7F4D = ColorKt.Color(234848077);
    private static final long COLOR_21FF7F4D = ColorKt.Color(570392397);
    private static final long COLOR_33FF7F4D = ColorKt.Color(872382285);
    private static final long COLOR_4DFF7F4D = ColorKt.Color(1308589901);
    private static final long COLOR_66FF7F4D = ColorKt.Color(1728020301);
    private static final long COLOR_99FF7F4D = ColorKt.Color(2583658317L);
    private static final long COLOR_CCFF7F4D = ColorKt.Color(3439296333L);
    /**
     * This ramp runs from FFF5F7FF to FF060C21. Its eighth entry, COLOR_FF5372E1, is the base of
     * the set that follows, which also uses the 0x21 step.
     */
    private static final long COLOR_FFF5F7FF = ColorKt.Color(4294309887L);
    private static final long COLOR_FFEBEFFF = ColorKt.Color(4293652479L);
    private static final long COLOR_FFD3DCFD = ColorKt.Color(4292074749L);
    private static final long COLOR_FFC8D3FA = ColorKt.Color(4291351546L);
    private static final long COLOR_FFB1C0F6 = ColorKt.Color(4289839350L);
    private static final long COLOR_FF99ACF2 = ColorKt.Color(4288261362L);
    private static final long COLOR_FF718BE8 = ColorKt.Color(4285631464L);
    private static final long COLOR_FF5372E1 = ColorKt.Color(4283658977L);
    private static final long COLOR_FF3656C9 = ColorKt.Color(4281751241L);
    private static final long COLOR_FF243E9C = ColorKt.Color(4280565404L);
    private static final long COLOR_FF1B317E = ColorKt.Color(4279972222L);
    private static final long COLOR_FF13245F = ColorKt.Color(4279444575L);
    private static final long COLOR_FF0C1840 = ColorKt.Color(4278982720L);
    private static final long COLOR_FF060C21 = ColorKt.Color(4278586401L);
    private static final long COLOR_0D5372E1 = ColorKt.Color(223572705);
    private static final long COLOR_215372E1 = ColorKt.Color(559117025);
    private static final long COLOR_335372E1 = ColorKt.Color(861106913);
    private static final long COLOR_4D5372E1 = ColorKt.Color(1297314529);
    private static final long COLOR_665372E1 = ColorKt.Color(1716744929);
    private static final long COLOR_995372E1 = ColorKt.Color(2572382945L);
    private static final long COLOR_CC5372E1 = ColorKt.Color(3428020961L);
    /**
     * These twenty-one _2 fields repeat, argument for argument, the ramp starting at
     * COLOR_FFFFF7F5 and its FF7F4D set. Some getters, such as getColorFFFF7F4D_2, return these
     * copies, while others return the unsuffixed fields.
     */
    private static final long COLOR_FFFFF7F5_2 = ColorKt.Color(4294965237L);
    private static final long COLOR_FFFFF1ED_2 = ColorKt.Color(4294963693L);
    private static final long COLOR_FFFFE5DB_2 = ColorKt.Color(4294960603L);
    private static final long COLOR_FFFFD9CA_2 = ColorKt.Color(4294957514L);
    private static final long COLOR_FFFFCCB7_2 = ColorKt.Color(4294954167L);
    private static final long COLOR_FFFFB294_2 = ColorKt.Color(4294947476L);
    private static final long COLOR_FFFF9168_2 = ColorKt.Color(4294938984L);
    private static final long COLOR_FFFF7F4D_2 = ColorKt.Color(4294934349L);
    private static final long COLOR_FFF86025_2 = ColorKt.Color(4294467621L);
    private static final long COLOR_FFE04D14_2 = ColorKt.Color(4292889876L);
    private static final long COLOR_FFB83A09_2 = ColorKt.Color(4290263561L);
    private static final long COLOR_FF902B04_2 = ColorKt.Color(4287638276L);
    private static final long COLOR_FF551902_2 = ColorKt.Color(4283767042L);
    private static final long COLOR_FF290B00_2 = ColorKt.Color(4280879872L);
    private static final long COLOR_0DFF7F4D_2 = ColorKt.Color(234848077);
    private static final long COLOR_21FF7F4D_2 = ColorKt.Color(570392397);
    private static final long COLOR_33FF7F4D_2 = ColorKt.Color(872382285);
    private static final long COLOR_4DFF7F4D_2 = ColorKt.Color(1308589901);
    private static final long COLOR_66FF7F4D_2 = ColorKt.Color(1728020301);
    private static final long COLOR_99FF7F4D_2 = ColorKt.Color(2583658317L);
    private static final long COLOR_CCFF7F4D_2 = ColorKt.Color(3439296333L);
    /**
     * This ramp runs from FFF5FFFF to FF001317, and its eighth entry, COLOR_FF0BB1D5, is the base
     * of the next set. A later _2 copy repeats the ramp and the set, except that the copy's second
     * alpha step is 0x1A rather than 0x21.
     */
    private static final long COLOR_FFF5FFFF = ColorKt.Color(4294311935L);
    private static final long COLOR_FFDDF7FC = ColorKt.Color(4292737020L);
    private static final long COLOR_FFBDEFFA = ColorKt.Color(4290637818L);
    private static final long COLOR_FF97E7F8 = ColorKt.Color(4288145400L);
    private static final long COLOR_FF71DDF5 = ColorKt.Color(4285652469L);
    private static final long COLOR_FF4DD2EF = ColorKt.Color(4283290351L);
    private static final long COLOR_FF2AC4E5 = ColorKt.Color(4280992997L);
    private static final long COLOR_FF0BB1D5 = ColorKt.Color(4278956501L);
    private static final long COLOR_FF039FC1 = ColorKt.Color(4278427585L);
    private static final long COLOR_FF018CAA = ColorKt.Color(4278291626L);
    private static final long COLOR_FF007189 = ColorKt.Color(4278219145L);
    private static final long COLOR_FF005466 = ColorKt.Color(4278211686L);
    private static final long COLOR_FF003540 = ColorKt.Color(4278203712L);
    private static final long COLOR_FF001317 = ColorKt.Color(4278194967L);
    /**
     * This set is for 0BB1D5 at alpha 0D, 21, 33, 4D, 66, 99 and CC.
     */
    private static final long COLOR_0D0BB1D5 = ColorKt.Color(218870229);
    private static final long COLOR_210BB1D5 = ColorKt.Color(554414549);
    private static final long COLOR_330BB1D5 = ColorKt.Color(856404437);
    private static final long COLOR_4D0BB1D5 = ColorKt.Color(1292612053);
    private static final long COLOR_660BB1D5 = ColorKt.Color(1712042453);
    private static final long COLOR_990BB1D5 = ColorKt.Color(2567680469L);
    private static final long COLOR_CC0BB1D5 = ColorKt.Color(3423318485L);
    /**
     * This ramp runs from FFF5F9FF to FF000D21, and its eighth entry is COLOR_FF3380FF_2.
     */
    private static final long COLOR_FFF5F9FF = ColorKt.Color(4294310399L);
    private static final long COLOR_FFEBF2FF = ColorKt.Color(4293653247L);
    private static final long COLOR_FFD6E6FF = ColorKt.Color(4292273919L);
    private static final long COLOR_FFC2D9FF = ColorKt.Color(4290959871L);
    private static final long COLOR_FFADCCFF = ColorKt.Color(4289580287L);
    private static final long COLOR_FF85B3FF = ColorKt.Color(4286952447L);
    private static final long COLOR_FF5C99FF = ColorKt.Color(4284258815L);
    /**
     * This field has the same argument, 4281565439, as COLOR_FF3380FF in the five-value groups.
     * getColorFF3380FF_2 returns this field.
     */
    private static final long COLOR_FF3380FF_2 = ColorKt.Color(4281565439L);
    private static final long COLOR_FF004CC7 = ColorKt.Color(4278209735L);
    private static final long COLOR_FF003B97 = ColorKt.Color(4278205335L);
    private static final long COLOR_FF002768 = ColorKt.Color(4278200168L);
    private static final long COLOR_FF001F50 = ColorKt.Color(4278198096L);
    private static final long COLOR_FF001638 = ColorKt.Color(4278195768L);
    private static final long COLOR_FF000D21 = ColorKt.Color(4278193441L);
    /**
     * This set is for 3380FF and uses the 0x21 step.
     */
    private static final long COLOR_0D3380FF = ColorKt.Color(221479167);
    private static final long COLOR_213380FF = ColorKt.Color(557023487);
    private static final long COLOR_333380FF = ColorKt.Color(859013375);
    private static final long COLOR_4D3380FF = ColorKt.Color(1295220991);
    private static final long COLOR_663380FF = ColorKt.Color(1714651391);
    private static final long COLOR_993380FF = ColorKt.Color(2570289407L);
    private static final long COLOR_CC3380FF = ColorKt.Color(3425927423L);
    /**
     * This ramp runs from FFFFF5F5 to FF210000. Its seventh entry, COLOR_FFFF6666_2, repeats
     * COLOR_FFFF6666's argument. The set that follows uses FF3333, the RGB of COLOR_FFFF3333 from
     * the five-value groups, which is not an entry of this ramp.
     */
    private static final long COLOR_FFFFF5F5 = ColorKt.Color(4294964725L);
    private static final long COLOR_FFFFE8E8 = ColorKt.Color(4294961384L);
    private static final long COLOR_FFFFD9D9 = ColorKt.Color(4294957529L);
    private static final long COLOR_FFFFC2C2 = ColorKt.Color(4294951618L);
    private static final long COLOR_FFFFADAD = ColorKt.Color(4294946221L);
    private static final long COLOR_FFFF8585 = ColorKt.Color(4294935941L);
    private static final long COLOR_FFFF6666_2 = ColorKt.Color(4294927974L);
    private static final long COLOR_FFFF4545 = ColorKt.Color(4294919493L);
    private static final long COLOR_FFDA3131 = ColorKt.Color(4292489521L);
    private static final long COLOR_FFB52121 = ColorKt.Color(4290060577L);
    private static final long COLOR_FF901414 = ColorKt.Color(4287632404L);
    private static final long COLOR_FF6B0A0A = ColorKt.Color(4285205002L);
    private static final long COLOR_FF460303 = ColorKt.Color(4282778371L);
    private static final long COLOR_FF210000 = ColorKt.Color(4280352768L);
    /**
     * This set is for FF3333 and uses the 0x21 step.
     */
    private static final long COLOR_0DFF3333 = ColorKt.Color(234828595);
    private static final long COLOR_21FF3333 = ColorKt.Color(570372915);
    private static final long COLOR_33FF3333 = ColorKt.Color(872362803);
    private static final long COLOR_4DFF3333 = ColorKt.Color(1308570419);
    private static final long COLOR_66FF3333 = ColorKt.Color(1728000819);
    private static final long COLOR_99FF3333 = ColorKt.Color(2583638835L);
    private static final long COLOR_CCFF3333 = ColorKt.Color(3439276851L);
    /**
     * This ramp runs from FFEBFFF3 to FF000301, fourteen values; its ninth entry, 0BB552, is the
     * base of the set below.
     */
    private static final long COLOR_FFEBFFF3 = ColorKt.Color(4293656563L);
    private static final long COLOR_FFD1FFE4 = ColorKt.Color(4291952612L);
    private static final long COLOR_FFA8FFCC = ColorKt.Color(4289265612L);
    private static final long COLOR_FF80FFB5 = ColorKt.Color(4286644149L);
    private static final long COLOR_FF57FF9E = ColorKt.Color(4283957150L);
    private static final long COLOR_FF33F583 = ColorKt.Color(4281595267L);
    private static final long COLOR_FF23E574 = ColorKt.Color(4280542580L);
    private static final long COLOR_FF1DCC66 = ColorKt.Color(4280142950L);
    private static final long COLOR_FF0BB552 = ColorKt.Color(4278957394L);
    private static final long COLOR_FF039941 = ColorKt.Color(4278425921L);
    private static final long COLOR_FF006128 = ColorKt.Color(4278214952L);
    private static final long COLOR_FF00421C = ColorKt.Color(4278207004L);
    private static final long COLOR_FF00220E = ColorKt.Color(4278198798L);
    private static final long COLOR_FF000301 = ColorKt.Color(4278190849L);
    /**
     * These are three opaque values outside any ramp: 4CEE8F, 30DE77 and 1CCC65. The last one
     * differs from the ramp's COLOR_FF1DCC66 by one step in the red byte and one in the blue, so
     * the arguments differ by 65537.
     */
    private static final long COLOR_FF4CEE8F = ColorKt.Color(4283231887L);
    private static final long COLOR_FF30DE77 = ColorKt.Color(4281392759L);
    private static final long COLOR_FF1CCC65 = ColorKt.Color(4280077413L);
    /**
     * This set is for 0BB552. It has both a 0x1A and a 0x21 step and no 0x0D step. For 0x1A,
     * 436207616 + 767314 = 436974930.
     */
    private static final long COLOR_1A0BB552 = ColorKt.Color(436974930);
    private static final long COLOR_210BB552 = ColorKt.Color(554415442);
    private static final long COLOR_330BB552 = ColorKt.Color(856405330);
    private static final long COLOR_4D0BB552 = ColorKt.Color(1292612946);
    private static final long COLOR_660BB552 = ColorKt.Color(1712043346);
    private static final long COLOR_990BB552 = ColorKt.Color(2567681362L);
    private static final long COLOR_CC0BB552 = ColorKt.Color(3423319378L);
    /**
     * These are ten _2 copies of the ramp starting at COLOR_FFF3F7FE, with the same arguments,
     * followed by a new four-value dark tail. Because the head is shared, getColorFF3B82F6 and
     * getColorFF3B82F6_2 return equal values.
     */
    private static final long COLOR_FFF3F7FE_2 = ColorKt.Color(4294178814L);
    private static final long COLOR_FFEBF2FE_2 = ColorKt.Color(4293653246L);
    private static final long COLOR_FFD8E6FD_2 = ColorKt.Color(4292404989L);
    private static final long COLOR_FFC4D9FC_2 = ColorKt.Color(4291090940L);
    private static final long COLOR_FFB1CDFB_2 = ColorKt.Color(4289842683L);
    private static final long COLOR_FF89B4FA_2 = ColorKt.Color(4287214842L);
    private static final long COLOR_FF629BF8_2 = ColorKt.Color(4284652536L);
    private static final long COLOR_FF3B82F6_2 = ColorKt.Color(4282090230L);
    private static final long COLOR_FF2F69C7_2 = ColorKt.Color(4281297351L);
    private static final long COLOR_FF235097_2 = ColorKt.Color(4280504471L);
    /**
     * This new tail runs from FF183668 to FF061121 and takes the place of the first ramp's
     * FF25395B to FF0A111D. Three more copies of this tail come below, suffixed _2, _3 and _4.
     */
    private static final long COLOR_FF183668 = ColorKt.Color(4279776872L);
    private static final long COLOR_FF122A50 = ColorKt.Color(4279380560L);
    private static final long COLOR_FF0C1D38 = ColorKt.Color(4278983992L);
    private static final long COLOR_FF061121 = ColorKt.Color(4278587681L);
    private static final long COLOR_0D3B82F6_2 = ColorKt.Color(222003958);
    /**
     * This 3B82F6 set repeats COLOR_0D3B82F6's arguments, except at this second step, which uses
     * alpha 0x21: 553648128 + 3900150 = 557548278.
     */
    private static final long COLOR_213B82F6 = ColorKt.Color(557548278);
    private static final long COLOR_333B82F6_2 = ColorKt.Color(859538166);
    private static final long COLOR_4D3B82F6_2 = ColorKt.Color(1295745782);
    private static final long COLOR_663B82F6_2 = ColorKt.Color(1715176182);
    private static final long COLOR_993B82F6_2 = ColorKt.Color(2570814198L);
    private static final long COLOR_CC3B82F6_2 = ColorKt.Color(3426452214L);
    /**
     * These are eleven _2 copies of the ramp starting at COLOR_FFF2FBF5. They are followed by a
     * new tail, 0A3B1C, 072713 and 031409, in place of that ramp's 0E381D, 092514 and 041309.
     */
    private static final long COLOR_FFF2FBF5_2 = ColorKt.Color(4294114293L);
    private static final long COLOR_FFE9F9EF_2 = ColorKt.Color(4293523951L);
    private static final long COLOR_FFD3F3DF_2 = ColorKt.Color(4292080607L);
    private static final long COLOR_FFBDEECF_2 = ColorKt.Color(4290637519L);
    private static final long COLOR_FFA7E8BF_2 = ColorKt.Color(4289194175L);
    private static final long COLOR_FF7ADC9E_2 = ColorKt.Color(4286241950L);
    private static final long COLOR_FF4ED17E_2 = ColorKt.Color(4283355518L);
    private static final long COLOR_FF22C55E_2 = ColorKt.Color(4280468830L);
    private static final long COLOR_FF1B9E4B_2 = ColorKt.Color(4280000075L);
    private static final long COLOR_FF147638_2 = ColorKt.Color(4279531064L);
    private static final long COLOR_FF0E4F26_2 = ColorKt.Color(4279127846L);
    private static final long COLOR_FF0A3B1C = ColorKt.Color(4278860572L);
    private static final long COLOR_FF072713 = ColorKt.Color(4278658835L);
    private static final long COLOR_FF031409 = ColorKt.Color(4278391817L);
    private static final long COLOR_0D22C55E_2 = ColorKt.Color(220382558);
    /**
     * This 22C55E set repeats the earlier arguments except at this 0x21 step: 553648128 + 0x22C55E
     * (2278750) = 555926878.
     */
    private static final long COLOR_2122C55E = ColorKt.Color(555926878);
    private static final long COLOR_3322C55E_2 = ColorKt.Color(857916766);
    private static final long COLOR_4D22C55E_2 = ColorKt.Color(1294124382);
    private static final long COLOR_6622C55E_2 = ColorKt.Color(1713554782);
    private static final long COLOR_9922C55E_2 = ColorKt.Color(2569192798L);
    private static final long COLOR_CC22C55E_2 = ColorKt.Color(3424830814L);
    /**
     * This ramp runs from FFFEF9F1 to FF181001. Its eighth entry, COLOR_FFF59E0B, is the base of
     * the next set.
     */
    private static final long COLOR_FFFEF9F1 = ColorKt.Color(4294900209L);
    private static final long COLOR_FFFEF5E7 = ColorKt.Color(4294899175L);
    private static final long COLOR_FFFDECCE = ColorKt.Color(4294831310L);
    private static final long COLOR_FFFCE2B6 = ColorKt.Color(4294763190L);
    private static final long COLOR_FFFBD89D = ColorKt.Color(4294695069L);
    private static final long COLOR_FFF9C56D = ColorKt.Color(4294559085L);
    private static final long COLOR_FFF7B13C = ColorKt.Color(4294422844L);
    private static final long COLOR_FFF59E0B = ColorKt.Color(4294286859L);
    private static final long COLOR_FFC47E09 = ColorKt.Color(4291067401L);
    private static final long COLOR_FF935F07 = ColorKt.Color(4287848199L);
    private static final long COLOR_FF623F04 = ColorKt.Color(4284628740L);
    private static final long COLOR_FF492F03 = ColorKt.Color(4282986243L);
    private static final long COLOR_FF312002 = ColorKt.Color(4281409538L);
    private static final long COLOR_FF181001 = ColorKt.Color(4279767041L);
    /**
     * This set is for F59E0B and uses the 0x21 step.
     */
    private static final long COLOR_0DF59E0B = ColorKt.Color(234200587);
    private static final long COLOR_21F59E0B = ColorKt.Color(569744907);
    private static final long COLOR_33F59E0B = ColorKt.Color(871734795);
    private static final long COLOR_4DF59E0B = ColorKt.Color(1307942411);
    private static final long COLOR_66F59E0B = ColorKt.Color(1727372811);
    private static final long COLOR_99F59E0B = ColorKt.Color(2583010827L);
    private static final long COLOR_CCF59E0B = ColorKt.Color(3438648843L);
    /**
     * These are ten _2 copies of the ramp starting at COLOR_FFF8F5FE, then a new tail beginning at
     * COLOR_FF40267A, then a _2 copy of the 8B5CF6 set that keeps the 0x1A step.
     */
    private static final long COLOR_FFF8F5FE_2 = ColorKt.Color(4294505982L);
    private static final long COLOR_FFF3EFFE_2 = ColorKt.Color(4294176766L);
    private static final long COLOR_FFE8DEFD_2 = ColorKt.Color(4293451517L);
    private static final long COLOR_FFDCCEFC_2 = ColorKt.Color(4292660988L);
    private static final long COLOR_FFD1BEFB_2 = ColorKt.Color(4291935995L);
    private static final long COLOR_FFB99DFA_2 = ColorKt.Color(4290354682L);
    private static final long COLOR_FFA27DF8_2 = ColorKt.Color(4288839160L);
    private static final long COLOR_FF8B5CF6_2 = ColorKt.Color(4287323382L);
    private static final long COLOR_FF724ACD_2 = ColorKt.Color(4285680333L);
    private static final long COLOR_FF5938A4_2 = ColorKt.Color(4284037284L);
    private static final long COLOR_FF40267A = ColorKt.Color(4282394234L);
    private static final long COLOR_FF331D66 = ColorKt.Color(4281539942L);
    private static final long COLOR_FF271451 = ColorKt.Color(4280751185L);
    private static final long COLOR_FF1A0B3D = ColorKt.Color(4279896893L);
    private static final long COLOR_0D8B5CF6_2 = ColorKt.Color(227237110);
    private static final long COLOR_1A8B5CF6_2 = ColorKt.Color(445340918);
    private static final long COLOR_338B5CF6_2 = ColorKt.Color(864771318);
    private static final long COLOR_4D8B5CF6_2 = ColorKt.Color(1300978934);
    private static final long COLOR_668B5CF6_2 = ColorKt.Color(1720409334);
    private static final long COLOR_998B5CF6_2 = ColorKt.Color(2576047350L);
    private static final long COLOR_CC8B5CF6_2 = ColorKt.Color(3431685366L);
    /**
     * This is a _3 copy of the twenty-one fields just above, with the same arguments throughout.
     */
    private static final long COLOR_FFF8F5FE_3 = ColorKt.Color(4294505982L);
    private static final long COLOR_FFF3EFFE_3 = ColorKt.Color(4294176766L);
    private static final long COLOR_FFE8DEFD_3 = ColorKt.Color(4293451517L);
    private static final long COLOR_FFDCCEFC_3 = ColorKt.Color(4292660988L);
    private static final long COLOR_FFD1BEFB_3 = ColorKt.Color(4291935995L);
    private static final long COLOR_FFB99DFA_3 = ColorKt.Color(4290354682L);
    private static final long COLOR_FFA27DF8_3 = ColorKt.Color(4288839160L);
    private static final long COLOR_FF8B5CF6_3 = ColorKt.Color(4287323382L);
    private static final long COLOR_FF724ACD_3 = ColorKt.Color(4285680333L);
    private static final long COLOR_FF5938A4_3 = ColorKt.Color(4284037284L);
    private static final long COLOR_FF40267A_2 = ColorKt.Color(4282394234L);
    private static final long COLOR_FF331D66_2 = ColorKt.Color(4281539942L);
    private static final long COLOR_FF271451_2 = ColorKt.Color(4280751185L);
    private static final long COLOR_FF1A0B3D_2 = ColorKt.Color(4279896893L);
    private static final long COLOR_0D8B5CF6_3 = ColorKt.Color(227237110);
    private static final long COLOR_1A8B5CF6_3 = ColorKt.Color(445340918);
    private static final long COLOR_338B5CF6_3 = ColorKt.Color(864771318);
    private static final long COLOR_4D8B5CF6_3 = ColorKt.Color(1300978934);
    private static final long COLOR_668B5CF6_3 = ColorKt.Color(1720409334);
    private static final long COLOR_998B5CF6_3 = ColorKt.Color(2576047350L);
    private static final long COLOR_CC8B5CF6_3 = ColorKt.Color(3431685366L);
    /**
     * This is a _2 copy of the ramp starting at COLOR_FFF5FFFF, followed by its 0BB1D5 set.
     */
    private static final long COLOR_FFF5FFFF_2 = ColorKt.Color(4294311935L);
    private static final long COLOR_FFDDF7FC_2 = ColorKt.Color(4292737020L);
    private static final long COLOR_FFBDEFFA_2 = ColorKt.Color(4290637818L);
    private static final long COLOR_FF97E7F8_2 = ColorKt.Color(4288145400L);
    private static final long COLOR_FF71DDF5_2 = ColorKt.Color(4285652469L);
    private static final long COLOR_FF4DD2EF_2 = ColorKt.Color(4283290351L);
    private static final long COLOR_FF2AC4E5_2 = ColorKt.Color(4280992997L);
    private static final long COLOR_FF0BB1D5_2 = ColorKt.Color(4278956501L);
    private static final long COLOR_FF039FC1_2 = ColorKt.Color(4278427585L);
    private static final long COLOR_FF018CAA_2 = ColorKt.Color(4278291626L);
    private static final long COLOR_FF007189_2 = ColorKt.Color(4278219145L);
    private static final long COLOR_FF005466_2 = ColorKt.Color(4278211686L);
    private static final long COLOR_FF003540_2 = ColorKt.Color(4278203712L);
    private static final long COLOR_FF001317_2 = ColorKt.Color(4278194967L);
    private static final long COLOR_0D0BB1D5_2 = ColorKt.Color(218870229);
    /**
     * This field has no suffix because no earlier field has this name. It uses alpha 0x1A where
     * the first set has 0x21, so 436207616 + 766421 = 436974037.
     */
    private static final long COLOR_1A0BB1D5 = ColorKt.Color(436974037);
    private static final long COLOR_330BB1D5_2 = ColorKt.Color(856404437);
    private static final long COLOR_4D0BB1D5_2 = ColorKt.Color(1292612053);
    private static final long COLOR_660BB1D5_2 = ColorKt.Color(1712042453);
    private static final long COLOR_990BB1D5_2 = ColorKt.Color(2567680469L);
    private static final long COLOR_CC0BB1D5_2 = ColorKt.Color(3423318485L);
    /**
     * This ramp runs from FFFEF6F5 to FF3D110B. Its eighth entry, COLOR_FFFF4930, is the base of
     * the next set.
     */
    private static final long COLOR_FFFEF6F5 = ColorKt.Color(4294899445L);
    private static final long COLOR_FFFEF1EF = ColorKt.Color(4294898159L);
    private static final long COLOR_FFFDE2DE = ColorKt.Color(4294828766L);
    private static final long COLOR_FFFCD3CE = ColorKt.Color(4294759374L);
    private static final long COLOR_FFFFC0B8 = ColorKt.Color(4294951096L);
    private static final long COLOR_FFFF8F80 = ColorKt.Color(4294938496L);
    private static final long COLOR_FFFF604B = ColorKt.Color(4294926411L);
    private static final long COLOR_FFFF4930 = ColorKt.Color(4294920496L);
    private static final long COLOR_FFDF3F2A = ColorKt.Color(4292820778L);
    private static final long COLOR_FFBE3523 = ColorKt.Color(4290655523L);
    private static final long COLOR_FF9E2C1D = ColorKt.Color(4288556061L);
    private static final long COLOR_FF7E2317 = ColorKt.Color(4286456599L);
    private static final long COLOR_FF5D1A11 = ColorKt.Color(4284291601L);
    private static final long COLOR_FF3D110B = ColorKt.Color(4282192139L);
    /**
     * This set is for FF4930 at alpha 0D, 1A, 33, 4D, 66, 99 and CC.
     */
    private static final long COLOR_0DFF4930 = ColorKt.Color(234834224);
    private static final long COLOR_1AFF4930 = ColorKt.Color(452938032);
    private static final long COLOR_33FF4930 = ColorKt.Color(872368432);
    private static final long COLOR_4DFF4930 = ColorKt.Color(1308576048);
    private static final long COLOR_66FF4930 = ColorKt.Color(1728006448);
    private static final long COLOR_99FF4930 = ColorKt.Color(2583644464L);
    private static final long COLOR_CCFF4930 = ColorKt.Color(3439282480L);
    /**
     * This is the _3 copy of the ramp starting at COLOR_FFFFF7F5 and its FF7F4D set, with the same
     * arguments as the unsuffixed and _2 fields.
     */
    private static final long COLOR_FFFFF7F5_3 = ColorKt.Color(4294965237L);
    private static final long COLOR_FFFFF1ED_3 = ColorKt.Color(4294963693L);
    private static final long COLOR_FFFFE5DB_3 = ColorKt.Color(4294960603L);
    private static final long COLOR_FFFFD9CA_3 = ColorKt.Color(4294957514L);
    private static final long COLOR_FFFFCCB7_3 = ColorKt.Color(4294954167L);
    private static final long COLOR_FFFFB294_3 = ColorKt.Color(4294947476L);
    private static final long COLOR_FFFF9168_3 = ColorKt.Color(4294938984L);
    private static final long COLOR_FFFF7F4D_3 = ColorKt.Color(4294934349L);
    private static final long COLOR_FFF86025_3 = ColorKt.Color(4294467621L);
    private static final long COLOR_FFE04D14_3 = ColorKt.Color(4292889876L);
    private static final long COLOR_FFB83A09_3 = ColorKt.Color(4290263561L);
    private static final long COLOR_FF902B04_3 = ColorKt.Color(4287638276L);
    private static final long COLOR_FF551902_3 = ColorKt.Color(4283767042L);
    private static final long COLOR_FF290B00_3 = ColorKt.Color(4280879872L);
    private static final long COLOR_0DFF7F4D_3 = ColorKt.Color(234848077);
    private static final long COLOR_21FF7F4D_3 = ColorKt.Color(570392397);
    private static final long COLOR_33FF7F4D_3 = ColorKt.Color(872382285);
    private static final long COLOR_4DFF7F4D_3 = ColorKt.Color(1308589901);
    private static final long COLOR_66FF7F4D_3 = ColorKt.Color(1728020301);
    private static final long COLOR_99FF7F4D_3 = ColorKt.Color(2583658317L);
    private static final long COLOR_CCFF7F4D_3 = ColorKt.Color(3439296333L);
    /**
     * This is a _3 copy of the twenty-one fields starting at COLOR_FFF3F7FE_2, including the
     * FF183668 tail and the 0x21 step.
     */
    private static final long COLOR_FFF3F7FE_3 = ColorKt.Color(4294178814L);
    private static final long COLOR_FFEBF2FE_3 = ColorKt.Color(4293653246L);
    private static final long COLOR_FFD8E6FD_3 = ColorKt.Color(4292404989L);
    private static final long COLOR_FFC4D9FC_3 = ColorKt.Color(4291090940L);
    private static final long COLOR_FFB1CDFB_3 = ColorKt.Color(4289842683L);
    private static final long COLOR_FF89B4FA_3 = ColorKt.Color(4287214842L);
    private static final long COLOR_FF629BF8_3 = ColorKt.Color(4284652536L);
    private static final long COLOR_FF3B82F6_3 = ColorKt.Color(4282090230L);
    private static final long COLOR_FF2F69C7_3 = ColorKt.Color(4281297351L);
    private static final long COLOR_FF235097_3 = ColorKt.Color(4280504471L);
    private static final long COLOR_FF183668_2 = ColorKt.Color(4279776872L);
    private static final long COLOR_FF122A50_2 = ColorKt.Color(4279380560L);
    private static final long COLOR_FF0C1D38_2 = ColorKt.Color(4278983992L);
    private static final long COLOR_FF061121_2 = ColorKt.Color(4278587681L);
    private static final long COLOR_0D3B82F6_3 = ColorKt.Color(222003958);
    private static final long COLOR_213B82F6_2 = ColorKt.Color(557548278);
    private static final long COLOR_333B82F6_3 = ColorKt.Color(859538166);
    private static final long COLOR_4D3B82F6_3 = ColorKt.Color(1295745782);
    private static final long COLOR_663B82F6_3 = ColorKt.Color(1715176182);
    private static final long COLOR_993B82F6_3 = ColorKt.Color(2570814198L);
    private static final long COLOR_CC3B82F6_3 = ColorKt.Color(3426452214L);
    /**
     * This is a _4 copy of the same twenty-one values, again argument for argument.
     */
    private static final long COLOR_FFF3F7FE_4 = ColorKt.Color(4294178814L);
    private static final long COLOR_FFEBF2FE_4 = ColorKt.Color(4293653246L);
    private static final long COLOR_FFD8E6FD_4 = ColorKt.Color(4292404989L);
    private static final long COLOR_FFC4D9FC_4 = ColorKt.Color(4291090940L);
    private static final long COLOR_FFB1CDFB_4 = ColorKt.Color(4289842683L);
    private static final long COLOR_FF89B4FA_4 = ColorKt.Color(4287214842L);
    private static final long COLOR_FF629BF8_4 = ColorKt.Color(4284652536L);
    private static final long COLOR_FF3B82F6_4 = ColorKt.Color(4282090230L);
    private static final long COLOR_FF2F69C7_4 = ColorKt.Color(4281297351L);
    private static final long COLOR_FF235097_4 = ColorKt.Color(4280504471L);
    private static final long COLOR_FF183668_3 = ColorKt.Color(4279776872L);
    private static final long COLOR_FF122A50_3 = ColorKt.Color(4279380560L);
    private static final long COLOR_FF0C1D38_3 = ColorKt.Color(4278983992L);
    private static final long COLOR_FF061121_3 = ColorKt.Color(4278587681L);
    private static final long COLOR_0D3B82F6_4 = ColorKt.Color(222003958);
    private static final long COLOR_213B82F6_3 = ColorKt.Color(557548278);
    private static final long COLOR_333B82F6_4 = ColorKt.Color(859538166);
    private static final long COLOR_4D3B82F6_4 = ColorKt.Color(1295745782);
    private static final long COLOR_663B82F6_4 = ColorKt.Color(1715176182);
    private static final long COLOR_993B82F6_4 = ColorKt.Color(2570814198L);
    private static final long COLOR_CC3B82F6_4 = ColorKt.Color(3426452214L);
    /**
     * This is a _5 copy of the same twenty-one values. The 3B82F6 ramp head and its translucent
     * set now exist in five copies each.
     */
    private static final long COLOR_FFF3F7FE_5 = ColorKt.Color(4294178814L);
    private static final long COLOR_FFEBF2FE_5 = ColorKt.Color(4293653246L);
    private static final long COLOR_FFD8E6FD_5 = ColorKt.Color(4292404989L);
    private static final long COLOR_FFC4D9FC_5 = ColorKt.Color(4291090940L);
    private static final long COLOR_FFB1CDFB_5 = ColorKt.Color(4289842683L);
    private static final long COLOR_FF89B4FA_5 = ColorKt.Color(4287214842L);
    private static final long COLOR_FF629BF8_5 = ColorKt.Color(4284652536L);
    private static final long COLOR_FF3B82F6_5 = ColorKt.Color(4282090230L);
    private static final long COLOR_FF2F69C7_5 = ColorKt.Color(4281297351L);
    private static final long COLOR_FF235097_5 = ColorKt.Color(4280504471L);
    private static final long COLOR_FF183668_4 = ColorKt.Color(4279776872L);
    private static final long COLOR_FF122A50_4 = ColorKt.Color(4279380560L);
    private static final long COLOR_FF0C1D38_4 = ColorKt.Color(4278983992L);
    private static final long COLOR_FF061121_4 = ColorKt.Color(4278587681L);
    private static final long COLOR_0D3B82F6_5 = ColorKt.Color(222003958);
    private static final long COLOR_213B82F6_4 = ColorKt.Color(557548278);
    private static final long COLOR_333B82F6_5 = ColorKt.Color(859538166);
    private static final long COLOR_4D3B82F6_5 = ColorKt.Color(1295745782);
    private static final long COLOR_663B82F6_5 = ColorKt.Color(1715176182);
    private static final long COLOR_993B82F6_5 = ColorKt.Color(2570814198L);
    private static final long COLOR_CC3B82F6_5 = ColorKt.Color(3426452214L);
    /**
     * These are six opaque values outside the ramps, in three pairs: FB8E5B and FA7C41, C452C6 and
     * BE40C0, 656EE1 and 505ADD. In each pair, every channel of the second value is lower than the
     * first's.
     */
    private static final long COLOR_FFFB8E5B = ColorKt.Color(4294676059L);
    private static final long COLOR_FFFA7C41 = ColorKt.Color(4294605889L);
    private static final long COLOR_FFC452C6 = ColorKt.Color(4291056326L);
    private static final long COLOR_FFBE40C0 = ColorKt.Color(4290658496L);
    private static final long COLOR_FF656EE1 = ColorKt.Color(4284837601L);
    private static final long COLOR_FF505ADD = ColorKt.Color(4283456221L);

    /**
     * The constructor is private so no other class can create an instance. It sets nothing,
     * because every color is a static field filled in by the static initializers above.
     */
    private ColorPalette() {
    }

    /**
     * Returns 3B82F6 at alpha 0x4D (77 of 255, about 30 percent). getColor4D3B82F6_2 returns a
     * field with the same argument, 1295745782, so the two getters give equal values.
     */
    public final long getColor4D3B82F6() {
        return COLOR_4D3B82F6;
    }

    /**
     * Returns opaque FFC107, the eighth entry of the ramp starting at COLOR_FFFFFBF0 and the base
     * of the COLOR_0DFFC107 set.
     */
    public final long getColorFFFFC107() {
        return COLOR_FFFFC107;
    }

    /**
     * Returns opaque 84CC16, the base of the COLOR_0D84CC16 set. The translucent getters for that
     * RGB return separately written literals, so they do not follow a change to this field.
     */
    public final long getColorFF84CC16() {
        return COLOR_FF84CC16;
    }

    /**
     * Returns opaque C5334C, the ninth entry of the ramp starting at COLOR_FFFEF4F5, one step
     * darker than F43F5E.
     */
    public final long getColorFFC5334C() {
        return COLOR_FFC5334C;
    }

    /**
     * Returns opaque EBEFFF, the second entry of the ramp that ends at COLOR_FF060C21.
     */
    public final long getColorFFEBEFFF() {
        return COLOR_FFEBEFFF;
    }

    /**
     * Returns the _2 copy, whose argument, 4284037284, equals COLOR_FF5938A4's. getColorFF5938A4
     * returns that field, so both getters yield the same color.
     */
    public final long getColorFF5938A4_2() {
        return COLOR_FF5938A4_2;
    }

    /**
     * Returns 0BB552 at alpha 0x1A (26 of 255, about 10 percent), from the int literal 436974930.
     */
    public final long getColor1A0BB552() {
        return COLOR_1A0BB552;
    }

    /**
     * Returns 3B82F6 at alpha 0x66, 40 percent; this is the same value that getColor663B82F6_2
     * returns.
     */
    public final long getColor663B82F6() {
        return COLOR_663B82F6;
    }

    /**
     * Returns opaque CC9A06, the ninth entry of the ramp starting at COLOR_FFFFFBF0.
     */
    public final long getColorFFCC9A06() {
        return COLOR_FFCC9A06;
    }

    public final long getColorFF6AA312() {
        return COLOR_FF6AA312;
    }

    /**
     * Returns F43F5E at alpha 0x1A: 436207616 + 16007006 = 452214622.
     */
    public final long getColor1AF43F5E() {
        return COLOR_1AF43F5E;
    }

    /**
     * Returns opaque 718BE8, the seventh entry of the ramp starting at COLOR_FFF5F7FF.
     */
    public final long getColorFF718BE8() {
        return COLOR_FF718BE8;
    }

    /**
     * Returns the _2 copy of 8B5CF6 at alpha 0x1A. getColor1A8B5CF6 returns the same argument,
     * 445340918, from the first set.
     */
    public final long getColor1A8B5CF6_2() {
        return COLOR_1A8B5CF6_2;
    }

    /**
     * Returns 0BB552 at alpha 0x21 (33 of 255, about 13 percent): 553648128 + 767314 = 554415442.
     */
    public final long getColor210BB552() {
        return COLOR_210BB552;
    }

    /**
     * Returns opaque EDEFF0, the second entry of the twenty-one-value run.
     */
    public final long getColorFFEDEFF0() {
        return COLOR_FFEDEFF0;
    }

    public final long getColorFF997404() {
        return COLOR_FF997404;
    }

    public final long getColorFF4F7A0D() {
        return COLOR_FF4F7A0D;
    }

    public final long getColorFFE7F6FD() {
        return COLOR_FFE7F6FD;
    }

    /**
     * Returns opaque 5372E1, the eighth entry of its ramp and the base of the COLOR_0D5372E1 set.
     */
    public final long getColorFF5372E1() {
        return COLOR_FF5372E1;
    }

    public final long getColor338B5CF6_2() {
        return COLOR_338B5CF6_2;
    }

    public final long getColor330BB552() {
        return COLOR_330BB552;
    }

    /**
     * Returns opaque 242429, next to last in the twenty-one-value run; COLOR_FF141417 is the only
     * darker member.
     */
    public final long getColorFF242429() {
        return COLOR_FF242429;
    }

    public final long getColorFF614A08() {
        return COLOR_FF614A08;
    }

    public final long getColorFF355209() {
        return COLOR_FF355209;
    }

    public final long getColorFFB7E4F8() {
        return COLOR_FFB7E4F8;
    }

    /**
     * Returns opaque 13245F, the twelfth entry of the ramp starting at COLOR_FFF5F7FF.
     */
    public final long getColorFF13245F() {
        return COLOR_FF13245F;
    }

    public final long getColor4D8B5CF6_2() {
        return COLOR_4D8B5CF6_2;
    }

    public final long getColor4D0BB552() {
        return COLOR_4D0BB552;
    }

    public final long getColorFF141417() {
        return COLOR_FF141417;
    }

    /**
     * Returns FFC107 at alpha 0x1A: 436207616 + 16761095 = 452968711.
     */
    public final long getColor1AFFC107() {
        return COLOR_1AFFC107;
    }

    public final long getColor1A84CC16() {
        return COLOR_1A84CC16;
    }

    public final long getColorFF9FDBF6() {
        return COLOR_FF9FDBF6;
    }

    /**
     * Returns 5372E1 at alpha 0x21. That set has no 0x1A step, so this is its second most
     * transparent form after 0x0D.
     */
    public final long getColor215372E1() {
        return COLOR_215372E1;
    }

    public final long getColor668B5CF6_2() {
        return COLOR_668B5CF6_2;
    }

    public final long getColor660BB552() {
        return COLOR_660BB552;
    }

    public final long getColorFFE7E9ED() {
        return COLOR_FFE7E9ED;
    }

    public final long getColor33FFC107() {
        return COLOR_33FFC107;
    }

    public final long getColor3384CC16() {
        return COLOR_3384CC16;
    }

    /**
     * Returns opaque 3EB7ED, the seventh entry of the ramp starting at COLOR_FFF1FAFE.
     */
    public final long getColorFF3EB7ED() {
        return COLOR_FF3EB7ED;
    }

    public final long getColor335372E1() {
        return COLOR_335372E1;
    }

    /**
     * Returns the _2 copy of FF9168. getColorFFFF9168_3 and getColorFFFF9168 return fields with
     * the same argument, 4294938984.
     */
    public final long getColorFFFF9168_2() {
        return COLOR_FFFF9168_2;
    }

    /**
     * Returns opaque FF604B, the seventh entry of the ramp starting at COLOR_FFFEF6F5, one step
     * lighter than FF4930.
     */
    public final long getColorFFFF604B() {
        return COLOR_FFFF604B;
    }

    public final long getColorFFE1E3E7() {
        return COLOR_FFE1E3E7;
    }

    public final long getColor4DFFC107() {
        return COLOR_4DFFC107;
    }

    public final long getColor4D84CC16() {
        return COLOR_4D84CC16;
    }

    public final long getColorFF0EA5E9() {
        return COLOR_FF0EA5E9;
    }

    /**
     * Returns opaque FF8585, the sixth entry of the ramp starting at COLOR_FFFFF5F5.
     */
    public final long getColorFFFF8585() {
        return COLOR_FFFF8585;
    }

    /**
     * Returns the _2 copy of FF7F4D, the same value that getColorFFFF7F4D and getColorFFFF7F4D_3
     * return.
     */
    public final long getColorFFFF7F4D_2() {
        return COLOR_FFFF7F4D_2;
    }

    /**
     * Returns opaque FF4930, the base of the set starting at COLOR_0DFF4930.
     */
    public final long getColorFFFF4930() {
        return COLOR_FFFF4930;
    }

    public final long getColorFFDADCE1() {
        return COLOR_FFDADCE1;
    }

    public final long getColor66FFC107() {
        return COLOR_66FFC107;
    }

    /**
     * Returns 84CC16 at alpha 0x66: 1711276032 + 8702998 = 1719979030.
     */
    public final long getColor6684CC16() {
        return COLOR_6684CC16;
    }

    public final long getColorFF0B84BA() {
        return COLOR_FF0B84BA;
    }

    /**
     * Returns COLOR_FFFF6666_2 from the ramp starting at COLOR_FFFFF5F5. Its argument matches
     * COLOR_FFFF6666 in the five-value groups.
     */
    public final long getColorFFFF6666_2() {
        return COLOR_FFFF6666_2;
    }

    public final long getColorFFF86025_2() {
        return COLOR_FFF86025_2;
    }

    /**
     * Returns opaque DF3F2A, the ninth entry of the ramp starting at COLOR_FFFEF6F5.
     */
    public final long getColorFFDF3F2A() {
        return COLOR_FFDF3F2A;
    }

    public final long getColorFFD2D4DA() {
        return COLOR_FFD2D4DA;
    }

    /**
     * Returns FFC107 at alpha 0x99, a long literal: 2566914048 + 16761095 = 2583675143.
     */
    public final long getColor99FFC107() {
        return COLOR_99FFC107;
    }

    public final long getColor9984CC16() {
        return COLOR_9984CC16;
    }

    public final long getColorFF08638C() {
        return COLOR_FF08638C;
    }

    public final long getColorFFFF4545() {
        return COLOR_FFFF4545;
    }

    public final long getColorFFE04D14_2() {
        return COLOR_FFE04D14_2;
    }

    public final long getColorFFBE3523() {
        return COLOR_FFBE3523;
    }

    public final long getColorFFCBCED5() {
        return COLOR_FFCBCED5;
    }

    /**
     * Returns opaque DCF7EE, the second entry of the ramp starting at COLOR_FFEAFAF5.
     */
    public final long getColorFFDCF7EE() {
        return COLOR_FFDCF7EE;
    }

    public final long getColorFFFEF3E7() {
        return COLOR_FFFEF3E7;
    }

    public final long getColorFF103E53() {
        return COLOR_FF103E53;
    }

    /**
     * Returns opaque DA3131, the ninth entry of the ramp starting at COLOR_FFFFF5F5.
     */
    public final long getColorFFDA3131() {
        return COLOR_FFDA3131;
    }

    /**
     * Returns FF7F4D at alpha 0x21 from the _2 set. getColor21FF7F4D_3 returns a field with the
     * same argument, 570392397.
     */
    public final long getColor21FF7F4D_2() {
        return COLOR_21FF7F4D_2;
    }

    public final long getColor1AFF4930() {
        return COLOR_1AFF4930;
    }

    public final long getColorFFC3C5CE() {
        return COLOR_FFC3C5CE;
    }

    public final long getColorFF98E2CA() {
        return COLOR_FF98E2CA;
    }

    public final long getColorFFFCD9B6() {
        return COLOR_FFFCD9B6;
    }

    public final long getColor1A0EA5E9() {
        return COLOR_1A0EA5E9;
    }

    public final long getColorFFB52121() {
        return COLOR_FFB52121;
    }

    public final long getColor33FF7F4D_2() {
        return COLOR_33FF7F4D_2;
    }

    public final long getColor33FF4930() {
        return COLOR_33FF4930;
    }

    public final long getColorFFBDBFC8() {
        return COLOR_FFBDBFC8;
    }

    /**
     * Returns opaque 3DC799, the seventh entry of the ramp starting at COLOR_FFEAFAF5.
     */
    public final long getColorFF3DC799() {
        return COLOR_FF3DC799;
    }

    public final long getColorFFFBCC9D() {
        return COLOR_FFFBCC9D;
    }

    public final long getColor330EA5E9() {
        return COLOR_330EA5E9;
    }

    /**
     * Returns FF3333 at alpha 0x21: 553648128 + 0xFF3333 (16724787) = 570372915.
     */
    public final long getColor21FF3333() {
        return COLOR_21FF3333;
    }

    public final long getColor4DFF7F4D_2() {
        return COLOR_4DFF7F4D_2;
    }

    public final long getColor4DFF4930() {
        return COLOR_4DFF4930;
    }

    /**
     * Returns the lightest entry of the twenty-one-value run, from the argument 4294178037.
     */
    public final long getColorFFF3F4F5() {
        return COLOR_FFF3F4F5;
    }

    public final long getColorFF10B981() {
        return COLOR_FF10B981;
    }

    public final long getColorFFF9B36D() {
        return COLOR_FFF9B36D;
    }

    /**
     * Returns 0EA5E9 at alpha 0x4D: 1291845632 + 959977 = 1292805609.
     */
    public final long getColor4D0EA5E9() {
        return COLOR_4D0EA5E9;
    }

    public final long getColor33FF3333() {
        return COLOR_33FF3333;
    }

    public final long getColor66FF7F4D_2() {
        return COLOR_66FF7F4D_2;
    }

    public final long getColor66FF4930() {
        return COLOR_66FF4930;
    }

    public final long getColorFFB5B7C0() {
        return COLOR_FFB5B7C0;
    }

    public final long getColorFF0D9467() {
        return COLOR_FF0D9467;
    }

    public final long getColorFFF7993C() {
        return COLOR_FFF7993C;
    }

    public final long getColor660EA5E9() {
        return COLOR_660EA5E9;
    }

    public final long getColor4DFF3333() {
        return COLOR_4DFF3333;
    }

    /**
     * Returns opaque 4DD2EF, the sixth entry of the ramp starting at COLOR_FFF5FFFF.
     */
    public final long getColorFF4DD2EF() {
        return COLOR_FF4DD2EF;
    }

    /**
     * Returns opaque FFFDF0, the second entry of the ramp starting at COLOR_FFFFFEF3. Its argument
     * is 527 below White's.
     */
    public final long getColorFFFFFDF0() {
        return COLOR_FFFFFDF0;
    }

    public final long getColorFF9799A3() {
        return COLOR_FF9799A3;
    }

    public final long getColor1A10B981() {
        return COLOR_1A10B981;
    }

    public final long getColorFFF5800B() {
        return COLOR_FFF5800B;
    }

    public final long getColorFFDFF7F4() {
        return COLOR_FFDFF7F4;
    }

    public final long getColor66FF3333() {
        return COLOR_66FF3333;
    }

    public final long getColorFF2AC4E5() {
        return COLOR_FF2AC4E5;
    }

    public final long getColorFFFFF7B1() {
        return COLOR_FFFFF7B1;
    }

    public final long getColorFF878994() {
        return COLOR_FF878994;
    }

    public final long getColorFFE9F9EF() {
        return COLOR_FFE9F9EF;
    }

    public final long getColorFFC46709() {
        return COLOR_FFC46709;
    }

    public final long getColorFFB2E9E3() {
        return COLOR_FFB2E9E3;
    }

    /**
     * Returns the _2 copy of 2AC4E5. getColorFF2AC4E5 returns the same argument, 4280992997.
     */
    public final long getColorFF2AC4E5_2() {
        return COLOR_FF2AC4E5_2;
    }

    public final long getColorFF0BB1D5() {
        return COLOR_FF0BB1D5;
    }

    public final long getColorFFFFEF62() {
        return COLOR_FFFFEF62;
    }

    public final long getColorFF797B85() {
        return COLOR_FF797B85;
    }

    public final long getColorFFBDEECF() {
        return COLOR_FFBDEECF;
    }

    public final long getColorFF934D07() {
        return COLOR_FF934D07;
    }

    public final long getColorFF9CE2DA() {
        return COLOR_FF9CE2DA;
    }

    /**
     * Returns the _2 copy of 0BB1D5, equal to what getColorFF0BB1D5 returns (4278956501).
     */
    public final long getColorFF0BB1D5_2() {
        return COLOR_FF0BB1D5_2;
    }

    public final long getColorFF039FC1() {
        return COLOR_FF039FC1;
    }

    public final long getColorFFFFEB3B() {
        return COLOR_FFFFEB3B;
    }

    public final long getColorFF6B6C77() {
        return COLOR_FF6B6C77;
    }

    public final long getColorFFA7E8BF() {
        return COLOR_FFA7E8BF;
    }

    public final long getColorFF5D3309() {
        return COLOR_FF5D3309;
    }

    public final long getColorFF41C6B7() {
        return COLOR_FF41C6B7;
    }

    /**
     * Returns the _2 copy of 039FC1, equal to what getColorFF039FC1 returns.
     */
    public final long getColorFF039FC1_2() {
        return COLOR_FF039FC1_2;
    }

    public final long getColorFF018CAA() {
        return COLOR_FF018CAA;
    }

    public final long getColorFFD0BF2F() {
        return COLOR_FFD0BF2F;
    }

    public final long getColorFF5D5D67() {
        return COLOR_FF5D5D67;
    }

    public final long getColorFF7ADC9E() {
        return COLOR_FF7ADC9E;
    }

    public final long getColor1AF5800B() {
        return COLOR_1AF5800B;
    }

    public final long getColorFF14B8A6() {
        return COLOR_FF14B8A6;
    }

    /**
     * Returns the _2 copy of 018CAA, equal to what getColorFF018CAA returns.
     */
    public final long getColorFF018CAA_2() {
        return COLOR_FF018CAA_2;
    }

    public final long getColorFF003540() {
        return COLOR_FF003540;
    }

    public final long getColor1AFFEB3B() {
        return COLOR_1AFFEB3B;
    }

    public final long getColorFF505059() {
        return COLOR_FF505059;
    }

    public final long getColorFF4ED17E() {
        return COLOR_FF4ED17E;
    }

    public final long getColor33F5800B() {
        return COLOR_33F5800B;
    }

    public final long getColorFF109385() {
        return COLOR_FF109385;
    }

    /**
     * Returns 0BB1D5 at alpha 0x1A, a step that exists only in the _2 set. The first set uses
     * 0x21, which getColor210BB1D5 returns.
     */
    public final long getColor1A0BB1D5() {
        return COLOR_1A0BB1D5;
    }

    /**
     * Returns 0BB1D5 at alpha 0x21, from the first set: 553648128 + 766421 = 554414549.
     */
    public final long getColor210BB1D5() {
        return COLOR_210BB1D5;
    }

    public final long getColorFF42424B() {
        return COLOR_FF42424B;
    }

    public final long getColorFF22C55E() {
        return COLOR_FF22C55E;
    }

    public final long getColor4DF5800B() {
        return COLOR_4DF5800B;
    }

    public final long getColorFF0C6E64() {
        return COLOR_FF0C6E64;
    }

    /**
     * Returns the _2 copy of 0BB1D5 at alpha 0x33. getColor330BB1D5 returns the same argument,
     * 856404437.
     */
    public final long getColor330BB1D5_2() {
        return COLOR_330BB1D5_2;
    }

    public final long getColor330BB1D5() {
        return COLOR_330BB1D5;
    }

    public final long getColorFF34343C() {
        return COLOR_FF34343C;
    }

    public final long getColorFF1B9E4B() {
        return COLOR_FF1B9E4B;
    }

    /**
     * Returns F5800B at alpha 0x66: 1711276032 + 16089099 = 1727365131.
     */
    public final long getColor66F5800B() {
        return COLOR_66F5800B;
    }

    public final long getColorFF0C453F() {
        return COLOR_FF0C453F;
    }

    /**
     * Returns the _2 copy of 0BB1D5 at alpha 0x4D, equal to what getColor4D0BB1D5 returns.
     */
    public final long getColor4D0BB1D5_2() {
        return COLOR_4D0BB1D5_2;
    }

    public final long getColor4D0BB1D5() {
        return COLOR_4D0BB1D5;
    }

    public final long getColor1AB5B7C0() {
        return COLOR_1AB5B7C0;
    }

    public final long getColorFF147638() {
        return COLOR_FF147638;
    }

    public final long getColorFFFDEDF8() {
        return COLOR_FFFDEDF8;
    }

    public final long getColor1A14B8A6() {
        return COLOR_1A14B8A6;
    }

    /**
     * Returns the _2 copy of 0BB1D5 at alpha 0x66, equal to what getColor660BB1D5 returns.
     */
    public final long getColor660BB1D5_2() {
        return COLOR_660BB1D5_2;
    }

    public final long getColor660BB1D5() {
        return COLOR_660BB1D5;
    }

    /**
     * Returns B5B7C0 at alpha 0x26, about 15 percent: 38 × 16777216 = 637534208, plus 11909056,
     * gives 649443264.
     */
    public final long getColor26B5B7C0() {
        return COLOR_26B5B7C0;
    }

    public final long getColorFF0E4F26() {
        return COLOR_FF0E4F26;
    }

    public final long getColorFFF9C8EB() {
        return COLOR_FFF9C8EB;
    }

    public final long getColor3314B8A6() {
        return COLOR_3314B8A6;
    }

    /**
     * Returns opaque 85B3FF, the sixth entry of the ramp starting at COLOR_FFF5F9FF.
     */
    public final long getColorFF85B3FF() {
        return COLOR_FF85B3FF;
    }

    /**
     * Returns opaque FB8E5B, the first of the six values outside the ramps. getColorFFFA7C41
     * returns its partner, whose channels are all lower.
     */
    public final long getColorFFFB8E5B() {
        return COLOR_FFFB8E5B;
    }

    public final long getColor33B5B7C0() {
        return COLOR_33B5B7C0;
    }

    public final long getColor1A22C55E() {
        return COLOR_1A22C55E;
    }

    public final long getColorFFF7B6E5() {
        return COLOR_FFF7B6E5;
    }

    public final long getColor4D14B8A6() {
        return COLOR_4D14B8A6;
    }

    /**
     * Returns opaque 5C99FF, the seventh entry of the ramp starting at COLOR_FFF5F9FF.
     */
    public final long getColorFF5C99FF() {
        return COLOR_FF5C99FF;
    }

    public final long getColorFFFA7C41() {
        return COLOR_FFFA7C41;
    }

    /**
     * Returns B5B7C0 at alpha 0x40, 64 of 255 or about 25 percent: 1073741824 + 11909056 =
     * 1085650880.
     */
    public final long getColor40B5B7C0() {
        return COLOR_40B5B7C0;
    }

    public final long getColor3322C55E() {
        return COLOR_3322C55E;
    }

    public final long getColorFFF06DCB() {
        return COLOR_FFF06DCB;
    }

    public final long getColor6614B8A6() {
        return COLOR_6614B8A6;
    }

    /**
     * Returns COLOR_FF3380FF_2, the eighth entry of the ramp starting at COLOR_FFF5F9FF, which has
     * the same argument as COLOR_FF3380FF.
     */
    public final long getColorFF3380FF_2() {
        return COLOR_FF3380FF_2;
    }

    public final long getColorFFC452C6() {
        return COLOR_FFC452C6;
    }

    public final long getColorFFFDF7E6() {
        return COLOR_FFFDF7E6;
    }

    public final long getColor4DB5B7C0() {
        return COLOR_4DB5B7C0;
    }

    public final long getColor4D22C55E() {
        return COLOR_4D22C55E;
    }

    public final long getColorFFEC48BE() {
        return COLOR_FFEC48BE;
    }

    public final long getColorFFF3EFFE() {
        return COLOR_FFF3EFFE;
    }

    /**
     * Returns opaque 004CC7, the ninth entry of the ramp starting at COLOR_FFF5F9FF.
     */
    public final long getColorFF004CC7() {
        return COLOR_FF004CC7;
    }

    public final long getColorFFBE40C0() {
        return COLOR_FFBE40C0;
    }

    public final long getColorFFF7E19C() {
        return COLOR_FFF7E19C;
    }

    public final long getColor66B5B7C0() {
        return COLOR_66B5B7C0;
    }

    public final long getColor6622C55E() {
        return COLOR_6622C55E;
    }

    public final long getColorFFBF3A99() {
        return COLOR_FFBF3A99;
    }

    public final long getColorFFDCCEFC() {
        return COLOR_FFDCCEFC;
    }

    /**
     * Returns opaque 003B97, the tenth entry of the same ramp.
     */
    public final long getColorFF003B97() {
        return COLOR_FF003B97;
    }

    /**
     * Returns opaque 656EE1. getColorFF505ADD returns its partner, whose channels are all lower.
     */
    public final long getColorFF656EE1() {
        return COLOR_FF656EE1;
    }

    public final long getColorFFEEC239() {
        return COLOR_FFEEC239;
    }

    /**
     * Returns B5B7C0 at alpha 0x80, the first long literal in that set, 2159392704.
     */
    public final long getColor80B5B7C0() {
        return COLOR_80B5B7C0;
    }

    public final long getColorFFFAFBEB() {
        return COLOR_FFFAFBEB;
    }

    public final long getColorFF922C75() {
        return COLOR_FF922C75;
    }

    public final long getColorFFD1BEFB() {
        return COLOR_FFD1BEFB;
    }

    /**
     * Returns 3380FF at alpha 0x21: 553648128 + 3375359 = 557023487.
     */
    public final long getColor213380FF() {
        return COLOR_213380FF;
    }

    public final long getColorFF505ADD() {
        return COLOR_FF505ADD;
    }

    public final long getColorFFEAB308() {
        return COLOR_FFEAB308;
    }

    public final long getColor99B5B7C0() {
        return COLOR_99B5B7C0;
    }

    public final long getColorFFF0F4C4() {
        return COLOR_FFF0F4C4;
    }

    public final long getColorFF5E244E() {
        return COLOR_FF5E244E;
    }

    public final long getColorFFB99DFA() {
        return COLOR_FFB99DFA;
    }

    public final long getColor333380FF() {
        return COLOR_333380FF;
    }

    public final long getColorFFF9C56D() {
        return COLOR_FFF9C56D;
    }

    public final long getColorFFBB8F06() {
        return COLOR_FFBB8F06;
    }

    /**
     * Returns B5B7C0 at alpha 0xCC, 204 of 255 or 80 percent.
     */
    public final long getColorCCB5B7C0() {
        return COLOR_CCB5B7C0;
    }

    public final long getColorFFEBF1B0() {
        return COLOR_FFEBF1B0;
    }

    public final long getColor1AEC48BE() {
        return COLOR_1AEC48BE;
    }

    public final long getColorFFA27DF8() {
        return COLOR_FFA27DF8;
    }

    public final long getColor4D3380FF() {
        return COLOR_4D3380FF;
    }

    public final long getColorFFF7B13C() {
        return COLOR_FFF7B13C;
    }

    public final long getColor1AEAB308() {
        return COLOR_1AEAB308;
    }

    /**
     * Returns 9799A3 at alpha 0x33, from the argument 865573283.
     */
    public final long getColor339799A3() {
        return COLOR_339799A3;
    }

    public final long getColorFFD7E361() {
        return COLOR_FFD7E361;
    }

    public final long getColor33EC48BE() {
        return COLOR_33EC48BE;
    }

    /**
     * Returns opaque 8B5CF6, equal to what getColorFF8B5CF6_2 returns (4287323382).
     */
    public final long getColorFF8B5CF6() {
        return COLOR_FF8B5CF6;
    }

    public final long getColor663380FF() {
        return COLOR_663380FF;
    }

    public final long getColorFFF59E0B() {
        return COLOR_FFF59E0B;
    }

    /**
     * Returns the packed form of ARGB 0xFF000000. For an sRGB color Compose keeps the ARGB in the
     * upper 32 bits of this long, so casting the result to int gives 0 rather than the ARGB. Use
     * Compose's own ARGB conversion to get it back.
     */
    public final long getBlack() {
        return Black;
    }

    /**
     * Returns 9799A3 at alpha 0x4D: 1291845632 + 9935267 = 1301780899.
     */
    public final long getColor4D9799A3() {
        return COLOR_4D9799A3;
    }

    public final long getColorFFCDDC39() {
        return COLOR_FFCDDC39;
    }

    public final long getColor4DEC48BE() {
        return COLOR_4DEC48BE;
    }

    public final long getColorFF724ACD() {
        return COLOR_FF724ACD;
    }

    public final long getColorFF89B4FA_2() {
        return COLOR_FF89B4FA_2;
    }

    public final long getColorFFC47E09() {
        return COLOR_FFC47E09;
    }

    /**
     * Returns the packed color built from argument 0. It does not equal getColor00FFFFFF's value,
     * even though both have alpha zero, because the RGB bytes differ.
     */
    public final long getColor00000000() {
        return COLOR_00000000;
    }

    /**
     * Returns 9799A3 at alpha 0x66: 1711276032 + 9935267 = 1721211299.
     */
    public final long getColor669799A3() {
        return COLOR_669799A3;
    }

    public final long getColorFFA4B02E() {
        return COLOR_FFA4B02E;
    }

    public final long getColor66EC48BE() {
        return COLOR_66EC48BE;
    }

    /**
     * Returns opaque 5938A4, equal to what getColorFF5938A4_2 returns.
     */
    public final long getColorFF5938A4() {
        return COLOR_FF5938A4;
    }

    public final long getColorFF629BF8_2() {
        return COLOR_FF629BF8_2;
    }

    public final long getColorFF935F07() {
        return COLOR_FF935F07;
    }

    public final long getColor1A000000() {
        return COLOR_1A000000;
    }

    /**
     * Returns 42424B at alpha 0xCC; the opaque form is COLOR_FF42424B, for which no getter is
     * shown.
     */
    public final long getColorCC42424B() {
        return COLOR_CC42424B;
    }

    public final long getColorFF7B8422() {
        return COLOR_FF7B8422;
    }

    public final long getColorFFFF3398() {
        return COLOR_FFFF3398;
    }

    public final long getColorFF432E72() {
        return COLOR_FF432E72;
    }

    public final long getColorFF3B82F6_2() {
        return COLOR_FF3B82F6_2;
    }

    /**
     * Returns F59E0B at alpha 0x21: 553648128 + 16096779 = 569744907.
     */
    public final long getColor21F59E0B() {
        return COLOR_21F59E0B;
    }

    public final long getColor66000000() {
        return COLOR_66000000;
    }

    /**
     * Returns RGB 28282E at alpha 0xE6: 3858759680 + 2631726 = 3861391406.
     */
    public final long getColorE628282E() {
        return COLOR_E628282E;
    }

    public final long getColorFF4E531C() {
        return COLOR_FF4E531C;
    }

    public final long getColorFFFDECEC() {
        return COLOR_FFFDECEC;
    }

    /**
     * Returns 8B5CF6 at alpha 0x1A from the first set, equal to what getColor1A8B5CF6_2 returns.
     */
    public final long getColor1A8B5CF6() {
        return COLOR_1A8B5CF6;
    }

    public final long getColorFF2F69C7_2() {
        return COLOR_FF2F69C7_2;
    }

    public final long getColor33F59E0B() {
        return COLOR_33F59E0B;
    }

    /**
     * Returns black at alpha 0x0D, the least opaque entry of the black set, from the argument
     * 218103808.
     */
    public final long getColor0D000000() {
        return COLOR_0D000000;
    }

    public final long getColorFFE6F8FB() {
        return COLOR_FFE6F8FB;
    }

    public final long getColor1ACDDC39() {
        return COLOR_1ACDDC39;
    }

    public final long getColorFFFAC7C7() {
        return COLOR_FFFAC7C7;
    }

    public final long getColor338B5CF6() {
        return COLOR_338B5CF6;
    }

    public final long getColorFF235097_2() {
        return COLOR_FF235097_2;
    }

    public final long getColor4DF59E0B() {
        return COLOR_4DF59E0B;
    }

    /**
     * Returns black at alpha 0x80, from the argument 2^31.
     */
    public final long getColor80000000() {
        return COLOR_80000000;
    }

    public final long getColorFFB4E9F2() {
        return COLOR_FFB4E9F2;
    }

    public final long getColor33CDDC39() {
        return COLOR_33CDDC39;
    }

    public final long getColorFFF9B4B4() {
        return COLOR_FFF9B4B4;
    }

    public final long getColor4D8B5CF6() {
        return COLOR_4D8B5CF6;
    }

    /**
     * Returns the unsuffixed field holding 3B82F6 at alpha 0x21. The _2, _3 and _4 fields of that
     * name repeat the argument 557548278.
     */
    public final long getColor213B82F6() {
        return COLOR_213B82F6;
    }

    public final long getColor66F59E0B() {
        return COLOR_66F59E0B;
    }

    public final long getColor99000000() {
        return COLOR_99000000;
    }

    public final long getColorFF9BE2EE() {
        return COLOR_FF9BE2EE;
    }

    public final long getColor4DCDDC39() {
        return COLOR_4DCDDC39;
    }

    public final long getColorFFF58F8F() {
        return COLOR_FFF58F8F;
    }

    public final long getColor668B5CF6() {
        return COLOR_668B5CF6;
    }

    public final long getColor333B82F6_2() {
        return COLOR_333B82F6_2;
    }

    public final long getColorFF7ADC9E_2() {
        return COLOR_FF7ADC9E_2;
    }

    /**
     * Returns black at alpha 0xB3: 179 × 16777216 = 3003121664.
     */
    public final long getColorB3000000() {
        return COLOR_B3000000;
    }

    public final long getColorFF38C5DD() {
        return COLOR_FF38C5DD;
    }

    public final long getColor66CDDC39() {
        return COLOR_66CDDC39;
    }

    public final long getColorFFF26969() {
        return COLOR_FFF26969;
    }

    /**
     * Returns the packed form of ARGB 0xFFFFFFFF, built with Color(Long) like every argument above
     * 2147483647.
     */
    public final long getWhite() {
        return White;
    }

    public final long getColor4D3B82F6_2() {
        return COLOR_4D3B82F6_2;
    }

    public final long getColorFF4ED17E_2() {
        return COLOR_FF4ED17E_2;
    }

    /**
     * Returns black at alpha 0xCC: 204 × 16777216 = 3422552064.
     */
    public final long getColorCC000000() {
        return COLOR_CC000000;
    }

    public final long getColorFF06B6D4() {
        return COLOR_FF06B6D4;
    }

    public final long getColor99CDDC39() {
        return COLOR_99CDDC39;
    }

    public final long getColorFFEF4444() {
        return COLOR_FFEF4444;
    }

    /**
     * Returns white RGB with alpha 0x00, from the int literal 16777215.
     */
    public final long getColor00FFFFFF() {
        return COLOR_00FFFFFF;
    }

    public final long getColor663B82F6_2() {
        return COLOR_663B82F6_2;
    }

    public final long getColorFF22C55E_2() {
        return COLOR_FF22C55E_2;
    }

    public final long getColorFFEBF2FE() {
        return COLOR_FFEBF2FE;
    }

    public final long getColorFF0592AA() {
        return COLOR_FF0592AA;
    }

    public final long getColorCCCDDC39() {
        return COLOR_CCCDDC39;
    }

    public final long getColorFFC13737() {
        return COLOR_FFC13737;
    }

    /**
     * Returns white at alpha 0x1A: 436207616 + 16777215 = 452984831.
     */
    public final long getColor1AFFFFFF() {
        return COLOR_1AFFFFFF;
    }

    public final long getColorFFFF9168_3() {
        return COLOR_FFFF9168_3;
    }

    public final long getColorFF1B9E4B_2() {
        return COLOR_FF1B9E4B_2;
    }

    public final long getColorFFC4D9FC() {
        return COLOR_FFC4D9FC;
    }

    public final long getColorFF046D7F() {
        return COLOR_FF046D7F;
    }

    public final long getColorFFEFF0FE() {
        return COLOR_FFEFF0FE;
    }

    public final long getColorFF932929() {
        return COLOR_FF932929;
    }

    /**
     * Returns white at alpha 0x80: 2147483648 + 16777215 = 2164260863, a long literal.
     */
    public final long getColor80FFFFFF() {
        return COLOR_80FFFFFF;
    }

    public final long getColorFFFF7F4D_3() {
        return COLOR_FFFF7F4D_3;
    }

    public final long getColorFF147638_2() {
        return COLOR_FF147638_2;
    }

    public final long getColorFFB1CDFB() {
        return COLOR_FFB1CDFB;
    }

    public final long getColorFF074650() {
        return COLOR_FF074650;
    }

    public final long getColorFFC1C2F9() {
        return COLOR_FFC1C2F9;
    }

    public final long getColorFF5F2222() {
        return COLOR_FF5F2222;
    }

    /**
     * Returns white at alpha 0xCC: 3422552064 + 16777215 = 3439329279.
     */
    public final long getColorCCFFFFFF() {
        return COLOR_CCFFFFFF;
    }

    public final long getColorFFF86025_3() {
        return COLOR_FFF86025_3;
    }

    /**
     * Returns 22C55E at alpha 0x21, a step found only in the _2 set of that RGB.
     */
    public final long getColor2122C55E() {
        return COLOR_2122C55E;
    }

    public final long getColorFF89B4FA() {
        return COLOR_FF89B4FA;
    }

    public final long getColor1A06B6D4() {
        return COLOR_1A06B6D4;
    }

    /**
     * Returns opaque 8285F4, the seventh entry of the ramp starting at COLOR_FFF5F6FE.
     */
    public final long getColorFF8285F4() {
        return COLOR_FF8285F4;
    }

    public final long getColor1AEF4444() {
        return COLOR_1AEF4444;
    }

    /**
     * Returns white at alpha 0xE6: 3858759680 + 16777215 = 3875536895.
     */
    public final long getColorE6FFFFFF() {
        return COLOR_E6FFFFFF;
    }

    public final long getColorFFE04D14_3() {
        return COLOR_FFE04D14_3;
    }

    public final long getColor3322C55E_2() {
        return COLOR_3322C55E_2;
    }

    public final long getColorFF629BF8() {
        return COLOR_FF629BF8;
    }

    public final long getColor3306B6D4() {
        return COLOR_3306B6D4;
    }

    /**
     * Returns opaque 6366F1, the eighth entry of the ramp starting at COLOR_FFF5F6FE and the base
     * of the COLOR_0D6366F1 set.
     */
    public final long getColorFF6366F1() {
        return COLOR_FF6366F1;
    }

    public final long getColor33EF4444() {
        return COLOR_33EF4444;
    }

    public final long getColorFFFFE5DB() {
        return COLOR_FFFFE5DB;
    }

    /**
     * Returns the _3 copy of FF7F4D at alpha 0x21, equal to what getColor21FF7F4D_2 returns.
     */
    public final long getColor21FF7F4D_3() {
        return COLOR_21FF7F4D_3;
    }

    public final long getColor4D22C55E_2() {
        return COLOR_4D22C55E_2;
    }

    public final long getColorFF3B82F6() {
        return COLOR_FF3B82F6;
    }

    public final long getColor4D06B6D4() {
        return COLOR_4D06B6D4;
    }

    /**
     * Returns opaque 5052C9, the ninth entry of the ramp starting at COLOR_FFF5F6FE.
     */
    public final long getColorFF5052C9() {
        return COLOR_FF5052C9;
    }

    public final long getColor4DEF4444() {
        return COLOR_4DEF4444;
    }

    /**
     * Returns opaque FF9168 from the unsuffixed ramp, the same value as the _2 and _3 getters.
     */
    public final long getColorFFFF9168() {
        return COLOR_FFFF9168;
    }

    public final long getColor33FF7F4D_3() {
        return COLOR_33FF7F4D_3;
    }

    public final long getColor6622C55E_2() {
        return COLOR_6622C55E_2;
    }

    public final long getColorFF2F69C7() {
        return COLOR_FF2F69C7;
    }

    public final long getColor6606B6D4() {
        return COLOR_6606B6D4;
    }

    /**
     * Returns 6366F1 at alpha 0x1A: 436207616 + 6514417 = 442722033.
     */
    public final long getColor1A6366F1() {
        return COLOR_1A6366F1;
    }

    public final long getColor66EF4444() {
        return COLOR_66EF4444;
    }

    /**
     * Returns opaque FF7F4D, the eighth entry of the ramp starting at COLOR_FFFFF7F5 and the base
     * of the COLOR_0DFF7F4D set.
     */
    public final long getColorFFFF7F4D() {
        return COLOR_FFFF7F4D;
    }

    public final long getColor4DFF7F4D_3() {
        return COLOR_4DFF7F4D_3;
    }

    /**
     * Returns opaque 1DCC66, the eighth entry of the ramp starting at COLOR_FFEBFFF3.
     */
    public final long getColorFF1DCC66() {
        return COLOR_FF1DCC66;
    }

    public final long getColorFF235097() {
        return COLOR_FF235097;
    }

    public final long getColorFFFFF9E6() {
        return COLOR_FFFFF9E6;
    }

    public final long getColorFFF3FAE8() {
        return COLOR_FFF3FAE8;
    }

    public final long getColorFFFEECEF() {
        return COLOR_FFFEECEF;
    }

    public final long getColorFFF86025() {
        return COLOR_FFF86025;
    }

    public final long getColor66FF7F4D_3() {
        return COLOR_66FF7F4D_3;
    }

    /**
     * Returns opaque 0BB552, the ninth entry of the ramp starting at COLOR_FFEBFFF3 and the base
     * of the set starting at COLOR_1A0BB552.
     */
    public final long getColorFF0BB552() {
        return COLOR_FF0BB552;
    }

    /**
     * Returns opaque 25395B, the eleventh entry of the first ramp starting at COLOR_FFF3F7FE. The
     * _2 to _5 copies use FF183668 at that position instead.
     */
    public final long getColorFF25395B() {
        return COLOR_FF25395B;
    }

    public final long getColorFFFFECB5() {
        return COLOR_FFFFECB5;
    }

    public final long getColorFFDAF0B9() {
        return COLOR_FFDAF0B9;
    }

    public final long getColorFFFBB2BF() {
        return COLOR_FFFBB2BF;
    }

    public final long getColorFFE04D14() {
        return COLOR_FFE04D14;
    }

    /**
     * Returns the _2 copy of A27DF8, equal to what getColorFFA27DF8 returns.
     */
    public final long getColorFFA27DF8_2() {
        return COLOR_FFA27DF8_2;
    }

    /**
     * Returns opaque 039941, the tenth entry of the ramp starting at COLOR_FFEBFFF3.
     */
    public final long getColorFF039941() {
        return COLOR_FF039941;
    }

    /**
     * Returns 3B82F6 at alpha 0x1A: 436207616 + 3900150 = 440107766; the copies of this set use
     * 0x21 at that step.
     */
    public final long getColor1A3B82F6() {
        return COLOR_1A3B82F6;
    }

    public final long getColorFFFFE69C() {
        return COLOR_FFFFE69C;
    }

    public final long getColorFFCEEBA2() {
        return COLOR_FFCEEBA2;
    }

    public final long getColorFFF6657E() {
        return COLOR_FFF6657E;
    }

    /**
     * Returns FF7F4D at alpha 0x33, the same value as the _2 and _3 getters (872382285).
     */
    public final long getColor33FF7F4D() {
        return COLOR_33FF7F4D;
    }

    public final long getColorFF8B5CF6_2() {
        return COLOR_FF8B5CF6_2;
    }

    /**
     * Returns opaque 006128, the eleventh entry of the ramp starting at COLOR_FFEBFFF3.
     */
    public final long getColorFF006128() {
        return COLOR_FF006128;
    }

    public final long getColor333B82F6() {
        return COLOR_333B82F6;
    }

    public final long getColorFFFFCD39() {
        return COLOR_FFFFCD39;
    }

    /**
     * Returns opaque 9DD645, the seventh entry of the ramp starting at COLOR_FFF8FCF1.
     */
    public final long getColorFF9DD645() {
        return COLOR_FF9DD645;
    }

    public final long getColorFFF43F5E() {
        return COLOR_FFF43F5E;
    }

    /**
     * Returns FF7F4D at alpha 0x4D, the same value as the _2 and _3 getters (1308589901).
     */
    public final long getColor4DFF7F4D() {
        return COLOR_4DFF7F4D;
    }

    /**
     * Returns the _2 copy of 724ACD, equal to what getColorFF724ACD returns.
     */
    public final long getColorFF724ACD_2() {
        return COLOR_FF724ACD_2;
    }

    /**
     * Returns opaque 00220E, the thirteenth entry of the ramp starting at COLOR_FFEBFFF3, one step
     * before its darkest value, 000301.
     */
    public final long getColorFF00220E() {
        return COLOR_FF00220E;
    }
}
