/*
 * Binds each payment full-screen variant, with one or two buttons, to its template id.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.template


enum class PaymentFullScreen(override val templateId: String) : ConsumerTemplate {
    TwoButtons(templateId = "bm_fs_2b_plus_cross"),
    OneButton(templateId = "bm_fs_1b_plus_cross")
}
