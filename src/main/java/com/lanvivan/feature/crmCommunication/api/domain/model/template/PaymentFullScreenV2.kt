/*
 * Payment full-screen variants whose ids differ from those in PaymentFullScreen only by a version
 * suffix.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.template


enum class PaymentFullScreenV2(override val templateId: String) : ConsumerTemplate {
    TwoButtons(templateId = "bm_fs_2b_plus_cross_v2"),
    OneButton(templateId = "bm_fs_1b_plus_cross_v2")
}
