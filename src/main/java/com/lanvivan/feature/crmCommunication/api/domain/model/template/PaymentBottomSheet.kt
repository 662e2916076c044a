/*
 * Binds each payment bottom sheet variant to the template id it exposes as a ConsumerTemplate.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.template


enum class PaymentBottomSheet(override val templateId: String) : ConsumerTemplate {
    TwoButtons(templateId = "bm_bs_plus_2b_cross"),
    OneButton(templateId = "bm_bs_plus_1b_cross")
}
