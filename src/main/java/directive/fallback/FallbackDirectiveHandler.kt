/*
 * Rejects every directive it is asked to convert: the binary and JSON paths both ignore the
 * payload and return a failure carrying UnknownDirective with the given name, so any directive
 * routed here ends as an error.
 */
package directive.fallback

import app.directive.DirectivePayload
import app.directive.DirectivePayloadConverter
import app.directive.DirectiveFailure
import app.directive.DirectiveName
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.failure

class FallbackDirectiveHandler : DirectivePayloadConverter {

    override fun convertBinary(directiveName: String, payload: DirectivePayload.Binary): Outcome {
        return failure(DirectiveFailure.UnknownDirective(DirectiveName(directiveName)))
    }

    override fun convertJson(directiveName: String, payload: DirectivePayload.Json): Outcome {
        return failure(DirectiveFailure.UnknownDirective(DirectiveName(directiveName)))
    }
}
