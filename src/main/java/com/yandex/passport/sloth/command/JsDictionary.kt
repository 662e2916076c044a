package com.yandex.passport.sloth.command

import org.json.JSONObject

/** A command's answer to the page given as key/value pairs, sent as one JSON object. */
class JsDictionary(val values: Map<String, Any?>) : SerializableCommand {
    override fun serialize(): String = JSONObject(values).toString()
}
