/*
 * Builds the card-number format rules for each payment system: the number prefixes or ranges that
 * belong to it, the lengths it allows, a group size and the positions of spacers. forSystem picks
 * one fixed set of values per CardPaymentSystem. forCardNumber first asks
 * CardPaymentSystemDetector which system a number belongs to and then builds the rules for that
 * system. getAll builds the rules for every system, ending with UNKNOWN. No rule matches a number
 * against the prefixes here; that is left to callers.
 */
package com.yandex.xplat.payment.sdk

/**
 * paymentSystem is the system the rules were built for. patterns are IntervalBounds of a start
 * string and an optional end string. validLengths are the whole-number lengths the system allows,
 * and spacers are the positions shared from the companion lists.
 */
internal open class CardFormatRules(
    val paymentSystem: CardPaymentSystem,
    val patterns: List<IntervalBounds>,
    val validLengths: MutableList<Int>,
    val groupSize: Int,
    val spacers: MutableList<Int>
) {
    companion object {
        /**
         * This single list is passed by reference into every AmericanExpress and DinersClub rules
         * object. Changing its contents changes those spacers everywhere. Reassigning the var
         * affects only rules built after the reassignment.
         */
        var amexSpacers: MutableList<Int> = mutableListOf(4, 10)
        /**
         * This list is shared the same way by every system except AmericanExpress and DinersClub.
         * Because it is the same instance, a change made through one rules object's spacers shows
         * up in all of them.
         */
        var defaultSpacers: MutableList<Int> = mutableListOf(4, 8, 12)

        /**
         * forCardNumber always uses the default compact = false, so MIR rules built here keep
         * group size 3.
         */
        fun forCardNumber(numStr: String): CardFormatRules =
            forSystem(
                CardPaymentSystemDetector.instance().detect(numStr)
            )

        /**
         * Each call builds a new rules object with new pattern and length lists, but the spacer
         * list is a shared companion list. compact changes only the MIR branch. The when has no
         * else, so it must name every CardPaymentSystem value.
         */
        fun forSystem(paymentSystem: CardPaymentSystem, compact: Boolean = false): CardFormatRules =
            when (paymentSystem) {
                // The only branch with group size 4 and a single allowed length of 15.
                CardPaymentSystem.AmericanExpress ->
                    CardFormatRules(
                        CardPaymentSystem.AmericanExpress,
                        mutableListOf(
                            IntervalBounds("34", null),
                            IntervalBounds("37", null)
                        ),
                        mutableListOf(15),
                        4,
                        amexSpacers
                    )
                // Shares amexSpacers with AmericanExpress rather than using the default spacers,
                // while its group size is 3. It allows only length 14.
                CardPaymentSystem.DinersClub ->
                    CardFormatRules(
                        CardPaymentSystem.DinersClub,
                        mutableListOf(
                            IntervalBounds(
                                "300",
                                "305"
                            ),
                            IntervalBounds(
                                "36",
                                null
                            )
                        ),
                        mutableListOf(14),
                        3,
                        amexSpacers
                    )
                // Discover's "622126"–"622925" range falls under UnionPay's "62" entry. Which
                // system such a number gets is decided by the detector, not here.
                CardPaymentSystem.DiscoverCard ->
                    CardFormatRules(
                        CardPaymentSystem.DiscoverCard,
                        mutableListOf(
                            IntervalBounds(
                                "6011",
                                null
                            ),
                            IntervalBounds(
                                "622126",
                                "622925"
                            ),
                            IntervalBounds(
                                "644",
                                "649"
                            ),
                            IntervalBounds(
                                "65",
                                null
                            )
                        ),
                        mutableListOf(16),
                        3,
                        defaultSpacers
                    )
                // JCB's single range "3528"–"3589" lies under UnionPay's "35" entry.
                CardPaymentSystem.JCB ->
                    CardFormatRules(
                        CardPaymentSystem.JCB,
                        mutableListOf(
                            IntervalBounds(
                                "3528",
                                "3589"
                            )
                        ),
                        mutableListOf(16),
                        3,
                        defaultSpacers
                    )
                // The two ranges around "56" leave out exactly "561468", which is one of Uzcard's
                // entries. Allowed lengths run from 12 through 19, the same as UNKNOWN.
                CardPaymentSystem.Maestro ->
                    CardFormatRules(
                        CardPaymentSystem.Maestro,
                        mutableListOf(
                            IntervalBounds("50", null),
                            IntervalBounds(
                                "56",
                                "561467"
                            ),
                            IntervalBounds(
                                "561469",
                                "59"
                            ),
                            IntervalBounds(
                                "61",
                                null
                            ),
                            IntervalBounds(
                                "63",
                                null
                            ),
                            IntervalBounds(
                                "66",
                                "69"
                            )
                        ),
                        mutableListOf(
                            12,
                            13,
                            14,
                            15,
                            16,
                            17,
                            18,
                            19
                        ),
                        3,
                        defaultSpacers
                    )
                // The two ranges after "51" leave out exactly "544081", which is one of Uzcard's
                // entries.
                CardPaymentSystem.MasterCard ->
                    CardFormatRules(
                        CardPaymentSystem.MasterCard,
                        mutableListOf(
                            IntervalBounds(
                                "222100",
                                "272099"
                            ),
                            IntervalBounds(
                                "51",
                                "544080"
                            ),
                            IntervalBounds(
                                "544082",
                                "55"
                            )
                        ),
                        mutableListOf(16),
                        3,
                        defaultSpacers
                    )
                // forSystem(MIR, compact = true) gives group size 0, while forSystem(MIR) gives 3.
                // Both allow lengths 16 to 19 with defaultSpacers 4, 8 and 12.
                CardPaymentSystem.MIR ->
                    CardFormatRules(
                        CardPaymentSystem.MIR,
                        mutableListOf(
                            IntervalBounds(
                                "2200",
                                "2204"
                            )
                        ),
                        mutableListOf(
                            16,
                            17,
                            18,
                            19
                        ),
                        if (compact) 0 else 3,
                        defaultSpacers
                    )
                // UNKNOWN has no patterns, so it lists no prefixes at all, yet it still allows
                // every length from 12 to 19.
                CardPaymentSystem.UNKNOWN ->
                    CardFormatRules(
                        CardPaymentSystem.UNKNOWN,
                        mutableListOf(),
                        mutableListOf(
                            12,
                            13,
                            14,
                            15,
                            16,
                            17,
                            18,
                            19
                        ),
                        3,
                        defaultSpacers
                    )
                // Each of UnionPay's three entries has no end string, and "35" and "62" cover the
                // JCB range and part of Discover.
                CardPaymentSystem.UnionPay ->
                    CardFormatRules(
                        CardPaymentSystem.UnionPay,
                        mutableListOf(
                            IntervalBounds("35", null),
                            IntervalBounds("62", null),
                            IntervalBounds("88", null)
                        ),
                        mutableListOf(
                            16,
                            17,
                            18,
                            19
                        ),
                        3,
                        defaultSpacers
                    )
                // VISA's single "4" entry covers every VISA_ELECTRON prefix. It allows lengths 13,
                // 16, 18 and 19, with no 17.
                CardPaymentSystem.VISA ->
                    CardFormatRules(
                        CardPaymentSystem.VISA,
                        mutableListOf(
                            IntervalBounds(
                                "4",
                                null
                            )
                        ),
                        mutableListOf(
                            13,
                            16,
                            18,
                            19
                        ),
                        3,
                        defaultSpacers
                    )
                // All seven entries are single values with no end string, and each starts with
                // "4", inside VISA's prefix.
                CardPaymentSystem.VISA_ELECTRON ->
                    CardFormatRules(
                        CardPaymentSystem.VISA_ELECTRON,
                        mutableListOf(
                            IntervalBounds(
                                "4026",
                                null
                            ),
                            IntervalBounds(
                                "417500",
                                null
                            ),
                            IntervalBounds(
                                "4405",
                                null
                            ),
                            IntervalBounds(
                                "4508",
                                null
                            ),
                            IntervalBounds(
                                "4844",
                                null
                            ),
                            IntervalBounds(
                                "4913",
                                null
                            ),
                            IntervalBounds(
                                "4917",
                                null
                            )
                        ),
                        mutableListOf(16),
                        3,
                        defaultSpacers
                    )
                // Mixes single values with short ranges. Group size is 0 regardless of compact,
                // and only length 16 is allowed.
                CardPaymentSystem.Uzcard ->
                    CardFormatRules(
                        CardPaymentSystem.Uzcard,
                        mutableListOf(
                            IntervalBounds("544081", null),
                            IntervalBounds("561468", null),
                            IntervalBounds("860002", "860006"),
                            IntervalBounds("860008", "860009"),
                            IntervalBounds("860011", "860014"),
                            IntervalBounds("860020", null),
                            IntervalBounds("860030", "860031"),
                            IntervalBounds("860033", "860034"),
                            IntervalBounds("860038", null),
                            IntervalBounds("860043", null),
                            IntervalBounds("860048", "860051"),
                            IntervalBounds("860053", null),
                            IntervalBounds("860055", "860060"),
                            IntervalBounds("277707", null)
                        ),
                        mutableListOf(16),
                        0,
                        defaultSpacers
                    )
                // Like Uzcard, it has group size 0 and only length 16.
                CardPaymentSystem.HUMO ->
                    CardFormatRules(
                        CardPaymentSystem.HUMO,
                        mutableListOf(
                            IntervalBounds("986001", "986004"),
                            IntervalBounds("986006", null),
                            IntervalBounds("986008", "986010"),
                            IntervalBounds("986012", "986020"),
                            IntervalBounds("986023", "986027"),
                            IntervalBounds("986029", "986037"),
                            IntervalBounds("986060", null)
                        ),
                        mutableListOf(16),
                        0,
                        defaultSpacers
                    )
            }

        /**
         * Lists 13 systems, which matches the 13 branches of forSystem, so every system is
         * covered, with UNKNOWN last. Each call builds new objects with compact = false.
         */
        fun getAll(): MutableList<CardFormatRules> =
            mutableListOf(
                CardPaymentSystem.AmericanExpress,
                CardPaymentSystem.DinersClub,
                CardPaymentSystem.DiscoverCard,
                CardPaymentSystem.JCB,
                CardPaymentSystem.HUMO,
                CardPaymentSystem.Maestro,
                CardPaymentSystem.MasterCard,
                CardPaymentSystem.MIR,
                CardPaymentSystem.UnionPay,
                CardPaymentSystem.Uzcard,
                CardPaymentSystem.VISA,
                CardPaymentSystem.VISA_ELECTRON,
                CardPaymentSystem.UNKNOWN
            ).map { forSystem(it) }.toMutableList()
    }
}
