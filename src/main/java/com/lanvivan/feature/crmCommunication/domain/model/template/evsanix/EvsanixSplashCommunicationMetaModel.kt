/*
 * Maps deserialized splash metadata, tagged by its ui_type, into the domain
 * SplashCommunicationMeta, converting the rule's duration along the way.
 */
package com.lanvivan.feature.crmCommunication.domain.model.template.evsanix

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.splash.SplashCommunicationMeta
import json.JsonName

class EvsanixSplashCommunicationMetaModel(
    @field:JsonName("ui_type") override val uiType: String,
    @field:JsonName("splash_rule") private val splashRule: EvsanixSplashCommunicationRule
) : EvsanixCommunicationMetaModel {

    fun toDomain(): SplashCommunicationMeta {
        // Seconds text becomes milliseconds, so "2.5" gives 2500; non-numeric text makes toFloat
        // throw, and fractions of a millisecond are truncated by toLong.
        return SplashCommunicationMeta(
            (splashRule.durationSec.toFloat() * 1000).toLong(),
            splashRule.partner
        )
    }
}
