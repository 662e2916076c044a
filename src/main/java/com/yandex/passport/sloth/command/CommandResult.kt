package com.yandex.passport.sloth.command

import org.json.JSONObject

/** A command's answer to the page: one JSON object, sent as its text. */
class CommandResult(val json: JSONObject) : SerializableCommand {
    override fun serialize(): String = json.toString()
}
