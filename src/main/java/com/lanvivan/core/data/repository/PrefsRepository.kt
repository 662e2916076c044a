/*
 * Keeps user-scoped settings and cached server data in the preferences store named by
 * USER_PREFERENCES_NAME, with each property bound to one key through a delegate that Kotlin calls
 * on every read and every assignment. Emotions are stored as EmotionEntity and mapped to and from
 * Emotion on each access. Supported languages and per-locale parts of speech are wrapped in
 * ExpirableCache, so callers reach them only through getter and save methods that unwrap or wrap
 * them. clearAllUserData writes defaults back, and getInstance shares one instance across callers.
 */
package com.lanvivan.core.data.repository

import androidx.annotation.Keep

import com.lanvivan.core.data.local.entity.table.EmotionEntity
import com.lanvivan.core.data.local.model.LatestSearchModel
import com.lanvivan.core.data.mapper.toDomain
import com.lanvivan.core.data.mapper.toEmotionEntity
import com.lanvivan.core.data.sync.SyncedTimeOffsetSnapshot
import com.lanvivan.core.data.utils.ExpirableCache
import com.lanvivan.core.model.LanguagePair
import com.lanvivan.core.model.PrivacySettings
import com.lanvivan.core.model.PushSettings
import com.lanvivan.core.model.ReadingSession
import com.lanvivan.core.model.TranslationLanguages
import com.lanvivan.core.model.UserContext
import com.lanvivan.core.storage.preferences.base.AbstractPreferences

import app.book.model.Emotion

@Keep
class PrefsRepository : AbstractPreferences(USER_PREFERENCES_NAME) {
    private var availableEmotionsProperty: List<EmotionEntity>? by NullableSharedPreferenceDelegate(
        KEY_AVAILABLE_EMOTIONS,
        List::class
    )

    /**
     * Each read maps the whole stored entity list to domain objects, so the caller gets a fresh
     * list and changing it does not touch storage.
     */
    var availableEmotions: List<Emotion>?
        get() = availableEmotionsProperty?.map { it.toDomain() }
        // A null value is stored as an empty list
        set(value) {
            availableEmotionsProperty = (value ?: emptyList()).map { it.toEmotionEntity() }
        }

    /**
     * Private, so callers go through getSupportedLanguages and saveSupportedLanguages, which hide
     * the cache wrapper.
     */
    private var supportedLanguages: ExpirableCache<TranslationLanguages>? by NullableSharedPreferenceDelegate(
        KEY_SUPPORTED_LANGUAGES,
        ExpirableCache::class
    )

    /**
     * One stored map holds every locale, keyed by locale string, so any change to one locale
     * rewrites the entire map under a single key.
     */
    @Suppress("UNCHECKED_CAST")
    private var localizedPartsOfSpeech: Map<String, ExpirableCache<Map<String, String>>> by SharedPreferenceDelegate(
        KEY_LOCALIZED_PARTS_OF_SPEECH,
        mapOf<String, ExpirableCache<Map<String, String>>>(),
        Map::class
    )

    var userContext: UserContext? by NullableSharedPreferenceDelegate(
        KEY_USER_CONTEXT,
        UserContext::class
    )

    var pushSettings: PushSettings? by NullableSharedPreferenceDelegate(
        KEY_PUSH_SETTINGS, PushSettings::class
    )

    /**
     * This default of four false flags is also written by clearAllUserData, so both places must
     * change together.
     */
    var privacySettings: PrivacySettings by SharedPreferenceDelegate(
        KEY_PRIVACY_SETTINGS,
        PrivacySettings(false, false, false, false),
        PrivacySettings::class
    )

    /**
     * 0L is returned before the first write and is also the value clearAllUserData writes back.
     */
    var lastSyncTime: Long by SharedPreferenceDelegate(
        KEY_LAST_SYNC_TIME,
        0L,
        Long::class
    )

    var lastSyncV3ProgressTime: Long by SharedPreferenceDelegate(
        KEY_LAST_SYNC_V3_TIME,
        0L,
        Long::class
    )

    var syncedTimeOffsetSnapshot: SyncedTimeOffsetSnapshot? by NullableSharedPreferenceDelegate(
        KEY_SYNCED_TIME_OFFSET_SNAPSHOT,
        SyncedTimeOffsetSnapshot::class
    )

    var metaSyncVersion: Int by SharedPreferenceDelegate(
        KEY_META_SYNC_VERSION,
        1,
        Int::class
    )

    var localReadingSessions: List<ReadingSession> by SharedPreferenceDelegate(
        KEY_READING_SESSIONS,
        emptyList<ReadingSession>(),
        List::class
    )

    var booksTranslationLanguages: Map<String, LanguagePair> by SharedPreferenceDelegate(
        KEY_BOOKS_TRANSLATION_LANGUAGES,
        HashMap<String, LanguagePair>(),
        Map::class
    )

    var translationFavouriteLanguages: List<String> by SharedPreferenceDelegate(
        KEY_TRANSLATION_FAVOURITE_LANGUAGES,
        ArrayList<String>(),
        List::class
    )

    var bannedUsersIdSet: Set<Long> by SharedPreferenceDelegate(
        KEY_BANNED_USERS_ID_SET,
        setOf<Long>(),
        Set::class
    )

    /**
     * The two search history keys are literal strings, not companion constants, so they must stay
     * unchanged or history saved under the old key is no longer read.
     */
    var latestSearches: List<LatestSearchModel> by SharedPreferenceDelegate(
        "latestSearches",
        emptyList<LatestSearchModel>(),
        List::class
    )

    var latestSearchRequests: List<String> by SharedPreferenceDelegate(
        "latestSearchRequests",
        emptyList<String>(),
        List::class
    )

    fun observeLatestSearches() = observePref(::latestSearches)
    fun observeLatestSearchRequests() = observePref(::latestSearchRequests)
    fun observePrivacySettings() = observePref(::privacySettings)

    /**
     * Returns null either when the locale has no entry or when the cache's get() yields null; in
     * both cases the locale entry is removed, so the next save starts clean.
     */
    fun getLocalizedPartsOfSpeech(locale: String): Map<String, String>? {
        val current = localizedPartsOfSpeech[locale]?.get()
        if (current == null) updateLocalizedPartsOfSpeech(locale, null)
        return current
    }

    fun saveLocalizedPartsOfSpeech(locale: String, partOfSpeech: Map<String, String>) {
        updateLocalizedPartsOfSpeech(locale, partOfSpeech)
    }

    private fun updateLocalizedPartsOfSpeech(locale: String, partsOfSpeech: Map<String, String>?) {
        // The map is copied, edited and reassigned because the delegate stores the value only when
        // the property is assigned, and changing a map in place would never call it. For example,
        // saving "en" while "de" is stored writes back a map with both keys.
        localizedPartsOfSpeech = localizedPartsOfSpeech.toMutableMap().also { updated ->
            if (partsOfSpeech != null) {
                updated[locale] = ExpirableCache(partsOfSpeech)
            } else {
                updated.remove(locale)
            }
        }
    }

    /**
     * Gives null when nothing is stored or when the stored cache's get() yields null.
     */
    fun getSupportedLanguages(): TranslationLanguages? = supportedLanguages?.get()

    fun saveSupportedLanguages(languages: TranslationLanguages?) {
        // Passing null clears the stored value instead of caching a null.
        supportedLanguages = languages?.let { ExpirableCache(it) }
    }

    /**
     * Resets every property except metaSyncVersion and bannedUsersIdSet, which keep their values.
     */
    fun clearAllUserData() {
        lastSyncTime = 0L
        lastSyncV3ProgressTime = 0L
        localReadingSessions = emptyList()
        userContext = null
        pushSettings = null
        privacySettings = PrivacySettings(false, false, false, false)
        // Goes through the public setter, so this stores an empty entity list rather than removing
        // the key.
        availableEmotions = null
        booksTranslationLanguages = HashMap()
        translationFavouriteLanguages = ArrayList()
        localizedPartsOfSpeech = emptyMap()
        supportedLanguages = null
        latestSearchRequests = emptyList()
        latestSearches = emptyList()
        syncedTimeOffsetSnapshot = null
    }

    companion object {
        const val KEY_SUPPORTED_LANGUAGES = "supported_languages"
        const val KEY_LOCALIZED_PARTS_OF_SPEECH = "localized_parts_of_speech"
        const val KEY_AVAILABLE_EMOTIONS = "available_emotions"
        const val KEY_USER_CONTEXT = "user_context"
        const val KEY_PUSH_SETTINGS = "push_settings"
        const val KEY_PRIVACY_SETTINGS = "privacy_settings"
        const val KEY_LAST_SYNC_TIME = "last_sync_time"
        const val KEY_LAST_SYNC_V3_TIME = "last_sync_v3_time"
        const val KEY_META_SYNC_VERSION = "meta_sync_version"
        const val KEY_SYNCED_TIME_OFFSET_SNAPSHOT = "synced_time_offset_snapshot"
        const val KEY_READING_SESSIONS = "reading_sessions"
        const val KEY_BOOKS_TRANSLATION_LANGUAGES = "book_translation_languages"
        const val KEY_TRANSLATION_FAVOURITE_LANGUAGES = "translation_favorite_languages"
        const val KEY_BANNED_USERS_ID_SET = "banned_users_id_set"

        const val USER_PREFERENCES_NAME = "data_preferences"

        private var instance: PrefsRepository? = null

        /**
         * Creates the repository on the first call and returns that same object on every later
         * call.
         */
        fun getInstance(): PrefsRepository = instance ?: PrefsRepository().also { instance = it }
    }
}
