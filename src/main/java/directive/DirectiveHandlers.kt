/*
 * Extension that wraps any handler so that directives pass through JSON-to-binary payload
 * conversion before reaching it.
 */
package directive

import app.directive.DirectivePayloadConverter
import app.logging.level.Logger
import com.yandex.quark.platform.utils.json.TypeResolver

internal fun DirectiveHandler.withBinaryPayloadConversion(
    directivePayloadConverter: DirectivePayloadConverter,
    jsonConverter: TypeResolver,
    logger: Logger,
): DirectiveHandler = BinaryPayloadDirectiveExecutor(
    original = this,
    directivePayloadConverter = directivePayloadConverter,
    jsonConverter = jsonConverter,
    logger = logger,
)
