/*
 * Singleton ConsumerTemplate with a constant id, not part of either template list.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.template

/**
 * Template for DeepLink CRMs.
 */
public data object NoScreenDeepLinkTemplate : ConsumerTemplate {
    override val templateId: String = "bm-noscreen-deeplink"
}
