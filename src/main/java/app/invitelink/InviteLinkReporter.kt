/*
 * Forwards one fixed analytics event name to the injected reporter for each invite-link button:
 * copy, open or share.
 */
package app.invitelink

import com.yandex.messaging.AppMetricaReporter
import javax.inject.Inject

class InviteLinkReporter @Inject constructor(
    private val analytics : AppMetricaReporter
) {

    fun reportCopyClick() {
        analytics.reportEvent("copy_invite_link_click")
    }

    fun reportOpenClick() {
        analytics.reportEvent("open_invite_link_click")
    }

    fun reportShareClick() {
        analytics.reportEvent("share_invite_link_click")
    }

    companion object
}
