/*
 * Holds the settings a host app passes to the messaging SDK: identifiers, feature flags, nested
 * configuration objects and provider functions, most with defaults. It also derives an app name
 * from the workspace. It hand-writes value equality, hashing and a text form over the same
 * property list. Each default provider is a singleton object or a function reference, so two
 * configurations that both keep those defaults still compare equal. A lambda passed by the caller
 * compares by its own equals, which for lambda objects is normally identity.
 */
package com.yandex.messaging.sdk

import com.yandex.messaging.LimitedAccessConfiguration
import com.yandex.messaging.R
import app.alice.sdk.SessionExtras
import okhttp3.OkHttpClient

/**
 * Only originServiceId has no default, so it is the one argument every caller must supply, as in
 * MessagingConfiguration(originServiceId = 123, workspaceId = "lanvivan").
 */
public class MessagingConfiguration(
    public val limitedAccess: LimitedAccessConfiguration = LimitedAccessConfiguration(),
    public val areChatsFromHiddenNamespacesAllowed: Boolean = false,
    /**
     * Id for origin.
     */
    public val originServiceId: Int,
    /**
     * Workspace (namespace) associated with the app.
     */
    public val workspaceId: String? = null,
    public val isBottomSheet: Boolean = true,
    public val areLimitedUsersAllowed: Boolean = true,
    public val areTeamAccountsAllowed: Boolean = false,
    /**
     * General flag of SDK that enables showing user notifications.
     */
    public val areNotificationsEnabled: Boolean = true,
    /**
     * General flag of SDK that enables showing in-app notifications.
     */
    public val areInAppNotificationsEnabled: Boolean = true,
    val isAutoLoginEnabled: Boolean = false,
    /**
     * When logging is enabled - logs will be written by default.
     */
    val isLoggingEnabled: Boolean = false,
    internal val voiceMessageConfiguration: VoiceMessageConfiguration = VoiceMessageConfiguration(),
    /**
     * Configures which Intents messenger handles.
     */
    val intentConfiguration: MessengerIntentConfiguration = MessengerIntentConfiguration(),
    public val settingsScreenConfiguration: SettingsScreenConfiguration = SettingsScreenConfiguration(),
    internal val hostInfoProvider: SessionExtras? = null,
    internal val deepSyncBotIdProvider: () -> Any? = NullBotIdProvider,
    internal val deepSyncNotificationSmallIconProvider: () -> Any? = NullSmallIconProvider,
    internal val additionalIntentFlags: Int = 0,
    internal val themeOverlayProvider: () -> Int = ::defaultThemeOverlay,
    internal val additionalThemeStylesProvider: () -> List<Int> = ::defaultAdditionalStyles,
    public val areConversationsEnabled: Boolean = false,
    internal val httpClientBuilder: (OkHttpClient.Builder) -> OkHttpClient.Builder = ::identityHttpClientBuilder,
    internal val overriddenLocaleProvider: () -> Any? = NullLocaleProvider,
    public val translationByButtonEnabled: Boolean = false,
) {
    // Derived from workspaceId: "lanvivan" gives "android_lanvivan", and null gives plain
    // "android".
    internal val workspaceAppName: String
        get() = workspaceId?.let { workspace -> "android_$workspace" } ?: "android"

    // Written from its callers (BrickFragment, ComposeMessengerFragment): no option lets the host
    // take the screens' insets, so the messenger's screens always pad themselves.
    fun isInsetsHandledExternally(): Boolean = false

    // Written from its caller (SplashController): no option turns the splash on, so the messenger
    // activity starts without it.
    fun isSplashEnabled(): Boolean = false

    // Compares every constructor property one by one and stops at the first mismatch.
    // workspaceAppName is left out because it follows from workspaceId. Any new constructor
    // property has to be added here, in hashCode and in toString, or two configurations that
    // differ only in that property will count as equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagingConfiguration) return false

        if (limitedAccess != other.limitedAccess) return false
        if (areChatsFromHiddenNamespacesAllowed != other.areChatsFromHiddenNamespacesAllowed) return false
        if (originServiceId != other.originServiceId) return false
        if (workspaceId != other.workspaceId) return false
        if (isBottomSheet != other.isBottomSheet) return false
        if (areLimitedUsersAllowed != other.areLimitedUsersAllowed) return false
        if (areTeamAccountsAllowed != other.areTeamAccountsAllowed) return false
        if (areNotificationsEnabled != other.areNotificationsEnabled) return false
        if (areInAppNotificationsEnabled != other.areInAppNotificationsEnabled) return false
        if (isAutoLoginEnabled != other.isAutoLoginEnabled) return false
        if (isLoggingEnabled != other.isLoggingEnabled) return false
        if (voiceMessageConfiguration != other.voiceMessageConfiguration) return false
        if (intentConfiguration != other.intentConfiguration) return false
        if (settingsScreenConfiguration != other.settingsScreenConfiguration) return false
        // hostInfoProvider is nullable, and != on two nulls is false, so two configurations
        // without a host info provider still match here.
        if (hostInfoProvider != other.hostInfoProvider) return false
        // Function-typed providers are compared through their own equals. The Null* objects and
        // the companion function references are stable across instances, but two separately
        // created lambdas usually differ even when their bodies match.
        if (deepSyncBotIdProvider != other.deepSyncBotIdProvider) return false
        if (deepSyncNotificationSmallIconProvider != other.deepSyncNotificationSmallIconProvider) return false
        if (additionalIntentFlags != other.additionalIntentFlags) return false
        if (themeOverlayProvider != other.themeOverlayProvider) return false
        if (additionalThemeStylesProvider != other.additionalThemeStylesProvider) return false
        if (areConversationsEnabled != other.areConversationsEnabled) return false
        if (httpClientBuilder != other.httpClientBuilder) return false
        if (overriddenLocaleProvider != other.overriddenLocaleProvider) return false
        if (translationByButtonEnabled != other.translationByButtonEnabled) return false

        return true
    }

    // Hashes the same properties in the same order as equals, folding each into the result with
    // the usual multiplier 31, so objects that are equal give the same hash. Int arithmetic may
    // overflow and wrap; that is expected in a hash.
    override fun hashCode(): Int {
        var result = limitedAccess.hashCode()
        result = 31 * result + areChatsFromHiddenNamespacesAllowed.hashCode()
        result = 31 * result + originServiceId.hashCode()
        // A null workspaceId adds 0, which matches equals treating two nulls as equal.
        result = 31 * result + (workspaceId?.hashCode() ?: 0)
        result = 31 * result + isBottomSheet.hashCode()
        result = 31 * result + areLimitedUsersAllowed.hashCode()
        result = 31 * result + areTeamAccountsAllowed.hashCode()
        result = 31 * result + areNotificationsEnabled.hashCode()
        result = 31 * result + areInAppNotificationsEnabled.hashCode()
        result = 31 * result + isAutoLoginEnabled.hashCode()
        result = 31 * result + isLoggingEnabled.hashCode()
        result = 31 * result + voiceMessageConfiguration.hashCode()
        result = 31 * result + intentConfiguration.hashCode()
        result = 31 * result + settingsScreenConfiguration.hashCode()
        // Same null-to-0 rule as workspaceId, for the optional host info provider.
        result = 31 * result + (hostInfoProvider?.hashCode() ?: 0)
        result = 31 * result + deepSyncBotIdProvider.hashCode()
        result = 31 * result + deepSyncNotificationSmallIconProvider.hashCode()
        result = 31 * result + additionalIntentFlags.hashCode()
        result = 31 * result + themeOverlayProvider.hashCode()
        result = 31 * result + additionalThemeStylesProvider.hashCode()
        result = 31 * result + areConversationsEnabled.hashCode()
        result = 31 * result + httpClientBuilder.hashCode()
        result = 31 * result + overriddenLocaleProvider.hashCode()
        result = 31 * result + translationByButtonEnabled.hashCode()
        return result
    }

    // Lists every property that equals compares, in the same order. Provider functions and objects
    // print through their own toString, so lambdas show as generated names and not as the values
    // they return.
    override fun toString(): String {
        return "MessagingConfiguration(" +
                "limitedAccess=$limitedAccess, " +
                "areChatsFromHiddenNamespacesAllowed=$areChatsFromHiddenNamespacesAllowed, " +
                "originServiceId=$originServiceId, " +
                "workspaceId=$workspaceId, " +
                "isBottomSheet=$isBottomSheet, " +
                "areLimitedUsersAllowed=$areLimitedUsersAllowed, " +
                "areTeamAccountsAllowed=$areTeamAccountsAllowed, " +
                "areNotificationsEnabled=$areNotificationsEnabled, " +
                "areInAppNotificationsEnabled=$areInAppNotificationsEnabled, " +
                "isAutoLoginEnabled=$isAutoLoginEnabled, " +
                "isLoggingEnabled=$isLoggingEnabled, " +
                "voiceMessageConfiguration=$voiceMessageConfiguration, " +
                "intentConfiguration=$intentConfiguration, " +
                "settingsScreenConfiguration=$settingsScreenConfiguration, " +
                "hostInfoProvider=$hostInfoProvider, " +
                "deepSyncBotIdProvider=$deepSyncBotIdProvider, " +
                "deepSyncNotificationSmallIconProvider=$deepSyncNotificationSmallIconProvider, " +
                "additionalIntentFlags=$additionalIntentFlags, " +
                "themeOverlayProvider=$themeOverlayProvider, " +
                "additionalThemeStylesProvider=$additionalThemeStylesProvider, " +
                "areConversationsEnabled=$areConversationsEnabled, " +
                "httpClientBuilder=$httpClientBuilder, " +
                "overriddenLocaleProvider=$overriddenLocaleProvider, " +
                "translationByButtonEnabled=$translationByButtonEnabled)"
    }

    // A singleton object instead of an inline lambda, so every default configuration shares this
    // one instance and equality and hashing stay stable across configurations. It reports no bot
    // id.
    internal object NullBotIdProvider : () -> Any? {
        override fun invoke(): Any? = null
    }

    // Same singleton pattern: the default deep sync notification has no small icon.
    internal object NullSmallIconProvider : () -> Any? {
        override fun invoke(): Any? = null
    }

    // Private, so it can only serve as the default. Callers who want a locale pass their own
    // provider.
    private object NullLocaleProvider : () -> Any? {
        override fun invoke(): Any? = null
    }

    // The private helpers below are used as constructor defaults through function references.
    // Those references compare equal to each other, which keeps default configurations equal.
    companion object {
        /**
         * The default overlay is the SDK's own Messaging_ThemeOverlay style. A host can replace
         * it, as MessengerSdkProvider does with its DayNight variant.
         */
        private fun defaultThemeOverlay(): Int = R.style.Messaging_ThemeOverlay

        /**
         * No extra theme styles by default.
         */
        private fun defaultAdditionalStyles(): List<Int> {
            return emptyList()
        }

        /**
         * Passes the builder through unchanged, so by default the SDK's HTTP client gets no
         * host-specific interceptors or settings.
         */
        private fun identityHttpClientBuilder(
            builder: OkHttpClient.Builder
        ): OkHttpClient.Builder {
            return builder
        }
    }
}
