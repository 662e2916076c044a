/*
 * A second set of payment bottom sheet layouts, with template ids distinct from those in
 * PaymentBottomSheet.
 */
package com.lanvivan.feature.crm_communication.model.consumer

/**
 *Уведомление в виде Bottom Sheet
 */
enum class PaymentBottomSheetV2(
    override val templateId: String,
) : ConsumerTemplate {

    TwoButtons(templateId = "bm_bs_plus_2b_cross_v2"),
    OneButton(templateId = "bm_bs_plus_1b_cross_v2")
}
