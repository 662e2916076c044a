package com.lanvivan.feature.crmCommunication.api.domain.model.consumer

import com.lanvivan.feature.crmCommunication.api.domain.model.filter.TargetKey
import com.lanvivan.feature.crmCommunication.api.domain.model.template.Banners
import com.lanvivan.feature.crmCommunication.api.domain.model.template.ConsumerTemplate

/**
 * Banner places of a showcase. The target key is always the showcase's uuid, so a filter built
 * for a showcase carries it under SHOWCASE.
 */
enum class ShowcaseConsumer(
    override val value: String,
    override val templates: List<ConsumerTemplate>,
    override val targetKey: TargetKey,
) : Consumer {

    /** The banner at the top of the root showcase. */
    PositionRoot(
        value = "bm-banner-showcase-root",
        templates = Banners.entries,
        targetKey = TargetKey.SHOWCASE,
    ),
}
