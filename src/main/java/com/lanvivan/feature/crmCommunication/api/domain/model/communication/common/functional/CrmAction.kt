/*
 * Describes a CRM action by its string id and optional parameters.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.Params

interface CrmAction {
    val id: String
    val params: Params?
}
