/*
 * Moshi response body holding the organizations returned under the "organizations" JSON key.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetOrganizationsResponse(
    @Json(name = "organizations") val organizations: List<OrganizationData>,
)
