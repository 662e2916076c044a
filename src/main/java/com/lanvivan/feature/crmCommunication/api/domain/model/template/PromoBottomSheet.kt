package com.lanvivan.feature.crmCommunication.api.domain.model.template

import app.template.TemplateDescriptor

/**
 * Holds only a one-button variant with a cross.
 */
enum class PromoBottomSheet(override val templateId: String) : TemplateDescriptor {
    OneButton("bm_bs_product_1b_cross")
}
