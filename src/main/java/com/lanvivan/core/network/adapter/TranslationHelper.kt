/*
 * Internal JSON wrapper holding a MetaHelper read from the key meta.
 */
package com.lanvivan.core.network.adapter

import json.JsonName

internal data class TranslationHelper(
    @JsonName("meta") val metaHelper: MetaHelper
)
