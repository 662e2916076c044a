/*
 * Registers a navigation feature for the web error action, whose engine adapter makes a handler
 * built only from the logger.
 */
package app.dalsania.factories

import app.log.LogSink
import torvoza.ContentKey
import com.yandex.plus.bdui.ScenarioInfo
import dispatch.ActionListener
import dispatch.NavigationFeatureSet
import dispatch.QueryExecutor
import plus.pay.actions.BelveRenWebErrorAction
import plus.pay.actions.BelveRenWebErrorActionHandler

/**
 * Создаёт фичу для обработки BelveRenWebErrorAction.
 */
fun createScenario(logger: LogSink): NavigationFeatureSet {
    // Unlike the other factories here, no type or content adapter is passed, so the feature set's
    // own defaults for them apply.
    return NavigationFeatureSet(
        contentClass = BelveRenWebErrorAction::class,
        engineAdapter = { scenarioInfo, engineContext ->
            createEngine(logger, scenarioInfo, engineContext)
        },
        features = ContentKey.defaultObserver.defaultFeatures(),
    )
}

private fun createEngine(
    logger: LogSink,
    scenarioInfo: ScenarioInfo,
    queryExecutor: QueryExecutor
): ActionListener = BelveRenWebErrorActionHandler(logger = logger)
