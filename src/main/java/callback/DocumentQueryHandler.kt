package callback

import app.serialization4.AbstractActionParser
import document.DocumentResponse
import flex.core.model.Document
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import query.DocumentQuery

/**
 * Decodes a [Document] together with the optional query stored under the "query" key.
 */
internal class DocumentQueryHandler : AbstractActionParser() {

    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    /**
     * The same element is decoded twice: once whole as the Document and again for its "query"
     * entry.
     */
    override fun decodeFrom(json: Json, element: JsonElement): DocumentResponse = DocumentResponse(
        document = json.decodeFromJsonElement<Document>(element),
        redirect = parseQuery(json, element.jsonObject),
    )

    private fun parseQuery(json: Json, root: JsonObject): DocumentQuery? {
        val element = root["query"]
        // jsonObject throws if "query" is present but not a JSON object, so a string or array
        // there fails the whole decode; only a missing key or an explicit null gives a null query.
        val query = element?.takeIf { it !is JsonNull }?.jsonObject
        return query?.let { json.decodeFromJsonElement<DocumentQuery?>(it) }
    }

    companion object
}
