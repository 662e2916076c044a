package com.lanvivan.feature.crmCommunication.domain.model.template.common

import com.lanvivan.core.ui.utils.UiText
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.Params

data class PaymentButtonModel(
    val id: String,
    val style: String?,
    val title: String,
    val params: PaymentParams?,
) {
    fun toDomain(): CrmActionButton {
        // Style is uppercased before lookup and becomes INFO when absent. With params null, url
        // and target stay null, and external and requestCookie both become false.
        return CrmActionButton(
            id = id,
            style = style?.let { CrmActionButton.Style.fromName(it.uppercase()) }
                ?: CrmActionButton.Style.INFO,
            title = UiText.DynamicString(title),
            null,
            false,
            params = Params(
                url = params?.url,
                external = params?.external ?: false,
                requestCookie = params?.requestCookie ?: false,
                target = params?.target,
            ),
        )
    }

    override fun toString(): String {
        return "PaymentButtonModel(id=$id, style=$style, title=$title, params=$params)"
    }

    /**
     * Link settings for the payment button; target is passed through to Params as given, while a
     * null flag is read as false.
     */
    data class PaymentParams(
        val url: String?,
        val target: String?,
        val external: Boolean?,
        val requestCookie: Boolean?,
    ) {
        override fun toString(): String {
            return "PaymentParams(url=$url, target=$target, external=$external, requestCookie=$requestCookie)"
        }
    }
}
