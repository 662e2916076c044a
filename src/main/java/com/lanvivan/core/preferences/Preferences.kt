/*
 * Holds app-wide settings and one-time flags in a single object, with each property delegated to
 * Preference or NullablePreference from BasePreferences under the store name
 * "lanvivan_preferences". Every Preference carries a default, and callers simply read or assign
 * the property. clearAllUserData writes user-neutral values back to a chosen subset, such as
 * tooltip flags, sync markers and child-mode data. Device-level choices, such as the theme,
 * launcher icon and offline settings, are left as they are.
 */
package com.lanvivan.core.preferences

import android.os.Build
import androidx.annotation.Keep
import com.lanvivan.common.android.preferences.BasePreferences
import com.lanvivan.core.model.InAppReviewData
import com.lanvivan.core.model.LauncherIcon
import com.lanvivan.core.model.xiva.SerializablePushSubscriptionState

/**
 * Keep stops code shrinking from removing or renaming this object and its members.
 */
@Keep
object Preferences : BasePreferences("lanvivan_preferences") {
    /**
     * Persisted through applicationTheme, where SYSTEM is the default.
     */
    enum class AppTheme {
        SYSTEM, LIGHT, DARK
    }

    // common preferences
    var storageUnavailableExceptionOccurred by Preference(default = false)

    var lastAppOpenedTimeMillis by Preference(default = 0L)

    /**
     * The default is Long.MAX_VALUE rather than 0, and clearAllUserData resets it to the same
     * value, so the two places must change together.
     */
    var lastSyncTimeMillis by Preference(default = Long.MAX_VALUE)

    /**
     * The first argument sets the key name, so changing "lastCheckUnusedFilesSec" would stop
     * reading values already saved under it.
     */
    var lastCheckUnusedFilesMillis by Preference("lastCheckUnusedFilesSec", default = 0L)

    var checkLocalBooksWithoutMetadata by Preference(default = true)

    var isFirstAppLaunchAfterInstall by Preference(default = true)

    var isResubscribeShown by Preference(default = false)

    var isPaywallSubscriptionExpiredShown by Preference(default = false)

    var isFcmPushesRegistered by Preference(default = false)

    var isTrialPopupAlreadyShown by Preference(default = false)

    var isGridInPersonalLibrary by Preference(default = false)

    var isMangaOnboardingShown by Preference(default = false)

    var subscriptionCountry by NullablePreference<String>()

    var openedBookUuid by NullablePreference<String>()

    var inAppReviewData by Preference(default = InAppReviewData())

    var lanvivanProvider by NullablePreference<String>()

    var referrerLogin by NullablePreference<String>()

    // offline settings
    var audiobookOffline by Preference("audiobook_offline", default = AudiobookOfflinePreferences())

    var bookOffline by Preference("book_offline", default = BookOfflinePreferences())

    var comicbookOffline by Preference("comicbook_offline", default = ComicbookOfflinePreferences())

    var shouldShowWelcomeScreen by Preference(default = false)

    // related to analytics
    var shouldTrackBookFirstAdding by Preference(default = false)

    var shouldTrackAudiobookFirstAdding by Preference(default = false)

    var lastReaderSettingsTrackedOnOpenMillis: Long by Preference(default = 0L)

    // tutorials
    var isBookmarkTooltipShown by Preference(default = false)

    var isAlicePlayerTooltipShown by Preference(default = false)

    var isAlicePlayerTooltip2Shown by Preference(default = false)

    var shouldShowBookmarkScrollTutorial by Preference(default = false)

    // related to auto night mode
    var autoNightModeProposedOnSwitchOn by Preference(default = false)

    var autoNightModeProposedOnSwitchOff by Preference(default = false)

    var autoNightModeProposedOnChangeTheme by Preference(default = false)

    var isLikesDoubleClickTutorialShown by Preference<Boolean>(default = false)

    var isBrightnessGestureTutorialShown by Preference<Boolean>(default = false)

    var isMainGesturesTutorialShown by Preference<Boolean>(default = false)

    var isSupportedFormatsForBookUploadTutorialShown by Preference<Boolean>(default = false)

    var enableInAppInRussia by Preference(default = false)

    /**
     * Stored under "series_uuid_list" as a list of strings, and an empty list is the default.
     */
    var viewedSeriesUuidList by Preference(
        keyName = "series_uuid_list",
        default = emptyList<String>(),
    )

    /**
     * Stores the string key of a LauncherIcon rather than the enum itself, starting from the key
     * of LauncherIcon.DEFAULT.
     */
    var keyLogo by Preference(default = LauncherIcon.DEFAULT.key)

    var shouldShowChangeLogoSettings by Preference(default = false)

    // migration
    var shouldShowMigrationLoader by Preference(default = false)

    var shouldShowNonCloseablePaywall by Preference(default = false)

    var migrationIsAvailable by Preference(default = true)

    var applicationTheme: AppTheme by Preference(
        keyName = "application_theme",
        default = AppTheme.SYSTEM,
    )

    var yandexAutoIsConnected by Preference(default = false)

    /**
     * The default is true only on API 33 (Tiramisu) and above; clearAllUserData repeats the same
     * expression, so both must stay in step.
     */
    var isNotificationBannerNeeded by Preference(default = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)

    /**
     * The explicit key "serializable_push_subscription_state" names where this nullable state is
     * stored.
     */
    var pushSubscriptionState by NullablePreference<SerializablePushSubscriptionState>("serializable_push_subscription_state")

    /**
     * Named arguments let keyName follow default here, and the counter starts at 0.
     */
    var pushSubscriptionSyncCount by Preference(default = 0, keyName = "push_subscription_sync_count")

    var shouldShowLastReadBook by Preference(default = true)

    var debugUpdateScreen by Preference(default = false)

    var updateScreenSkippedAt by Preference(default = 0L)

    var isBrisaRenInfoShown by Preference(default = false)

    var isSynthesisInfoShown by Preference(default = false)

    var leakCanaryIsEnabled by Preference(default = false)

    var shouldShowPaywallAfterLogin by Preference(default = false)

    var newReaderDebugJs by Preference(default = false)

    var personScreenPushSettingTutorialShown by Preference(default = false)

    var personScreenSubscriptionTutorialShown by Preference(default = false)

    var howConnectToStationInfoShown by Preference(default = false)

    var debugStoriesUrl by Preference(
        default = "https://stories-next.testing.example/year-results",
    )

    var userCountry by NullablePreference<String>()

    var syncV3Enabled by Preference(default = false)

    var serialsSyncV3Enabled by Preference(default = false)

    var serialsSendReadingsV3Enabled by Preference(default = false)

    var isRecapTooltipShown by Preference(default = false)

    var childModeActive by Preference(default = false)
    /**
     * Nullable, and cleared to null together with childModeAgeRestriction when user data is reset.
     */
    var childModePin by NullablePreference<String>()
    var childModeAgeRestriction by NullablePreference<Int>()

    var childAccountBannerHide by Preference(default = false)

    var shouldShowChildModeTooltip by Preference(default = true)

    /**
     * Resets the user-specific preferences.
     */
    fun clearAllUserData() {
        // Each assignment below goes through the property delegate, so it writes to the store one
        // property at a time, in this order.
        isResubscribeShown = false
        isPaywallSubscriptionExpiredShown = false
        isTrialPopupAlreadyShown = false
        // Uses Long.MAX_VALUE to match the declared default of lastSyncTimeMillis.
        lastSyncTimeMillis = Long.MAX_VALUE
        lastCheckUnusedFilesMillis = 0L
        isMangaOnboardingShown = false
        // After a reset this holds false, while a fresh install starts from the declared default
        // of true.
        checkLocalBooksWithoutMetadata = false
        lastReaderSettingsTrackedOnOpenMillis = 0L
        openedBookUuid = null
        autoNightModeProposedOnSwitchOn = false
        autoNightModeProposedOnSwitchOff = false
        autoNightModeProposedOnChangeTheme = false
        shouldShowMigrationLoader = false
        // Set back to true, which matches its declared default.
        migrationIsAvailable = true
        isAlicePlayerTooltipShown = false
        shouldShowNonCloseablePaywall = false
        // Recomputed from the SDK level so that the reset value equals the declared default on the
        // same device.
        isNotificationBannerNeeded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        personScreenPushSettingTutorialShown = false
        personScreenSubscriptionTutorialShown = false
        syncV3Enabled = false
        // Child mode is turned off and its PIN and age limit are cleared, so no child-mode
        // restriction outlives the user data.
        childModeActive = false
        childModeAgeRestriction = null
        childModePin = null
        // Set to true, its declared default, so the child-mode tooltip can appear again.
        shouldShowChildModeTooltip = true
        childAccountBannerHide = false
    }
}
