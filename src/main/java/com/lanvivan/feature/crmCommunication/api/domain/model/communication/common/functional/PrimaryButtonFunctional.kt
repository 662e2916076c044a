/*
 * Exposes an optional primary action button for communication models that show one.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton

interface PrimaryButtonFunctional {
    val primaryButton: CrmActionButton?
}
