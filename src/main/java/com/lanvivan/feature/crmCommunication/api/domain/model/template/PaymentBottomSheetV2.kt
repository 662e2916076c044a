/*
 * A second set of payment bottom sheet variants, whose ids differ from those in PaymentBottomSheet
 * only by a suffix.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.template


enum class PaymentBottomSheetV2(override val templateId: String) : ConsumerTemplate {
    TwoButtons(templateId = "bm_bs_plus_2b_cross_v2"),
    OneButton(templateId = "bm_bs_plus_1b_cross_v2")
}
