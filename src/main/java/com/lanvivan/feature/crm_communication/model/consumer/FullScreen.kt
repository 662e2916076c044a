/*
 * Lists the four full-screen modal notification layouts, each supplying through its constructor
 * the templateId that ConsumerTemplate declares.
 */
package com.lanvivan.feature.crm_communication.model.consumer

/**
 * Уведомление в виде полноэкранного модала
 */
enum class FullScreen(
    override val templateId: String
) : ConsumerTemplate {

    TwoButtonsAndCross(templateId = "bm_fs_2b_cross"),
    OneButtonAndCross(templateId = "bm_fs_1b_cross"),
    TwoButtons(templateId = "bm_fs_2b_nocross"),
    OneButton(templateId = "bm_fs_1b_nocross"),
}
