/*
 * When a chat opens, reads the selected organization id from the chat's analytics logger. If there
 * is one, it stores that id as current in the organization prefs and reports the change from the
 * previous id with type ChatOpened. The action then finishes.
 */
package com.yandex.messaging.internal.actions

import app.organization.OrganizationPrefs
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.analytics.OrganizationChangeReporter
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.chat.ChatComponent2

internal class ChatOpenedOrganizationAction(
    chatRequest: ChatRequest,
    private val organizationChangeReporter: OrganizationChangeReporter,
    private val sdkPreferenceStore: OrganizationPrefs,
) : ChatAction(chatRequest) {

    override fun perform(info: ChatInfo, chatComponent: ChatComponent2) {
        reportChatOpened(chatComponent)
        finish()
    }

    private fun reportChatOpened(chatComponent: ChatComponent2) {
        // A null id skips the update entirely, so the prefs stay unchanged and nothing is
        // reported.
        chatComponent.analyticsLogger().getSelectedOrganizationId()?.let { orgId ->
            applyOrganization(orgId)
        }
    }

    private fun applyOrganization(organizationId: Long) {
        // Read before the write so that the report carries the old id next to the new one.
        val prevOrganizationId = sdkPreferenceStore.getCurrentOrgId()
        sdkPreferenceStore.setCurrentOrgId(organizationId)
        organizationChangeReporter.reportChangeOfType(
            prevOrganizationId,
            organizationId,
            OrganizationChangeReporter.ChangeType.ChatOpened
        )
    }
}
