/*
 * Builds a command that asks the client to attach a file. The uri and filename go into a directive
 * object, which is serialized to JSON, wrapped as directive content and sent.
 */
package app.directives

import app.directive.DirectiveContent
import app.providers.Command
import app.providers.Command.CommandCompanion
import app.providers.Command.SendDirectiveCommand
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

private fun serializeDirective(directive: AttachFileDirectiveData) =
    Json.encodeToString(directive)

fun CommandCompanion.attachFile(uri: String, filename: String): Command {
    val directive = AttachFileDirectiveData(
        name = "attach_file",
        type = "client_action",
        payload = AttachFileDirectiveData.Payload(
            uri = uri,
            filename = filename,
        ),
    )
    val content = DirectiveContent.factory.create(serializeDirective(directive))
    // The same "attach_file" name appears both inside the JSON and as the command's first
    // argument.
    return SendDirectiveCommand("attach_file", content)
}
