/*
 * Holds an action string, navigation source, argument bundle and optional uri used to build a
 * messaging action.
 */
package com.yandex.messaging.action

import analytics.NavigationSource
import android.net.Uri
import android.os.Bundle

data class MessagingIntentData(
    val actionString: String,
    val source: NavigationSource,
    val argsBundle: Bundle,
    val uri: Uri? = null
)
