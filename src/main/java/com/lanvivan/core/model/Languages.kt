/*
 * Pairs a list of symmetric language strings with a list of language pairs, each read from its own
 * JSON key.
 */
package com.lanvivan.core.model

import json.JsonName

data class Languages(
    @JsonName("symmetric") val symmetric: List<String>,
    @JsonName("pairs") val pairs: List<LanguagePair>,
)
