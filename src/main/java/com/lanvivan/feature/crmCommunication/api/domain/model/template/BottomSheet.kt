package com.lanvivan.feature.crmCommunication.api.domain.model.template

import app.template.TemplateDescriptor

/**
 * Template ids for marketing bottom sheets, with one or two buttons and a cross.
 */
enum class BottomSheet(override val templateId: String) : TemplateDescriptor {
    TwoButtons("bm_bs_marketing_2b_cross"),
    OneButton("bm_bs_marketing_1b_cross")
}
