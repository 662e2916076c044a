package com.lanvivan.core.network.adapter

import json.JsonName

/**
 * The mode of a translation response, "translate" or "dictionary", read before the body.
 */
internal data class MetaHelper(
    @JsonName("mode") val type: String
)
