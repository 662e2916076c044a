/*
 * Queues privacy data on the component's privacy settings syncer and finishes immediately. A later
 * cancel asks that same syncer to stop syncing.
 */
package com.yandex.messaging.internal.actions

import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.ui.settings.privacy.PrivacySettingsSyncer

internal class PrivacySettingsAction(
    private val privacyData: PrivacyBucket.PrivacyData
) : UserComponentAction() {

    /**
     * Holds the syncer from the last execute so that cancel can reach it. It stays null if execute
     * never ran.
     */
    private var privacyView: PrivacySettingsSyncer? = null

    override fun cancel() {
        super.cancel()
        privacyView?.cancelSync()
    }

    override fun execute(component: AuthorizedComponent) {
        val presenter = component.privacySettingsSyncer
        privacyView = presenter
        // execute requires the component to expose a syncer; a null one throws
        // NullPointerException here.
        presenter!!.enqueueData(privacyData)
        finish()
    }
}
