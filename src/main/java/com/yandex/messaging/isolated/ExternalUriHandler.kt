/*
 * Routes an outgoing URI through a fixed order of attempts. The host handler gets the first
 * chance. Then tel and mailto schemes open a dialer or an email chooser, and any other URI is
 * opened generically. The method returns true once a route takes the URI, and false only when no
 * activity can handle it.
 */
package com.yandex.messaging.isolated

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import actions.IntentHandler
import actions.UriHandler
import com.yandex.alicekit.core.utils.IntentUtils
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.R
import javax.inject.Inject

class ExternalUriHandler @Inject constructor(
    private val context: Context,
    private val hostUriHandler: UriHandler,
    private val analytics: AppMetricaReporter
): IntentHandler {
    override fun handleIntent(uri: Uri, intent: Intent?): Boolean {
        try {
            // Only URIs that the host handler accepts are logged as external url events.
            if (hostUriHandler.handle(uri, intent)) {
                analytics.logEventWithOneParam("external url",
                    "url",
                    uri.toString())
                return true
            }
            // Schemes other than tel and mailto fall through to the generic open below.
            when(uri.scheme) {
                "tel" -> {
                    IntentUtils.dial(context, uri)
                    return true
                }
                "mailto" -> {
                    IntentUtils.sendEmail(
                        context,
                        uri,
                        R.string.messaging_email_chooser_title)
                    return true
                }
            }

            IntentUtils.openUri(context, uri)
            return true
        } catch (ex: ActivityNotFoundException) {
            // A missing target activity is reported, not rethrown, so the caller sees false.
            analytics.reportError("url failed", ex)
        }
        return false
    }
}
