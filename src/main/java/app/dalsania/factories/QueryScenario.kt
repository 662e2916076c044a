/*
 * Provides a singleton widget provider for preview content. getConfig returns a feature set whose
 * engine adapter makes a query engine, and createWidget wraps the given action in a preview
 * content widget.
 */
package app.dalsania.factories

import app.dalsania.model.Widget
import app.plus.bdui.WidgetProvider
import torvoza.ContentKey
import torvoza.EngineContext
import com.yandex.plus.bdui.ScenarioInfo
import com.yandex.plus.bdui.query.Query
import app.update.UpdateProcessor
import ixverex.QueryEngine
import dispatch.Action2
import pay.content.PreviewContent
import plus.features.FeatureSet

object QueryScenario : WidgetProvider {

    override fun getConfig(): FeatureSet {
        return FeatureSet(
            contentClass = PreviewContent::class,
            engineAdapter = { scenarioInfo, engineContext ->
                createDelegate(scenarioInfo, engineContext)
            },
            features = ContentKey.defaultObserver.defaultFeatures(),
        )
    }

    /**
     * The widget is built from the action alone.
     */
    override fun createWidget(query: Query, action: Action2): Widget {
        return PreviewContent(action = action)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun createDelegate(
        scenarioInfo: ScenarioInfo,
        engineContext: EngineContext,
    ): UpdateProcessor {
        // A new engine is made on each call with no arguments, so neither the scenario info nor
        // the engine context reaches it.
        return QueryEngine()
    }
}
