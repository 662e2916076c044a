/*
 * Sends an empty screenshot-taken message to the JS facade as a directive. The message is resolved
 * to JSON through the TypeResolver and wrapped in a Directive2 named "screenshot_taken_directive".
 * That directive is serialized and sent as a SendDirectiveCommand. If either resolution or
 * serialization fails, the error message is logged as fatal and nothing is sent.
 */
package app.base

import app.directive.Directive2
import app.directive.DirectiveName
import app.directive.DirectivePayload
import app.logging.level.Logger2
import app.providers.Command
import com.yandex.quark.platform.utils.directive.DirectiveError
import com.yandex.quark.platform.utils.directive.DirectiveSerializer
import com.yandex.quark.platform.utils.json.TypeResolver
import facade.QuarkJsFacade
import ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatCapability

/**
 * Sends the screenshot-taken directive through the Quark JS facade
 */
internal class ScreenshotTakenNotifier(
    private val quarkJsFacade: QuarkJsFacade,
    private val jsonConverter: TypeResolver,
    private val logger: Logger2,
) {
    fun sendScreenshotTakenDirective() {
        // The validated name goes into the Directive2, while the command below carries the same
        // name as a literal string.
        val validatedName = DirectiveName.validate("screenshot_taken_directive")
        val screenshotDirective = TAliceChatCapability.TScreenshotTakenDirective()

        // mapFailure turns the resolver's failure into a DirectiveError.JsonFailure, so the outer
        // onFailure logs one failure type.
        jsonConverter
            .resolve(
                screenshotDirective,
                TAliceChatCapability.TScreenshotTakenDirective::class.java
            )
            .mapSuccess(ScreenshotDirectiveFactory(validatedName))
            .mapFailure(DirectiveResultMapper)
            .onSuccess { directive ->
                DirectiveSerializer.serialize(
                    directive, jsonConverter, logger
                )
                    .onSuccess { directiveContent ->
                        quarkJsFacade.send(
                            Command.SendDirectiveCommand(
                                "screenshot_taken_directive",
                                directiveContent
                            )
                        )
                    }.onFailure { error ->
                        logger.fatal(LOG_TAG, "Failed to serialize screenshot directive: ${error.message}")
                    }
            }.onFailure { error ->
                logger.fatal(LOG_TAG, "Failed to create screenshot directive: ${error.message}")
            }
    }

    /**
     * Factory that creates Directive with JSON payload
     */
    private class ScreenshotDirectiveFactory(
        private val name: String,
    ) : (String) -> Directive2 {

        /**
         * Wraps the resolved JSON string as a Json2 payload under the name fixed at construction.
         */
        override fun invoke(data: String): Directive2 {
            val payload = DirectivePayload.Json2(data)
            return Directive2(name, payload)
        }
    }

    /**
     * Only the resolver's message text is carried over into the JsonFailure, and it ends up in the
     * fatal log entry.
     */
    private object DirectiveResultMapper : (TypeResolver.ResolutionResult.MessageResult) -> DirectiveError.JsonFailure {
        override fun invoke(result: TypeResolver.ResolutionResult.MessageResult): DirectiveError.JsonFailure {
            return DirectiveError.JsonFailure(result.message)
        }
    }


    private companion object {
        const val LOG_TAG = "ScreenshotTakenNotifier"
    }
}
