/*
 * Singleton JSON null primitive whose content is the text null, serialized through
 * JsonNullSerializer.
 */
package json2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = JsonNullSerializer::class)
object JsonNull : JsonPrimitive() {
    override val content: String = "null"
    /**
     * Reports that it is not a string, so its content is not treated as quoted text.
     */
    override val isString: Boolean get() = false
    fun serializer(): KSerializer<JsonNull> = JsonNullSerializer
}
