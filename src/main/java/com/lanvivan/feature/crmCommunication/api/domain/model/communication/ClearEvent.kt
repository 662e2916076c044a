package com.lanvivan.feature.crmCommunication.api.domain.model.communication

/**
 * Result meaning there is nothing to show for the consumer (its conditions were not met, or the
 * stored communication was cleared), distinct from [NoCommunication], which is a load that did
 * not answer in time.
 */
data object ClearEvent : CommunicationResult
