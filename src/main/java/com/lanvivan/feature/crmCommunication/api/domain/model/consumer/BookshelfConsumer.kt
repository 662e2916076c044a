package com.lanvivan.feature.crmCommunication.api.domain.model.consumer

import com.lanvivan.feature.crmCommunication.api.domain.model.filter.TargetKey
import com.lanvivan.feature.crmCommunication.api.domain.model.template.Banners
import com.lanvivan.feature.crmCommunication.api.domain.model.template.ConsumerTemplate
import com.lanvivan.feature.crmCommunication.api.domain.model.template.allBottomSheetTemplates

/**
 * Places of a bookshelf screen: its full-screen sheet and its banner. Both are targeted by the
 * bookshelf's uuid.
 */
enum class BookshelfConsumer(
    override val value: String,
    override val templates: List<ConsumerTemplate>,
    override val targetKey: TargetKey,
) : Consumer {

    Fullscreen(
        value = "bm-fullscreen-bookshelf",
        templates = allBottomSheetTemplates,
        targetKey = TargetKey.BOOKSHELF,
    ),

    /** The banner above the bookshelf's posts. */
    PositionA(
        value = "bm-banner-bookshelf-a",
        templates = Banners.entries,
        targetKey = TargetKey.BOOKSHELF,
    ),
}
