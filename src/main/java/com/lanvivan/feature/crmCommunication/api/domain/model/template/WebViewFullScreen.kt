/*
 * Holds the single web-view full-screen variant and its template id.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.template


enum class WebViewFullScreen(override val templateId: String) : ConsumerTemplate {
    WebView(templateId = "bm_fs_web_view"),
}
