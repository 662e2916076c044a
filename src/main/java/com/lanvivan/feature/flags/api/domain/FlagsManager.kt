/*
 * Declares the flag catalogue and the read side of feature flags: each Flag pairs a key with a
 * default, typed getters and flows read a flag's resolved value, and FlagValue lists each key with
 * its value and the layer it came from. Overrides are set and removed by key string, and the
 * default methods here only route to getBoolean, observeFlag and getValue.
 */
package com.lanvivan.feature.flags.api.domain

import com.lanvivan.feature.flags.api.domain.configs.DivTemplatesConfig
import com.lanvivan.feature.flags.api.domain.configs.TimeoutConfig
import com.lanvivan.feature.flags.api.domain.configs.WhitelistConfig
import kotlinx.coroutines.flow.Flow

/**
 * Feature flags: each flag resolves to a local override, else the value the backend sent, else its
 * default. The default also fixes the flag's type.
 */
interface FlagsManager {

    /**
     * key is the string the flag is known by; defaultValue is a Boolean, String, Int, Long or
     * config object, so a numeric flag may hold an Int (BZ_BATTERY_THRESHOLD, 20) or a Long
     * (BZ_CONSUMER_THROTTLE, 60L), and getLong reads both.
     */
    enum class Flag(val key: String, val defaultValue: Any) {
        ACHIEVEMENTS_NEW_WEBVIEW_ENABLED("achievements_new_webview_enabled", false),
        AI_CHAT_PAYWALL_ENABLED("ai_chat_paywall_enabled", false),
        AI_COMET_REBRANDING("ai_comet_rebranding", false),
        AI_ENABLED("ai_enabled", false),
        ALICE_CAST("alice_cast", false),
        ALICE_TRUNK("alice_trunk", false),
        APP_UPDATE_LINK("app_update_link", ""),
        AUDIO_CONTENT_TYPE_SPEECH("audio_content_type_speech", false),
        BIONIC_FONT("bionic_font", false),
        BOOK_SCREEN_TIMEOUT_MS("book_screen_timeout_ms", 10_000L),
        BZ_BATTERY_THRESHOLD("bz_battery_threshold", 20),
        BZ_CONSUMER_THROTTLE("bz_consumer_throttle", 60L),
        BZ_EASY("bz_easy", false),
        BZ_MONITORING_ENABLED("bz_monitoring_enabled", false),
        CHILD_MODE("child_mode", false),
        CHITAI_GOROD_MARKET_LINK_TITLE_EXP("chitai_gorod_market_link_title_exp", false),
        CHITAI_GOROD_MARKET_LINK_URL("chitai_gorod_market_link_url", ""),
        /**
         * Config-valued flags, like TIMEOUTS and WHITELIST below, are read with getConfig, naming
         * the config type.
         */
        CRM_COMMUNICATION_DIV_KIT_TEMPLATES("crm_communication_div_kit_templates", DivTemplatesConfig()),
        CRM_SPLASH_ENABLED("crm_splash_enabled", false),
        CRYPTO_RESET_KEY("crypto_reset_key", false),
        DETAILED_STATISTICS_ENABLED("detailed_statistics_enabled", false),
        DRUGS_TITLE("drugs_title", false),
        GQL_ACCESS_LEVELS_ENABLED("gql_access_levels_enabled", false),
        GRAPHQL_AVAILABILITY("graphql_availability", false),
        GRAPHQL_AVAILABILITY_V2("graphql_availability_v2", false),
        HANDLE_422_ERRORS("handle_422_errors", false),
        INIT_UUID_FORCE_MIGRATION_ENABLED("init_uuid_force_migration_enabled", false),
        INIT_UUID_MIGRATION_ATTEMPTS_COUNT("init_uuid_migration_attempts_count", 3),
        INIT_UUID_MIGRATION_ENABLED("init_uuid_migration_enabled", false),
        INIT_UUID_MIGRATION_LOADER_MIN_LIMIT("init_uuid_migration_loader_min_limit", 100),
        INIT_UUID_SYNC_ENABLED("init_uuid_sync_enabled", false),
        IS_EMOTIONS_BLOCK_HIDDEN("is_emotions_block_hidden", false),
        IS_TEXT_AUDIO_SEGMENTS_ON_TITLE_HIDDEN("is_text_audio_segments_on_title_hidden", false),
        JS_READER_BOOK_END_FIX_ENABLED("js_reader_book_end_fix_enabled", false),
        JS_READER_V458_ENABLED("js_reader_v458_enabled", false),
        MARATHON_2025_ENABLED("marathon_2025_enabled", false),
        MARKET_ENABLED("market_enabled", false),
        MARKET_LINK_IN_BUTTON_TITLE_EXP("market_link_in_button_title_exp", false),
        MARKET_URL("market_url", ""),
        MYBOOKS_STATISTICS_WIDGET_ENABLED("mybooks_statistics_widget_enabled", false),
        MYBOOKS_STATISTICS_WIDGET_POSITION("mybooks_statistics_widget_position", 0),
        MYBOOKS_STATISTICS_WIDGET_UPDATE_DELAY("mybooks_statistics_widget_update_delay", 60L),
        NO_LANVIVAN_FEATURE_IN_OFFERS_FILTER("no_lanvivan_feature_in_offers_filter", false),
        NO_TITLE_TABBAR("no_title_tabbar", false),
        NTP_SYNC("ntp_sync", false),
        NTP_SYNC_HOST("ntp_sync_host", ""),
        PLUS_BINDING_ENABLED("plus_binding_enabled", false),
        PUSHKIN_ENABLED("pushkin_enabled", false),
        PUSHKIN_SHOW_AI("pushkin_show_ai", false),
        PUSHKIN_SHOW_CRM("pushkin_show_crm", false),
        READER2("reader2", false),
        READING_SESSION_THRESHOLD("reading_session_threshold", 60),
        RELEASING("releasing", false),
        REMOVE_MARKET_MVP("remove_market_mvp", false),
        REPLAYDER("replayder", false),
        SEARCH_IN_TAB_ENABLED("search_in_tab_enabled", false),
        SEND_LISTENING_INTERVAL("send_listening_interval", 60L),
        SEND_PROGRESS_THROTTLE_INTERVAL("send_progress_throttle_interval", 5L),
        SEND_READING_INTERVAL("send_reading_interval", 60L),
        SEND_VIEWING_INTERVAL("send_viewing_interval", 60L),
        SERVER_TIME_DIFF_LOGGING("server_time_diff_logging", false),
        SHOWCASE_STATISTICS("showcase_statistics", false),
        STATIC_BUTTONS_ON_TITLE_ENABLED("static_buttons_on_title_enabled", false),
        SYNTHESIS_BUTTON_REDESIGN("synthesis_button_redesign", false),
        TIMEOUTS("timeouts", TimeoutConfig()),
        UNSUPPORTED_ACCESS_LEVELS_HANDLING("unsupported_access_levels_handling", false),
        USERS_RATING_FLAG("users_rating_flag", false),
        USER_ACHIEVEMENTS_ENABLED("user_achievements_enabled", false),
        USER_ACHIEVEMENTS_ONBOARDING_ENABLED("user_achievements_onboarding_enabled", false),
        WHITELIST("whitelist", WhitelistConfig()),
        YANDEX_ART("yandex_art", false),
        YEAR_GOAL_ENABLED("year_goal_enabled", false),
    }

    /**
     * One resolved flag as listed by observeFlags; its accessors fall back to a value instead of
     * throwing on a wrong type.
     */
    data class FlagValue(val key: String, val value: Any, val source: Source) {
        enum class Source { DEFAULT, BACKEND, OVERRIDE }

        /**
         * Any non-Boolean value, such as the String "true", gives false.
         */
        fun asBoolean(): Boolean = value as? Boolean ?: false

        /**
         * Works for every type; a config object gives its toString text.
         */
        fun asString(): String = value.toString()

        /**
         * Any Number is truncated to Int: 60L gives 60, 2.9 gives 2; a non-number such as a String
         * gives 0.
         */
        fun asInt(): Int = (value as? Number)?.toInt() ?: 0
    }

    suspend fun loadFlagsSafe()

    fun clearUserData()

    fun observeFlag(flag: Flag): Flow<Boolean>

    fun observeFlags(): Flow<List<FlagValue>>

    /**
     * Returns the resolved value untyped; getLong and getConfig cast from it.
     */
    fun getValue(flag: Flag): Any

    fun getBoolean(flag: Flag): Boolean

    fun getString(flag: Flag): String

    fun getInt(flag: Flag): Int

    /**
     * Key and value are both plain strings whatever the flag's type, so nothing here ties the key
     * to a Flag entry.
     */
    fun setOverride(key: String, value: String)

    /**
     * By the resolution rule, the flag then falls back to its backend value or its default.
     */
    fun removeOverride(key: String)

    /**
     * Aliases: isEnabled reads getBoolean, and observe and observeEnabled both return observeFlag
     * unchanged.
     */
    fun isEnabled(flag: Flag): Boolean = getBoolean(flag)

    fun observe(flag: Flag): Flow<Boolean> = observeFlag(flag)

    fun observeEnabled(flag: Flag): Flow<Boolean> = observeFlag(flag)

    /**
     * Widens any Number the resolved value holds: BZ_BATTERY_THRESHOLD's Int default 20 gives 20L,
     * BOOK_SCREEN_TIMEOUT_MS gives 10000L; a Boolean, String or config value gives 0L.
     */
    fun getLong(flag: Flag): Long = (getValue(flag) as? Number)?.toLong() ?: 0L

    /**
     * For flags whose default is a config object; the caller names the config type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getConfig(flag: Flag): T = getValue(flag) as T
}
