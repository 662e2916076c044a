/*
 * Lists the payment bottom sheet layouts, each implementing ConsumerTemplate through the
 * templateId passed to its constructor.
 */
package com.lanvivan.feature.crm_communication.model.consumer

/**
 *Уведомление в виде Bottom Sheet
 */
enum class PaymentBottomSheet(
    override val templateId: String,
) : ConsumerTemplate {

    TwoButtons(templateId = "bm_bs_plus_2b_cross"),
    OneButton(templateId = "bm_bs_plus_1b_cross")
}
