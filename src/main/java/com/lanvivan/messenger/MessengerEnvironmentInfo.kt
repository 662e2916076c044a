/*
 * Supplies a fixed map of platform name and app version as session properties.
 */
package com.lanvivan.messenger

import app.alice.sdk.PropertySource

class MessengerEnvironmentInfo : PropertySource {

    override fun getProperties(): Map<String, String> = mapOf(
        "platform" to "android",
        "app_version" to "6.69"
    )

    private companion object
}
