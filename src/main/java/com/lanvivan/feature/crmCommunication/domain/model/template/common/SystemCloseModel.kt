package com.lanvivan.feature.crmCommunication.domain.model.template.common

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionSystemClose

data class SystemCloseModel(
    val id: String,
) {
    /**
     * Maps to the domain system close action, passing only the id.
     */
    fun toDomain(): CrmActionSystemClose {
        return CrmActionSystemClose(id)
    }

    override fun toString(): String {
        return "SystemCloseModel(id=$id)"
    }
}
