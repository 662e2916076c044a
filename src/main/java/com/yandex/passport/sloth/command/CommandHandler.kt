package com.yandex.passport.sloth.command

import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.SlothReporter
import org.json.JSONObject
import result.Either
import javax.inject.Inject

/**
 * Written from its callers (SlothSession, its factory CommandFactory): answers one message the
 * sign-in page sent through the JavaScript bridge. The message is read by [JsCommandParser] and
 * performed by [JsCommandPerformDispatcher]; the answer is one JSON object carrying the message's
 * request id back with the command's value ("data") or why it failed ("error"). Both the message
 * and the answer are reported.
 */
internal class CommandHandler @Inject constructor(
    private val parser: JsCommandParser,
    private val dispatcher: JsCommandPerformDispatcher,
    private val reporter: SlothReporter,
) {

    suspend fun handleCommand(payload: String): String {
        reporter.reportEvent(SlothMetricaEvent.MessageReceivedEvent(payload))
        val answer = when (val parsed = parser.parse(payload)) {
            is Either.Left -> errorAnswer(parsed.value.requestId, parsed.value.payload)
            is Either.Right -> when (val performed = dispatcher.perform(parsed.value)) {
                is Either.Left -> errorAnswer(parsed.value.requestId, performed.value)
                is Either.Right -> JSONObject()
                    .put(KEY_REQUEST_ID, parsed.value.requestId)
                    .put(KEY_DATA, performed.value.toJsonValue())
            }
        }.toString()
        reporter.reportEvent(SlothMetricaEvent.MessageSentEvent(answer))
        return answer
    }

    private fun errorAnswer(requestId: String, error: CommandError): JSONObject =
        JSONObject()
            .put(KEY_REQUEST_ID, requestId)
            .put(KEY_ERROR, error.describe())

    // A JSON value stays JSON in the answer; plain text goes as a string, no value as null.
    private fun SerializableCommand.toJsonValue(): Any = when (this) {
        is CommandResult -> json
        is JsDictionary -> JSONObject(values)
        else -> serialize() ?: JSONObject.NULL
    }

    private fun CommandError.describe(): String = when (this) {
        CommandError.DefaultOutcome -> "DefaultOutcome"
        CommandError.UnknownMethod -> "UnknownMethod"
        CommandError.MissingArgument -> "MissingArgument"
        is CommandError.MissingParameterError -> "MissingParameter: $name"
    }

    private companion object {
        const val KEY_REQUEST_ID = "requestId"
        const val KEY_DATA = "data"
        const val KEY_ERROR = "error"
    }
}
