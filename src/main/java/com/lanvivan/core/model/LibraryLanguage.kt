/*
 * Serializable name-and-code pair, each property mapped to the JSON key of the same name.
 */
package com.lanvivan.core.model

import java.io.Serializable
import json.JsonName

data class LibraryLanguage(
    @JsonName("name") val name: String,
    @JsonName("code") val code: String,
) : Serializable
