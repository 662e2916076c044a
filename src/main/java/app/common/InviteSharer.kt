/*
 * Shares an invite through the system text share flow, with the link string inserted into the
 * invite text template. It then logs an invite_via_share event that carries the source's params.
 * The event is logged right after the share call, without waiting for any result.
 */
package app.common

import android.content.Context
import analytics.NavigationSource
import com.yandex.alicekit.core.utils.IntentUtils
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.R
import javax.inject.Inject

/**
 * Делится ссылкой-приглашением
 */
class InviteSharer @Inject constructor(
    private val context: Context,
    private val analytics: AppMetricaReporter,
) {
    fun shareInviteLink(source: NavigationSource) {
        IntentUtils.shareText(
            context,
            context.getString(
                R.string.messenger_invite_text,
                context.getString(R.string.messenger_invite_link)
            )
        )
        logShare(source)
    }
    private fun logShare(source: NavigationSource) {
        analytics.logEventWithOneParam(
            "invite_via_share",
            "source",
            source.params
        )
    }

    companion object
}
