package com.lanvivan.feature.crmCommunication.api.domain.model.template

/**
 * Template of the low-battery push shown while audio plays in the background.
 */
public data object BeriZaryadPushTemplate : ConsumerTemplate {
    override val templateId: String = "bm-bz-push-popup"
}
