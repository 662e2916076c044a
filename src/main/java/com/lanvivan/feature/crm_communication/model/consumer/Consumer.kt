/*
 * Describes each notification consumer by its string value, the templates it accepts and, for
 * some, a CrmCommunicationFilter target key. Entries that pass no key keep the null default.
 */
package com.lanvivan.feature.crm_communication.model.consumer

import com.lanvivan.core.model.crm_communication.CrmCommunicationFilter

/**
 * Потребители уведомлений
 */
enum class Consumer(
    val value: String,
    val templates: List<ConsumerTemplate>,
    val targetKey: CrmCommunicationFilter.TargetKey? = null
) {
    Title(
        value = "bm-fullscreen-title",
        templates = commonTemplates(),
        targetKey = CrmCommunicationFilter.TargetKey.TITLE
    ),
    Bookshelf(
        value = "bm-fullscreen-bookshelf",
        templates = commonTemplates(),
        targetKey = CrmCommunicationFilter.TargetKey.BOOKSHELF
    ),
    SubShowcase(
        value = "bm-fullscreen-subshowcase",
        templates = commonTemplates(),
        targetKey = CrmCommunicationFilter.TargetKey.SUB_SHOWCASE
    ),
    /**
     * Because + joins the lists in order, the showcase templates come before the common ones in
     * this list.
     */
    Showcase(
        value = "bm-fullscreen-library",
        templates = showcaseTemplates() + commonTemplates()
    ),
    MyBooks(
        value = "bm-fullscreen-my-books",
        templates = commonTemplates()
    ),
    Profile(
        value = "bm-fullscreen-profile",
        templates = commonTemplates()
    )
}
