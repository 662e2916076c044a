/*
 * Maps the GraphQL enum SECTION_VIEW_TYPE onto Kotlin constants, one per schema value, plus a
 * client-side fallback. Each constant carries a rawValue string that is spelled exactly like its
 * constant name. The companion's type describes the enum to Apollo by its schema name and the list
 * of known values. findByRawValue turns an incoming string back into a constant, and any string it
 * does not recognise becomes UNKNOWN__ instead of raising an error. Declaration order, the
 * rawValue strings and the list in type are parallel copies of the same value set, so adding,
 * renaming or removing a value means changing both the constant and the list.
 */
package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/** Тип вьюшки секции */
enum class SECTION_VIEW_TYPE(
    val rawValue: String,
) {
    /**
     * rawValue is the exact string the server sends and expects, and findByRawValue compares
     * against it case-sensitively. Renaming a constant without keeping its rawValue string breaks
     * lookup for that value, because an incoming "ACHIEVEMENTS" would then no longer match and
     * would resolve to UNKNOWN__.
     */
    ACHIEVEMENTS(
        "ACHIEVEMENTS",
    ),

    ACQUISITION(
        "ACQUISITION",
    ),

    ACQUISITION_UNIVERSAL_CARD(
        "ACQUISITION_UNIVERSAL_CARD",
    ),

    ADVERTISING_AUTOSCROLLER(
        "ADVERTISING_AUTOSCROLLER",
    ),

    BIG_PROMO_CARD(
        "BIG_PROMO_CARD",
    ),

    CASHBACK_HORIZONTAL_CARDS(
        "CASHBACK_HORIZONTAL_CARDS",
    ),

    CASHBACK_INFO(
        "CASHBACK_INFO",
    ),

    CASHBACK_LEVEL(
        "CASHBACK_LEVEL",
    ),

    CASHBACK_LIMITS(
        "CASHBACK_LIMITS",
    ),

    CASHBACK_LOST_BENEFITS(
        "CASHBACK_LOST_BENEFITS",
    ),

    CASHBACK_PERIOD_PICKER(
        "CASHBACK_PERIOD_PICKER",
    ),

    CASHBACK_SQUARE_CARDS(
        "CASHBACK_SQUARE_CARDS",
    ),

    CHECK_LIST(
        "CHECK_LIST",
    ),

    COLLECT_EMAIL(
        "COLLECT_EMAIL",
    ),

    COUPONS(
        "COUPONS",
    ),

    DAILY_DYNAMIC_WIDGET_FULL(
        "DAILY_DYNAMIC_WIDGET_FULL",
    ),

    DAILY_DYNAMIC_WIDGET_MINI(
        "DAILY_DYNAMIC_WIDGET_MINI",
    ),

    DAILY_INTERNATIONAL_MISSIONS(
        "DAILY_INTERNATIONAL_MISSIONS",
    ),

    DAILY_INTRO(
        "DAILY_INTRO",
    ),

    DAILY_MOMENTS(
        "DAILY_MOMENTS",
    ),

    DAILY_REWARDS(
        "DAILY_REWARDS",
    ),

    DAILY_SUPER_PAGE(
        "DAILY_SUPER_PAGE",
    ),

    DAILY_SUPER_WIDGET(
        "DAILY_SUPER_WIDGET",
    ),

    DIVIDER(
        "DIVIDER",
    ),

    DOUBLE_CAROUSEL(
        "DOUBLE_CAROUSEL",
    ),

    DYNAMIC_SQUARE_BLOCKS(
        "DYNAMIC_SQUARE_BLOCKS",
    ),

    FACTS(
        "FACTS",
    ),

    FAMILY_MEMBERS(
        "FAMILY_MEMBERS",
    ),

    FAQ(
        "FAQ",
    ),

    FLOATING_BANNER(
        "FLOATING_BANNER",
    ),

    FLOATING_BUTTON(
        "FLOATING_BUTTON",
    ),

    FLOATING_SIDEBUTTON(
        "FLOATING_SIDEBUTTON",
    ),

    HOME_BONUSES_PILL(
        "HOME_BONUSES_PILL",
    ),

    HOME_DAILY_BIG_REWARDS(
        "HOME_DAILY_BIG_REWARDS",
    ),

    HOME_DAILY_MISSIONS(
        "HOME_DAILY_MISSIONS",
    ),

    HOME_DAILY_REWARDS(
        "HOME_DAILY_REWARDS",
    ),

    HOME_EXPERIMENTS(
        "HOME_EXPERIMENTS",
    ),

    INFINITE_OFFERS(
        "INFINITE_OFFERS",
    ),

    INFORMER(
        "INFORMER",
    ),

    /**
     * INFORMER, INFORMER_V2 and INFORMER_V3 are separate, unrelated constants here; nothing in
     * this enum links a versioned value to its base, so code that switches on this type has to
     * list each one it handles.
     */
    INFORMER_V2(
        "INFORMER_V2",
    ),

    INFORMER_V3(
        "INFORMER_V3",
    ),

    LAYOUT_OPTIONS(
        "LAYOUT_OPTIONS",
    ),

    LEVELS_MAIN(
        "LEVELS_MAIN",
    ),

    LEVELS_QUESTS(
        "LEVELS_QUESTS",
    ),

    LK_INFORMER(
        "LK_INFORMER",
    ),

    LOGO(
        "LOGO",
    ),

    L_SQUARE_BLOCKS(
        "L_SQUARE_BLOCKS",
    ),

    MARKET_CATEGORIES(
        "MARKET_CATEGORIES",
    ),

    MARKET_SQUARE_BLOCKS(
        "MARKET_SQUARE_BLOCKS",
    ),

    MISSIONS(
        "MISSIONS",
    ),

    MOMENTS(
        "MOMENTS",
    ),

    MOSAIC(
        "MOSAIC",
    ),

    M_SQUARE_BLOCKS(
        "M_SQUARE_BLOCKS",
    ),

    NAV_ANCHORS(
        "NAV_ANCHORS",
    ),

    NEWS(
        "NEWS",
    ),

    OFFERS(
        "OFFERS",
    ),

    OFFER_BANNER(
        "OFFER_BANNER",
    ),

    ONBOARDING(
        "ONBOARDING",
    ),

    PARTNER_PROMOCODE(
        "PARTNER_PROMOCODE",
    ),

    PAYMENT_SELECTION(
        "PAYMENT_SELECTION",
    ),

    PAYWALL(
        "PAYWALL",
    ),

    PAYWALL_BANNER(
        "PAYWALL_BANNER",
    ),

    PAYWALL_BLOCKS(
        "PAYWALL_BLOCKS",
    ),

    PAYWALL_CASHBACK(
        "PAYWALL_CASHBACK",
    ),

    PAYWALL_FAQ(
        "PAYWALL_FAQ",
    ),

    PAYWALL_GET_APP(
        "PAYWALL_GET_APP",
    ),

    PAYWALL_GRID(
        "PAYWALL_GRID",
    ),

    PAYWALL_LEGAL(
        "PAYWALL_LEGAL",
    ),

    PAYWALL_OPK_WAITING(
        "PAYWALL_OPK_WAITING",
    ),

    PAYWALL_PROMO(
        "PAYWALL_PROMO",
    ),

    PAYWALL_SLIDER(
        "PAYWALL_SLIDER",
    ),

    PAYWALL_TABS(
        "PAYWALL_TABS",
    ),

    PAY_BUTTON(
        "PAY_BUTTON",
    ),

    PIXEL(
        "PIXEL",
    ),

    PLUSOMETER_EXPERIENCE_EARNING_INFO(
        "PLUSOMETER_EXPERIENCE_EARNING_INFO",
    ),

    PLUSOMETER_MISSIONS(
        "PLUSOMETER_MISSIONS",
    ),

    PLUSOMETER_MULTIPLIERS_BRIEF(
        "PLUSOMETER_MULTIPLIERS_BRIEF",
    ),

    PLUSOMETER_MULTIPLIERS_DETAILED(
        "PLUSOMETER_MULTIPLIERS_DETAILED",
    ),

    PLUSOMETER_PRESENTS(
        "PLUSOMETER_PRESENTS",
    ),

    PLUSOMETER_PROGRESS_BAR(
        "PLUSOMETER_PROGRESS_BAR",
    ),

    PLUSOMETER_TOOLTIPS(
        "PLUSOMETER_TOOLTIPS",
    ),

    /**
     * The two ALVAVO_ entries sit between the PLUSOMETER_ and PLUS_ groups rather than in
     * alphabetical place, and the list in type has them at the same position, so declaration order
     * and list order still match.
     */
    ALVAVO_CARD_BLOCKS(
        "ALVAVO_CARD_BLOCKS",
    ),

    ALVAVO_HEADER(
        "ALVAVO_HEADER",
    ),

    PLUS_BENEFITS(
        "PLUS_BENEFITS",
    ),

    PLUS_CARD(
        "PLUS_CARD",
    ),

    PLUS_SERVICES(
        "PLUS_SERVICES",
    ),

    PROMOCODE(
        "PROMOCODE",
    ),

    PROMOCODE_GRANTOR(
        "PROMOCODE_GRANTOR",
    ),

    PULT(
        "PULT",
    ),

    QUIZ(
        "QUIZ",
    ),

    RECTANGLE_BLOCKS(
        "RECTANGLE_BLOCKS",
    ),

    REFERRAL(
        "REFERRAL",
    ),

    SHOWCASE_FREE(
        "SHOWCASE_FREE",
    ),

    SPECIAL(
        "SPECIAL",
    ),

    SPEND_SWITCH(
        "SPEND_SWITCH",
    ),

    SP_BENEFITS(
        "SP_BENEFITS",
    ),

    SP_BLOCKS(
        "SP_BLOCKS",
    ),

    SP_CONTEST(
        "SP_CONTEST",
    ),

    SP_HOME_WIDGET(
        "SP_HOME_WIDGET",
    ),

    SP_LEVELS_PROGRESS_BAR(
        "SP_LEVELS_PROGRESS_BAR",
    ),

    STATISTICS_FACTS(
        "STATISTICS_FACTS",
    ),

    STATISTICS_HEADING(
        "STATISTICS_HEADING",
    ),

    STATISTICS_LOST_BENEFITS(
        "STATISTICS_LOST_BENEFITS",
    ),

    STATISTICS_MOMENTS_CARD(
        "STATISTICS_MOMENTS_CARD",
    ),

    STATISTICS_NY(
        "STATISTICS_NY",
    ),

    STATISTICS_SERVICE(
        "STATISTICS_SERVICE",
    ),

    STICKY_BUTTON(
        "STICKY_BUTTON",
    ),

    STICKY_MENU(
        "STICKY_MENU",
    ),

    SUBSCRIPTION_MANAGEMENT(
        "SUBSCRIPTION_MANAGEMENT",
    ),

    SUBSCRIPTION_SERVICES_BUTTONS(
        "SUBSCRIPTION_SERVICES_BUTTONS",
    ),

    S_SQUARE_BLOCKS(
        "S_SQUARE_BLOCKS",
    ),

    TABLE(
        "TABLE",
    ),

    TEXT(
        "TEXT",
    ),

    TITLE(
        "TITLE",
    ),

    TOP_OFFERS(
        "TOP_OFFERS",
    ),

    TOP_OFFERS_V2(
        "TOP_OFFERS_V2",
    ),

    UNIVERSAL_CARD(
        "UNIVERSAL_CARD",
    ),

    /**
     * UNKNOWN is a regular schema value with its own raw string, distinct from the UNKNOWN__
     * fallback. For example, findByRawValue("UNKNOWN") returns this constant, while
     * findByRawValue("SOMETHING_NEW") returns UNKNOWN__, so code that treats both as unrecognised
     * must check both.
     */
    UNKNOWN(
        "UNKNOWN",
    ),

    VERTICAL_INFO_CARDS(
        "VERTICAL_INFO_CARDS",
    ),

    WELCOME(
        "WELCOME",
    ),

    YANDEX_PAY(
        "YANDEX_PAY",
    ),

    /**
     * Client-side catch-all returned by findByRawValue for any unmatched string, including the
     * empty string and wrong-case input such as "paywall". It is the only constant whose raw
     * string is missing from the list in type, so it is not advertised to Apollo as a schema
     * value.
     */
    UNKNOWN__(
        "UNKNOWN__",
    );

    /**
     * Holds the Apollo-facing descriptor and the reverse lookup; both are reached through the enum
     * class itself, and neither keeps state beyond the fixed list.
     */
    companion object {
        /**
         * The first argument is the GraphQL type name, and the list holds every constant's
         * rawValue except UNKNOWN__, in declaration order. The list is written out by hand rather
         * than built from values(), so a new constant is absent here until its string is added as
         * well.
         */
        val type: EnumType = EnumType("SECTION_VIEW_TYPE",
                listOf("ACHIEVEMENTS", "ACQUISITION", "ACQUISITION_UNIVERSAL_CARD", "ADVERTISING_AUTOSCROLLER", "BIG_PROMO_CARD", "CASHBACK_HORIZONTAL_CARDS", "CASHBACK_INFO", "CASHBACK_LEVEL", "CASHBACK_LIMITS", "CASHBACK_LOST_BENEFITS", "CASHBACK_PERIOD_PICKER", "CASHBACK_SQUARE_CARDS", "CHECK_LIST", "COLLECT_EMAIL", "COUPONS", "DAILY_DYNAMIC_WIDGET_FULL", "DAILY_DYNAMIC_WIDGET_MINI", "DAILY_INTERNATIONAL_MISSIONS", "DAILY_INTRO", "DAILY_MOMENTS", "DAILY_REWARDS", "DAILY_SUPER_PAGE", "DAILY_SUPER_WIDGET", "DIVIDER", "DOUBLE_CAROUSEL", "DYNAMIC_SQUARE_BLOCKS", "FACTS", "FAMILY_MEMBERS", "FAQ", "FLOATING_BANNER", "FLOATING_BUTTON", "FLOATING_SIDEBUTTON", "HOME_BONUSES_PILL", "HOME_DAILY_BIG_REWARDS", "HOME_DAILY_MISSIONS", "HOME_DAILY_REWARDS", "HOME_EXPERIMENTS", "INFINITE_OFFERS", "INFORMER", "INFORMER_V2", "INFORMER_V3", "LAYOUT_OPTIONS", "LEVELS_MAIN", "LEVELS_QUESTS", "LK_INFORMER", "LOGO", "L_SQUARE_BLOCKS", "MARKET_CATEGORIES", "MARKET_SQUARE_BLOCKS", "MISSIONS", "MOMENTS", "MOSAIC", "M_SQUARE_BLOCKS", "NAV_ANCHORS", "NEWS", "OFFERS", "OFFER_BANNER", "ONBOARDING", "PARTNER_PROMOCODE", "PAYMENT_SELECTION", "PAYWALL", "PAYWALL_BANNER", "PAYWALL_BLOCKS", "PAYWALL_CASHBACK", "PAYWALL_FAQ", "PAYWALL_GET_APP", "PAYWALL_GRID", "PAYWALL_LEGAL", "PAYWALL_OPK_WAITING", "PAYWALL_PROMO", "PAYWALL_SLIDER", "PAYWALL_TABS", "PAY_BUTTON", "PIXEL", "PLUSOMETER_EXPERIENCE_EARNING_INFO", "PLUSOMETER_MISSIONS", "PLUSOMETER_MULTIPLIERS_BRIEF", "PLUSOMETER_MULTIPLIERS_DETAILED", "PLUSOMETER_PRESENTS", "PLUSOMETER_PROGRESS_BAR", "PLUSOMETER_TOOLTIPS", "ALVAVO_CARD_BLOCKS", "ALVAVO_HEADER", "PLUS_BENEFITS", "PLUS_CARD", "PLUS_SERVICES", "PROMOCODE", "PROMOCODE_GRANTOR", "PULT", "QUIZ", "RECTANGLE_BLOCKS", "REFERRAL", "SHOWCASE_FREE", "SPECIAL", "SPEND_SWITCH", "SP_BENEFITS", "SP_BLOCKS", "SP_CONTEST", "SP_HOME_WIDGET", "SP_LEVELS_PROGRESS_BAR", "STATISTICS_FACTS", "STATISTICS_HEADING", "STATISTICS_LOST_BENEFITS", "STATISTICS_MOMENTS_CARD", "STATISTICS_NY", "STATISTICS_SERVICE", "STICKY_BUTTON", "STICKY_MENU", "SUBSCRIPTION_MANAGEMENT", "SUBSCRIPTION_SERVICES_BUTTONS", "S_SQUARE_BLOCKS", "TABLE", "TEXT", "TITLE", "TOP_OFFERS", "TOP_OFFERS_V2", "UNIVERSAL_CARD", "UNKNOWN", "VERTICAL_INFO_CARDS", "WELCOME", "YANDEX_PAY"))

        /**
         * Scans values() in declaration order and returns the first constant whose rawValue equals
         * the argument exactly. It falls back to UNKNOWN__ when none matches, so it never throws,
         * unlike valueOf. Each call builds a fresh values() array and does a linear search, so a
         * lookup costs one pass over all constants. Passing the literal "UNKNOWN__" matches the
         * fallback constant itself, which gives the same result as a miss.
         */
        fun findByRawValue(rawValue: String): SECTION_VIEW_TYPE =
            values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
