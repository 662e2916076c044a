package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

/**
 * Payload of the page's request for the custom EULA texts: the text keys it wants; null asks for
 * every known key. Written from its callers (the command parser and the EULA texts performer).
 */
@Serializable
internal data class EulaCommandData(val textKeys: List<String>? = null)
