package com.lanvivan.feature.crmCommunication.api.domain.model.template

import app.template.TemplateDescriptor

/**
 * A single web-view full-screen template id.
 */
enum class WebViewFullScreen(override val templateId: String) : TemplateDescriptor {
    WebView(templateId = "bm_fs_web_view"),
}
