/*
 * Reports offer-section analytics events (Loading, Showed, Clicked, Error) through the event
 * reporter. Each send method builds its own fields plus a _meta envelope with version 1 and an
 * empty interfaces map, then track merges in the global and platform parameters and reports the
 * result under the event name. Global and platform values are fetched afresh for every event, and
 * because later putAll calls overwrite earlier keys, they win over any event field with the same
 * name.
 */
package offer.analytics

class OfferSectionAnalytics(
    private val eventTracker: EventReporter,
    private val globalParamsProvider: DeviceInfoSource,
    private val platformParamsProvider: PlatformInfoProvider
) {
    /**
     * Nests the version under event, so _meta takes the shape {event: {version: 1}, interfaces:
     * {}} for every current caller.
     */
    private fun buildMetaEnvelope(version: Int, interfaces: Map<String, Any>): Map<String, Any> {
        val event = hashMapOf<String, Any>("version" to version)
        return hashMapOf(
            "event" to event,
            "interfaces" to interfaces
        )
    }

    private fun track(eventName: String, params: Map<String, Any>) {
        val combinedParams = HashMap<String, Any>().apply {
            putAll(params)
            putAll(globalParamsProvider.getConfig().params)
            // The cast lets the platform parameters join the combined map; platform values are
            // merged last, so they overwrite a global or event key of the same name.
            putAll(platformParamsProvider.getPlatformInfo().parameters as Map<String, Any>)
        }
        eventTracker.report(eventName, combinedParams)
    }

    fun sendClicked(
        configId: String, page: String, place: String,
        position: Int, title: String, subtitle: String, buttonText: String
    ) {
        val eventParams = mutableMapOf<String, Any>().apply {
            put("config_id", configId)
            put("page", page)
            put("place", place)
            // The position is reported as text, so 3 is sent as "3", the same as in sendShowed.
            put("position", position.toString())
            put("title", title)
            put("subtitle", subtitle)
            put("button_text", buttonText)
            put("_meta", buildMetaEnvelope(1, hashMapOf()))
        }
        track("OfferSection.Clicked", eventParams)
    }

    fun sendError(
        page: String, places: List<String>, message: String
    ) {
        val eventParams = mutableMapOf<String, Any>().apply {
            put("page", page)
            put("places", places)
            put("message", message)
            put("_meta", buildMetaEnvelope(1, hashMapOf()))
        }
        track("OfferSection.Error", eventParams)
    }

    fun sendLoading(page: String, places: List<String>) {
        val eventParams = mutableMapOf<String, Any>().apply {
            put("page", page)
            put("places", places)
            put("_meta", buildMetaEnvelope(1, hashMapOf()))
        }
        track("OfferSection.Loading", eventParams)
    }

    fun sendShowed(
        configId: String, page: String, place: String,
        position: Int, title: String, subtitle: String, buttonText: String,
    ) {
        val eventParams = mutableMapOf<String, Any>().apply {
            put("config_id", configId)
            put("page", page)
            put("place", place)
            put("position", position.toString())
            put("title", title)
            put("subtitle", subtitle)
            put("button_text", buttonText)
            put("_meta", buildMetaEnvelope(1, hashMapOf()))
        }
        track("OfferSection.Showed", eventParams)
    }
}
