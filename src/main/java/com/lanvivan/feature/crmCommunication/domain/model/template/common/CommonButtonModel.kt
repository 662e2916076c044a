package com.lanvivan.feature.crmCommunication.domain.model.template.common

import com.lanvivan.core.ui.utils.UiText
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.Params

data class CommonButtonModel(
    val id: String,
    val style: String?,
    val title: String,
    // Takes precedence over params.external
    val external: Boolean?,
    // Takes precedence over params.requestCookie
    val requestCookie: Boolean?,
    val params: LinkParams?,
) {
    fun toDomain(): CrmActionButton {
        // Style is uppercased before lookup, so "info" and "INFO" resolve alike, and a null style
        // yields INFO. Each flag takes the top-level value first, then the params value, then
        // false. For example, external=null with params.external=true gives true, and a null
        // params gives false. Target is always null for this button.
        return CrmActionButton(
            id = id,
            style = style?.let { CrmActionButton.Style.fromName(it.uppercase()) }
                ?: CrmActionButton.Style.INFO,
            title = UiText.DynamicString(title),
            null,
            false,
            params = Params(
                url = params?.url,
                external = external ?: params?.external ?: false,
                requestCookie = requestCookie ?: params?.requestCookie ?: false,
                target = null,
            )
        )
    }

    override fun toString(): String {
        return "CommonButtonModel(id=$id, style=$style, title=$title, external=$external, requestCookie=$requestCookie, params=$params)"
    }

    /**
     * Nested link settings; each flag here only counts when the matching top-level field of the
     * button is null.
     */
    data class LinkParams(
        val url: String?,
        val external: Boolean?,
        val requestCookie: Boolean?,
    ) {
        override fun toString(): String {
            return "LinkParams(url=$url, external=$external, requestCookie=$requestCookie)"
        }
    }
}
