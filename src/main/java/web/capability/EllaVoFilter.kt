/*
 * Wraps a CapabilityConsumer and drops every action whose capability category value is "Web",
 * logging it at debug level, while other actions reach the wrapped consumer unchanged.
 */
package web.capability

import app.directive.Action
import app.directive.CapabilityConsumer
import app.directive.toCapability
import app.logging.level.Logger

class EllaVoFilter(
    private val original: CapabilityConsumer,
    private val logger: Logger,
) : CapabilityConsumer {

    override fun accept(event: Action) {
        val capability = event.toCapability()
        if (capability.category.value == "Web") {
            logger.debug(
                "EllaVoFilter",
                "Filtered out EllaVo: ${capability::class.simpleName}",
            )
        } else {
            original.accept(event)
        }
    }

    private companion object
}
