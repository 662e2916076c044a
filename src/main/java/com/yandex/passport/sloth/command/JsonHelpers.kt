/*
 * Builds bridge replies: CommandResult objects wrapping a new JSONObject, empty or filled by a
 * callback, and JsDictionary values from key-value pairs.
 */
package com.yandex.passport.sloth.command

import org.json.JSONObject

object JsonHelpers {

fun createJsObject(): SerializableCommand {
    return CommandResult(JSONObject())
}

fun buildJsObject(init: (JSONObject) -> Unit): CommandResult {
    val div = JSONObject()
    init(div)
    return CommandResult(div)
}

/**
 * When a key is repeated, the last pair wins, as toMap keeps it.
 */
fun jsDictionaryOf(vararg pairs: Pair<String, Any?>): JsDictionary {
    return JsDictionary(pairs.toMap())
}
}
