/*
 * Parses a string into a map by asking the resolver for the Map type. On success the result is
 * wrapped as a success outcome. On failure the resolver's failure value is appended to the message
 * of a JsonFailure.
 */
package quark.struct

import com.yandex.quark.platform.utils.json.TypeResolver
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.failure as outcomeFailure
import com.yandex.quark.utils.success

fun String.parseStruct(converter: TypeResolver): Outcome {
    return when (val structOutcome = converter.resolveTypeUrl(this, Map::class.java)) {
        is Outcome.Success -> success(structOutcome.obj as Map<*, *>)
        is Outcome.Failure -> failure(
            "Failed to convert json to struct " + (structOutcome.error as TypeResolver.ResolutionResult.Failure).value
        )
    }
}

private fun failure(message: String): Outcome {
    return outcomeFailure(JsonFailure(message))
}
