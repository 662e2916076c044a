/*
 * Holds the single promo bottom sheet variant and its template id.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.template


enum class PromoBottomSheet(override val templateId: String) : ConsumerTemplate {
    OneButton("bm_bs_product_1b_cross")
}
