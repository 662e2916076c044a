package app.directive

import com.yandex.quark.utils.Outcome
import directive.fallback.FallbackDirectiveHandler

/**
 * Turns a directive's payload, binary or JSON, into the directive a handler takes, written from
 * its callers. The default one (create) knows no directive and answers each as unknown.
 */
interface DirectivePayloadConverter {
    fun convertBinary(directiveName: String, payload: DirectivePayload.Binary): Outcome

    fun convertJson(directiveName: String, payload: DirectivePayload.Json): Outcome

    companion object factory {
        fun create(): DirectivePayloadConverter = FallbackDirectiveHandler()
    }
}
