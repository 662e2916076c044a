/*
 * Keeps the app's persisted settings and one-shot flags as properties of a single object over the
 * preference file "lanvivan_preferences", which is passed to AbstractPreferences. Every property
 * reads and writes through one of two delegates. SharedPreferenceDelegate takes a non-null
 * default, and that default's type fixes the property's type. NullableSharedPreferenceDelegate is
 * given the value class and lets the property be null. Callers read and assign the properties
 * directly. clearAllUserData puts a chosen user-specific subset back to start values and leaves
 * everything else as stored.
 */
package com.lanvivan.core.storage.preferences.base

import android.os.Build
import androidx.annotation.Keep
import com.lanvivan.core.storage.preferences.AudiobookOfflinePreferences
import com.lanvivan.core.storage.preferences.BookOfflinePreferences
import com.lanvivan.core.storage.preferences.ComicbookOfflinePreferences
import com.lanvivan.core.storage.preferences.model.InAppReviewData
import com.lanvivan.core.storage.preferences.model.LauncherIcon
import com.lanvivan.core.storage.preferences.model.SerializablePushSubscriptionState

@Keep
object Preferences : AbstractPreferences("lanvivan_preferences") {
    /**
     * Stored through applicationTheme, with SYSTEM as the default.
     */
    enum class AppTheme {
        SYSTEM, LIGHT, DARK
    }

    // common preferences
    var storageUnavailableExceptionOccurred by SharedPreferenceDelegate(default = false)

    var lastAppOpenedTimeMillis by SharedPreferenceDelegate(default = 0L)

    /**
     * Starts at Long.MAX_VALUE rather than 0, and clearAllUserData writes that same value back, so
     * a cleared state reads like a never-set one.
     */
    var lastSyncTimeMillis by SharedPreferenceDelegate(default = Long.MAX_VALUE)

    /**
     * The key "lastCheckUnusedFilesSec" is passed explicitly. Renaming the property keeps that
     * key, but changing the string would leave values saved under the old key unread.
     */
    var lastCheckUnusedFilesMillis by SharedPreferenceDelegate("lastCheckUnusedFilesSec", default = 0L)

    /**
     * Defaults to true, but clearAllUserData writes false, so after a reset it reads false rather
     * than its default.
     */
    var checkLocalBooksWithoutMetadata by SharedPreferenceDelegate(default = true)

    var isFirstAppLaunchAfterInstall by SharedPreferenceDelegate(default = true)

    var isResubscribeShown by SharedPreferenceDelegate(default = false)

    var isPaywallSubscriptionExpiredShown by SharedPreferenceDelegate(default = false)

    var isFcmPushesRegistered by SharedPreferenceDelegate(default = false)

    var isTrialPopupAlreadyShown by SharedPreferenceDelegate(default = false)

    var isGridInPersonalLibrary by SharedPreferenceDelegate(default = false)

    var isMangaOnboardingShown by SharedPreferenceDelegate(default = false)

    var subscriptionCountry by NullableSharedPreferenceDelegate<String>(null, String::class)

    /**
     * clearAllUserData sets this back to null.
     */
    var openedBookUuid by NullableSharedPreferenceDelegate<String>(null, String::class)

    var inAppReviewData by SharedPreferenceDelegate(default = InAppReviewData())

    var lanvivanProvider by NullableSharedPreferenceDelegate<String>(null, String::class)

    var referrerLogin by NullableSharedPreferenceDelegate<String>(null, String::class)

    // offline settings
    var audiobookOffline by SharedPreferenceDelegate("audiobook_offline", default = AudiobookOfflinePreferences())

    /**
     * Like audiobookOffline, this is stored under an explicit key with a settings object as its
     * default. clearAllUserData leaves all three offline settings untouched.
     */
    var bookOffline by SharedPreferenceDelegate("book_offline", default = BookOfflinePreferences())

    var comicbookOffline by SharedPreferenceDelegate("comicbook_offline", default = ComicbookOfflinePreferences())

    var shouldShowWelcomeScreen by SharedPreferenceDelegate(default = false)

    /**
     * True until the onboarding has been gone through once; nothing sets it back.
     */
    var shouldShowOnboardingScreen by SharedPreferenceDelegate(default = true)

    // related to analytics
    var shouldTrackBookFirstAdding by SharedPreferenceDelegate(default = false)

    var shouldTrackAudiobookFirstAdding by SharedPreferenceDelegate(default = false)

    /**
     * The explicit Long type matches what the 0L default would infer. clearAllUserData writes 0L
     * back.
     */
    var lastReaderSettingsTrackedOnOpenMillis: Long by SharedPreferenceDelegate(default = 0L)

    // tutorials
    var isBookmarkTooltipShown by SharedPreferenceDelegate(default = false)

    var isAlicePlayerTooltipShown by SharedPreferenceDelegate(default = false)

    var isAlicePlayerTooltip2Shown by SharedPreferenceDelegate(default = false)

    var shouldShowBookmarkScrollTutorial by SharedPreferenceDelegate(default = false)

    // related to auto night mode
    var autoNightModeProposedOnSwitchOn by SharedPreferenceDelegate(default = false)

    var autoNightModeProposedOnSwitchOff by SharedPreferenceDelegate(default = false)

    var autoNightModeProposedOnChangeTheme by SharedPreferenceDelegate(default = false)

    var isLikesDoubleClickTutorialShown by SharedPreferenceDelegate<Boolean>(default = false)

    var isBrightnessGestureTutorialShown by SharedPreferenceDelegate<Boolean>(default = false)

    var isMainGesturesTutorialShown by SharedPreferenceDelegate<Boolean>(default = false)

    var isSupportedFormatsForBookUploadTutorialShown by SharedPreferenceDelegate<Boolean>(default = false)

    var enableInAppInRussia by SharedPreferenceDelegate(default = false)

    /**
     * Stored under the explicit key "series_uuid_list" with an empty list as the default.
     * clearAllUserData does not clear it.
     */
    var viewedSeriesUuidList by SharedPreferenceDelegate(
        key = "series_uuid_list",
        default = emptyList<String>(),
    )

    /**
     * The default is the key string of LauncherIcon.DEFAULT, so the stored value is that String,
     * not the enum.
     */
    var keyLogo by SharedPreferenceDelegate(default = LauncherIcon.DEFAULT.key)

    var shouldShowChangeLogoSettings by SharedPreferenceDelegate(default = false)

    // migration
    var shouldShowMigrationLoader by SharedPreferenceDelegate(default = false)

    var shouldShowNonCloseablePaywall by SharedPreferenceDelegate(default = false)

    var migrationIsAvailable by SharedPreferenceDelegate(default = true)

    /**
     * The enum is stored under "application_theme" with SYSTEM as the default, and
     * clearAllUserData leaves it alone.
     */
    var applicationTheme: AppTheme by SharedPreferenceDelegate(
        key = "application_theme",
        default = AppTheme.SYSTEM,
    )

    var yandexAutoIsConnected by SharedPreferenceDelegate(default = false)

    /**
     * Defaults to true only when running on TIRAMISU or newer. clearAllUserData evaluates the same
     * expression, so a reset gives the same value as a fresh install on that device.
     */
    var isNotificationBannerNeeded by SharedPreferenceDelegate(default = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)

    var pushSubscriptionState by NullableSharedPreferenceDelegate<SerializablePushSubscriptionState>("serializable_push_subscription_state", SerializablePushSubscriptionState::class)

    var pushSubscriptionSyncCount by SharedPreferenceDelegate(default = 0, key = "push_subscription_sync_count")

    var shouldShowLastReadBook by SharedPreferenceDelegate(default = true)

    var debugUpdateScreen by SharedPreferenceDelegate(default = false)

    var updateScreenSkippedAt by SharedPreferenceDelegate(default = 0L)

    var isBrisaRenInfoShown by SharedPreferenceDelegate(default = false)

    var isSynthesisInfoShown by SharedPreferenceDelegate(default = false)

    var isAddBookInfoShown by SharedPreferenceDelegate(default = false)

    var leakCanaryIsEnabled by SharedPreferenceDelegate(default = false)

    var shouldShowPaywallAfterLogin by SharedPreferenceDelegate(default = false)

    var newReaderDebugJs by SharedPreferenceDelegate(default = false)

    var personScreenPushSettingTutorialShown by SharedPreferenceDelegate(default = false)

    var personScreenSubscriptionTutorialShown by SharedPreferenceDelegate(default = false)

    var howConnectToStationInfoShown by SharedPreferenceDelegate(default = false)

    var debugStoriesUrl by SharedPreferenceDelegate(
        default = "https://stories-next.testing.example/year-results",
    )

    var userCountry by NullableSharedPreferenceDelegate<String>(null, String::class)

    var syncV3Enabled by SharedPreferenceDelegate(default = false)

    var serialsSyncV3Enabled by SharedPreferenceDelegate(default = false)

    var serialsSendReadingsV3Enabled by SharedPreferenceDelegate(default = false)

    var isRecapTooltipShown by SharedPreferenceDelegate(default = false)

    /**
     * Child mode spans three fields: this flag, an optional PIN and an optional age limit.
     * clearAllUserData turns the flag off and sets both of the others to null together.
     */
    var childModeActive by SharedPreferenceDelegate(default = false)
    var childModePin by NullableSharedPreferenceDelegate<String>(null, String::class)
    var childModeAgeRestriction by NullableSharedPreferenceDelegate<Int>(null, Int::class)

    var childAccountBannerHide by SharedPreferenceDelegate(default = false)

    var shouldShowChildModeTooltip by SharedPreferenceDelegate(default = true)

    var isAudioRecapTooltipShown by SharedPreferenceDelegate(default = false)

    var isAudioRecapEnabled by SharedPreferenceDelegate(default = true)

    var isAudioRecapOnboardingShown by SharedPreferenceDelegate(default = false)

    /** True until the recap onboarding has been shown once with the AI rebranding. */
    var shouldShowAudioRecapOnboardingWithAiRebranding by SharedPreferenceDelegate(default = true)

    /**
     * True until the recap tooltip has been shown once with the AI rebranding, also to users who
     * saw the earlier tooltip.
     */
    var shouldShowAudioRecapTooltipWithAiRebranding by SharedPreferenceDelegate(default = true)

    /** The text twin of [shouldShowAudioRecapTooltipWithAiRebranding]. */
    var shouldShowTextRecapTooltipWithAiRebranding by SharedPreferenceDelegate(default = true)

    var isAchievementOnboardingShown by SharedPreferenceDelegate(default = false)

    var obreNiaOnStartShown by SharedPreferenceDelegate(default = false)

    var shouldShowConductorTooltip by SharedPreferenceDelegate(default = true)

    var skipBookmarksInitUuidUpdate by SharedPreferenceDelegate(default = false)

    /**
     * Migration counters by resource name, then by version.
     */
    var syncMigrationCountersState by SharedPreferenceDelegate(default = emptyMap<String, Map<Int, Long>>())

    // debug settings
    var enableSyncAudioText by SharedPreferenceDelegate(default = false)

    var debugSyncAudiobookUuid by SharedPreferenceDelegate(default = "")

    var testingWebPullRequest by SharedPreferenceDelegate(default = "")

    var conductorLoaderDelay by SharedPreferenceDelegate(default = 0L)

    /**
     * Resets the user-specific preferences.
     */
    fun clearAllUserData() {
        // Writes only the fields listed here. Settings not named, such as subscriptionCountry,
        // userCountry, shouldShowOnboardingScreen, most tutorial flags, offline settings and debug
        // settings, keep their stored values.
        isResubscribeShown = false
        isPaywallSubscriptionExpiredShown = false
        isTrialPopupAlreadyShown = false
        // Goes back to the Long.MAX_VALUE default, not 0.
        lastSyncTimeMillis = Long.MAX_VALUE
        lastCheckUnusedFilesMillis = 0L
        isMangaOnboardingShown = false
        checkLocalBooksWithoutMetadata = false
        lastReaderSettingsTrackedOnOpenMillis = 0L
        openedBookUuid = null
        autoNightModeProposedOnSwitchOn = false
        autoNightModeProposedOnSwitchOff = false
        autoNightModeProposedOnChangeTheme = false
        shouldShowMigrationLoader = false
        // Set to true, its default, unlike the flags around it that are set to false.
        migrationIsAvailable = true
        isAlicePlayerTooltipShown = false
        shouldShowNonCloseablePaywall = false
        isNotificationBannerNeeded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        personScreenPushSettingTutorialShown = false
        personScreenSubscriptionTutorialShown = false
        syncV3Enabled = false
        childModeActive = false
        childModeAgeRestriction = null
        childModePin = null
        // Back to true, its default, so the child mode tooltip can show again.
        shouldShowChildModeTooltip = true
        childAccountBannerHide = false
    }
}
