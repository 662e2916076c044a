/*
 * Normalizes a directive's payload to binary or JSON form through the converter receiver, and
 * returns an already matching directive unchanged as a success.
 */
package app.directive

import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.success

internal fun DirectivePayloadConverter.resolveBinary(directive: Directive): Outcome {
    // A Json payload is converted under the directive's raw name, and copy swaps only the payload
    // while keeping the metadata, so the result must be a DirectivePayload or the cast throws.
    return when (directive.payload) {
        is DirectivePayload.Binary -> return directive.success()
        is DirectivePayload.Json -> this
            .convertJson(directive.name.rawValue, directive.payload)
            .mapSuccess { directive.copy(payload = it as DirectivePayload) }
    }
}

internal fun DirectivePayloadConverter.resolveJson(directive: Directive): Outcome {
    return when (directive.payload) {
        is DirectivePayload.Json -> return directive.success()
        is DirectivePayload.Binary -> this
            .convertBinary(directive.name.rawValue, directive.payload)
            .mapSuccess { directive.copy(payload = it as DirectivePayload) }
    }
}
