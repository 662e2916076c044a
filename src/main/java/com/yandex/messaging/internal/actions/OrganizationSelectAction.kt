/*
 * Makes the given organization current in the organization prefs. It then reports the switch from
 * the previously stored id, tagged with the supplied source rather than a change type. execute
 * does not call finish.
 */
package com.yandex.messaging.internal.actions

import app.organization.OrganizationPrefs
import com.yandex.messaging.analytics.OrganizationChangeReporter
import com.yandex.messaging.analytics.OrganizationChangeSource
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import javax.inject.Inject

internal class OrganizationSelectAction @Inject constructor(
    private val organizationId: Long,
    private val source: OrganizationChangeSource,
    private val sdkPreferenceStore: OrganizationPrefs,
    private val organizationChangeReporter: OrganizationChangeReporter,
) : UserComponentAction() {

    override fun execute(component: AuthorizedComponent) {
        // Captured before the overwrite so that the report holds both the old and the new id.
        val prevOrganizationId = sdkPreferenceStore.getCurrentOrgId()
        sdkPreferenceStore.setCurrentOrgId(organizationId)
        organizationChangeReporter.reportChange(prevOrganizationId, organizationId, source)
    }
}
