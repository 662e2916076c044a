/*
 * Exposes an optional close-button action for communication models that offer one.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionCloseButton

interface CloseButtonFunctional {
    val crmActionCloseButton: CrmActionCloseButton?
}
