/*
 * Adapts the Flex view-provider contract to a ContentHost engine, which does the actual work. The
 * constructor wires the engine's callbacks: each Flex update is turned into a typed scaffold,
 * shared data and a ScaffoldUpdate, and state processing goes through the UpdateViewHandler.
 * createView, unbindView and applyUpdate pass straight to the engine. findContainer reads the
 * engine's current views, so it only works between view creation and unbinding.
 */
package flex.content

import android.view.View
import android.view.ViewGroup
import app.log.LogSink
import app.sets.TimedSetUpdater
import app.update.UpdateViewHandler
import bdui.convert.fromTlQuery
import bdui.convert.toScaffold
import bdui.convert.toShared
import bdui.provider.Flex
import bdui.provider.MonitoringViewProvider
import bdui.scaffold.PlusScaffold
import bdui.scaffold.ScaffoldUpdate
import bdui.shared.PlusShared
import torvoza.EngineContext
import com.yandex.plus.bdui.query.Query
import com.yandex.plus.core.templating.render.TemplateRenderer
import dispatch.ErrorViewProvider
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * S is the scaffold type the engine expects; plusScaffoldClass carries it to the engine at
 * runtime.
 */
internal class FlexScaffoldController<S : PlusScaffold>(
    plusEngineContext: EngineContext,
    plusScaffoldClass: KClass<S>,
    private val plusController: UpdateViewHandler,
    createPreviewContent: ((String?, Flex?) -> Flex?)?,
    createPreviewController: ((Flex?) -> Flex?)?,
    hasEngineCriticalError: () -> Boolean,
    handleEngineCriticalError: (EngineContext, Query?) -> Unit,
    onErrorActionProvider: ErrorViewProvider,
    templateRenderer: TemplateRenderer,
    dataProvider: TimedSetUpdater,
    COUNT_LIMIT: Long,
    uiDispatcher: CoroutineDispatcher,
    backgroundDispatcher: CoroutineDispatcher,
    scaffoldScope: CoroutineScope,
    logger: LogSink,
) : MonitoringViewProvider<Flex>() {

    /**
     * The engine gets one lambda per conversion step, so it never sees Flex directly. Critical
     * errors are re-wrapped so the caller's handler receives a Query rather than the raw update.
     * describeUnsupportedScaffold names the runtime class of the update's scaffold.
     */
    private val engine = ContentHost(
        plusEngineContext = plusEngineContext,
        plusScaffoldClass = plusScaffoldClass,
        plusController = plusController,
        createPreviewContent = createPreviewContent,
        createPreviewController = createPreviewController,
        hasEngineCriticalError = hasEngineCriticalError,
        handleEngineCriticalError = { engineContext, update -> engineContext.notifyEngineCriticalError(handleEngineCriticalError, update) },
        onErrorActionProvider = onErrorActionProvider,
        templateRenderer = templateRenderer,
        dataProvider = dataProvider,
        COUNT_LIMIT = COUNT_LIMIT,
        toScaffold = { update -> update.scaffold.toScaffold() as S },
        toShared = { update -> update.shared.toShared() },
        describeUnsupportedScaffold = { update -> "Unsupported scaffold type ${update.scaffold::class}!" },
        toScaffoldUpdate = { update, plusScaffold, plusShared -> toScaffoldUpdate(update, plusScaffold, plusShared) },
        shouldProcessView = plusController::shouldUpdateState,
        processView = { scaffoldState, updateListener ->
            plusController.processView(
                state = scaffoldState,
                listener = updateListener,
            )
        },
        uiDispatcher = uiDispatcher,
        backgroundDispatcher = backgroundDispatcher,
        scaffoldScope = scaffoldScope,
        logger = logger,
        tag = "FlexScaffoldController",
    )

    override fun createView(container: ViewGroup): View = engine.onCreateView2(container)

    override fun unbindView(view: View) = engine.onDestroyView2(view)

    /**
     * Both require calls throw IllegalArgumentException when their check fails, so this method
     * only works for the engine's own container and only while content exists.
     */
    override fun findContainer(view: View): ViewGroup {
        require(view == engine.container)
        val contentView = engine.contentView
        require(contentView != null)
        return plusController.findContainer(contentView)
    }

    override fun applyUpdate(update: Flex) = engine.onUpdateState2(update)

    companion object {
        private fun toScaffoldUpdate(
            update: Flex,
            plusScaffold: PlusScaffold,
            plusShared: PlusShared,
        ): ScaffoldUpdate {
            // A Flex update with no source yields a null query.
            val plusQuery = update.source?.fromTlQuery()
            // update.isEnabled decides whether the scaffold replaces the existing content.
            return ScaffoldUpdate(
                query = plusQuery,
                scaffold = plusScaffold,
                shared = plusShared,
                replaceContent = update.isEnabled,
            )
        }

        // Passes the receiver context through and turns the update's source into a Query, null
        // when it has no source.
        private inline fun EngineContext.notifyEngineCriticalError(
            handleEngineCriticalError: (EngineContext, Query?) -> Unit,
            update: Flex,
        ) = handleEngineCriticalError(this, update.source?.fromTlQuery())
    }
}
