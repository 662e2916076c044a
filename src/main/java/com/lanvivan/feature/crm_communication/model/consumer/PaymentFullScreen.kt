/*
 * Lists the payment full-screen modal layouts, each exposing the template id given to its
 * constructor through ConsumerTemplate.
 */
package com.lanvivan.feature.crm_communication.model.consumer

/**
 * Уведомление в виде полноэкранного модала
 */
enum class PaymentFullScreen(
    override val templateId: String
) : ConsumerTemplate {

    TwoButtons(templateId = "bm_fs_2b_plus_cross"),
    OneButton(templateId = "bm_fs_1b_plus_cross")
}
