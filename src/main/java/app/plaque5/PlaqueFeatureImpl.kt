/*
 * Exposes a lazily created plaque factory as a web view plugin. fetchState suspends until the
 * factory is ready, setHandler copies the external context's fields into a PlaqueExternalContext
 * and binds it, and install creates a view wrapped in PlaqueComponentImpl. The factory is first
 * created by whichever of these methods reads it first.
 */
package app.plaque5

import app.plaque.datasource.AttachStateDispatcher
import app.plaque.datasource.ViewAttachTracker
import app.plaque.datasource.VisibilityTracker
import plaque2.PlaqueFactory
import app.plaque3.PlaqueHost
import app.plaque3.WebViewPlugin
import app.plaque4.PlusPlaqueExternalContext
import app.plaque7.PlaqueExternalContext

class PlaqueFeatureImpl internal constructor(
    internalPlaqueFeatureLazy: Lazy<PlaqueFactory>,
) : WebViewPlugin {

    private val internalFeature by internalPlaqueFeatureLazy

    override suspend fun fetchState() {
        internalFeature.awaitReady()
    }

    override fun setHandler(context: PlusPlaqueExternalContext) {
        internalFeature.bindState(
            PlaqueExternalContext(
                conditionsState = context.conditionValues,
                templatesState = context.templates,
                switchesState = context.switchesStates,
                defaultSwitchState = context.defaultSwitchState,
            ),
        )
    }

    override fun install(
        optionalDependencies: (PlaqueHost.PlaqueOptions) -> Unit,
    ): PlaqueHost {
        // Stays false, so the plaque is treated as static, unless the callback calls
        // setAnimated(true); only the last value passed counts.
        var isAnimated = false
        optionalDependencies(object : PlaqueHost.PlaqueOptions {
            override fun setAnimated(value: Boolean): PlaqueHost.PlaqueOptions =
                also { isAnimated = value }
        })
        // Animated elnetra track visibility, while static ones only track whether the view is
        // attached.
        val dependencies = when(isAnimated) {
            true -> VisibilityTracker()
            false -> ViewAttachTracker()
        }

        return internalFeature
            .createView(dependencies, AttachStateDispatcher())
            .let(::PlaqueComponentImpl)
    }
}
