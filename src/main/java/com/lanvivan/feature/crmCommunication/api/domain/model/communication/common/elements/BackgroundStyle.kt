/*
 * Two background tones, each mapped by JsonName to its lowercase JSON string.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements

import json.JsonName

enum class BackgroundStyle {
    @JsonName("dark")
    DARK,

    @JsonName("light")
    LIGHT
}
