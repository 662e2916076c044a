package com.lanvivan.feature.crmCommunication.domain.model.template.common

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionCloseButton

data class CloseButtonModel(
    val id: String,
) {
    /**
     * Maps to the domain close button carrying only the same id.
     */
    fun toDomain(): CrmActionCloseButton {
        return CrmActionCloseButton(id)
    }

    override fun toString(): String {
        return "CloseButtonModel(id=$id)"
    }
}
