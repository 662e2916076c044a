/*
 * Declares a sealed result type whose implementations are limited to this package.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication

sealed interface CommunicationResult
