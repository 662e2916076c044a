package com.lanvivan.feature.crm_communication.model.consumer

/**
 *Уведомление в виде Bottom Sheet
 */
enum class PromoBottomSheet(
    override val templateId: String
) : ConsumerTemplate {

    /**
     * This enum has only a one-button template and no two-button variant.
     */
    OneButton(templateId = "bm_bs_product_1b_cross")
}
