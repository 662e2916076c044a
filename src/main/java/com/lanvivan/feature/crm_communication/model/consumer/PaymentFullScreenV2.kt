/*
 * A second set of payment full-screen layouts, with template ids distinct from those in
 * PaymentFullScreen.
 */
package com.lanvivan.feature.crm_communication.model.consumer

/**
 * Уведомление в виде полноэкранного модала
 */
enum class PaymentFullScreenV2(
    override val templateId: String
) : ConsumerTemplate {

    TwoButtons(templateId = "bm_fs_2b_plus_cross_v2"),
    OneButton(templateId = "bm_fs_1b_plus_cross_v2")
}
