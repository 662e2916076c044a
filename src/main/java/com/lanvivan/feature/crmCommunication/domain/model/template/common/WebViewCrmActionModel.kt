package com.lanvivan.feature.crmCommunication.domain.model.template.common

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.WebViewCrmAction

data class WebViewCrmActionModel(
    val id: String,
) {
    /**
     * Maps to the domain web view action, passing only the id.
     */
    fun toDomain(): WebViewCrmAction {
        return WebViewCrmAction(id)
    }

    override fun toString(): String {
        return "WebViewCrmActionModel(id=$id)"
    }
}
