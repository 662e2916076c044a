/*
 * Requires a system-close action, which, unlike the button contracts, is never null.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionSystemClose

interface SystemCloseFunctional {
    val crmActionSystemClose: CrmActionSystemClose
}
