/*
 * Wraps a single id that JsonName maps to the hyphenated key subscription-id.
 */
package com.lanvivan.core.data.remote.model

import json.JsonName

data class SubscriptionIdModel(
        @field:JsonName("subscription-id")
        val id: String
)
