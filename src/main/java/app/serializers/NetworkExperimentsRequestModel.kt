/*
 * Request body listing experiment test ids to include or exclude plus string parameters; each
 * field defaults to null.
 */
package app.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.home.datasource.openapi.models.NetworkExperimentsRequestModel")
data class NetworkExperimentsRequestModel(
    val testIds: List<Long>? = null,
    val excludeTestIds: List<Long>? = null,
    val params: Map<String, String>? = null,
)
