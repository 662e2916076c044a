/*
 * Turns a JSON object into the Element subtype named by its "type" field, then hands the object
 * back to Gson to fill that subtype's own fields.
 */
package com.lanvivan.reader.book.webview.model.result.adapter

import com.lanvivan.reader.book.webview.model.result.Element
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class ElementTypeAdapter : JsonDeserializer<Element> {

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Element? {
        if (json == null) return null
        // For example, {"type":"image",...} becomes Element.Image, while any unrecognised type
        // yields Element.None instead of failing.
        return when (json.asJsonObject.get("type").asString) {
            "link" -> context.deserialize(json, Element.Link::class.java)
            "image" -> context.deserialize(json, Element.Image::class.java)
            "footnote" -> context.deserialize(json, Element.Footnote::class.java)
            else -> Element.None
        }
    }
}
