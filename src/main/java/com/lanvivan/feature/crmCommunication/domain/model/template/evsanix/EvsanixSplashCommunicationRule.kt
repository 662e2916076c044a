/*
 * Holds the splash rule fields as read from JSON, keeping the duration in seconds as text.
 */
package com.lanvivan.feature.crmCommunication.domain.model.template.evsanix

import json.JsonName

data class EvsanixSplashCommunicationRule(
    @field:JsonName("duration_sec") val durationSec: String,
    @field:JsonName("partner") val partner: String
)
