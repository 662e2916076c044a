/*
 * Pairs two Languages values, which JsonName maps from the dict_langs and translate_langs keys.
 */
package com.lanvivan.core.data.remote.model

import json.JsonName

data class SupportedLanguagesModel(
        @field:JsonName("dict_langs")
        val dictionaryLanguages: Languages,

        @field:JsonName("translate_langs")
        val phraseLanguages: Languages
)
