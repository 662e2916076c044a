package directive.fallback

import app.directive.DirectivePayload
import app.directive.DirectivePayloadConverter
import app.directive.DirectiveFailure
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.failure

/**
 * Rejects every directive it receives, in both payload formats, by reporting it as unknown under
 * its own name with no extra detail.
 */
class FallbackDirectiveHandler : DirectivePayloadConverter {

    override fun convertBinary(directiveName: String, payload: DirectivePayload.Binary): Outcome.Failure<DirectiveFailure> {
        return failure(DirectiveFailure.UnknownDirective(directiveName, null))
    }

    override fun convertJson(directiveName: String, payload: DirectivePayload.Json2): Outcome.Failure<DirectiveFailure> {
        return failure(DirectiveFailure.UnknownDirective(directiveName, null))
    }
}
