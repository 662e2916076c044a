/*
 * Lists the bottom sheet notification layouts, each exposing through ConsumerTemplate the
 * templateId given to its constructor.
 */
package com.lanvivan.feature.crm_communication.model.consumer

/**
 *Уведомление в виде Bottom Sheet
 */
enum class BottomSheet(
    override val templateId: String,
) : ConsumerTemplate {

    TwoButtons(templateId = "bm_bs_marketing_2b_cross"),
    OneButton(templateId = "bm_bs_marketing_1b_cross")
}
