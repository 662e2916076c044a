/*
 * Pulls a dependency out of one of three holder kinds and writes a debug line when a non-null
 * value comes back. The line names the holder's class and the value's class.
 */
package dependencies

import app.logging.level.Logger2
import app.match.AliceChatDelegate
import app.match.Factory2
import app.match.Provider2
import app.match.foldEither
import app.match.foldTriState
import app.match.getOrElse

fun Any.logProvided(
    logger: Logger2,
    kind: Any,
) {
    // Logged under the "Setup" tag as holder class, arrow, value class.
    logger.debug(
        "Setup",
        "Dependency provided: ${kind.javaClass.name} -> ${javaClass.name}",
    )
}

fun <T : Any> AliceChatDelegate<T>.getProvidedDependencyOrThrow(
    logger: Logger2,
    none: () -> Nothing,
): T? = getOrElse(none)?.also {
    it.logProvided(logger = logger, kind = this)
}

fun <T : Any> Provider2<T>.getProvidedDependencyOrThrow(
    logger: Logger2,
    none: () -> Nothing,
    default: () -> T?,
): T? {
    // foldTriState receives both none and default, and which one runs is decided inside it; a null
    // result is returned without logging.
    val dep = foldTriState(none, default)

    return dep?.also {
        it.logProvided(logger = logger, kind = this)
    }
}

fun <T : Any> Factory2<T>.getProvidedDependencyOrThrow(
    logger: Logger2,
    none: () -> Nothing,
    default: (Any?) -> T?,
): T? {
    // default takes a nullable argument here; a null result again skips the log line.
    val dep = foldEither(none, default)
    return dep?.also {
        it.logProvided(logger = logger, kind = this)
    }
}
