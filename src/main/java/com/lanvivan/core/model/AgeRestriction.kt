/*
 * Serializable value pairing a JSON-mapped name with a maximum age.
 */
package com.lanvivan.core.model

import java.io.Serializable
import json.JsonName

class AgeRestriction(
    @JsonName("name") val name: String,
    @JsonName("maxAge") val maxAge: Int
) : Serializable
