/*
 * Bundles template JSON, card JSON and optional variables, which default to an empty list.
 */
package com.yandex.payment.evsanix.select

import org.json.JSONObject

data class DivDataForRendering(
    val templatesJson: JSONObject,
    val cardsJson: JSONObject,
    val variables: List<Any?> = emptyList(),
)
