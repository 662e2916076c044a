/*
 * Converts bot directives between JSON and the Directive classes of this package, for Directive
 * and every subclass through FACTORY. fromJson reads the whole value as a tree, then checks the
 * type, then the name, then the payload keys the chosen class needs. toJson writes back only the
 * type marker and the name.
 */
package com.yandex.messaging.core.net.entities.directives

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads a directive from its JSON object {"type", "name", "payload"}: the type "server_action"
 * gives a ServerDirective (its payload kept as JSON text), any other type the directive its name
 * stands for, with the payload's fields under their property names; an unknown name gives a plain
 * Directive. Writes the same shape back.
 */
class DirectiveAdapter private constructor(private val moshi: Moshi) : JsonAdapter<Directive>() {

    private val mapAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java)

    override fun fromJson(reader: JsonReader): Directive? {
        // Reading the whole value first consumes it even when it is not an object, so the reader
        // stays in step with the surrounding JSON.
        val json = reader.readJsonValue() as? Map<*, *> ?: return null
        val name = json["name"] as? String ?: return null
        // A missing or non-object payload becomes empty, so every string lookup gives null and the
        // named directive falls back to a plain Directive.
        val payload = json["payload"] as? Map<*, *> ?: emptyMap<String, Any>()
        val details = json["payload"]?.let { mapAdapter.toJson(it) }
        // The type is checked before the name, so a server action named "open_uri" stays a
        // ServerDirective.
        if (json["type"] == ServerDirective.TYPE) {
            return ServerDirective(name, details)
        }
        fun string(key: String) = payload[key] as? String
        // A missing or non-string key ends in null, and the elvis below turns it into
        // Directive(name, details); for example {"name":"open_uri","payload":{}} gives
        // Directive("open_uri", "{}").
        return when (name) {
            OpenUriDirective.NAME -> string("uri")?.let { OpenUriDirective(Uri.parse(it)) }
            OpenIFrameDirective.NAME -> string("uri")?.let { OpenIFrameDirective(Uri.parse(it)) }
            SendMessageDirective.NAME -> string("text")?.let { SendMessageDirective(it, payload["callbackData"]) }
            TypeDirective.NAME -> string("text")?.let { TypeDirective(it) }
            CallPhoneDirective.NAME -> string("phone")?.let { CallPhoneDirective(it) }
            OpenPaymentDirective.NAME -> string("transactionId")?.let { OpenPaymentDirective(it) }
            // This and set_elements_state take the nested "payload" value as is, even null, so
            // they never fall back.
            SendBotRequestDirective.NAME -> SendBotRequestDirective(payload["payload"])
            OpenBotDirective.NAME -> string("botId")?.let { OpenBotDirective(it) }
            SetElementsStateDirective.NAME -> SetElementsStateDirective(payload["payload"])
            else -> null
        } ?: Directive(name, details)
    }

    override fun toJson(writer: JsonWriter, value: Directive?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        if (value is ServerDirective) {
            writer.name("type").value(ServerDirective.TYPE)
        }
        writer.name("name").value(value.name)
        writer.endObject()
    }

    companion object {
        /**
         * Any class assignable to Directive matches, so subclasses share this adapter and its
         * reduced output.
         */
        @JvmField
        val FACTORY: Factory = Factory { type: Type, _, moshi ->
            if (Types.getRawType(type).let { Directive::class.java.isAssignableFrom(it) }) DirectiveAdapter(moshi) else null
        }
    }
}
