/*
 * Builds a command that sends text to the client as a "type" client_action directive. It assembles
 * the JSON by hand with JsonObject instead of a serializable class.
 */
package app.directives

import app.directive.DirectiveContent
import app.providers.Command
import app.providers.Command.CommandCompanion
import app.providers.Command.SendDirectiveCommand
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun CommandCompanion.textDirective(text: String): Command {
    val directiveJson = JsonObject(
        mapOf(
            "name" to JsonPrimitive("type"),
            "type" to JsonPrimitive("client_action"),
            "payload" to JsonObject(
                mapOf("text" to JsonPrimitive(text))
            ),
        )
    ).toString()

    val content = DirectiveContent.factory.create(directiveJson)
    return SendDirectiveCommand("type", content)
}
