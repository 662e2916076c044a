package com.yandex.passport.sloth.command

/** A command's answer to the page given as plain text, sent as it is. */
class TextResult(val text: String) : SerializableCommand {
    override fun serialize(): String = text
}
