package com.lanvivan.feature.crmCommunication.api.domain.model.communication

/**
 * What every communication is, whatever its template; Communication adds its fields.
 */
interface BaseCommunication
