package com.lanvivan.core.model

import json.JsonName

/**
 * The source and target language codes of a translation, as chosen for one book.
 */
data class LanguagePair(
    @JsonName("from")
    val from: String,
    @JsonName("to")
    val to: String,
)
