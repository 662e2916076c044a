/*
 * Lists four full-screen template variants, each bound to its template id through the
 * ConsumerTemplate property.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.template


enum class FullScreen(override val templateId: String) : ConsumerTemplate {
    TwoButtonsAndCross("bm_fs_2b_cross"),
    OneButtonAndCross("bm_fs_1b_cross"),
    TwoButtons("bm_fs_2b_nocross"),
    OneButton("bm_fs_1b_nocross")
}
