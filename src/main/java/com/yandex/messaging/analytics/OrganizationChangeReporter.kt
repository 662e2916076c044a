package com.yandex.messaging.analytics

import app.organization.OrganizationPrefs
import com.yandex.messaging.AppMetricaReporter

/**
 * Reports a change of the user's current organization, with the previous id (null before the first
 * choice) and the new one. Written from its callers: OrganizationSelectAction (a source the user
 * chose it from), ChatOpenedOrganizationAction and CacheBucketUpdater (a kind of change), and its
 * Dagger factory.
 */
class OrganizationChangeReporter(
    private val analytics: AppMetricaReporter,
    private val sdkPreferenceStore: OrganizationPrefs,
) {

    enum class ChangeType(val tag: String) {
        Init("init"),
        AfterDeleted("after_deleted"),
        ChatOpened("chat_opened"),
    }

    fun reportChange(prevOrganizationId: Long?, organizationId: Long, source: OrganizationChangeSource) {
        log(prevOrganizationId, organizationId, source.tag)
    }

    fun reportChangeOfType(prevOrganizationId: Long?, organizationId: Long, type: ChangeType) {
        log(prevOrganizationId, organizationId, type.tag)
    }

    fun report(prevOrganizationId: Long?, organizationId: Long, type: ChangeType) {
        reportChangeOfType(prevOrganizationId, organizationId, type)
    }

    private fun log(prevOrganizationId: Long?, organizationId: Long, source: String) {
        analytics.logEventWithThreeParams(
            "organization changed",
            "previous", prevOrganizationId ?: -1L,
            "current", organizationId,
            "source", source,
        )
    }
}
