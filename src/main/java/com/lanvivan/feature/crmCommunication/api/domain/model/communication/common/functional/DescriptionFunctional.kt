/*
 * Exposes an optional description text for a communication model.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional

interface DescriptionFunctional {
    val description: String?
}
