/*
 * Defines the JSON shape of an attach-file directive: a name, a type and a nested payload holding
 * the file's uri and filename, serializable with kotlinx.serialization.
 */
package app.directives

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.quark.js.implementation.commands.AttachFileDirectiveData")
data class AttachFileDirectiveData(
    val name: String,
    val type: String,
    val payload: Payload,
) {

    @Serializable
    @SerialName("com.yandex.quark.js.implementation.commands.AttachFileDirectiveData.Payload")
    data class Payload(
        val uri: String,
        val filename: String,
    )
}
