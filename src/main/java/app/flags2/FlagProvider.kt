/*
 * Builds the Marker once, lazily, on first config access: defaultProvider runs, then the marker
 * receives the source provider if it is a Setter and the state getter if it is a Sink.
 */
package app.flags2

class FlagProvider(
    private val defaultProvider: () -> Marker,
    private val settings: SourceProvider? = null,
    private val overrides: Getter? = null,
) {
    private var cachedConfig: Marker? = null
    val config: Marker
        get() = cachedConfig ?: lazyConfig
    private val lazyConfig: Marker by lazy {
        val marker = defaultProvider()
        applySettings(marker, settings, overrides)
        marker
    }

    private fun applySettings(
        marker: Marker,
        sourceProvider: SourceProvider?,
        stateGetter: Getter?
    ) {
        // A marker implementing both gets both; null arguments are passed through.
        if (marker is Setter) {
            marker.setSource(sourceProvider)
        }

        if (marker is Sink) {
            marker.setStateProvider(stateGetter)
        }
    }
}
