package com.yandex.messaging.sdk

/**
 * Options of the messenger's settings screens.
 */
public class SettingsScreenConfiguration(
    /** Whether the theme settings show the organization list. */
    public val organizationListEnabled: Boolean = false,
    /** The host app's version, shown on the about screen. */
    public val appVersion: String = "",
)
