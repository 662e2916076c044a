/*
 * Pairs the Languages value for dictionary lookups with the one for phrases.
 */
package com.lanvivan.core.model

import json.JsonName

data class TranslationLanguages(
    @JsonName("dictionaryLanguages")
    val dictionaryLanguages: Languages,
    @JsonName("phraseLanguages")
    val phraseLanguages: Languages,
)
