/*
 * Exposes an optional secondary action button, kept apart from the primary one.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton

interface SecondButtonFunctional {
    val secondaryButton: CrmActionButton?
}
