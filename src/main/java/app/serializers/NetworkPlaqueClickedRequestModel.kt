/*
 * Request body reporting a plaque click, where both the feedback token and action context are
 * required.
 */
package app.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.home.datasource.openapi.models.NetworkPlaqueClickedRequestModel")
data class NetworkPlaqueClickedRequestModel(
    val feedbackToken: String,
    val actionContext: String,
)
