/*
 * Holds a flat catalogue of named int constants inside a holder class that cannot be instantiated,
 * so callers only ever read them as static fields, for example IconResources.drawable.ic_check_24.
 * The constants come in families that share a base name. Most families have an optional fill
 * marker and one member for each numeric suffix 12, 16, 20, 24, 32, 36 and 48, but some families
 * use other suffix sets or leave members out. There is no state, no method and no required call
 * order, because each value is a literal fixed at compile time. The fields are compile-time
 * constants, so other classes copy their values in when they are compiled, and editing a value
 * here does not reach classes compiled earlier.
 */
package com.lanvivan.core.icons;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated from outside. It serves purely as a namespace for the nested constant class and
 * declares no fields of its own.
 */
public final class IconResources {

    /**
     * The empty private constructor runs no logic. Because it is the only constructor declared,
     * the compiler adds no public default constructor, so no other class can create an instance.
     */
    private IconResources() {

    }

    /**
     * A static nested class, so its fields are reached through the outer class name with no
     * instance of either class. Its lower-case name has to be written exactly as declared in every
     * reference, such as IconResources.drawable.ic_menu_24. The class is final, so no subclass can
     * add or shadow constants.
     */
    public static final class drawable {

        /**
         * Blocks instantiation of the nested holder. Every member is static, so an instance would
         * carry no data. Code that needs one of these values reads the field directly and never
         * constructs this class.
         */
        private drawable() {
        }

        /**
         * This fill family is declared before its plain counterpart but holds the higher values.
         * ic_achievement_fill_12 is 2131232645, while ic_achievement_12, declared further down, is
         * 2131232638, and the plain 48 member at 2131232644 sits exactly one below this field.
         * Declaration order in this class therefore says nothing reliable about numeric order.
         */
        public static final int ic_achievement_fill_12 = 2131232645;

        public static final int ic_achievement_fill_16 = 2131232646;

        public static final int ic_achievement_fill_20 = 2131232647;

        public static final int ic_achievement_fill_24 = 2131232648;

        public static final int ic_achievement_fill_32 = 2131232649;

        public static final int ic_achievement_fill_36 = 2131232650;

        public static final int ic_achievement_fill_48 = 2131232651;

        /**
         * Values step up by one per size, from 2131232638 for suffix 12 to 2131232644 for suffix
         * 48, seven members in all. The one-step pattern holds for this family but not for every
         * family in the class, so code should name each field rather than add an offset to a base
         * value.
         */
        public static final int ic_achievement_12 = 2131232638;

        public static final int ic_achievement_16 = 2131232639;

        public static final int ic_achievement_20 = 2131232640;

        public static final int ic_achievement_24 = 2131232641;

        public static final int ic_achievement_32 = 2131232642;

        public static final int ic_achievement_36 = 2131232643;

        public static final int ic_achievement_48 = 2131232644;

        /**
         * This family uses suffixes 44, 48, 54, 60, 68, 80 and 86 instead of the 12-to-48 set used
         * by most families. A caller that picks a field from a requested size must map these
         * suffixes separately: asking this family for 24, for instance, matches no field. Values
         * run from 2131232652 to 2131232658.
         */
        public static final int ic_ai_comet_active_44 = 2131232652;

        public static final int ic_ai_comet_active_48 = 2131232653;

        public static final int ic_ai_comet_active_54 = 2131232654;

        public static final int ic_ai_comet_active_60 = 2131232655;

        public static final int ic_ai_comet_active_68 = 2131232656;

        public static final int ic_ai_comet_active_80 = 2131232657;

        public static final int ic_ai_comet_active_86 = 2131232658;

        /**
         * Uses the same unusual suffix set as the family above and continues its numbering
         * directly: ic_ai_comet_active_86 is 2131232658 and ic_ai_comet_fill_44 is 2131232659.
         * Suffix 48 is the only one this set shares with the common set, so size-keyed code that
         * spans both kinds of family can rely on a shared key only at 48.
         */
        public static final int ic_ai_comet_fill_44 = 2131232659;

        public static final int ic_ai_comet_fill_48 = 2131232660;

        public static final int ic_ai_comet_fill_54 = 2131232661;

        public static final int ic_ai_comet_fill_60 = 2131232662;

        public static final int ic_ai_comet_fill_68 = 2131232663;

        public static final int ic_ai_comet_fill_80 = 2131232664;

        public static final int ic_ai_comet_fill_86 = 2131232665;

        /**
         * A fill-only family of seven members, 2131232666 to 2131232672, with no plain ic_ai_
         * counterpart declared in this class. Code that switches a base name between its plain and
         * fill forms needs a fallback here, because the plain name it would build has no field.
         */
        public static final int ic_ai_fill_12 = 2131232666;

        public static final int ic_ai_fill_16 = 2131232667;

        public static final int ic_ai_fill_20 = 2131232668;

        public static final int ic_ai_fill_24 = 2131232669;

        public static final int ic_ai_fill_32 = 2131232670;

        public static final int ic_ai_fill_36 = 2131232671;

        public static final int ic_ai_fill_48 = 2131232672;

        /**
         * A plain-only family spanning 2131232673 to 2131232679, with no fill twin. Its first
         * value follows ic_ai_fill_48 (2131232672) directly, so the fill family above and this one
         * share one unbroken run of fourteen numbers.
         */
        public static final int ic_ai_persons_12 = 2131232673;

        public static final int ic_ai_persons_16 = 2131232674;

        public static final int ic_ai_persons_20 = 2131232675;

        public static final int ic_ai_persons_24 = 2131232676;

        public static final int ic_ai_persons_32 = 2131232677;

        public static final int ic_ai_persons_36 = 2131232678;

        public static final int ic_ai_persons_48 = 2131232679;

        /**
         * The only fill member of its family and also the only member with suffix 48. Its value,
         * 2131232687, follows the 36 member declared just below (2131232686) by one. A caller that
         * wants the largest size of this family must use this fill name, because no plain 48 field
         * exists.
         */
        public static final int ic_alice_fill_48 = 2131232687;

        /**
         * The plain members of this family stop at 36: six fields from 2131232681 to 2131232686.
         * The number 2131232680, between ic_ai_persons_48 and this family, is held by neither
         * neighbouring family. A size lookup covering all seven common suffixes would find nothing
         * here for 48.
         */
        public static final int ic_alice_12 = 2131232681;

        public static final int ic_alice_16 = 2131232682;

        public static final int ic_alice_20 = 2131232683;

        public static final int ic_alice_24 = 2131232684;

        public static final int ic_alice_32 = 2131232685;

        public static final int ic_alice_36 = 2131232686;

        /**
         * A fill-only family numbered 2131232688 to 2131232694, starting one above the lone fill
         * 48 member declared above. No plain variant of this base name is declared, so any logic
         * that drops the fill marker to get an outline form has nothing to resolve here.
         */
        public static final int ic_app_store_fill_12 = 2131232688;

        public static final int ic_app_store_fill_16 = 2131232689;

        public static final int ic_app_store_fill_20 = 2131232690;

        public static final int ic_app_store_fill_24 = 2131232691;

        public static final int ic_app_store_fill_32 = 2131232692;

        public static final int ic_app_store_fill_36 = 2131232693;

        public static final int ic_app_store_fill_48 = 2131232694;

        /**
         * Although declared first, this fill family numbers from 2131232704 to 2131232710, above
         * every plain arrow-down value. The plain 48 member at 2131232703 is its immediate numeric
         * predecessor, so the two families together cover 2131232696 to 2131232710, apart from the
         * one skipped number noted at the plain family.
         */
        public static final int ic_arrow_down_fill_12 = 2131232704;

        public static final int ic_arrow_down_fill_16 = 2131232705;

        public static final int ic_arrow_down_fill_20 = 2131232706;

        public static final int ic_arrow_down_fill_24 = 2131232707;

        public static final int ic_arrow_down_fill_32 = 2131232708;

        public static final int ic_arrow_down_fill_36 = 2131232709;

        public static final int ic_arrow_down_fill_48 = 2131232710;

        /**
         * Unlike most families, this one is not contiguous: 24 is 2131232699 but 32 is 2131232701,
         * so 2131232700 is skipped. Computing ic_arrow_down_32 as ic_arrow_down_24 + 1 would give
         * a value this family does not hold, and every size from 32 upward would be off by one.
         * Look fields up by name instead.
         */
        public static final int ic_arrow_down_12 = 2131232696;

        public static final int ic_arrow_down_16 = 2131232697;

        public static final int ic_arrow_down_20 = 2131232698;

        public static final int ic_arrow_down_24 = 2131232699;

        public static final int ic_arrow_down_32 = 2131232701;

        public static final int ic_arrow_down_36 = 2131232702;

        public static final int ic_arrow_down_48 = 2131232703;

        /**
         * This fill family runs from 2131232718 to 2131232724 with no gaps, sitting directly above
         * the plain left-arrow family. Each fill member is exactly seven above the plain member
         * with the same suffix, for example fill 20 at 2131232720 against plain 20 at 2131232713.
         * That offset is an accident of this layout, not a rule to code against.
         */
        public static final int ic_arrow_left_fill_12 = 2131232718;

        public static final int ic_arrow_left_fill_16 = 2131232719;

        public static final int ic_arrow_left_fill_20 = 2131232720;

        public static final int ic_arrow_left_fill_24 = 2131232721;

        public static final int ic_arrow_left_fill_32 = 2131232722;

        public static final int ic_arrow_left_fill_36 = 2131232723;

        public static final int ic_arrow_left_fill_48 = 2131232724;

        /**
         * Plain members run from 2131232711 to 2131232717. The first value follows
         * ic_arrow_down_fill_48 (2131232710) directly, and from here through the last turn-arrow
         * member the values form one unbroken run with no skipped number.
         */
        public static final int ic_arrow_left_12 = 2131232711;

        public static final int ic_arrow_left_16 = 2131232712;

        public static final int ic_arrow_left_20 = 2131232713;

        public static final int ic_arrow_left_24 = 2131232714;

        public static final int ic_arrow_left_32 = 2131232715;

        public static final int ic_arrow_left_36 = 2131232716;

        public static final int ic_arrow_left_48 = 2131232717;

        /**
         * The same layout as the left pair: fill members 2131232732 to 2131232738 sit seven above
         * the plain ones declared next, so ic_arrow_right_fill_24 (2131232735) equals
         * ic_arrow_right_24 (2131232728) plus seven. The seven-step offset only holds because both
         * families are complete and unbroken.
         */
        public static final int ic_arrow_right_fill_12 = 2131232732;

        public static final int ic_arrow_right_fill_16 = 2131232733;

        public static final int ic_arrow_right_fill_20 = 2131232734;

        public static final int ic_arrow_right_fill_24 = 2131232735;

        public static final int ic_arrow_right_fill_32 = 2131232736;

        public static final int ic_arrow_right_fill_36 = 2131232737;

        public static final int ic_arrow_right_fill_48 = 2131232738;

        /**
         * Plain right-arrow values start at 2131232725, one past ic_arrow_left_fill_48
         * (2131232724), and end at 2131232731, one below the fill family declared above. Seven
         * members, one per common suffix.
         */
        public static final int ic_arrow_right_12 = 2131232725;

        public static final int ic_arrow_right_16 = 2131232726;

        public static final int ic_arrow_right_20 = 2131232727;

        public static final int ic_arrow_right_24 = 2131232728;

        public static final int ic_arrow_right_32 = 2131232729;

        public static final int ic_arrow_right_36 = 2131232730;

        public static final int ic_arrow_right_48 = 2131232731;

        /**
         * A fill family spanning 2131232746 to 2131232752. The plain top-arrow members below
         * occupy 2131232739 to 2131232745, so in numeric order the plain family again comes first,
         * although it is declared second.
         */
        public static final int ic_arrow_top_fill_12 = 2131232746;

        public static final int ic_arrow_top_fill_16 = 2131232747;

        public static final int ic_arrow_top_fill_20 = 2131232748;

        public static final int ic_arrow_top_fill_24 = 2131232749;

        public static final int ic_arrow_top_fill_32 = 2131232750;

        public static final int ic_arrow_top_fill_36 = 2131232751;

        public static final int ic_arrow_top_fill_48 = 2131232752;

        /**
         * Plain top-arrow values run from 2131232739 to 2131232745 and follow
         * ic_arrow_right_fill_48 (2131232738) without a gap.
         */
        public static final int ic_arrow_top_12 = 2131232739;

        public static final int ic_arrow_top_16 = 2131232740;

        public static final int ic_arrow_top_20 = 2131232741;

        public static final int ic_arrow_top_24 = 2131232742;

        public static final int ic_arrow_top_32 = 2131232743;

        public static final int ic_arrow_top_36 = 2131232744;

        public static final int ic_arrow_top_48 = 2131232745;

        /**
         * The last fill family of the arrow run, 2131232760 to 2131232766. ic_arrow_turn_fill_48
         * at 2131232766 closes the unbroken numeric stretch that began at 2131232701 inside the
         * arrow-down family.
         */
        public static final int ic_arrow_turn_fill_12 = 2131232760;

        public static final int ic_arrow_turn_fill_16 = 2131232761;

        public static final int ic_arrow_turn_fill_20 = 2131232762;

        public static final int ic_arrow_turn_fill_24 = 2131232763;

        public static final int ic_arrow_turn_fill_32 = 2131232764;

        public static final int ic_arrow_turn_fill_36 = 2131232765;

        public static final int ic_arrow_turn_fill_48 = 2131232766;

        /**
         * Plain turn-arrow members occupy 2131232753 to 2131232759, immediately after
         * ic_arrow_top_fill_48 (2131232752).
         */
        public static final int ic_arrow_turn_12 = 2131232753;

        public static final int ic_arrow_turn_16 = 2131232754;

        public static final int ic_arrow_turn_20 = 2131232755;

        public static final int ic_arrow_turn_24 = 2131232756;

        public static final int ic_arrow_turn_32 = 2131232757;

        public static final int ic_arrow_turn_36 = 2131232758;

        public static final int ic_arrow_turn_48 = 2131232759;

        /**
         * A plain-only family from 2131232768 to 2131232774. The number 2131232767, between the
         * last turn-arrow value and this family, belongs to neither neighbour, so the two families
         * are not numerically adjacent even though they are declared next to each other.
         */
        public static final int ic_audiobook_12 = 2131232768;

        public static final int ic_audiobook_16 = 2131232769;

        public static final int ic_audiobook_20 = 2131232770;

        public static final int ic_audiobook_24 = 2131232771;

        public static final int ic_audiobook_32 = 2131232772;

        public static final int ic_audiobook_36 = 2131232773;

        public static final int ic_audiobook_48 = 2131232774;

        /**
         * Three families share the bell base: plain 2131232778 to 2131232784, fill 2131232785 to
         * 2131232791 and off 2131232792 to 2131232798, in that numeric order. The declaration
         * order is fill, off, plain. Only the plain and fill forms come as a pair; the off family
         * has no fill form.
         */
        public static final int ic_bell_fill_12 = 2131232785;

        public static final int ic_bell_fill_16 = 2131232786;

        public static final int ic_bell_fill_20 = 2131232787;

        public static final int ic_bell_fill_24 = 2131232788;

        public static final int ic_bell_fill_32 = 2131232789;

        public static final int ic_bell_fill_36 = 2131232790;

        public static final int ic_bell_fill_48 = 2131232791;

        /**
         * Continues straight on from ic_bell_fill_48 (2131232791) at 2131232792. As a separate
         * base name it has to be chosen explicitly, because nothing in this class links a bell
         * constant to its off variant other than the shared prefix.
         */
        public static final int ic_bell_off_12 = 2131232792;

        public static final int ic_bell_off_16 = 2131232793;

        public static final int ic_bell_off_20 = 2131232794;

        public static final int ic_bell_off_24 = 2131232795;

        public static final int ic_bell_off_32 = 2131232796;

        public static final int ic_bell_off_36 = 2131232797;

        public static final int ic_bell_off_48 = 2131232798;

        /**
         * Plain bell values run from 2131232778 to 2131232784. Three numbers, 2131232775 to
         * 2131232777, lie between ic_audiobook_48 and this family without a field in either
         * neighbouring group.
         */
        public static final int ic_bell_12 = 2131232778;

        public static final int ic_bell_16 = 2131232779;

        public static final int ic_bell_20 = 2131232780;

        public static final int ic_bell_24 = 2131232781;

        public static final int ic_bell_32 = 2131232782;

        public static final int ic_bell_36 = 2131232783;

        public static final int ic_bell_48 = 2131232784;

        /**
         * The two compound families declared before the plain one hold the higher values:
         * 2131232808 to 2131232814 here and 2131232815 to 2131232821 in the next family, against
         * 2131232800 to 2131232807 for the plain family declared after them. Neither compound
         * family has a fill form.
         */
        public static final int ic_bluetooth_airplay_12 = 2131232808;

        public static final int ic_bluetooth_airplay_16 = 2131232809;

        public static final int ic_bluetooth_airplay_20 = 2131232810;

        public static final int ic_bluetooth_airplay_24 = 2131232811;

        public static final int ic_bluetooth_airplay_32 = 2131232812;

        public static final int ic_bluetooth_airplay_36 = 2131232813;

        public static final int ic_bluetooth_airplay_48 = 2131232814;

        /**
         * Numbered 2131232815 to 2131232821, directly above the family declared just before it.
         * Callers choosing among the three families on this base must name the one they need,
         * because the suffix sets are identical and only the base name tells them apart.
         */
        public static final int ic_bluetooth_wave_12 = 2131232815;

        public static final int ic_bluetooth_wave_16 = 2131232816;

        public static final int ic_bluetooth_wave_20 = 2131232817;

        public static final int ic_bluetooth_wave_24 = 2131232818;

        public static final int ic_bluetooth_wave_32 = 2131232819;

        public static final int ic_bluetooth_wave_36 = 2131232820;

        public static final int ic_bluetooth_wave_48 = 2131232821;

        /**
         * Another non-contiguous family: 16 is 2131232801 and 20 is 2131232803, so 2131232802 is
         * skipped and seven fields span eight numbers. A table built by offset from
         * ic_bluetooth_12 would resolve every size from 20 upward to the wrong value.
         */
        public static final int ic_bluetooth_12 = 2131232800;

        public static final int ic_bluetooth_16 = 2131232801;

        public static final int ic_bluetooth_20 = 2131232803;

        public static final int ic_bluetooth_24 = 2131232804;

        public static final int ic_bluetooth_32 = 2131232805;

        public static final int ic_bluetooth_36 = 2131232806;

        public static final int ic_bluetooth_48 = 2131232807;

        /**
         * Five book families form one unbroken run from 2131232822 to 2131232856, in the numeric
         * order plain, cross, fill, plus, sad. That differs from the declaration order, which is
         * fill, cross, plus, sad, plain. This fill family takes the middle block, 2131232836 to
         * 2131232842.
         */
        public static final int ic_book_fill_12 = 2131232836;

        public static final int ic_book_fill_16 = 2131232837;

        public static final int ic_book_fill_20 = 2131232838;

        public static final int ic_book_fill_24 = 2131232839;

        public static final int ic_book_fill_32 = 2131232840;

        public static final int ic_book_fill_36 = 2131232841;

        public static final int ic_book_fill_48 = 2131232842;

        /**
         * The cross family spans 2131232829 to 2131232835, between the plain block ending at
         * 2131232828 and the fill block starting at 2131232836. It has no fill variant of its own.
         */
        public static final int ic_book_cross_12 = 2131232829;

        public static final int ic_book_cross_16 = 2131232830;

        public static final int ic_book_cross_20 = 2131232831;

        public static final int ic_book_cross_24 = 2131232832;

        public static final int ic_book_cross_32 = 2131232833;

        public static final int ic_book_cross_36 = 2131232834;

        public static final int ic_book_cross_48 = 2131232835;

        /**
         * Plus members run from 2131232843 to 2131232849, starting one past ic_book_fill_48. Like
         * cross and sad, this family has only the one form.
         */
        public static final int ic_book_plus_12 = 2131232843;

        public static final int ic_book_plus_16 = 2131232844;

        public static final int ic_book_plus_20 = 2131232845;

        public static final int ic_book_plus_24 = 2131232846;

        public static final int ic_book_plus_32 = 2131232847;

        public static final int ic_book_plus_36 = 2131232848;

        public static final int ic_book_plus_48 = 2131232849;

        /**
         * The highest book block, 2131232850 to 2131232856. ic_book_sad_48 at 2131232856 is
         * followed at once by ic_bookmark_12 at 2131232857, so the book and bookmark families join
         * without a gap.
         */
        public static final int ic_book_sad_12 = 2131232850;

        public static final int ic_book_sad_16 = 2131232851;

        public static final int ic_book_sad_20 = 2131232852;

        public static final int ic_book_sad_24 = 2131232853;

        public static final int ic_book_sad_32 = 2131232854;

        public static final int ic_book_sad_36 = 2131232855;

        public static final int ic_book_sad_48 = 2131232856;

        /**
         * Declared last among the book families but numbered lowest, 2131232822 to 2131232828. The
         * 2131232822 start leaves no gap after ic_bluetooth_wave_48 (2131232821).
         */
        public static final int ic_book_12 = 2131232822;

        public static final int ic_book_16 = 2131232823;

        public static final int ic_book_20 = 2131232824;

        public static final int ic_book_24 = 2131232825;

        public static final int ic_book_32 = 2131232826;

        public static final int ic_book_36 = 2131232827;

        public static final int ic_book_48 = 2131232828;

        /**
         * Six bookmark families fill 2131232857 to 2131232898 with no gap, in the numeric order
         * plain, fill, left, plus, up, up-fill. This fill family is second in that order,
         * 2131232864 to 2131232870.
         */
        public static final int ic_bookmark_fill_12 = 2131232864;

        public static final int ic_bookmark_fill_16 = 2131232865;

        public static final int ic_bookmark_fill_20 = 2131232866;

        public static final int ic_bookmark_fill_24 = 2131232867;

        public static final int ic_bookmark_fill_32 = 2131232868;

        public static final int ic_bookmark_fill_36 = 2131232869;

        public static final int ic_bookmark_fill_48 = 2131232870;

        /**
         * Declared second but numbered last of the six bookmark families, 2131232892 to
         * 2131232898, immediately above ic_bookmark_up_48 (2131232891). It pairs with the plain up
         * family, not with the base bookmark family.
         */
        public static final int ic_bookmark_up_fill_12 = 2131232892;

        public static final int ic_bookmark_up_fill_16 = 2131232893;

        public static final int ic_bookmark_up_fill_20 = 2131232894;

        public static final int ic_bookmark_up_fill_24 = 2131232895;

        public static final int ic_bookmark_up_fill_32 = 2131232896;

        public static final int ic_bookmark_up_fill_36 = 2131232897;

        public static final int ic_bookmark_up_fill_48 = 2131232898;

        /**
         * The left family spans 2131232871 to 2131232877 and has no fill form. A caller toggling
         * fill on this base name would have no field to resolve.
         */
        public static final int ic_bookmark_left_12 = 2131232871;

        public static final int ic_bookmark_left_16 = 2131232872;

        public static final int ic_bookmark_left_20 = 2131232873;

        public static final int ic_bookmark_left_24 = 2131232874;

        public static final int ic_bookmark_left_32 = 2131232875;

        public static final int ic_bookmark_left_36 = 2131232876;

        public static final int ic_bookmark_left_48 = 2131232877;

        /**
         * Plus members run from 2131232878 to 2131232884, continuing directly from
         * ic_bookmark_left_48.
         */
        public static final int ic_bookmark_plus_12 = 2131232878;

        public static final int ic_bookmark_plus_16 = 2131232879;

        public static final int ic_bookmark_plus_20 = 2131232880;

        public static final int ic_bookmark_plus_24 = 2131232881;

        public static final int ic_bookmark_plus_32 = 2131232882;

        public static final int ic_bookmark_plus_36 = 2131232883;

        public static final int ic_bookmark_plus_48 = 2131232884;

        /**
         * Plain up members occupy 2131232885 to 2131232891. Their fill twins follow seven numbers
         * later: ic_bookmark_up_12 at 2131232885 pairs with ic_bookmark_up_fill_12 at 2131232892.
         */
        public static final int ic_bookmark_up_12 = 2131232885;

        public static final int ic_bookmark_up_16 = 2131232886;

        public static final int ic_bookmark_up_20 = 2131232887;

        public static final int ic_bookmark_up_24 = 2131232888;

        public static final int ic_bookmark_up_32 = 2131232889;

        public static final int ic_bookmark_up_36 = 2131232890;

        public static final int ic_bookmark_up_48 = 2131232891;

        /**
         * The lowest bookmark block, 2131232857 to 2131232863, declared last in its cluster. Its
         * fill twin starts at 2131232864, one above ic_bookmark_48.
         */
        public static final int ic_bookmark_12 = 2131232857;

        public static final int ic_bookmark_16 = 2131232858;

        public static final int ic_bookmark_20 = 2131232859;

        public static final int ic_bookmark_24 = 2131232860;

        public static final int ic_bookmark_32 = 2131232861;

        public static final int ic_bookmark_36 = 2131232862;

        public static final int ic_bookmark_48 = 2131232863;

        /**
         * This fill family (2131232906 to 2131232912) sits directly above the plain family of the
         * same base declared further down (2131232899 to 2131232905). Together they form one run
         * of fourteen values.
         */
        public static final int ic_lanvivan_fill_12 = 2131232906;

        public static final int ic_lanvivan_fill_16 = 2131232907;

        public static final int ic_lanvivan_fill_20 = 2131232908;

        public static final int ic_lanvivan_fill_24 = 2131232909;

        public static final int ic_lanvivan_fill_32 = 2131232910;

        public static final int ic_lanvivan_fill_36 = 2131232911;

        public static final int ic_lanvivan_fill_48 = 2131232912;

        /**
         * Starts at 2131232915, so 2131232913 and 2131232914, between ic_lanvivan_fill_48 and this
         * family, belong to neither neighbour. This voice family exists only in fill form, seven
         * members up to 2131232921.
         */
        public static final int ic_lanvivan_voice_fill_12 = 2131232915;

        public static final int ic_lanvivan_voice_fill_16 = 2131232916;

        public static final int ic_lanvivan_voice_fill_20 = 2131232917;

        public static final int ic_lanvivan_voice_fill_24 = 2131232918;

        public static final int ic_lanvivan_voice_fill_32 = 2131232919;

        public static final int ic_lanvivan_voice_fill_36 = 2131232920;

        public static final int ic_lanvivan_voice_fill_48 = 2131232921;

        /**
         * Only sizes 12 to 36 exist under this plain name, with values 2131232922 to 2131232927.
         * The 48 size is declared under a fill name on the next field instead, so size-keyed code
         * has to special-case 48 for this base.
         */
        public static final int ic_books_voice_12 = 2131232922;

        public static final int ic_books_voice_16 = 2131232923;

        public static final int ic_books_voice_20 = 2131232924;

        public static final int ic_books_voice_24 = 2131232925;

        public static final int ic_books_voice_32 = 2131232926;

        public static final int ic_books_voice_36 = 2131232927;

        /**
         * The only 48-size member and the only fill member of this base. At 2131232928 it follows
         * ic_books_voice_36 by one, so numerically it continues the plain run rather than opening
         * a separate fill block.
         */
        public static final int ic_books_voice_fill_48 = 2131232928;

        /**
         * Declared after the fill and voice families but numbered below them, 2131232899 to
         * 2131232905, following ic_bookmark_up_fill_48 (2131232898) directly.
         */
        public static final int ic_lanvivan_12 = 2131232899;

        public static final int ic_lanvivan_16 = 2131232900;

        public static final int ic_lanvivan_20 = 2131232901;

        public static final int ic_lanvivan_24 = 2131232902;

        public static final int ic_lanvivan_32 = 2131232903;

        public static final int ic_lanvivan_36 = 2131232904;

        public static final int ic_lanvivan_48 = 2131232905;

        /**
         * A plain-only family from 2131232931 to 2131232937. The two numbers 2131232929 and
         * 2131232930, after ic_books_voice_fill_48, belong to neither neighbouring family.
         */
        public static final int ic_brightness_12 = 2131232931;

        public static final int ic_brightness_16 = 2131232932;

        public static final int ic_brightness_20 = 2131232933;

        public static final int ic_brightness_24 = 2131232934;

        public static final int ic_brightness_32 = 2131232935;

        public static final int ic_brightness_36 = 2131232936;

        public static final int ic_brightness_48 = 2131232937;

        /**
         * The bubble family runs from 2131232938 to 2131232944, directly after ic_brightness_48.
         * It has one form only.
         */
        public static final int ic_bubble_12 = 2131232938;

        public static final int ic_bubble_16 = 2131232939;

        public static final int ic_bubble_20 = 2131232940;

        public static final int ic_bubble_24 = 2131232941;

        public static final int ic_bubble_32 = 2131232942;

        public static final int ic_bubble_36 = 2131232943;

        public static final int ic_bubble_48 = 2131232944;

        /**
         * Seven consecutive numbers, 2131232945 to 2131232951, lie between ic_bubble_48 and this
         * family without a field in either. This family itself is contiguous, 2131232952 to
         * 2131232958.
         */
        public static final int ic_car_12 = 2131232952;

        public static final int ic_car_16 = 2131232953;

        public static final int ic_car_20 = 2131232954;

        public static final int ic_car_24 = 2131232955;

        public static final int ic_car_32 = 2131232956;

        public static final int ic_car_36 = 2131232957;

        public static final int ic_car_48 = 2131232958;

        /**
         * Card members follow the car family with no gap, 2131232959 to 2131232965. Two
         * declarations apart, ic_car_24 and ic_card_24 differ by seven, which only reflects their
         * adjacency here.
         */
        public static final int ic_card_12 = 2131232959;

        public static final int ic_card_16 = 2131232960;

        public static final int ic_card_20 = 2131232961;

        public static final int ic_card_24 = 2131232962;

        public static final int ic_card_32 = 2131232963;

        public static final int ic_card_36 = 2131232964;

        public static final int ic_card_48 = 2131232965;

        /**
         * A fill-only family numbered 2131232966 to 2131232972. It has no plain counterpart, so
         * code that maps fill to plain must not assume an ic_chance_ outline field exists.
         */
        public static final int ic_chance_fill_12 = 2131232966;

        public static final int ic_chance_fill_16 = 2131232967;

        public static final int ic_chance_fill_20 = 2131232968;

        public static final int ic_chance_fill_24 = 2131232969;

        public static final int ic_chance_fill_32 = 2131232970;

        public static final int ic_chance_fill_36 = 2131232971;

        public static final int ic_chance_fill_48 = 2131232972;

        /**
         * Eight check families span 2131232975 to 2131233030 in the numeric order plain, box,
         * box-fill, circle, circle-fill, fill, line, line-fill. This fill family is sixth in that
         * order, 2131233010 to 2131233016, although it is declared first.
         */
        public static final int ic_check_fill_12 = 2131233010;

        public static final int ic_check_fill_16 = 2131233011;

        public static final int ic_check_fill_20 = 2131233012;

        public static final int ic_check_fill_24 = 2131233013;

        public static final int ic_check_fill_32 = 2131233014;

        public static final int ic_check_fill_36 = 2131233015;

        public static final int ic_check_fill_48 = 2131233016;

        /**
         * The lowest check block, 2131232975 to 2131232981. The numbers 2131232973 and 2131232974
         * after ic_chance_fill_48 are held by neither neighbour.
         */
        public static final int ic_check_12 = 2131232975;

        public static final int ic_check_16 = 2131232976;

        public static final int ic_check_20 = 2131232977;

        public static final int ic_check_24 = 2131232978;

        public static final int ic_check_32 = 2131232979;

        public static final int ic_check_36 = 2131232980;

        public static final int ic_check_48 = 2131232981;

        /**
         * The box fill members run from 2131232989 to 2131232995, seven above the plain box
         * members declared next. ic_check_box_fill_12 equals ic_check_box_12 + 7 only because both
         * blocks are complete.
         */
        public static final int ic_check_box_fill_12 = 2131232989;

        public static final int ic_check_box_fill_16 = 2131232990;

        public static final int ic_check_box_fill_20 = 2131232991;

        public static final int ic_check_box_fill_24 = 2131232992;

        public static final int ic_check_box_fill_32 = 2131232993;

        public static final int ic_check_box_fill_36 = 2131232994;

        public static final int ic_check_box_fill_48 = 2131232995;

        /**
         * Plain box members occupy 2131232982 to 2131232988, continuing directly from ic_check_48.
         */
        public static final int ic_check_box_12 = 2131232982;

        public static final int ic_check_box_16 = 2131232983;

        public static final int ic_check_box_20 = 2131232984;

        public static final int ic_check_box_24 = 2131232985;

        public static final int ic_check_box_32 = 2131232986;

        public static final int ic_check_box_36 = 2131232987;

        public static final int ic_check_box_48 = 2131232988;

        /**
         * Circle fill values are 2131233003 to 2131233009. The block after it, the base fill
         * family, starts at 2131233010, so circle-fill and fill are numerically adjacent but
         * belong to different base names.
         */
        public static final int ic_check_circle_fill_12 = 2131233003;

        public static final int ic_check_circle_fill_16 = 2131233004;

        public static final int ic_check_circle_fill_20 = 2131233005;

        public static final int ic_check_circle_fill_24 = 2131233006;

        public static final int ic_check_circle_fill_32 = 2131233007;

        public static final int ic_check_circle_fill_36 = 2131233008;

        public static final int ic_check_circle_fill_48 = 2131233009;

        /**
         * This block crosses a round thousand: 24 is 2131232999 and 32 is 2131233000. The values
         * are still contiguous, so nothing is skipped at that boundary.
         */
        public static final int ic_check_circle_12 = 2131232996;

        public static final int ic_check_circle_16 = 2131232997;

        public static final int ic_check_circle_20 = 2131232998;

        public static final int ic_check_circle_24 = 2131232999;

        public static final int ic_check_circle_32 = 2131233000;

        public static final int ic_check_circle_36 = 2131233001;

        public static final int ic_check_circle_48 = 2131233002;

        /**
         * The highest check block, 2131233024 to 2131233030. Its plain twin is declared next,
         * seven values lower.
         */
        public static final int ic_check_line_fill_12 = 2131233024;

        public static final int ic_check_line_fill_16 = 2131233025;

        public static final int ic_check_line_fill_20 = 2131233026;

        public static final int ic_check_line_fill_24 = 2131233027;

        public static final int ic_check_line_fill_32 = 2131233028;

        public static final int ic_check_line_fill_36 = 2131233029;

        public static final int ic_check_line_fill_48 = 2131233030;

        /**
         * Plain line members run from 2131233017 to 2131233023, one past ic_check_fill_48
         * (2131233016).
         */
        public static final int ic_check_line_12 = 2131233017;

        public static final int ic_check_line_16 = 2131233018;

        public static final int ic_check_line_20 = 2131233019;

        public static final int ic_check_line_24 = 2131233020;

        public static final int ic_check_line_32 = 2131233021;

        public static final int ic_check_line_36 = 2131233022;

        public static final int ic_check_line_48 = 2131233023;

        /**
         * Eight chevron families cover 2131233032 to 2131233087 with no gap, alternating plain
         * then fill for down, left, right and up. This down fill block is 2131233039 to
         * 2131233045.
         */
        public static final int ic_chevron_down_fill_12 = 2131233039;

        public static final int ic_chevron_down_fill_16 = 2131233040;

        public static final int ic_chevron_down_fill_20 = 2131233041;

        public static final int ic_chevron_down_fill_24 = 2131233042;

        public static final int ic_chevron_down_fill_32 = 2131233043;

        public static final int ic_chevron_down_fill_36 = 2131233044;

        public static final int ic_chevron_down_fill_48 = 2131233045;

        /**
         * Starts at 2131233032, so 2131233031, right after ic_check_line_fill_48, belongs to
         * neither neighbour. The seven plain down members are contiguous up to 2131233038.
         */
        public static final int ic_chevron_down_12 = 2131233032;

        public static final int ic_chevron_down_16 = 2131233033;

        public static final int ic_chevron_down_20 = 2131233034;

        public static final int ic_chevron_down_24 = 2131233035;

        public static final int ic_chevron_down_32 = 2131233036;

        public static final int ic_chevron_down_36 = 2131233037;

        public static final int ic_chevron_down_48 = 2131233038;

        /**
         * Left fill members run from 2131233053 to 2131233059, seven above their plain twins
         * declared next.
         */
        public static final int ic_chevron_left_fill_12 = 2131233053;

        public static final int ic_chevron_left_fill_16 = 2131233054;

        public static final int ic_chevron_left_fill_20 = 2131233055;

        public static final int ic_chevron_left_fill_24 = 2131233056;

        public static final int ic_chevron_left_fill_32 = 2131233057;

        public static final int ic_chevron_left_fill_36 = 2131233058;

        public static final int ic_chevron_left_fill_48 = 2131233059;

        /**
         * Plain left members occupy 2131233046 to 2131233052, directly after
         * ic_chevron_down_fill_48.
         */
        public static final int ic_chevron_left_12 = 2131233046;

        public static final int ic_chevron_left_16 = 2131233047;

        public static final int ic_chevron_left_20 = 2131233048;

        public static final int ic_chevron_left_24 = 2131233049;

        public static final int ic_chevron_left_32 = 2131233050;

        public static final int ic_chevron_left_36 = 2131233051;

        public static final int ic_chevron_left_48 = 2131233052;

        /**
         * Right fill values are 2131233067 to 2131233073. For example, ic_chevron_right_fill_32 is
         * 2131233071 and ic_chevron_right_32 is 2131233064, seven apart.
         */
        public static final int ic_chevron_right_fill_12 = 2131233067;

        public static final int ic_chevron_right_fill_16 = 2131233068;

        public static final int ic_chevron_right_fill_20 = 2131233069;

        public static final int ic_chevron_right_fill_24 = 2131233070;

        public static final int ic_chevron_right_fill_32 = 2131233071;

        public static final int ic_chevron_right_fill_36 = 2131233072;

        public static final int ic_chevron_right_fill_48 = 2131233073;

        /**
         * Plain right members run from 2131233060 to 2131233066 and follow ic_chevron_left_fill_48
         * (2131233059) with no gap.
         */
        public static final int ic_chevron_right_12 = 2131233060;

        public static final int ic_chevron_right_16 = 2131233061;

        public static final int ic_chevron_right_20 = 2131233062;

        public static final int ic_chevron_right_24 = 2131233063;

        public static final int ic_chevron_right_32 = 2131233064;

        public static final int ic_chevron_right_36 = 2131233065;

        public static final int ic_chevron_right_48 = 2131233066;

        /**
         * The highest chevron block, 2131233081 to 2131233087. ic_chevron_up_fill_48 at 2131233087
         * ends the unbroken chevron stretch.
         */
        public static final int ic_chevron_up_fill_12 = 2131233081;

        public static final int ic_chevron_up_fill_16 = 2131233082;

        public static final int ic_chevron_up_fill_20 = 2131233083;

        public static final int ic_chevron_up_fill_24 = 2131233084;

        public static final int ic_chevron_up_fill_32 = 2131233085;

        public static final int ic_chevron_up_fill_36 = 2131233086;

        public static final int ic_chevron_up_fill_48 = 2131233087;

        /**
         * Plain up members occupy 2131233074 to 2131233080, one past ic_chevron_right_fill_48.
         */
        public static final int ic_chevron_up_12 = 2131233074;

        public static final int ic_chevron_up_16 = 2131233075;

        public static final int ic_chevron_up_20 = 2131233076;

        public static final int ic_chevron_up_24 = 2131233077;

        public static final int ic_chevron_up_32 = 2131233078;

        public static final int ic_chevron_up_36 = 2131233079;

        public static final int ic_chevron_up_48 = 2131233080;

        /**
         * The clip family runs from 2131233094 to 2131233100. The six numbers 2131233088 to
         * 2131233093, between the chevrons and this family, belong to neither.
         */
        public static final int ic_clip_12 = 2131233094;

        public static final int ic_clip_16 = 2131233095;

        public static final int ic_clip_20 = 2131233096;

        public static final int ic_clip_24 = 2131233097;

        public static final int ic_clip_32 = 2131233098;

        public static final int ic_clip_36 = 2131233099;

        public static final int ic_clip_48 = 2131233100;

        /**
         * Four close families take 2131233102 to 2131233130 in the numeric order plain, circle,
         * circle-fill, fill, the reverse of their declaration order. This fill family is the
         * highest block, 2131233124 to 2131233130.
         */
        public static final int ic_close_fill_12 = 2131233124;

        public static final int ic_close_fill_16 = 2131233125;

        public static final int ic_close_fill_20 = 2131233126;

        public static final int ic_close_fill_24 = 2131233127;

        public static final int ic_close_fill_32 = 2131233128;

        public static final int ic_close_fill_36 = 2131233129;

        public static final int ic_close_fill_48 = 2131233130;

        /**
         * Circle fill values run from 2131233117 to 2131233123, directly after the plain circle
         * family.
         */
        public static final int ic_close_circle_fill_12 = 2131233117;

        public static final int ic_close_circle_fill_16 = 2131233118;

        public static final int ic_close_circle_fill_20 = 2131233119;

        public static final int ic_close_circle_fill_24 = 2131233120;

        public static final int ic_close_circle_fill_32 = 2131233121;

        public static final int ic_close_circle_fill_36 = 2131233122;

        public static final int ic_close_circle_fill_48 = 2131233123;

        /**
         * Plain circle members occupy 2131233110 to 2131233116. The number 2131233109, between
         * ic_close_48 and this block, is held by neither family.
         */
        public static final int ic_close_circle_12 = 2131233110;

        public static final int ic_close_circle_16 = 2131233111;

        public static final int ic_close_circle_20 = 2131233112;

        public static final int ic_close_circle_24 = 2131233113;

        public static final int ic_close_circle_32 = 2131233114;

        public static final int ic_close_circle_36 = 2131233115;

        public static final int ic_close_circle_48 = 2131233116;

        /**
         * The lowest close block, 2131233102 to 2131233108. The number 2131233101, after
         * ic_clip_48, belongs to neither neighbour, so this family is not adjacent to clip despite
         * being declared right after it.
         */
        public static final int ic_close_12 = 2131233102;

        public static final int ic_close_16 = 2131233103;

        public static final int ic_close_20 = 2131233104;

        public static final int ic_close_24 = 2131233105;

        public static final int ic_close_32 = 2131233106;

        public static final int ic_close_36 = 2131233107;

        public static final int ic_close_48 = 2131233108;

        /**
         * The plain cloud family runs from 2131233131 to 2131233137, directly after
         * ic_close_fill_48. Six compound cloud families follow, each in one form only.
         */
        public static final int ic_cloud_12 = 2131233131;

        public static final int ic_cloud_16 = 2131233132;

        public static final int ic_cloud_20 = 2131233133;

        public static final int ic_cloud_24 = 2131233134;

        public static final int ic_cloud_32 = 2131233135;

        public static final int ic_cloud_36 = 2131233136;

        public static final int ic_cloud_48 = 2131233137;

        /**
         * Check members occupy 2131233146 to 2131233152. They are declared before the book family
         * but numbered after it, so the cloud families are not in numeric order by declaration.
         */
        public static final int ic_cloud_check_12 = 2131233146;

        public static final int ic_cloud_check_16 = 2131233147;

        public static final int ic_cloud_check_20 = 2131233148;

        public static final int ic_cloud_check_24 = 2131233149;

        public static final int ic_cloud_check_32 = 2131233150;

        public static final int ic_cloud_check_36 = 2131233151;

        public static final int ic_cloud_check_48 = 2131233152;

        /**
         * The book block is 2131233139 to 2131233145. The number 2131233138, between ic_cloud_48
         * and this block, belongs to neither family.
         */
        public static final int ic_cloud_book_12 = 2131233139;

        public static final int ic_cloud_book_16 = 2131233140;

        public static final int ic_cloud_book_20 = 2131233141;

        public static final int ic_cloud_book_24 = 2131233142;

        public static final int ic_cloud_book_32 = 2131233143;

        public static final int ic_cloud_book_36 = 2131233144;

        public static final int ic_cloud_book_48 = 2131233145;

        /**
         * Download members run from 2131233153 to 2131233159, directly after ic_cloud_check_48.
         * From here through the copy family the values continue with no gap.
         */
        public static final int ic_cloud_download_12 = 2131233153;

        public static final int ic_cloud_download_16 = 2131233154;

        public static final int ic_cloud_download_20 = 2131233155;

        public static final int ic_cloud_download_24 = 2131233156;

        public static final int ic_cloud_download_32 = 2131233157;

        public static final int ic_cloud_download_36 = 2131233158;

        public static final int ic_cloud_download_48 = 2131233159;

        /**
         * The internet block, 2131233160 to 2131233166, continues the unbroken cloud run.
         */
        public static final int ic_cloud_internet_12 = 2131233160;

        public static final int ic_cloud_internet_16 = 2131233161;

        public static final int ic_cloud_internet_20 = 2131233162;

        public static final int ic_cloud_internet_24 = 2131233163;

        public static final int ic_cloud_internet_32 = 2131233164;

        public static final int ic_cloud_internet_36 = 2131233165;

        public static final int ic_cloud_internet_48 = 2131233166;

        /**
         * Upload members occupy 2131233167 to 2131233173, the last cloud block. ic_cloud_upload_48
         * at 2131233173 is followed at once by ic_copy_12.
         */
        public static final int ic_cloud_upload_12 = 2131233167;

        public static final int ic_cloud_upload_16 = 2131233168;

        public static final int ic_cloud_upload_20 = 2131233169;

        public static final int ic_cloud_upload_24 = 2131233170;

        public static final int ic_cloud_upload_32 = 2131233171;

        public static final int ic_cloud_upload_36 = 2131233172;

        public static final int ic_cloud_upload_48 = 2131233173;

        /**
         * Copy members run from 2131233174 to 2131233180. The next declared family starts at
         * 2131233182, so 2131233181 lies between them unassigned.
         */
        public static final int ic_copy_12 = 2131233174;

        public static final int ic_copy_16 = 2131233175;

        public static final int ic_copy_20 = 2131233176;

        public static final int ic_copy_24 = 2131233177;

        public static final int ic_copy_32 = 2131233178;

        public static final int ic_copy_36 = 2131233179;

        public static final int ic_copy_48 = 2131233180;

        /**
         * Mobile members occupy 2131233182 to 2131233188, and the TV family follows at 2131233189
         * with no gap.
         */
        public static final int ic_device_mobile_12 = 2131233182;

        public static final int ic_device_mobile_16 = 2131233183;

        public static final int ic_device_mobile_20 = 2131233184;

        public static final int ic_device_mobile_24 = 2131233185;

        public static final int ic_device_mobile_32 = 2131233186;

        public static final int ic_device_mobile_36 = 2131233187;

        public static final int ic_device_mobile_48 = 2131233188;

        /**
         * The TV block is 2131233189 to 2131233195. After it, 2131233196 and 2131233197 belong to
         * no neighbouring family, since the dislike family starts at 2131233198.
         */
        public static final int ic_device_tv_12 = 2131233189;

        public static final int ic_device_tv_16 = 2131233190;

        public static final int ic_device_tv_20 = 2131233191;

        public static final int ic_device_tv_24 = 2131233192;

        public static final int ic_device_tv_32 = 2131233193;

        public static final int ic_device_tv_36 = 2131233194;

        public static final int ic_device_tv_48 = 2131233195;

        /**
         * The dislike fill block runs from 2131233205 to 2131233211, seven above the plain dislike
         * members declared next.
         */
        public static final int ic_dislike_fill_12 = 2131233205;

        public static final int ic_dislike_fill_16 = 2131233206;

        public static final int ic_dislike_fill_20 = 2131233207;

        public static final int ic_dislike_fill_24 = 2131233208;

        public static final int ic_dislike_fill_32 = 2131233209;

        public static final int ic_dislike_fill_36 = 2131233210;

        public static final int ic_dislike_fill_48 = 2131233211;

        /**
         * Plain dislike members occupy 2131233198 to 2131233204. The fill family declared above
         * continues from 2131233205.
         */
        public static final int ic_dislike_12 = 2131233198;

        public static final int ic_dislike_16 = 2131233199;

        public static final int ic_dislike_20 = 2131233200;

        public static final int ic_dislike_24 = 2131233201;

        public static final int ic_dislike_32 = 2131233202;

        public static final int ic_dislike_36 = 2131233203;

        public static final int ic_dislike_48 = 2131233204;

        /**
         * A fill-only family, 2131233212 to 2131233218, directly above ic_dislike_fill_48. It has
         * no plain form.
         */
        public static final int ic_dots_fill_12 = 2131233212;

        public static final int ic_dots_fill_16 = 2131233213;

        public static final int ic_dots_fill_20 = 2131233214;

        public static final int ic_dots_fill_24 = 2131233215;

        public static final int ic_dots_fill_32 = 2131233216;

        public static final int ic_dots_fill_36 = 2131233217;

        public static final int ic_dots_fill_48 = 2131233218;

        /**
         * The vertical variant, also fill-only, runs from 2131233219 to 2131233225. A caller must
         * pick between the two dots families by name, because they share every suffix.
         */
        public static final int ic_dots_vertical_fill_12 = 2131233219;

        public static final int ic_dots_vertical_fill_16 = 2131233220;

        public static final int ic_dots_vertical_fill_20 = 2131233221;

        public static final int ic_dots_vertical_fill_24 = 2131233222;

        public static final int ic_dots_vertical_fill_32 = 2131233223;

        public static final int ic_dots_vertical_fill_36 = 2131233224;

        public static final int ic_dots_vertical_fill_48 = 2131233225;

        /**
         * Three download families span 2131233226 to 2131233246 in the numeric order plain, fill,
         * downloading. This fill block is 2131233233 to 2131233239.
         */
        public static final int ic_download_fill_12 = 2131233233;

        public static final int ic_download_fill_16 = 2131233234;

        public static final int ic_download_fill_20 = 2131233235;

        public static final int ic_download_fill_24 = 2131233236;

        public static final int ic_download_fill_32 = 2131233237;

        public static final int ic_download_fill_36 = 2131233238;

        public static final int ic_download_fill_48 = 2131233239;

        /**
         * Downloading members occupy 2131233240 to 2131233246, directly above ic_download_fill_48,
         * and have one form only.
         */
        public static final int ic_downloading_12 = 2131233240;

        public static final int ic_downloading_16 = 2131233241;

        public static final int ic_downloading_20 = 2131233242;

        public static final int ic_downloading_24 = 2131233243;

        public static final int ic_downloading_32 = 2131233244;

        public static final int ic_downloading_36 = 2131233245;

        public static final int ic_downloading_48 = 2131233246;

        /**
         * The plain download block, 2131233226 to 2131233232, is declared last among the three
         * families but numbered first, following ic_dots_vertical_fill_48 (2131233225) directly.
         */
        public static final int ic_download_12 = 2131233226;

        public static final int ic_download_16 = 2131233227;

        public static final int ic_download_20 = 2131233228;

        public static final int ic_download_24 = 2131233229;

        public static final int ic_download_32 = 2131233230;

        public static final int ic_download_36 = 2131233231;

        public static final int ic_download_48 = 2131233232;

        /**
         * The edit-type family runs from 2131233248 to 2131233254. The number 2131233247, after
         * ic_downloading_48, belongs to neither neighbour.
         */
        public static final int ic_edit_type_12 = 2131233248;

        public static final int ic_edit_type_16 = 2131233249;

        public static final int ic_edit_type_20 = 2131233250;

        public static final int ic_edit_type_24 = 2131233251;

        public static final int ic_edit_type_32 = 2131233252;

        public static final int ic_edit_type_36 = 2131233253;

        public static final int ic_edit_type_48 = 2131233254;

        /**
         * Exclamation fill values are 2131233263 to 2131233269, seven above their plain twins
         * declared next.
         */
        public static final int ic_exclamation_fill_12 = 2131233263;

        public static final int ic_exclamation_fill_16 = 2131233264;

        public static final int ic_exclamation_fill_20 = 2131233265;

        public static final int ic_exclamation_fill_24 = 2131233266;

        public static final int ic_exclamation_fill_32 = 2131233267;

        public static final int ic_exclamation_fill_36 = 2131233268;

        public static final int ic_exclamation_fill_48 = 2131233269;

        /**
         * Plain exclamation members occupy 2131233256 to 2131233262. The number 2131233255, after
         * ic_edit_type_48, is held by neither family.
         */
        public static final int ic_exclamation_12 = 2131233256;

        public static final int ic_exclamation_16 = 2131233257;

        public static final int ic_exclamation_20 = 2131233258;

        public static final int ic_exclamation_24 = 2131233259;

        public static final int ic_exclamation_32 = 2131233260;

        public static final int ic_exclamation_36 = 2131233261;

        public static final int ic_exclamation_48 = 2131233262;

        /**
         * The external-link family spans 2131233272 to 2131233278. Two numbers, 2131233270 and
         * 2131233271, sit between it and ic_exclamation_fill_48 without a field in either.
         */
        public static final int ic_external_link_12 = 2131233272;

        public static final int ic_external_link_16 = 2131233273;

        public static final int ic_external_link_20 = 2131233274;

        public static final int ic_external_link_24 = 2131233275;

        public static final int ic_external_link_32 = 2131233276;

        public static final int ic_external_link_36 = 2131233277;

        public static final int ic_external_link_48 = 2131233278;

        /**
         * Three eye families run from 2131233279 to 2131233299 in the numeric order plain, closed,
         * fill. This fill block is the highest, 2131233293 to 2131233299.
         */
        public static final int ic_eye_fill_12 = 2131233293;

        public static final int ic_eye_fill_16 = 2131233294;

        public static final int ic_eye_fill_20 = 2131233295;

        public static final int ic_eye_fill_24 = 2131233296;

        public static final int ic_eye_fill_32 = 2131233297;

        public static final int ic_eye_fill_36 = 2131233298;

        public static final int ic_eye_fill_48 = 2131233299;

        /**
         * Members of the family at this line, named as declared, occupy 2131233286 to 2131233292.
         * References must use the field names exactly as written here.
         */
        public static final int ic_eye_clossed_12 = 2131233286;

        public static final int ic_eye_clossed_16 = 2131233287;

        public static final int ic_eye_clossed_20 = 2131233288;

        public static final int ic_eye_clossed_24 = 2131233289;

        public static final int ic_eye_clossed_32 = 2131233290;

        public static final int ic_eye_clossed_36 = 2131233291;

        public static final int ic_eye_clossed_48 = 2131233292;

        /**
         * The plain eye block, 2131233279 to 2131233285, follows ic_external_link_48 directly.
         */
        public static final int ic_eye_12 = 2131233279;

        public static final int ic_eye_16 = 2131233280;

        public static final int ic_eye_20 = 2131233281;

        public static final int ic_eye_24 = 2131233282;

        public static final int ic_eye_32 = 2131233283;

        public static final int ic_eye_36 = 2131233284;

        public static final int ic_eye_48 = 2131233285;

        /**
         * A fill-only family numbered 2131233300 to 2131233306, directly after ic_eye_fill_48. It
         * has no plain variant.
         */
        public static final int ic_facebook_fill_12 = 2131233300;

        public static final int ic_facebook_fill_16 = 2131233301;

        public static final int ic_facebook_fill_20 = 2131233302;

        public static final int ic_facebook_fill_24 = 2131233303;

        public static final int ic_facebook_fill_32 = 2131233304;

        public static final int ic_facebook_fill_36 = 2131233305;

        public static final int ic_facebook_fill_48 = 2131233306;

        /**
         * Filter fill values are 2131233316 to 2131233322. The plain filter members declared next
         * sit seven lower.
         */
        public static final int ic_filter_fill_12 = 2131233316;

        public static final int ic_filter_fill_16 = 2131233317;

        public static final int ic_filter_fill_20 = 2131233318;

        public static final int ic_filter_fill_24 = 2131233319;

        public static final int ic_filter_fill_32 = 2131233320;

        public static final int ic_filter_fill_36 = 2131233321;

        public static final int ic_filter_fill_48 = 2131233322;

        /**
         * Plain filter members occupy 2131233309 to 2131233315. The two numbers 2131233307 and
         * 2131233308, after the fill-only family above, belong to neither neighbour.
         */
        public static final int ic_filter_12 = 2131233309;

        public static final int ic_filter_16 = 2131233310;

        public static final int ic_filter_20 = 2131233311;

        public static final int ic_filter_24 = 2131233312;

        public static final int ic_filter_32 = 2131233313;

        public static final int ic_filter_36 = 2131233314;

        public static final int ic_filter_48 = 2131233315;

        /**
         * The flag family runs from 2131233323 to 2131233329, one past ic_filter_fill_48.
         */
        public static final int ic_flag_12 = 2131233323;

        public static final int ic_flag_16 = 2131233324;

        public static final int ic_flag_20 = 2131233325;

        public static final int ic_flag_24 = 2131233326;

        public static final int ic_flag_32 = 2131233327;

        public static final int ic_flag_36 = 2131233328;

        public static final int ic_flag_48 = 2131233329;

        /**
         * Four fullscreen families fill 2131233330 to 2131233357 with no gap, in the numeric order
         * horizontal, return horizontal, return vertical, vertical. This horizontal block is
         * 2131233330 to 2131233336.
         */
        public static final int ic_fullscreen_horizontal_12 = 2131233330;

        public static final int ic_fullscreen_horizontal_16 = 2131233331;

        public static final int ic_fullscreen_horizontal_20 = 2131233332;

        public static final int ic_fullscreen_horizontal_24 = 2131233333;

        public static final int ic_fullscreen_horizontal_32 = 2131233334;

        public static final int ic_fullscreen_horizontal_36 = 2131233335;

        public static final int ic_fullscreen_horizontal_48 = 2131233336;

        /**
         * The return-horizontal block is 2131233337 to 2131233343. Code that toggles between
         * entering and leaving fullscreen has to switch base names, because the suffix sets match.
         */
        public static final int ic_fullscreen_return_horizontal_12 = 2131233337;

        public static final int ic_fullscreen_return_horizontal_16 = 2131233338;

        public static final int ic_fullscreen_return_horizontal_20 = 2131233339;

        public static final int ic_fullscreen_return_horizontal_24 = 2131233340;

        public static final int ic_fullscreen_return_horizontal_32 = 2131233341;

        public static final int ic_fullscreen_return_horizontal_36 = 2131233342;

        public static final int ic_fullscreen_return_horizontal_48 = 2131233343;

        /**
         * Return-vertical members occupy 2131233344 to 2131233350.
         */
        public static final int ic_fullscreen_return_vertical_12 = 2131233344;

        public static final int ic_fullscreen_return_vertical_16 = 2131233345;

        public static final int ic_fullscreen_return_vertical_20 = 2131233346;

        public static final int ic_fullscreen_return_vertical_24 = 2131233347;

        public static final int ic_fullscreen_return_vertical_32 = 2131233348;

        public static final int ic_fullscreen_return_vertical_36 = 2131233349;

        public static final int ic_fullscreen_return_vertical_48 = 2131233350;

        /**
         * The vertical block, 2131233351 to 2131233357, closes the fullscreen run. ic_gift_12
         * follows at 2131233358.
         */
        public static final int ic_fullscreen_vertical_12 = 2131233351;

        public static final int ic_fullscreen_vertical_16 = 2131233352;

        public static final int ic_fullscreen_vertical_20 = 2131233353;

        public static final int ic_fullscreen_vertical_24 = 2131233354;

        public static final int ic_fullscreen_vertical_32 = 2131233355;

        public static final int ic_fullscreen_vertical_36 = 2131233356;

        public static final int ic_fullscreen_vertical_48 = 2131233357;

        /**
         * The gift family runs from 2131233358 to 2131233364. After it, four numbers up to
         * 2131233368 are unassigned before the next declared family.
         */
        public static final int ic_gift_12 = 2131233358;

        public static final int ic_gift_16 = 2131233359;

        public static final int ic_gift_20 = 2131233360;

        public static final int ic_gift_24 = 2131233361;

        public static final int ic_gift_32 = 2131233362;

        public static final int ic_gift_36 = 2131233363;

        public static final int ic_gift_48 = 2131233364;

        /**
         * A fill-only family numbered 2131233369 to 2131233375 with no plain counterpart.
         */
        public static final int ic_google_play_fill_12 = 2131233369;

        public static final int ic_google_play_fill_16 = 2131233370;

        public static final int ic_google_play_fill_20 = 2131233371;

        public static final int ic_google_play_fill_24 = 2131233372;

        public static final int ic_google_play_fill_32 = 2131233373;

        public static final int ic_google_play_fill_36 = 2131233374;

        public static final int ic_google_play_fill_48 = 2131233375;

        /**
         * Grid fill values are 2131233383 to 2131233389, seven above the plain grid members
         * declared next.
         */
        public static final int ic_grid_fill_12 = 2131233383;

        public static final int ic_grid_fill_16 = 2131233384;

        public static final int ic_grid_fill_20 = 2131233385;

        public static final int ic_grid_fill_24 = 2131233386;

        public static final int ic_grid_fill_32 = 2131233387;

        public static final int ic_grid_fill_36 = 2131233388;

        public static final int ic_grid_fill_48 = 2131233389;

        /**
         * Plain grid members occupy 2131233376 to 2131233382, directly after the fill-only family
         * above.
         */
        public static final int ic_grid_12 = 2131233376;

        public static final int ic_grid_16 = 2131233377;

        public static final int ic_grid_20 = 2131233378;

        public static final int ic_grid_24 = 2131233379;

        public static final int ic_grid_32 = 2131233380;

        public static final int ic_grid_36 = 2131233381;

        public static final int ic_grid_48 = 2131233382;

        /**
         * Heart fill values run from 2131233429 to 2131233435, seven above the plain heart
         * members.
         */
        public static final int ic_heart_fill_12 = 2131233429;

        public static final int ic_heart_fill_16 = 2131233430;

        public static final int ic_heart_fill_20 = 2131233431;

        public static final int ic_heart_fill_24 = 2131233432;

        public static final int ic_heart_fill_32 = 2131233433;

        public static final int ic_heart_fill_36 = 2131233434;

        public static final int ic_heart_fill_48 = 2131233435;

        /**
         * Plain heart members start at 2131233422. Thirty-two numbers, 2131233390 to 2131233421,
         * lie between ic_grid_fill_48 and this family without a field in either.
         */
        public static final int ic_heart_12 = 2131233422;

        public static final int ic_heart_16 = 2131233423;

        public static final int ic_heart_20 = 2131233424;

        public static final int ic_heart_24 = 2131233425;

        public static final int ic_heart_32 = 2131233426;

        public static final int ic_heart_36 = 2131233427;

        public static final int ic_heart_48 = 2131233428;

        /**
         * Three impression families cover 2131233440 to 2131233460 in the numeric order plain,
         * check, plus. This check block is 2131233447 to 2131233453.
         */
        public static final int ic_impression_check_12 = 2131233447;

        public static final int ic_impression_check_16 = 2131233448;

        public static final int ic_impression_check_20 = 2131233449;

        public static final int ic_impression_check_24 = 2131233450;

        public static final int ic_impression_check_32 = 2131233451;

        public static final int ic_impression_check_36 = 2131233452;

        public static final int ic_impression_check_48 = 2131233453;

        /**
         * Plus members occupy 2131233454 to 2131233460, directly after the check block.
         */
        public static final int ic_impression_plus_12 = 2131233454;

        public static final int ic_impression_plus_16 = 2131233455;

        public static final int ic_impression_plus_20 = 2131233456;

        public static final int ic_impression_plus_24 = 2131233457;

        public static final int ic_impression_plus_32 = 2131233458;

        public static final int ic_impression_plus_36 = 2131233459;

        public static final int ic_impression_plus_48 = 2131233460;

        /**
         * The plain impression block, 2131233440 to 2131233446, is declared last but numbered
         * first. Four numbers, 2131233436 to 2131233439, precede it unassigned after
         * ic_heart_fill_48.
         */
        public static final int ic_impression_12 = 2131233440;

        public static final int ic_impression_16 = 2131233441;

        public static final int ic_impression_20 = 2131233442;

        public static final int ic_impression_24 = 2131233443;

        public static final int ic_impression_32 = 2131233444;

        public static final int ic_impression_36 = 2131233445;

        public static final int ic_impression_48 = 2131233446;

        /**
         * Four info families span 2131233461 to 2131233488 with no gap, in the numeric order
         * plain, the family declared next, fill, and the family after that. This fill block is
         * 2131233475 to 2131233481.
         */
        public static final int ic_info_fill_12 = 2131233475;

        public static final int ic_info_fill_16 = 2131233476;

        public static final int ic_info_fill_20 = 2131233477;

        public static final int ic_info_fill_24 = 2131233478;

        public static final int ic_info_fill_32 = 2131233479;

        public static final int ic_info_fill_36 = 2131233480;

        public static final int ic_info_fill_48 = 2131233481;

        /**
         * Members of this family, named as declared, occupy 2131233468 to 2131233474, between the
         * plain info block and the fill block.
         */
        public static final int ic_info_dyrka_12 = 2131233468;

        public static final int ic_info_dyrka_16 = 2131233469;

        public static final int ic_info_dyrka_20 = 2131233470;

        public static final int ic_info_dyrka_24 = 2131233471;

        public static final int ic_info_dyrka_32 = 2131233472;

        public static final int ic_info_dyrka_36 = 2131233473;

        public static final int ic_info_dyrka_48 = 2131233474;

        /**
         * Occupies 2131233482 to 2131233488, directly above ic_info_fill_48. It has one form only.
         */
        public static final int ic_info_narco_12 = 2131233482;

        public static final int ic_info_narco_16 = 2131233483;

        public static final int ic_info_narco_20 = 2131233484;

        public static final int ic_info_narco_24 = 2131233485;

        public static final int ic_info_narco_32 = 2131233486;

        public static final int ic_info_narco_36 = 2131233487;

        public static final int ic_info_narco_48 = 2131233488;

        /**
         * The plain info block, 2131233461 to 2131233467, follows ic_impression_plus_48
         * (2131233460) directly.
         */
        public static final int ic_info_12 = 2131233461;

        public static final int ic_info_16 = 2131233462;

        public static final int ic_info_20 = 2131233463;

        public static final int ic_info_24 = 2131233464;

        public static final int ic_info_32 = 2131233465;

        public static final int ic_info_36 = 2131233466;

        public static final int ic_info_48 = 2131233467;

        /**
         * A fill-only family numbered 2131233490 to 2131233496. The number 2131233489, after the
         * last info family, belongs to neither neighbour.
         */
        public static final int ic_instagram_fill_12 = 2131233490;

        public static final int ic_instagram_fill_16 = 2131233491;

        public static final int ic_instagram_fill_20 = 2131233492;

        public static final int ic_instagram_fill_24 = 2131233493;

        public static final int ic_instagram_fill_32 = 2131233494;

        public static final int ic_instagram_fill_36 = 2131233495;

        public static final int ic_instagram_fill_48 = 2131233496;

        /**
         * This family occupies 2131233505 to 2131233511, seven above the plain knob members
         * declared next.
         */
        public static final int ic_knob_dyrka_12 = 2131233505;

        public static final int ic_knob_dyrka_16 = 2131233506;

        public static final int ic_knob_dyrka_20 = 2131233507;

        public static final int ic_knob_dyrka_24 = 2131233508;

        public static final int ic_knob_dyrka_32 = 2131233509;

        public static final int ic_knob_dyrka_36 = 2131233510;

        public static final int ic_knob_dyrka_48 = 2131233511;

        /**
         * Plain knob members run from 2131233498 to 2131233504. The number 2131233497 before them
         * is held by neither neighbouring family.
         */
        public static final int ic_knob_12 = 2131233498;

        public static final int ic_knob_16 = 2131233499;

        public static final int ic_knob_20 = 2131233500;

        public static final int ic_knob_24 = 2131233501;

        public static final int ic_knob_32 = 2131233502;

        public static final int ic_knob_36 = 2131233503;

        public static final int ic_knob_48 = 2131233504;

        /**
         * Like fill values are 2131233547 to 2131233553, seven above the plain like members.
         */
        public static final int ic_like_fill_12 = 2131233547;

        public static final int ic_like_fill_16 = 2131233548;

        public static final int ic_like_fill_20 = 2131233549;

        public static final int ic_like_fill_24 = 2131233550;

        public static final int ic_like_fill_32 = 2131233551;

        public static final int ic_like_fill_36 = 2131233552;

        public static final int ic_like_fill_48 = 2131233553;

        /**
         * Plain like members start at 2131233540. Twenty-eight numbers, 2131233512 to 2131233539,
         * lie between the last knob family and this one without a field in either.
         */
        public static final int ic_like_12 = 2131233540;

        public static final int ic_like_16 = 2131233541;

        public static final int ic_like_20 = 2131233542;

        public static final int ic_like_24 = 2131233543;

        public static final int ic_like_32 = 2131233544;

        public static final int ic_like_36 = 2131233545;

        public static final int ic_like_48 = 2131233546;

        /**
         * The link family runs from 2131233557 to 2131233563. Three numbers, 2131233554 to
         * 2131233556, after ic_like_fill_48 belong to neither neighbour.
         */
        public static final int ic_link_12 = 2131233557;

        public static final int ic_link_16 = 2131233558;

        public static final int ic_link_20 = 2131233559;

        public static final int ic_link_24 = 2131233560;

        public static final int ic_link_32 = 2131233561;

        public static final int ic_link_36 = 2131233562;

        public static final int ic_link_48 = 2131233563;

        /**
         * List-content members occupy 2131233571 to 2131233577, directly above the plain list
         * members declared next.
         */
        public static final int ic_list_content_12 = 2131233571;

        public static final int ic_list_content_16 = 2131233572;

        public static final int ic_list_content_20 = 2131233573;

        public static final int ic_list_content_24 = 2131233574;

        public static final int ic_list_content_32 = 2131233575;

        public static final int ic_list_content_36 = 2131233576;

        public static final int ic_list_content_48 = 2131233577;

        /**
         * Plain list members run from 2131233564 to 2131233570, one past ic_link_48.
         */
        public static final int ic_list_12 = 2131233564;

        public static final int ic_list_16 = 2131233565;

        public static final int ic_list_20 = 2131233566;

        public static final int ic_list_24 = 2131233567;

        public static final int ic_list_32 = 2131233568;

        public static final int ic_list_36 = 2131233569;

        public static final int ic_list_48 = 2131233570;

        /**
         * A fill-only family numbered 2131233578 to 2131233584, continuing directly from
         * ic_list_content_48.
         */
        public static final int ic_livejournal_fill_12 = 2131233578;

        public static final int ic_livejournal_fill_16 = 2131233579;

        public static final int ic_livejournal_fill_20 = 2131233580;

        public static final int ic_livejournal_fill_24 = 2131233581;

        public static final int ic_livejournal_fill_32 = 2131233582;

        public static final int ic_livejournal_fill_36 = 2131233583;

        public static final int ic_livejournal_fill_48 = 2131233584;

        /**
         * Loader fill values are 2131233592 to 2131233598, seven above the plain loader members.
         */
        public static final int ic_loader_fill_12 = 2131233592;

        public static final int ic_loader_fill_16 = 2131233593;

        public static final int ic_loader_fill_20 = 2131233594;

        public static final int ic_loader_fill_24 = 2131233595;

        public static final int ic_loader_fill_32 = 2131233596;

        public static final int ic_loader_fill_36 = 2131233597;

        public static final int ic_loader_fill_48 = 2131233598;

        /**
         * Plain loader members occupy 2131233585 to 2131233591, directly after the fill-only
         * family above.
         */
        public static final int ic_loader_12 = 2131233585;

        public static final int ic_loader_16 = 2131233586;

        public static final int ic_loader_20 = 2131233587;

        public static final int ic_loader_24 = 2131233588;

        public static final int ic_loader_32 = 2131233589;

        public static final int ic_loader_36 = 2131233590;

        public static final int ic_loader_48 = 2131233591;

        /**
         * Three lock families span 2131233599 to 2131233619 in the numeric order plain, fill,
         * open. This fill block is 2131233606 to 2131233612.
         */
        public static final int ic_lock_fill_12 = 2131233606;

        public static final int ic_lock_fill_16 = 2131233607;

        public static final int ic_lock_fill_20 = 2131233608;

        public static final int ic_lock_fill_24 = 2131233609;

        public static final int ic_lock_fill_32 = 2131233610;

        public static final int ic_lock_fill_36 = 2131233611;

        public static final int ic_lock_fill_48 = 2131233612;

        /**
         * The plain lock block, 2131233599 to 2131233605, follows ic_loader_fill_48 directly.
         */
        public static final int ic_lock_12 = 2131233599;

        public static final int ic_lock_16 = 2131233600;

        public static final int ic_lock_20 = 2131233601;

        public static final int ic_lock_24 = 2131233602;

        public static final int ic_lock_32 = 2131233603;

        public static final int ic_lock_36 = 2131233604;

        public static final int ic_lock_48 = 2131233605;

        /**
         * Open members occupy 2131233613 to 2131233619 and have no fill form. Code that shows a
         * locked or unlocked state must switch base names, not the fill marker.
         */
        public static final int ic_lock_open_12 = 2131233613;

        public static final int ic_lock_open_16 = 2131233614;

        public static final int ic_lock_open_20 = 2131233615;

        public static final int ic_lock_open_24 = 2131233616;

        public static final int ic_lock_open_32 = 2131233617;

        public static final int ic_lock_open_36 = 2131233618;

        public static final int ic_lock_open_48 = 2131233619;

        /**
         * Login members run from 2131233620 to 2131233626, directly after ic_lock_open_48.
         */
        public static final int ic_login_12 = 2131233620;

        public static final int ic_login_16 = 2131233621;

        public static final int ic_login_20 = 2131233622;

        public static final int ic_login_24 = 2131233623;

        public static final int ic_login_32 = 2131233624;

        public static final int ic_login_36 = 2131233625;

        public static final int ic_login_48 = 2131233626;

        /**
         * The mail family occupies 2131233631 to 2131233637. Four numbers, 2131233627 to
         * 2131233630, after ic_login_48 belong to neither neighbour.
         */
        public static final int ic_mail_12 = 2131233631;

        public static final int ic_mail_16 = 2131233632;

        public static final int ic_mail_20 = 2131233633;

        public static final int ic_mail_24 = 2131233634;

        public static final int ic_mail_32 = 2131233635;

        public static final int ic_mail_36 = 2131233636;

        public static final int ic_mail_48 = 2131233637;

        /**
         * Menu members run from 2131233648 to 2131233654. Ten numbers, 2131233638 to 2131233647,
         * lie between ic_mail_48 and this family unassigned.
         */
        public static final int ic_menu_12 = 2131233648;

        public static final int ic_menu_16 = 2131233649;

        public static final int ic_menu_20 = 2131233650;

        public static final int ic_menu_24 = 2131233651;

        public static final int ic_menu_32 = 2131233652;

        public static final int ic_menu_36 = 2131233653;

        public static final int ic_menu_48 = 2131233654;

        /**
         * Mic fill values are 2131233662 to 2131233668, seven above the plain mic members.
         */
        public static final int ic_mic_fill_12 = 2131233662;

        public static final int ic_mic_fill_16 = 2131233663;

        public static final int ic_mic_fill_20 = 2131233664;

        public static final int ic_mic_fill_24 = 2131233665;

        public static final int ic_mic_fill_32 = 2131233666;

        public static final int ic_mic_fill_36 = 2131233667;

        public static final int ic_mic_fill_48 = 2131233668;

        /**
         * Plain mic members occupy 2131233655 to 2131233661, one past ic_menu_48.
         */
        public static final int ic_mic_12 = 2131233655;

        public static final int ic_mic_16 = 2131233656;

        public static final int ic_mic_20 = 2131233657;

        public static final int ic_mic_24 = 2131233658;

        public static final int ic_mic_32 = 2131233659;

        public static final int ic_mic_36 = 2131233660;

        public static final int ic_mic_48 = 2131233661;

        /**
         * Four minus families cover 2131233669 to 2131233696 in the numeric order plain, circle,
         * circle-fill, fill. This circle-fill block is 2131233683 to 2131233689.
         */
        public static final int ic_minus_circle_fill_12 = 2131233683;

        public static final int ic_minus_circle_fill_16 = 2131233684;

        public static final int ic_minus_circle_fill_20 = 2131233685;

        public static final int ic_minus_circle_fill_24 = 2131233686;

        public static final int ic_minus_circle_fill_32 = 2131233687;

        public static final int ic_minus_circle_fill_36 = 2131233688;

        public static final int ic_minus_circle_fill_48 = 2131233689;

        /**
         * Plain circle members occupy 2131233676 to 2131233682.
         */
        public static final int ic_minus_circle_12 = 2131233676;

        public static final int ic_minus_circle_16 = 2131233677;

        public static final int ic_minus_circle_20 = 2131233678;

        public static final int ic_minus_circle_24 = 2131233679;

        public static final int ic_minus_circle_32 = 2131233680;

        public static final int ic_minus_circle_36 = 2131233681;

        public static final int ic_minus_circle_48 = 2131233682;

        /**
         * The fill block, 2131233690 to 2131233696, is the highest of the minus families even
         * though the plain minus family is declared after it.
         */
        public static final int ic_minus_fill_12 = 2131233690;

        public static final int ic_minus_fill_16 = 2131233691;

        public static final int ic_minus_fill_20 = 2131233692;

        public static final int ic_minus_fill_24 = 2131233693;

        public static final int ic_minus_fill_32 = 2131233694;

        public static final int ic_minus_fill_36 = 2131233695;

        public static final int ic_minus_fill_48 = 2131233696;

        /**
         * Plain minus members run from 2131233669 to 2131233675, directly after ic_mic_fill_48.
         */
        public static final int ic_minus_12 = 2131233669;

        public static final int ic_minus_16 = 2131233670;

        public static final int ic_minus_20 = 2131233671;

        public static final int ic_minus_24 = 2131233672;

        public static final int ic_minus_32 = 2131233673;

        public static final int ic_minus_36 = 2131233674;

        public static final int ic_minus_48 = 2131233675;

        /**
         * Starts at 2131233835. The 138 numbers from 2131233697 to 2131233834 lie between
         * ic_minus_fill_48 and this family without a field in either.
         */
        public static final int ic_neurochat_12 = 2131233835;

        public static final int ic_neurochat_16 = 2131233836;

        public static final int ic_neurochat_20 = 2131233837;

        public static final int ic_neurochat_24 = 2131233838;

        public static final int ic_neurochat_32 = 2131233839;

        public static final int ic_neurochat_36 = 2131233840;

        public static final int ic_neurochat_48 = 2131233841;

        /**
         * Four night-mode families span 2131233844 to 2131233871 in the numeric order plain, auto,
         * auto-fill, fill. This auto-fill block is 2131233858 to 2131233864.
         */
        public static final int ic_night_mode_auto_fill_12 = 2131233858;

        public static final int ic_night_mode_auto_fill_16 = 2131233859;

        public static final int ic_night_mode_auto_fill_20 = 2131233860;

        public static final int ic_night_mode_auto_fill_24 = 2131233861;

        public static final int ic_night_mode_auto_fill_32 = 2131233862;

        public static final int ic_night_mode_auto_fill_36 = 2131233863;

        public static final int ic_night_mode_auto_fill_48 = 2131233864;

        /**
         * Auto members occupy 2131233851 to 2131233857, between the plain block and the auto-fill
         * block.
         */
        public static final int ic_night_mode_auto_12 = 2131233851;

        public static final int ic_night_mode_auto_16 = 2131233852;

        public static final int ic_night_mode_auto_20 = 2131233853;

        public static final int ic_night_mode_auto_24 = 2131233854;

        public static final int ic_night_mode_auto_32 = 2131233855;

        public static final int ic_night_mode_auto_36 = 2131233856;

        public static final int ic_night_mode_auto_48 = 2131233857;

        /**
         * The fill block runs from 2131233865 to 2131233871, the highest of the night-mode
         * families.
         */
        public static final int ic_night_mode_fill_12 = 2131233865;

        public static final int ic_night_mode_fill_16 = 2131233866;

        public static final int ic_night_mode_fill_20 = 2131233867;

        public static final int ic_night_mode_fill_24 = 2131233868;

        public static final int ic_night_mode_fill_32 = 2131233869;

        public static final int ic_night_mode_fill_36 = 2131233870;

        public static final int ic_night_mode_fill_48 = 2131233871;

        /**
         * Plain night-mode members start at 2131233844. The numbers 2131233842 and 2131233843,
         * after ic_neurochat_48, belong to neither neighbour.
         */
        public static final int ic_night_mode_12 = 2131233844;

        public static final int ic_night_mode_16 = 2131233845;

        public static final int ic_night_mode_20 = 2131233846;

        public static final int ic_night_mode_24 = 2131233847;

        public static final int ic_night_mode_32 = 2131233848;

        public static final int ic_night_mode_36 = 2131233849;

        public static final int ic_night_mode_48 = 2131233850;

        /**
         * The notes family runs from 2131233873 to 2131233879. The number 2131233872 before it is
         * held by neither neighbouring family.
         */
        public static final int ic_notes_12 = 2131233873;

        public static final int ic_notes_16 = 2131233874;

        public static final int ic_notes_20 = 2131233875;

        public static final int ic_notes_24 = 2131233876;

        public static final int ic_notes_32 = 2131233877;

        public static final int ic_notes_36 = 2131233878;

        public static final int ic_notes_48 = 2131233879;

        /**
         * A fill-only family, 2131233880 to 2131233886, directly after ic_notes_48.
         */
        public static final int ic_ok_fill_12 = 2131233880;

        public static final int ic_ok_fill_16 = 2131233881;

        public static final int ic_ok_fill_20 = 2131233882;

        public static final int ic_ok_fill_24 = 2131233883;

        public static final int ic_ok_fill_32 = 2131233884;

        public static final int ic_ok_fill_36 = 2131233885;

        public static final int ic_ok_fill_48 = 2131233886;

        /**
         * Pages members occupy 2131233888 to 2131233894. The number 2131233887, after the
         * fill-only family above, belongs to neither neighbour.
         */
        public static final int ic_pages_12 = 2131233888;

        public static final int ic_pages_16 = 2131233889;

        public static final int ic_pages_20 = 2131233890;

        public static final int ic_pages_24 = 2131233891;

        public static final int ic_pages_32 = 2131233892;

        public static final int ic_pages_36 = 2131233893;

        public static final int ic_pages_48 = 2131233894;

        /**
         * A fill-only family numbered 2131233897 to 2131233903. No plain pause family is declared,
         * so plain/fill toggles need a fallback here.
         */
        public static final int ic_pause_fill_12 = 2131233897;

        public static final int ic_pause_fill_16 = 2131233898;

        public static final int ic_pause_fill_20 = 2131233899;

        public static final int ic_pause_fill_24 = 2131233900;

        public static final int ic_pause_fill_32 = 2131233901;

        public static final int ic_pause_fill_36 = 2131233902;

        public static final int ic_pause_fill_48 = 2131233903;

        /**
         * Pen-minus members run from 2131233911 to 2131233917, seven above the plain pen members
         * declared next.
         */
        public static final int ic_pen_minus_12 = 2131233911;

        public static final int ic_pen_minus_16 = 2131233912;

        public static final int ic_pen_minus_20 = 2131233913;

        public static final int ic_pen_minus_24 = 2131233914;

        public static final int ic_pen_minus_32 = 2131233915;

        public static final int ic_pen_minus_36 = 2131233916;

        public static final int ic_pen_minus_48 = 2131233917;

        /**
         * Plain pen members occupy 2131233904 to 2131233910, directly after the fill-only family
         * above.
         */
        public static final int ic_pen_12 = 2131233904;

        public static final int ic_pen_16 = 2131233905;

        public static final int ic_pen_20 = 2131233906;

        public static final int ic_pen_24 = 2131233907;

        public static final int ic_pen_32 = 2131233908;

        public static final int ic_pen_36 = 2131233909;

        public static final int ic_pen_48 = 2131233910;

        /**
         * Five person families fill 2131233918 to 2131233959 with no gap, in the numeric order
         * plain, circle, circle-fill, fill, minus, plus. This circle-fill block is 2131233932 to
         * 2131233938.
         */
        public static final int ic_person_circle_fill_12 = 2131233932;

        public static final int ic_person_circle_fill_16 = 2131233933;

        public static final int ic_person_circle_fill_20 = 2131233934;

        public static final int ic_person_circle_fill_24 = 2131233935;

        public static final int ic_person_circle_fill_32 = 2131233936;

        public static final int ic_person_circle_fill_36 = 2131233937;

        public static final int ic_person_circle_fill_48 = 2131233938;

        /**
         * Plain circle members run from 2131233925 to 2131233931.
         */
        public static final int ic_person_circle_12 = 2131233925;

        public static final int ic_person_circle_16 = 2131233926;

        public static final int ic_person_circle_20 = 2131233927;

        public static final int ic_person_circle_24 = 2131233928;

        public static final int ic_person_circle_32 = 2131233929;

        public static final int ic_person_circle_36 = 2131233930;

        public static final int ic_person_circle_48 = 2131233931;

        /**
         * Person fill values are 2131233939 to 2131233945, seven above the plain person block
         * declared at the end of this cluster.
         */
        public static final int ic_person_fill_12 = 2131233939;

        public static final int ic_person_fill_16 = 2131233940;

        public static final int ic_person_fill_20 = 2131233941;

        public static final int ic_person_fill_24 = 2131233942;

        public static final int ic_person_fill_32 = 2131233943;

        public static final int ic_person_fill_36 = 2131233944;

        public static final int ic_person_fill_48 = 2131233945;

        /**
         * Minus members occupy 2131233946 to 2131233952 and have no fill form.
         */
        public static final int ic_person_minus_12 = 2131233946;

        public static final int ic_person_minus_16 = 2131233947;

        public static final int ic_person_minus_20 = 2131233948;

        public static final int ic_person_minus_24 = 2131233949;

        public static final int ic_person_minus_32 = 2131233950;

        public static final int ic_person_minus_36 = 2131233951;

        public static final int ic_person_minus_48 = 2131233952;

        /**
         * Plus members run from 2131233953 to 2131233959, the highest person block.
         */
        public static final int ic_person_plus_12 = 2131233953;

        public static final int ic_person_plus_16 = 2131233954;

        public static final int ic_person_plus_20 = 2131233955;

        public static final int ic_person_plus_24 = 2131233956;

        public static final int ic_person_plus_32 = 2131233957;

        public static final int ic_person_plus_36 = 2131233958;

        public static final int ic_person_plus_48 = 2131233959;

        /**
         * The plain person block, 2131233918 to 2131233924, is declared last but numbered first,
         * following ic_pen_minus_48 directly.
         */
        public static final int ic_person_12 = 2131233918;

        public static final int ic_person_16 = 2131233919;

        public static final int ic_person_20 = 2131233920;

        public static final int ic_person_24 = 2131233921;

        public static final int ic_person_32 = 2131233922;

        public static final int ic_person_36 = 2131233923;

        public static final int ic_person_48 = 2131233924;

        /**
         * Members of this family, named as declared, occupy 2131233967 to 2131233973, seven above
         * the plain persons members declared next. References must use the field names exactly as
         * written here.
         */
        public static final int ic_persons_fil_12 = 2131233967;

        public static final int ic_persons_fil_16 = 2131233968;

        public static final int ic_persons_fil_20 = 2131233969;

        public static final int ic_persons_fil_24 = 2131233970;

        public static final int ic_persons_fil_32 = 2131233971;

        public static final int ic_persons_fil_36 = 2131233972;

        public static final int ic_persons_fil_48 = 2131233973;

        /**
         * Plain persons members run from 2131233960 to 2131233966, one past ic_person_plus_48.
         */
        public static final int ic_persons_12 = 2131233960;

        public static final int ic_persons_16 = 2131233961;

        public static final int ic_persons_20 = 2131233962;

        public static final int ic_persons_24 = 2131233963;

        public static final int ic_persons_32 = 2131233964;

        public static final int ic_persons_36 = 2131233965;

        public static final int ic_persons_48 = 2131233966;

        /**
         * Phone-bluetooth members occupy 2131233982 to 2131233988, directly above the plain phone
         * block.
         */
        public static final int ic_phone_bluetooth_12 = 2131233982;

        public static final int ic_phone_bluetooth_16 = 2131233983;

        public static final int ic_phone_bluetooth_20 = 2131233984;

        public static final int ic_phone_bluetooth_24 = 2131233985;

        public static final int ic_phone_bluetooth_32 = 2131233986;

        public static final int ic_phone_bluetooth_36 = 2131233987;

        public static final int ic_phone_bluetooth_48 = 2131233988;

        /**
         * Plain phone members run from 2131233975 to 2131233981. The number 2131233974, after the
         * persons family above, belongs to neither neighbour.
         */
        public static final int ic_phone_12 = 2131233975;

        public static final int ic_phone_16 = 2131233976;

        public static final int ic_phone_20 = 2131233977;

        public static final int ic_phone_24 = 2131233978;

        public static final int ic_phone_32 = 2131233979;

        public static final int ic_phone_36 = 2131233980;

        public static final int ic_phone_48 = 2131233981;

        /**
         * Picture members occupy 2131233993 to 2131233999. Four numbers, 2131233989 to 2131233992,
         * lie unassigned between this family and ic_phone_bluetooth_48.
         */
        public static final int ic_picture_12 = 2131233993;

        public static final int ic_picture_16 = 2131233994;

        public static final int ic_picture_20 = 2131233995;

        public static final int ic_picture_24 = 2131233996;

        public static final int ic_picture_32 = 2131233997;

        public static final int ic_picture_36 = 2131233998;

        public static final int ic_picture_48 = 2131233999;

        /**
         * The planet block crosses a round thousand at its start, 2131234000, and runs
         * contiguously to 2131234006.
         */
        public static final int ic_planet_12 = 2131234000;

        public static final int ic_planet_16 = 2131234001;

        public static final int ic_planet_20 = 2131234002;

        public static final int ic_planet_24 = 2131234003;

        public static final int ic_planet_32 = 2131234004;

        public static final int ic_planet_36 = 2131234005;

        public static final int ic_planet_48 = 2131234006;

        /**
         * Play fill values are 2131234014 to 2131234020, seven above the plain play members.
         */
        public static final int ic_play_fill_12 = 2131234014;

        public static final int ic_play_fill_16 = 2131234015;

        public static final int ic_play_fill_20 = 2131234016;

        public static final int ic_play_fill_24 = 2131234017;

        public static final int ic_play_fill_32 = 2131234018;

        public static final int ic_play_fill_36 = 2131234019;

        public static final int ic_play_fill_48 = 2131234020;

        /**
         * Plain play members run from 2131234007 to 2131234013, directly after ic_planet_48.
         */
        public static final int ic_play_12 = 2131234007;

        public static final int ic_play_16 = 2131234008;

        public static final int ic_play_20 = 2131234009;

        public static final int ic_play_24 = 2131234010;

        public static final int ic_play_32 = 2131234011;

        public static final int ic_play_36 = 2131234012;

        public static final int ic_play_48 = 2131234013;

        /**
         * Six plus families span 2131234021 to 2131234066, in the numeric order plain, circle,
         * circle-fill, fill, square, square-fill, with single numbers skipped between some blocks.
         * This circle-fill block is 2131234037 to 2131234043.
         */
        public static final int ic_plus_circle_fill_12 = 2131234037;

        public static final int ic_plus_circle_fill_16 = 2131234038;

        public static final int ic_plus_circle_fill_20 = 2131234039;

        public static final int ic_plus_circle_fill_24 = 2131234040;

        public static final int ic_plus_circle_fill_32 = 2131234041;

        public static final int ic_plus_circle_fill_36 = 2131234042;

        public static final int ic_plus_circle_fill_48 = 2131234043;

        /**
         * Plus fill members run from 2131234045 to 2131234051. The number 2131234044, after
         * ic_plus_circle_fill_48, belongs to neither neighbour.
         */
        public static final int ic_plus_fill_12 = 2131234045;

        public static final int ic_plus_fill_16 = 2131234046;

        public static final int ic_plus_fill_20 = 2131234047;

        public static final int ic_plus_fill_24 = 2131234048;

        public static final int ic_plus_fill_32 = 2131234049;

        public static final int ic_plus_fill_36 = 2131234050;

        public static final int ic_plus_fill_48 = 2131234051;

        /**
         * Plain circle members occupy 2131234030 to 2131234036. The numbers 2131234028 and
         * 2131234029, after ic_plus_48, are held by neither neighbouring family.
         */
        public static final int ic_plus_circle_12 = 2131234030;

        public static final int ic_plus_circle_16 = 2131234031;

        public static final int ic_plus_circle_20 = 2131234032;

        public static final int ic_plus_circle_24 = 2131234033;

        public static final int ic_plus_circle_32 = 2131234034;

        public static final int ic_plus_circle_36 = 2131234035;

        public static final int ic_plus_circle_48 = 2131234036;

        /**
         * Square fill values are 2131234060 to 2131234066, seven above the plain square members.
         */
        public static final int ic_plus_square_fill_12 = 2131234060;

        public static final int ic_plus_square_fill_16 = 2131234061;

        public static final int ic_plus_square_fill_20 = 2131234062;

        public static final int ic_plus_square_fill_24 = 2131234063;

        public static final int ic_plus_square_fill_32 = 2131234064;

        public static final int ic_plus_square_fill_36 = 2131234065;

        public static final int ic_plus_square_fill_48 = 2131234066;

        /**
         * Plain square members start at 2131234053. The number 2131234052, after ic_plus_fill_48,
         * is unassigned between the two families.
         */
        public static final int ic_plus_square_12 = 2131234053;

        public static final int ic_plus_square_16 = 2131234054;

        public static final int ic_plus_square_20 = 2131234055;

        public static final int ic_plus_square_24 = 2131234056;

        public static final int ic_plus_square_32 = 2131234057;

        public static final int ic_plus_square_36 = 2131234058;

        public static final int ic_plus_square_48 = 2131234059;

        /**
         * The plain plus block, 2131234021 to 2131234027, is declared last but numbered lowest,
         * following ic_play_fill_48 directly.
         */
        public static final int ic_plus_12 = 2131234021;

        public static final int ic_plus_16 = 2131234022;

        public static final int ic_plus_20 = 2131234023;

        public static final int ic_plus_24 = 2131234024;

        public static final int ic_plus_32 = 2131234025;

        public static final int ic_plus_36 = 2131234026;

        public static final int ic_plus_48 = 2131234027;

        /**
         * A fill-only family numbered 2131234067 to 2131234073, directly after
         * ic_plus_square_fill_48.
         */
        public static final int ic_pointer_bottom_fill_12 = 2131234067;

        public static final int ic_pointer_bottom_fill_16 = 2131234068;

        public static final int ic_pointer_bottom_fill_20 = 2131234069;

        public static final int ic_pointer_bottom_fill_24 = 2131234070;

        public static final int ic_pointer_bottom_fill_32 = 2131234071;

        public static final int ic_pointer_bottom_fill_36 = 2131234072;

        public static final int ic_pointer_bottom_fill_48 = 2131234073;

        /**
         * The top pointer, also fill-only, runs from 2131234074 to 2131234080. The bottom and top
         * pointers are picked by base name, since their suffix sets match.
         */
        public static final int ic_pointer_top_fill_12 = 2131234074;

        public static final int ic_pointer_top_fill_16 = 2131234075;

        public static final int ic_pointer_top_fill_20 = 2131234076;

        public static final int ic_pointer_top_fill_24 = 2131234077;

        public static final int ic_pointer_top_fill_32 = 2131234078;

        public static final int ic_pointer_top_fill_36 = 2131234079;

        public static final int ic_pointer_top_fill_48 = 2131234080;

        /**
         * The private family occupies 2131234081 to 2131234087, continuing without a gap.
         */
        public static final int ic_private_12 = 2131234081;

        public static final int ic_private_16 = 2131234082;

        public static final int ic_private_20 = 2131234083;

        public static final int ic_private_24 = 2131234084;

        public static final int ic_private_32 = 2131234085;

        public static final int ic_private_36 = 2131234086;

        public static final int ic_private_48 = 2131234087;

        /**
         * QR members run from 2131234088 to 2131234094, directly after ic_private_48.
         */
        public static final int ic_qr_12 = 2131234088;

        public static final int ic_qr_16 = 2131234089;

        public static final int ic_qr_20 = 2131234090;

        public static final int ic_qr_24 = 2131234091;

        public static final int ic_qr_32 = 2131234092;

        public static final int ic_qr_36 = 2131234093;

        public static final int ic_qr_48 = 2131234094;

        /**
         * Four question families fill 2131234095 to 2131234122 in the numeric order plain, bubble,
         * circle, circle-fill, the reverse of their declaration order. This circle-fill block is
         * 2131234116 to 2131234122.
         */
        public static final int ic_question_circle_fill_12 = 2131234116;

        public static final int ic_question_circle_fill_16 = 2131234117;

        public static final int ic_question_circle_fill_20 = 2131234118;

        public static final int ic_question_circle_fill_24 = 2131234119;

        public static final int ic_question_circle_fill_32 = 2131234120;

        public static final int ic_question_circle_fill_36 = 2131234121;

        public static final int ic_question_circle_fill_48 = 2131234122;

        /**
         * Plain circle members occupy 2131234109 to 2131234115.
         */
        public static final int ic_question_circle_12 = 2131234109;

        public static final int ic_question_circle_16 = 2131234110;

        public static final int ic_question_circle_20 = 2131234111;

        public static final int ic_question_circle_24 = 2131234112;

        public static final int ic_question_circle_32 = 2131234113;

        public static final int ic_question_circle_36 = 2131234114;

        public static final int ic_question_circle_48 = 2131234115;

        /**
         * Bubble members run from 2131234102 to 2131234108 and have no fill form.
         */
        public static final int ic_question_bubble_12 = 2131234102;

        public static final int ic_question_bubble_16 = 2131234103;

        public static final int ic_question_bubble_20 = 2131234104;

        public static final int ic_question_bubble_24 = 2131234105;

        public static final int ic_question_bubble_32 = 2131234106;

        public static final int ic_question_bubble_36 = 2131234107;

        public static final int ic_question_bubble_48 = 2131234108;

        /**
         * The plain question block, 2131234095 to 2131234101, follows ic_qr_48 directly.
         */
        public static final int ic_question_12 = 2131234095;

        public static final int ic_question_16 = 2131234096;

        public static final int ic_question_20 = 2131234097;

        public static final int ic_question_24 = 2131234098;

        public static final int ic_question_32 = 2131234099;

        public static final int ic_question_36 = 2131234100;

        public static final int ic_question_48 = 2131234101;

        /**
         * Quote fill values are 2131234130 to 2131234136, seven above the plain quote members.
         */
        public static final int ic_quote_fill_12 = 2131234130;

        public static final int ic_quote_fill_16 = 2131234131;

        public static final int ic_quote_fill_20 = 2131234132;

        public static final int ic_quote_fill_24 = 2131234133;

        public static final int ic_quote_fill_32 = 2131234134;

        public static final int ic_quote_fill_36 = 2131234135;

        public static final int ic_quote_fill_48 = 2131234136;

        /**
         * Plain quote members occupy 2131234123 to 2131234129, one past
         * ic_question_circle_fill_48.
         */
        public static final int ic_quote_12 = 2131234123;

        public static final int ic_quote_16 = 2131234124;

        public static final int ic_quote_20 = 2131234125;

        public static final int ic_quote_24 = 2131234126;

        public static final int ic_quote_32 = 2131234127;

        public static final int ic_quote_36 = 2131234128;

        public static final int ic_quote_48 = 2131234129;

        /**
         * The reader families that follow each have only suffix 32. The fill and plain forms
         * alternate one apart, for example fill 2131234138 here and plain 2131234137 next. Asking
         * any of these families for another size matches no field.
         */
        public static final int ic_reader_align_left_fill_32 = 2131234138;

        public static final int ic_reader_align_left_32 = 2131234137;

        public static final int ic_reader_align_width_fill_32 = 2131234140;

        public static final int ic_reader_align_width_32 = 2131234139;

        /**
         * The three inter families, big, medium and small, occupy 2131234141 to 2131234146 as
         * consecutive plain/fill pairs. Plain big is 2131234141 and fill big is 2131234142.
         */
        public static final int ic_reader_inter_big_fill_32 = 2131234142;

        public static final int ic_reader_inter_big_32 = 2131234141;

        public static final int ic_reader_inter_medium_fill_32 = 2131234144;

        public static final int ic_reader_inter_medium_32 = 2131234143;

        public static final int ic_reader_inter_small_fill_32 = 2131234146;

        public static final int ic_reader_inter_small_32 = 2131234145;

        /**
         * The three margin families continue the pairing from 2131234147 to 2131234152.
         * ic_reader_margin_small_fill_32 at 2131234152 ends the single-size reader run.
         */
        public static final int ic_reader_margin_big_fill_32 = 2131234148;

        public static final int ic_reader_margin_big_32 = 2131234147;

        public static final int ic_reader_margin_medium_fill_32 = 2131234150;

        public static final int ic_reader_margin_medium_32 = 2131234149;

        public static final int ic_reader_margin_small_fill_32 = 2131234152;

        public static final int ic_reader_margin_small_32 = 2131234151;

        /**
         * Recap fill values run from 2131234161 to 2131234167. The number 2131234160, between
         * ic_recap_48 and this block, belongs to neither family.
         */
        public static final int ic_recap_fill_12 = 2131234161;

        public static final int ic_recap_fill_16 = 2131234162;

        public static final int ic_recap_fill_20 = 2131234163;

        public static final int ic_recap_fill_24 = 2131234164;

        public static final int ic_recap_fill_32 = 2131234165;

        public static final int ic_recap_fill_36 = 2131234166;

        public static final int ic_recap_fill_48 = 2131234167;

        /**
         * Plain recap members occupy 2131234153 to 2131234159, directly after the last reader
         * constant.
         */
        public static final int ic_recap_12 = 2131234153;

        public static final int ic_recap_16 = 2131234154;

        public static final int ic_recap_20 = 2131234155;

        public static final int ic_recap_24 = 2131234156;

        public static final int ic_recap_32 = 2131234157;

        public static final int ic_recap_36 = 2131234158;

        public static final int ic_recap_48 = 2131234159;

        /**
         * A fill-only family starting at 2131234169. The number 2131234168 before it, after
         * ic_recap_fill_48, is unassigned.
         */
        public static final int ic_recapture_fill_12 = 2131234169;

        public static final int ic_recapture_fill_16 = 2131234170;

        public static final int ic_recapture_fill_20 = 2131234171;

        public static final int ic_recapture_fill_24 = 2131234172;

        public static final int ic_recapture_fill_32 = 2131234173;

        public static final int ic_recapture_fill_36 = 2131234174;

        public static final int ic_recapture_fill_48 = 2131234175;

        /**
         * Recent members run from 2131234176 to 2131234182. From here, the reload and replace
         * families continue with no gap up to 2131234196.
         */
        public static final int ic_recent_12 = 2131234176;

        public static final int ic_recent_16 = 2131234177;

        public static final int ic_recent_20 = 2131234178;

        public static final int ic_recent_24 = 2131234179;

        public static final int ic_recent_32 = 2131234180;

        public static final int ic_recent_36 = 2131234181;

        public static final int ic_recent_48 = 2131234182;

        /**
         * Reload members occupy 2131234183 to 2131234189.
         */
        public static final int ic_reload_12 = 2131234183;

        public static final int ic_reload_16 = 2131234184;

        public static final int ic_reload_20 = 2131234185;

        public static final int ic_reload_24 = 2131234186;

        public static final int ic_reload_32 = 2131234187;

        public static final int ic_reload_36 = 2131234188;

        public static final int ic_reload_48 = 2131234189;

        /**
         * Replace members occupy 2131234190 to 2131234196. The rewind families start at the very
         * next number.
         */
        public static final int ic_replace_12 = 2131234190;

        public static final int ic_replace_16 = 2131234191;

        public static final int ic_replace_20 = 2131234192;

        public static final int ic_replace_24 = 2131234193;

        public static final int ic_replace_32 = 2131234194;

        public static final int ic_replace_36 = 2131234195;

        public static final int ic_replace_48 = 2131234196;

        /**
         * Six rewind families fill 2131234197 to 2131234238 with no gap: back, back-numbers,
         * back-paragraph, then the same three for forward. This back-paragraph block is 2131234211
         * to 2131234217.
         */
        public static final int ic_rewind_back_paragraph_12 = 2131234211;

        public static final int ic_rewind_back_paragraph_16 = 2131234212;

        public static final int ic_rewind_back_paragraph_20 = 2131234213;

        public static final int ic_rewind_back_paragraph_24 = 2131234214;

        public static final int ic_rewind_back_paragraph_32 = 2131234215;

        public static final int ic_rewind_back_paragraph_36 = 2131234216;

        public static final int ic_rewind_back_paragraph_48 = 2131234217;

        /**
         * Back-numbers members occupy 2131234204 to 2131234210, between the plain back block and
         * the paragraph block.
         */
        public static final int ic_rewind_back_numbers_12 = 2131234204;

        public static final int ic_rewind_back_numbers_16 = 2131234205;

        public static final int ic_rewind_back_numbers_20 = 2131234206;

        public static final int ic_rewind_back_numbers_24 = 2131234207;

        public static final int ic_rewind_back_numbers_32 = 2131234208;

        public static final int ic_rewind_back_numbers_36 = 2131234209;

        public static final int ic_rewind_back_numbers_48 = 2131234210;

        /**
         * The plain back block, 2131234197 to 2131234203, is declared last among the back families
         * but numbered first.
         */
        public static final int ic_rewind_back_12 = 2131234197;

        public static final int ic_rewind_back_16 = 2131234198;

        public static final int ic_rewind_back_20 = 2131234199;

        public static final int ic_rewind_back_24 = 2131234200;

        public static final int ic_rewind_back_32 = 2131234201;

        public static final int ic_rewind_back_36 = 2131234202;

        public static final int ic_rewind_back_48 = 2131234203;

        /**
         * Forward-paragraph members run from 2131234232 to 2131234238, the highest rewind block.
         */
        public static final int ic_rewind_forward_paragraph_12 = 2131234232;

        public static final int ic_rewind_forward_paragraph_16 = 2131234233;

        public static final int ic_rewind_forward_paragraph_20 = 2131234234;

        public static final int ic_rewind_forward_paragraph_24 = 2131234235;

        public static final int ic_rewind_forward_paragraph_32 = 2131234236;

        public static final int ic_rewind_forward_paragraph_36 = 2131234237;

        public static final int ic_rewind_forward_paragraph_48 = 2131234238;

        /**
         * Forward-numbers members occupy 2131234225 to 2131234231. Each is exactly 21 above its
         * back-numbers counterpart, an offset that holds only because both sides are laid out the
         * same way.
         */
        public static final int ic_rewind_forward_numbers_12 = 2131234225;

        public static final int ic_rewind_forward_numbers_16 = 2131234226;

        public static final int ic_rewind_forward_numbers_20 = 2131234227;

        public static final int ic_rewind_forward_numbers_24 = 2131234228;

        public static final int ic_rewind_forward_numbers_32 = 2131234229;

        public static final int ic_rewind_forward_numbers_36 = 2131234230;

        public static final int ic_rewind_forward_numbers_48 = 2131234231;

        /**
         * The plain forward block runs from 2131234218 to 2131234224, one past
         * ic_rewind_back_paragraph_48.
         */
        public static final int ic_rewind_forward_12 = 2131234218;

        public static final int ic_rewind_forward_16 = 2131234219;

        public static final int ic_rewind_forward_20 = 2131234220;

        public static final int ic_rewind_forward_24 = 2131234221;

        public static final int ic_rewind_forward_32 = 2131234222;

        public static final int ic_rewind_forward_36 = 2131234223;

        public static final int ic_rewind_forward_48 = 2131234224;

        /**
         * Search fill values are 2131234247 to 2131234253. The number 2131234246, after
         * ic_search_48, belongs to neither family, so fill is eight above plain here rather than
         * the usual seven.
         */
        public static final int ic_search_fill_12 = 2131234247;

        public static final int ic_search_fill_16 = 2131234248;

        public static final int ic_search_fill_20 = 2131234249;

        public static final int ic_search_fill_24 = 2131234250;

        public static final int ic_search_fill_32 = 2131234251;

        public static final int ic_search_fill_36 = 2131234252;

        public static final int ic_search_fill_48 = 2131234253;

        /**
         * Plain search members occupy 2131234239 to 2131234245, directly after
         * ic_rewind_forward_paragraph_48.
         */
        public static final int ic_search_12 = 2131234239;

        public static final int ic_search_16 = 2131234240;

        public static final int ic_search_20 = 2131234241;

        public static final int ic_search_24 = 2131234242;

        public static final int ic_search_32 = 2131234243;

        public static final int ic_search_36 = 2131234244;

        public static final int ic_search_48 = 2131234245;

        /**
         * The send family runs from 2131234255 to 2131234261. The number 2131234254, after
         * ic_search_fill_48, is unassigned.
         */
        public static final int ic_send_12 = 2131234255;

        public static final int ic_send_16 = 2131234256;

        public static final int ic_send_20 = 2131234257;

        public static final int ic_send_24 = 2131234258;

        public static final int ic_send_32 = 2131234259;

        public static final int ic_send_36 = 2131234260;

        public static final int ic_send_48 = 2131234261;

        /**
         * Series members occupy 2131234263 to 2131234269, one number clear of ic_send_48.
         */
        public static final int ic_series_12 = 2131234263;

        public static final int ic_series_16 = 2131234264;

        public static final int ic_series_20 = 2131234265;

        public static final int ic_series_24 = 2131234266;

        public static final int ic_series_32 = 2131234267;

        public static final int ic_series_36 = 2131234268;

        public static final int ic_series_48 = 2131234269;

        /**
         * Settings members run from 2131234271 to 2131234277. The number 2131234270 before them is
         * held by neither neighbour.
         */
        public static final int ic_settings_12 = 2131234271;

        public static final int ic_settings_16 = 2131234272;

        public static final int ic_settings_20 = 2131234273;

        public static final int ic_settings_24 = 2131234274;

        public static final int ic_settings_32 = 2131234275;

        public static final int ic_settings_36 = 2131234276;

        public static final int ic_settings_48 = 2131234277;

        /**
         * Share members occupy 2131234278 to 2131234284, directly after ic_settings_48.
         */
        public static final int ic_share_12 = 2131234278;

        public static final int ic_share_16 = 2131234279;

        public static final int ic_share_20 = 2131234280;

        public static final int ic_share_24 = 2131234281;

        public static final int ic_share_32 = 2131234282;

        public static final int ic_share_36 = 2131234283;

        public static final int ic_share_48 = 2131234284;

        /**
         * Three shelf families span 2131234285 to 2131234305 in the numeric order plain, check,
         * plus. This check block is 2131234292 to 2131234298.
         */
        public static final int ic_shelf_check_12 = 2131234292;

        public static final int ic_shelf_check_16 = 2131234293;

        public static final int ic_shelf_check_20 = 2131234294;

        public static final int ic_shelf_check_24 = 2131234295;

        public static final int ic_shelf_check_32 = 2131234296;

        public static final int ic_shelf_check_36 = 2131234297;

        public static final int ic_shelf_check_48 = 2131234298;

        /**
         * Plus members run from 2131234299 to 2131234305, the highest shelf block.
         */
        public static final int ic_shelf_plus_12 = 2131234299;

        public static final int ic_shelf_plus_16 = 2131234300;

        public static final int ic_shelf_plus_20 = 2131234301;

        public static final int ic_shelf_plus_24 = 2131234302;

        public static final int ic_shelf_plus_32 = 2131234303;

        public static final int ic_shelf_plus_36 = 2131234304;

        public static final int ic_shelf_plus_48 = 2131234305;

        /**
         * The plain shelf block, 2131234285 to 2131234291, follows ic_share_48 directly.
         */
        public static final int ic_shelf_12 = 2131234285;

        public static final int ic_shelf_16 = 2131234286;

        public static final int ic_shelf_20 = 2131234287;

        public static final int ic_shelf_24 = 2131234288;

        public static final int ic_shelf_32 = 2131234289;

        public static final int ic_shelf_36 = 2131234290;

        public static final int ic_shelf_48 = 2131234291;

        /**
         * A fill-only family numbered 2131234306 to 2131234312, directly after ic_shelf_plus_48.
         */
        public static final int ic_skip_back_fill_12 = 2131234306;

        public static final int ic_skip_back_fill_16 = 2131234307;

        public static final int ic_skip_back_fill_20 = 2131234308;

        public static final int ic_skip_back_fill_24 = 2131234309;

        public static final int ic_skip_back_fill_32 = 2131234310;

        public static final int ic_skip_back_fill_36 = 2131234311;

        public static final int ic_skip_back_fill_48 = 2131234312;

        /**
         * The forward skip family, also fill-only, runs from 2131234313 to 2131234319. Back and
         * forward are chosen by base name.
         */
        public static final int ic_skip_forward_fill_12 = 2131234313;

        public static final int ic_skip_forward_fill_16 = 2131234314;

        public static final int ic_skip_forward_fill_20 = 2131234315;

        public static final int ic_skip_forward_fill_24 = 2131234316;

        public static final int ic_skip_forward_fill_32 = 2131234317;

        public static final int ic_skip_forward_fill_36 = 2131234318;

        public static final int ic_skip_forward_fill_48 = 2131234319;

        /**
         * A fill-only family occupying 2131234320 to 2131234326. No plain twin is declared.
         */
        public static final int ic_small_star_ai_fill_12 = 2131234320;

        public static final int ic_small_star_ai_fill_16 = 2131234321;

        public static final int ic_small_star_ai_fill_20 = 2131234322;

        public static final int ic_small_star_ai_fill_24 = 2131234323;

        public static final int ic_small_star_ai_fill_32 = 2131234324;

        public static final int ic_small_star_ai_fill_36 = 2131234325;

        public static final int ic_small_star_ai_fill_48 = 2131234326;

        /**
         * Seven sort families span 2131234327 to 2131234375 with no gap, in the numeric order
         * plain, fill, list, list-down, list-up, old, old-fill. This fill block is 2131234334 to
         * 2131234340.
         */
        public static final int ic_sort_fill_12 = 2131234334;

        public static final int ic_sort_fill_16 = 2131234335;

        public static final int ic_sort_fill_20 = 2131234336;

        public static final int ic_sort_fill_24 = 2131234337;

        public static final int ic_sort_fill_32 = 2131234338;

        public static final int ic_sort_fill_36 = 2131234339;

        public static final int ic_sort_fill_48 = 2131234340;

        /**
         * Old-fill values are 2131234369 to 2131234375, the highest sort block. They are declared
         * second but sit seven above the plain old family declared later.
         */
        public static final int ic_sort_old_fill_12 = 2131234369;

        public static final int ic_sort_old_fill_16 = 2131234370;

        public static final int ic_sort_old_fill_20 = 2131234371;

        public static final int ic_sort_old_fill_24 = 2131234372;

        public static final int ic_sort_old_fill_32 = 2131234373;

        public static final int ic_sort_old_fill_36 = 2131234374;

        public static final int ic_sort_old_fill_48 = 2131234375;

        /**
         * List-down members occupy 2131234348 to 2131234354, between the plain list block and the
         * list-up block.
         */
        public static final int ic_sort_list_down_12 = 2131234348;

        public static final int ic_sort_list_down_16 = 2131234349;

        public static final int ic_sort_list_down_20 = 2131234350;

        public static final int ic_sort_list_down_24 = 2131234351;

        public static final int ic_sort_list_down_32 = 2131234352;

        public static final int ic_sort_list_down_36 = 2131234353;

        public static final int ic_sort_list_down_48 = 2131234354;

        /**
         * List-up members run from 2131234355 to 2131234361. Each is seven above its list-down
         * counterpart with the same suffix.
         */
        public static final int ic_sort_list_up_12 = 2131234355;

        public static final int ic_sort_list_up_16 = 2131234356;

        public static final int ic_sort_list_up_20 = 2131234357;

        public static final int ic_sort_list_up_24 = 2131234358;

        public static final int ic_sort_list_up_32 = 2131234359;

        public static final int ic_sort_list_up_36 = 2131234360;

        public static final int ic_sort_list_up_48 = 2131234361;

        /**
         * The plain list block occupies 2131234341 to 2131234347, directly after ic_sort_fill_48.
         */
        public static final int ic_sort_list_12 = 2131234341;

        public static final int ic_sort_list_16 = 2131234342;

        public static final int ic_sort_list_20 = 2131234343;

        public static final int ic_sort_list_24 = 2131234344;

        public static final int ic_sort_list_32 = 2131234345;

        public static final int ic_sort_list_36 = 2131234346;

        public static final int ic_sort_list_48 = 2131234347;

        /**
         * Plain old members run from 2131234362 to 2131234368. Their fill twins, declared near the
         * top of this cluster, start at 2131234369.
         */
        public static final int ic_sort_old_12 = 2131234362;

        public static final int ic_sort_old_16 = 2131234363;

        public static final int ic_sort_old_20 = 2131234364;

        public static final int ic_sort_old_24 = 2131234365;

        public static final int ic_sort_old_32 = 2131234366;

        public static final int ic_sort_old_36 = 2131234367;

        public static final int ic_sort_old_48 = 2131234368;

        /**
         * The plain sort block, 2131234327 to 2131234333, is declared last but numbered lowest,
         * following ic_small_star_ai_fill_48 directly.
         */
        public static final int ic_sort_12 = 2131234327;

        public static final int ic_sort_16 = 2131234328;

        public static final int ic_sort_20 = 2131234329;

        public static final int ic_sort_24 = 2131234330;

        public static final int ic_sort_32 = 2131234331;

        public static final int ic_sort_36 = 2131234332;

        public static final int ic_sort_48 = 2131234333;

        /**
         * Seven sound families fill 2131234376 to 2131234424 with no gap: max, max-fill, min,
         * min-fill, off, off-fill, wave. This max-fill block is 2131234383 to 2131234389.
         */
        public static final int ic_sound_max_fill_12 = 2131234383;

        public static final int ic_sound_max_fill_16 = 2131234384;

        public static final int ic_sound_max_fill_20 = 2131234385;

        public static final int ic_sound_max_fill_24 = 2131234386;

        public static final int ic_sound_max_fill_32 = 2131234387;

        public static final int ic_sound_max_fill_36 = 2131234388;

        public static final int ic_sound_max_fill_48 = 2131234389;

        /**
         * Plain max members occupy 2131234376 to 2131234382, one past ic_sort_old_fill_48.
         */
        public static final int ic_sound_max_12 = 2131234376;

        public static final int ic_sound_max_16 = 2131234377;

        public static final int ic_sound_max_20 = 2131234378;

        public static final int ic_sound_max_24 = 2131234379;

        public static final int ic_sound_max_32 = 2131234380;

        public static final int ic_sound_max_36 = 2131234381;

        public static final int ic_sound_max_48 = 2131234382;

        /**
         * Min fill values are 2131234397 to 2131234403, seven above the plain min members.
         */
        public static final int ic_sound_min_fill_12 = 2131234397;

        public static final int ic_sound_min_fill_16 = 2131234398;

        public static final int ic_sound_min_fill_20 = 2131234399;

        public static final int ic_sound_min_fill_24 = 2131234400;

        public static final int ic_sound_min_fill_32 = 2131234401;

        public static final int ic_sound_min_fill_36 = 2131234402;

        public static final int ic_sound_min_fill_48 = 2131234403;

        /**
         * Plain min members run from 2131234390 to 2131234396.
         */
        public static final int ic_sound_min_12 = 2131234390;

        public static final int ic_sound_min_16 = 2131234391;

        public static final int ic_sound_min_20 = 2131234392;

        public static final int ic_sound_min_24 = 2131234393;

        public static final int ic_sound_min_32 = 2131234394;

        public static final int ic_sound_min_36 = 2131234395;

        public static final int ic_sound_min_48 = 2131234396;

        /**
         * Off fill values are 2131234411 to 2131234417. Muting is chosen by the off base name, not
         * by the fill marker.
         */
        public static final int ic_sound_off_fill_12 = 2131234411;

        public static final int ic_sound_off_fill_16 = 2131234412;

        public static final int ic_sound_off_fill_20 = 2131234413;

        public static final int ic_sound_off_fill_24 = 2131234414;

        public static final int ic_sound_off_fill_32 = 2131234415;

        public static final int ic_sound_off_fill_36 = 2131234416;

        public static final int ic_sound_off_fill_48 = 2131234417;

        /**
         * Plain off members occupy 2131234404 to 2131234410.
         */
        public static final int ic_sound_off_12 = 2131234404;

        public static final int ic_sound_off_16 = 2131234405;

        public static final int ic_sound_off_20 = 2131234406;

        public static final int ic_sound_off_24 = 2131234407;

        public static final int ic_sound_off_32 = 2131234408;

        public static final int ic_sound_off_36 = 2131234409;

        public static final int ic_sound_off_48 = 2131234410;

        /**
         * Wave members run from 2131234418 to 2131234424 and have no fill form.
         */
        public static final int ic_sound_wave_12 = 2131234418;

        public static final int ic_sound_wave_16 = 2131234419;

        public static final int ic_sound_wave_20 = 2131234420;

        public static final int ic_sound_wave_24 = 2131234421;

        public static final int ic_sound_wave_32 = 2131234422;

        public static final int ic_sound_wave_36 = 2131234423;

        public static final int ic_sound_wave_48 = 2131234424;

        /**
         * Star fill values are 2131234432 to 2131234438, seven above the plain star members.
         */
        public static final int ic_star_fill_12 = 2131234432;

        public static final int ic_star_fill_16 = 2131234433;

        public static final int ic_star_fill_20 = 2131234434;

        public static final int ic_star_fill_24 = 2131234435;

        public static final int ic_star_fill_32 = 2131234436;

        public static final int ic_star_fill_36 = 2131234437;

        public static final int ic_star_fill_48 = 2131234438;

        /**
         * Plain star members occupy 2131234425 to 2131234431, directly after ic_sound_wave_48.
         */
        public static final int ic_star_12 = 2131234425;

        public static final int ic_star_16 = 2131234426;

        public static final int ic_star_20 = 2131234427;

        public static final int ic_star_24 = 2131234428;

        public static final int ic_star_32 = 2131234429;

        public static final int ic_star_36 = 2131234430;

        public static final int ic_star_48 = 2131234431;

        /**
         * The second-station fill block, 2131234452 to 2131234458, sits inside the span of the
         * plain station family declared at the end of this cluster. The plain station values jump
         * from 2131234444 to 2131234459 around it.
         */
        public static final int ic_station_2_fill_12 = 2131234452;

        public static final int ic_station_2_fill_16 = 2131234453;

        public static final int ic_station_2_fill_20 = 2131234454;

        public static final int ic_station_2_fill_24 = 2131234455;

        public static final int ic_station_2_fill_32 = 2131234456;

        public static final int ic_station_2_fill_36 = 2131234457;

        public static final int ic_station_2_fill_48 = 2131234458;

        /**
         * These plain members occupy 2131234445 to 2131234451, also inside the plain station
         * family's split span.
         */
        public static final int ic_station_2_12 = 2131234445;

        public static final int ic_station_2_16 = 2131234446;

        public static final int ic_station_2_20 = 2131234447;

        public static final int ic_station_2_24 = 2131234448;

        public static final int ic_station_2_32 = 2131234449;

        public static final int ic_station_2_36 = 2131234450;

        public static final int ic_station_2_48 = 2131234451;

        /**
         * Duo fill values are 2131234469 to 2131234475, seven above the plain duo members.
         */
        public static final int ic_station_duo_fill_12 = 2131234469;

        public static final int ic_station_duo_fill_16 = 2131234470;

        public static final int ic_station_duo_fill_20 = 2131234471;

        public static final int ic_station_duo_fill_24 = 2131234472;

        public static final int ic_station_duo_fill_32 = 2131234473;

        public static final int ic_station_duo_fill_36 = 2131234474;

        public static final int ic_station_duo_fill_48 = 2131234475;

        /**
         * Plain duo members run from 2131234462 to 2131234468, directly after ic_station_48
         * (2131234461).
         */
        public static final int ic_station_duo_12 = 2131234462;

        public static final int ic_station_duo_16 = 2131234463;

        public static final int ic_station_duo_20 = 2131234464;

        public static final int ic_station_duo_24 = 2131234465;

        public static final int ic_station_duo_32 = 2131234466;

        public static final int ic_station_duo_36 = 2131234467;

        public static final int ic_station_duo_48 = 2131234468;

        /**
         * Station fill values are 2131234476 to 2131234482. They sit far from the plain station
         * values, so fill and plain here are not a fixed offset apart.
         */
        public static final int ic_station_fill_12 = 2131234476;

        public static final int ic_station_fill_16 = 2131234477;

        public static final int ic_station_fill_20 = 2131234478;

        public static final int ic_station_fill_24 = 2131234479;

        public static final int ic_station_fill_32 = 2131234480;

        public static final int ic_station_fill_36 = 2131234481;

        public static final int ic_station_fill_48 = 2131234482;

        /**
         * Midi fill values are 2131234490 to 2131234496, seven above the plain midi members.
         */
        public static final int ic_station_midi_fill_12 = 2131234490;

        public static final int ic_station_midi_fill_16 = 2131234491;

        public static final int ic_station_midi_fill_20 = 2131234492;

        public static final int ic_station_midi_fill_24 = 2131234493;

        public static final int ic_station_midi_fill_32 = 2131234494;

        public static final int ic_station_midi_fill_36 = 2131234495;

        public static final int ic_station_midi_fill_48 = 2131234496;

        /**
         * Plain midi members occupy 2131234483 to 2131234489, one past ic_station_fill_48.
         */
        public static final int ic_station_midi_12 = 2131234483;

        public static final int ic_station_midi_16 = 2131234484;

        public static final int ic_station_midi_20 = 2131234485;

        public static final int ic_station_midi_24 = 2131234486;

        public static final int ic_station_midi_32 = 2131234487;

        public static final int ic_station_midi_36 = 2131234488;

        public static final int ic_station_midi_48 = 2131234489;

        /**
         * Mini fill values are 2131234504 to 2131234510, seven above the plain mini members.
         */
        public static final int ic_station_mini_fill_12 = 2131234504;

        public static final int ic_station_mini_fill_16 = 2131234505;

        public static final int ic_station_mini_fill_20 = 2131234506;

        public static final int ic_station_mini_fill_24 = 2131234507;

        public static final int ic_station_mini_fill_32 = 2131234508;

        public static final int ic_station_mini_fill_36 = 2131234509;

        public static final int ic_station_mini_fill_48 = 2131234510;

        /**
         * Plain mini members run from 2131234497 to 2131234503.
         */
        public static final int ic_station_mini_12 = 2131234497;

        public static final int ic_station_mini_16 = 2131234498;

        public static final int ic_station_mini_20 = 2131234499;

        public static final int ic_station_mini_24 = 2131234500;

        public static final int ic_station_mini_32 = 2131234501;

        public static final int ic_station_mini_36 = 2131234502;

        public static final int ic_station_mini_48 = 2131234503;

        /**
         * Street fill values are 2131234518 to 2131234524, the highest station block.
         */
        public static final int ic_station_street_fill_12 = 2131234518;

        public static final int ic_station_street_fill_16 = 2131234519;

        public static final int ic_station_street_fill_20 = 2131234520;

        public static final int ic_station_street_fill_24 = 2131234521;

        public static final int ic_station_street_fill_32 = 2131234522;

        public static final int ic_station_street_fill_36 = 2131234523;

        public static final int ic_station_street_fill_48 = 2131234524;

        /**
         * Plain street members occupy 2131234511 to 2131234517.
         */
        public static final int ic_station_street_12 = 2131234511;

        public static final int ic_station_street_16 = 2131234512;

        public static final int ic_station_street_20 = 2131234513;

        public static final int ic_station_street_24 = 2131234514;

        public static final int ic_station_street_32 = 2131234515;

        public static final int ic_station_street_36 = 2131234516;

        public static final int ic_station_street_48 = 2131234517;

        /**
         * This family is split in two: sizes 12 to 24 are 2131234441 to 2131234444, but 32 is
         * 2131234459, fifteen above 24, because the two second-station blocks lie in between.
         * Adding an offset to ic_station_12 to reach any size from 32 upward would land inside
         * another family.
         */
        public static final int ic_station_12 = 2131234441;

        public static final int ic_station_16 = 2131234442;

        public static final int ic_station_20 = 2131234443;

        public static final int ic_station_24 = 2131234444;

        public static final int ic_station_32 = 2131234459;

        public static final int ic_station_36 = 2131234460;

        public static final int ic_station_48 = 2131234461;

        /**
         * Sync members run from 2131234526 to 2131234532. The number 2131234525, after
         * ic_station_street_fill_48, belongs to neither neighbour.
         */
        public static final int ic_sync_12 = 2131234526;

        public static final int ic_sync_16 = 2131234527;

        public static final int ic_sync_20 = 2131234528;

        public static final int ic_sync_24 = 2131234529;

        public static final int ic_sync_32 = 2131234530;

        public static final int ic_sync_36 = 2131234531;

        public static final int ic_sync_48 = 2131234532;

        /**
         * Textbook members occupy 2131234542 to 2131234548. The block 2131234533 to 2131234539,
         * between sync and this family, is held by a fill-only family declared near the end of
         * this class.
         */
        public static final int ic_textbook_12 = 2131234542;

        public static final int ic_textbook_16 = 2131234543;

        public static final int ic_textbook_20 = 2131234544;

        public static final int ic_textbook_24 = 2131234545;

        public static final int ic_textbook_32 = 2131234546;

        public static final int ic_textbook_36 = 2131234547;

        public static final int ic_textbook_48 = 2131234548;

        /**
         * Time fill values are 2131234564 to 2131234570, seven above the plain time members.
         */
        public static final int ic_time_fill_12 = 2131234564;

        public static final int ic_time_fill_16 = 2131234565;

        public static final int ic_time_fill_20 = 2131234566;

        public static final int ic_time_fill_24 = 2131234567;

        public static final int ic_time_fill_32 = 2131234568;

        public static final int ic_time_fill_36 = 2131234569;

        public static final int ic_time_fill_48 = 2131234570;

        /**
         * Plain time members start at 2131234557, directly after a fill-only block declared near
         * the end of this class (2131234550 to 2131234556).
         */
        public static final int ic_time_12 = 2131234557;

        public static final int ic_time_16 = 2131234558;

        public static final int ic_time_20 = 2131234559;

        public static final int ic_time_24 = 2131234560;

        public static final int ic_time_32 = 2131234561;

        public static final int ic_time_36 = 2131234562;

        public static final int ic_time_48 = 2131234563;

        /**
         * Timer fill values run from 2131234578 to 2131234584.
         */
        public static final int ic_timer_fill_12 = 2131234578;

        public static final int ic_timer_fill_16 = 2131234579;

        public static final int ic_timer_fill_20 = 2131234580;

        public static final int ic_timer_fill_24 = 2131234581;

        public static final int ic_timer_fill_32 = 2131234582;

        public static final int ic_timer_fill_36 = 2131234583;

        public static final int ic_timer_fill_48 = 2131234584;

        /**
         * Plain timer members occupy 2131234571 to 2131234577, one past ic_time_fill_48.
         */
        public static final int ic_timer_12 = 2131234571;

        public static final int ic_timer_16 = 2131234572;

        public static final int ic_timer_20 = 2131234573;

        public static final int ic_timer_24 = 2131234574;

        public static final int ic_timer_32 = 2131234575;

        public static final int ic_timer_36 = 2131234576;

        public static final int ic_timer_48 = 2131234577;

        /**
         * Translate members run from 2131234605 to 2131234611. Twenty numbers, 2131234585 to
         * 2131234604, after ic_timer_fill_48 belong to neither neighbour.
         */
        public static final int ic_translate_12 = 2131234605;

        public static final int ic_translate_16 = 2131234606;

        public static final int ic_translate_20 = 2131234607;

        public static final int ic_translate_24 = 2131234608;

        public static final int ic_translate_32 = 2131234609;

        public static final int ic_translate_36 = 2131234610;

        public static final int ic_translate_48 = 2131234611;

        /**
         * Trash members occupy 2131234612 to 2131234618, directly after ic_translate_48.
         */
        public static final int ic_trash_12 = 2131234612;

        public static final int ic_trash_16 = 2131234613;

        public static final int ic_trash_20 = 2131234614;

        public static final int ic_trash_24 = 2131234615;

        public static final int ic_trash_32 = 2131234616;

        public static final int ic_trash_36 = 2131234617;

        public static final int ic_trash_48 = 2131234618;

        /**
         * Members of this family, named as declared, occupy 2131234635 to 2131234641, seven above
         * the plain family declared next. References must use the field names exactly as written.
         */
        public static final int ic_tv_alisa_fiil_12 = 2131234635;

        public static final int ic_tv_alisa_fiil_16 = 2131234636;

        public static final int ic_tv_alisa_fiil_20 = 2131234637;

        public static final int ic_tv_alisa_fiil_24 = 2131234638;

        public static final int ic_tv_alisa_fiil_32 = 2131234639;

        public static final int ic_tv_alisa_fiil_36 = 2131234640;

        public static final int ic_tv_alisa_fiil_48 = 2131234641;

        /**
         * These plain members run from 2131234628 to 2131234634, directly after ic_tv_48.
         */
        public static final int ic_tv_alisa_12 = 2131234628;

        public static final int ic_tv_alisa_16 = 2131234629;

        public static final int ic_tv_alisa_20 = 2131234630;

        public static final int ic_tv_alisa_24 = 2131234631;

        public static final int ic_tv_alisa_32 = 2131234632;

        public static final int ic_tv_alisa_36 = 2131234633;

        public static final int ic_tv_alisa_48 = 2131234634;

        /**
         * TV fill values are 2131234642 to 2131234648, above both of the compound families on the
         * same base.
         */
        public static final int ic_tv_fill_12 = 2131234642;

        public static final int ic_tv_fill_16 = 2131234643;

        public static final int ic_tv_fill_20 = 2131234644;

        public static final int ic_tv_fill_24 = 2131234645;

        public static final int ic_tv_fill_32 = 2131234646;

        public static final int ic_tv_fill_36 = 2131234647;

        public static final int ic_tv_fill_48 = 2131234648;

        /**
         * Plain TV members start at 2131234621. The two numbers 2131234619 and 2131234620, after
         * ic_trash_48, are held by neither neighbour.
         */
        public static final int ic_tv_12 = 2131234621;

        public static final int ic_tv_16 = 2131234622;

        public static final int ic_tv_20 = 2131234623;

        public static final int ic_tv_24 = 2131234624;

        public static final int ic_tv_32 = 2131234625;

        public static final int ic_tv_36 = 2131234626;

        public static final int ic_tv_48 = 2131234627;

        /**
         * From here to the end of the class, declaration order and numeric order diverge sharply.
         * This block is 2131234663 to 2131234669, but the next declared family starts far lower,
         * at 2131234550. Code must never infer neighbouring fields from values in this region.
         */
        public static final int ic_twitter_x_fill_12 = 2131234663;

        public static final int ic_twitter_x_fill_16 = 2131234664;

        public static final int ic_twitter_x_fill_20 = 2131234665;

        public static final int ic_twitter_x_fill_24 = 2131234666;

        public static final int ic_twitter_x_fill_32 = 2131234667;

        public static final int ic_twitter_x_fill_36 = 2131234668;

        public static final int ic_twitter_x_fill_48 = 2131234669;

        /**
         * A fill-only family at 2131234550 to 2131234556, numerically between the textbook and
         * time families, even though it is declared among much higher values.
         */
        public static final int ic_tiktok_fill_12 = 2131234550;

        public static final int ic_tiktok_fill_16 = 2131234551;

        public static final int ic_tiktok_fill_20 = 2131234552;

        public static final int ic_tiktok_fill_24 = 2131234553;

        public static final int ic_tiktok_fill_32 = 2131234554;

        public static final int ic_tiktok_fill_36 = 2131234555;

        public static final int ic_tiktok_fill_48 = 2131234556;

        /**
         * A fill-only family running from 2131234649 to 2131234655, directly after ic_tv_fill_48.
         */
        public static final int ic_twitter_fill_12 = 2131234649;

        public static final int ic_twitter_fill_16 = 2131234650;

        public static final int ic_twitter_fill_20 = 2131234651;

        public static final int ic_twitter_fill_24 = 2131234652;

        public static final int ic_twitter_fill_32 = 2131234653;

        public static final int ic_twitter_fill_36 = 2131234654;

        public static final int ic_twitter_fill_48 = 2131234655;

        /**
         * Plain members occupy 2131234656 to 2131234662. The fill block declared at the start of
         * this section follows at 2131234663.
         */
        public static final int ic_twitter_x_12 = 2131234656;

        public static final int ic_twitter_x_16 = 2131234657;

        public static final int ic_twitter_x_20 = 2131234658;

        public static final int ic_twitter_x_24 = 2131234659;

        public static final int ic_twitter_x_32 = 2131234660;

        public static final int ic_twitter_x_36 = 2131234661;

        public static final int ic_twitter_x_48 = 2131234662;

        /**
         * Unavailable fill values are 2131234678 to 2131234684. The number 2131234677, after
         * ic_unavailable_48, belongs to neither family, so fill is eight above plain here.
         */
        public static final int ic_unavailable_fill_12 = 2131234678;

        public static final int ic_unavailable_fill_16 = 2131234679;

        public static final int ic_unavailable_fill_20 = 2131234680;

        public static final int ic_unavailable_fill_24 = 2131234681;

        public static final int ic_unavailable_fill_32 = 2131234682;

        public static final int ic_unavailable_fill_36 = 2131234683;

        public static final int ic_unavailable_fill_48 = 2131234684;

        /**
         * Plain unavailable members run from 2131234670 to 2131234676, one past the block ending
         * at 2131234669.
         */
        public static final int ic_unavailable_12 = 2131234670;

        public static final int ic_unavailable_16 = 2131234671;

        public static final int ic_unavailable_20 = 2131234672;

        public static final int ic_unavailable_24 = 2131234673;

        public static final int ic_unavailable_32 = 2131234674;

        public static final int ic_unavailable_36 = 2131234675;

        public static final int ic_unavailable_48 = 2131234676;

        /**
         * This fill block runs from 2131234699 to 2131234705, seven above the plain family
         * declared next.
         */
        public static final int ic_vk_fill_12 = 2131234699;

        public static final int ic_vk_fill_16 = 2131234700;

        public static final int ic_vk_fill_20 = 2131234701;

        public static final int ic_vk_fill_24 = 2131234702;

        public static final int ic_vk_fill_32 = 2131234703;

        public static final int ic_vk_fill_36 = 2131234704;

        public static final int ic_vk_fill_48 = 2131234705;

        /**
         * Plain members occupy 2131234692 to 2131234698. Seven numbers, 2131234685 to 2131234691,
         * after ic_unavailable_fill_48 belong to neither neighbour.
         */
        public static final int ic_vk_12 = 2131234692;

        public static final int ic_vk_16 = 2131234693;

        public static final int ic_vk_20 = 2131234694;

        public static final int ic_vk_24 = 2131234695;

        public static final int ic_vk_32 = 2131234696;

        public static final int ic_vk_36 = 2131234697;

        public static final int ic_vk_48 = 2131234698;

        /**
         * A fill-only family at 2131234739 to 2131234745. It sits above the two related hub
         * families declared at the end of the class.
         */
        public static final int ic_yandex_plus_fill_12 = 2131234739;

        public static final int ic_yandex_plus_fill_16 = 2131234740;

        public static final int ic_yandex_plus_fill_20 = 2131234741;

        public static final int ic_yandex_plus_fill_24 = 2131234742;

        public static final int ic_yandex_plus_fill_32 = 2131234743;

        public static final int ic_yandex_plus_fill_36 = 2131234744;

        public static final int ic_yandex_plus_fill_48 = 2131234745;

        /**
         * A fill-only family at 2131234533 to 2131234539, numerically just after ic_sync_48,
         * although it is declared here near the end.
         */
        public static final int ic_telegram_fill_12 = 2131234533;

        public static final int ic_telegram_fill_16 = 2131234534;

        public static final int ic_telegram_fill_20 = 2131234535;

        public static final int ic_telegram_fill_24 = 2131234536;

        public static final int ic_telegram_fill_32 = 2131234537;

        public static final int ic_telegram_fill_36 = 2131234538;

        public static final int ic_telegram_fill_48 = 2131234539;

        /**
         * A fill-only family numbered 2131234714 to 2131234720. Eight numbers, 2131234706 to
         * 2131234713, after the fill block two families above belong to neither neighbour.
         */
        public static final int ic_whatsapp_fill_12 = 2131234714;

        public static final int ic_whatsapp_fill_16 = 2131234715;

        public static final int ic_whatsapp_fill_20 = 2131234716;

        public static final int ic_whatsapp_fill_24 = 2131234717;

        public static final int ic_whatsapp_fill_32 = 2131234718;

        public static final int ic_whatsapp_fill_36 = 2131234719;

        public static final int ic_whatsapp_fill_48 = 2131234720;

        /**
         * A fill-only family at 2131234750 to 2131234756. Four numbers, 2131234746 to 2131234749,
         * lie unassigned below it.
         */
        public static final int ic_youtube_fill_12 = 2131234750;

        public static final int ic_youtube_fill_16 = 2131234751;

        public static final int ic_youtube_fill_20 = 2131234752;

        public static final int ic_youtube_fill_24 = 2131234753;

        public static final int ic_youtube_fill_32 = 2131234754;

        public static final int ic_youtube_fill_36 = 2131234755;

        public static final int ic_youtube_fill_48 = 2131234756;

        /**
         * A fill-only family at 2131234757 to 2131234763, directly after the family above. These
         * are the highest values declared in this class.
         */
        public static final int ic_zen_fill_12 = 2131234757;

        public static final int ic_zen_fill_16 = 2131234758;

        public static final int ic_zen_fill_20 = 2131234759;

        public static final int ic_zen_fill_24 = 2131234760;

        public static final int ic_zen_fill_32 = 2131234761;

        public static final int ic_zen_fill_36 = 2131234762;

        public static final int ic_zen_fill_48 = 2131234763;

        /**
         * This hub fill block runs from 2131234731 to 2131234737, seven above the plain hub family
         * declared last.
         */
        public static final int ic_yandex_hub_fill_12 = 2131234731;

        public static final int ic_yandex_hub_fill_16 = 2131234732;

        public static final int ic_yandex_hub_fill_20 = 2131234733;

        public static final int ic_yandex_hub_fill_24 = 2131234734;

        public static final int ic_yandex_hub_fill_32 = 2131234735;

        public static final int ic_yandex_hub_fill_36 = 2131234736;

        public static final int ic_yandex_hub_fill_48 = 2131234737;

        /**
         * The final declared family, plain, occupying 2131234724 to 2131234730. Its fill twin was
         * declared just above, and although the class ends here, these are not its highest values.
         */
        public static final int ic_yandex_hub_12 = 2131234724;

        public static final int ic_yandex_hub_16 = 2131234725;

        public static final int ic_yandex_hub_20 = 2131234726;

        public static final int ic_yandex_hub_24 = 2131234727;

        public static final int ic_yandex_hub_32 = 2131234728;

        public static final int ic_yandex_hub_36 = 2131234729;

        public static final int ic_yandex_hub_48 = 2131234730;

    }
}
