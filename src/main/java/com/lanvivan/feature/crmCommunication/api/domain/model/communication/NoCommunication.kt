/*
 * Defines a singleton CommunicationResult case that carries no data.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication

data object NoCommunication :
    CommunicationResult
