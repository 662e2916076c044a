/*
 * Turns open_uri directives into deeplinks. The payload is decoded into a TOpenUriDirective, from
 * proto bytes through its ADAPTER or from JSON through the TypeResolver. Its uri string is then
 * parsed into an Android Uri and handed to the listener. Decoding errors from either path become a
 * DeserializationError and are logged at fatal level, so the listener is called only on success.
 */
package app.feature

import android.net.Uri
import app.deeplinks.DeeplinkResponseListener
import app.directive.Directive2
import app.directive.DirectiveHandler
import app.directive.DirectiveHandlerName
import app.directive.DirectiveName
import app.directive.DirectivePayload
import app.errors.DeserializationError
import app.logging.level.Logger2
import com.yandex.quark.platform.utils.json.TypeResolver
import com.yandex.quark.utils.Outcome
import proto.decodeBytes
import ru.yandex.alice.megamind.protos.scenarios.directive.deeplinks.TOpenUriDirective

class DeeplinksDirectiveHandler(
    private val listener: DeeplinkResponseListener,
    private val logger: Logger2,
    private val jsonConverter: TypeResolver,
) : DirectiveHandler {

    companion object {
        private const val NAME = "quark_deeplinks_directive_handler"
        private const val OPEN_URI = "open_uri"
    }

    /**
     * Only open_uri is declared, which matches the one branch that handle acts on.
     */
    override val supportedDirectives: Set<DirectiveName> = setOf(DirectiveName(OPEN_URI))

    private val handlerName: DirectiveHandlerName = DirectiveHandlerName(NAME)

    override fun handle(directive: Directive2) {
        when (directive.name) {
            // Any other name falls to the empty branch and is dropped without logging.
            OPEN_URI -> handleOpenUriDirective(directive.payload)
            else -> {}
        }
    }

    private fun handleOpenUriDirective(payload: DirectivePayload) {
        val protoAdapter = TOpenUriDirective.ADAPTER
        // Both branches map their error to DeserializationError, so one Outcome check below covers
        // binary and JSON input.
        val outcome = when (payload) {
            is DirectivePayload.Binary -> {
                decodeBytes(protoAdapter, payload.data)
                    .mapFailure { DeserializationError(it.message) }
            }

            is DirectivePayload.Json2 -> {
                jsonConverter.resolveTypeUrl(payload.data, TOpenUriDirective::class.java)
                    .mapFailure { DeserializationError(it.value) }
            }
        }

        when (outcome) {
            is Outcome.Success -> {
                val openUriDirective: TOpenUriDirective = outcome.obj
                val uri = Uri.parse(openUriDirective.uri)
                listener.onDeeplink(uri)
            }

            is Outcome.Failure -> {
                // The text includes the payload class name, such as Binary or Json2, so the log
                // shows which decoding path failed.
                logger.fatal(
                    "DeeplinksDirectiveHandler",
                    "Fail to deserialize ${payload::class.simpleName} open uri directive ${outcome.error.message}",
                )
            }
        }
    }
}
