/*
 * Decorator that tries to give each directive a binary payload before forwarding it to the wrapped
 * handler. JSON payloads go through the payload converter, and a successful result replaces them
 * with the converted bytes. Binary payloads pass through unchanged. A failed conversion is logged,
 * and the directive is then forwarded as it was.
 */
package directive

import app.directive.DirectiveName
import app.directive.DirectivePayload
import app.directive.DirectivePayloadConverter
import app.logging.level.Logger
import com.yandex.quark.platform.utils.directive.parseDirectivePayload
import com.yandex.quark.platform.utils.json.TypeResolver
import com.yandex.quark.utils.Outcome
import okio.ByteString.Companion.toByteString
import ru.yandex.alice.protos.api.alicekit.directives.platform.utils.TDirective

internal class BinaryPayloadDirectiveExecutor(
    private val original: DirectiveHandler,
    private val directivePayloadConverter: DirectivePayloadConverter,
    private val jsonConverter: TypeResolver,
    private val logger: Logger,
) : DirectiveHandler {
    final override fun handle(directive: TDirective): Outcome<*, *> {
        val name = directive.name

        // A payload that fails to parse is treated as an empty JSON object, so it still goes
        // through conversion instead of failing here.
        val payload = parseDirectivePayload(directive, jsonConverter).unwrapOrDefault {
            DirectivePayload.Json(
                payload = "{}",
            )
        }

        val binaryDirective = when (payload) {
            is DirectivePayload.Binary -> directive
            is DirectivePayload.Json -> {
                val result = directivePayloadConverter.convert(
                    DirectiveName(name),
                    payload,
                )
                when (result) {
                    is Outcome.Failure -> {
                        logger.e(
                            TAG,
                            "Failed to present web directive ${name} with binary payload: ${result.error.message}",
                        )
                        null
                    }
                    is Outcome.Success -> result.obj
                }?.let {
                    // Setting jsonPayload to null leaves the converted bytes as the copy's only
                    // payload.
                    directive.copy(
                        jsonPayload = null,
                        payload = it.data.toByteString(),
                    )
                }
            }
        } ?: directive

        return original.handle(directive = binaryDirective)
    }

    private companion object {
        const val TAG = "ProtoSupportedDirectiveExecutor"
    }
}
