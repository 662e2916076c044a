package parsing

import document.DocumentSettings
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Reads one kind of document setting from a document's shared-data object.
 */
interface SliceParser {

    /**
     * The slice read from [element], or null when it holds nothing of this parser's kind.
     */
    fun parse(json: Json, element: JsonObject): DocumentSettings.Slice?
}
