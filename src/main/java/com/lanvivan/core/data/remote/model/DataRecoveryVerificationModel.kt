/*
 * Maps a verification result to snake_case JSON keys through JsonName; only email and phoneNumber
 * default to null.
 */
package com.lanvivan.core.data.remote.model

import app.dictionary.DictionaryResponse
import json.JsonName

data class DataRecoveryVerificationModel(
    @JsonName("email")
    val email: String? = null,

    @JsonName("phone_number")
    val phoneNumber: String? = null,

    @JsonName("result")
    val result: String,

    @JsonName("communication_type")
    val communicationType: String
) : DictionaryResponse()
