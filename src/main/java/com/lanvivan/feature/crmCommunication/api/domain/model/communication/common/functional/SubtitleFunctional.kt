/*
 * Exposes an optional subtitle text for a communication model.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional

interface SubtitleFunctional {
    val subtitle: String?
}
