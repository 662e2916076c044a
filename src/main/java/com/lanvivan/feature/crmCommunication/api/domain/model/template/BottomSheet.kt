/*
 * Pairs each bottom sheet variant, one or two buttons, with its template id.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.template


enum class BottomSheet(override val templateId: String) : ConsumerTemplate {
    TwoButtons("bm_bs_marketing_2b_cross"),
    OneButton("bm_bs_marketing_1b_cross")
}
