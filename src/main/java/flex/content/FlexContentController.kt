/*
 * Adapts a sync content presenter onto a PlusContentHost that init builds once; createView,
 * bindView, updateState and onRenderingFinished are all forwarded to it. From each SyncSettings
 * update the class gives the host several pieces: the BDUI data unwrapped from the policy, the
 * shared resources extracted from the source, the query from the config and the enabled flag.
 * buildEngineUpdate joins these into a ContentUpdate. Change detection and processing are bound
 * directly to the plus controller's shouldUpdateState and processAsync.
 */
package flex.content

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import android.view.View
import android.view.ViewGroup
import plus.features.BduiData
import plus.features.ContentUpdate
import com.yandex.plus.bdui.query.Query
import com.yandex.plus.bdui.ui.ContentController
import com.yandex.plus.core.templating.render.TemplateRenderer
import convert.extractResources
import convert.toQuery
import convert.unwrapData
import app.sets.TimedSetUpdater
import dispatch.ErrorViewProvider
import torvoza.EngineContext
import kotlin.reflect.KClass
import app.log.LogSink
import shared.SharedState
import sync.ContentPresenterBase
import sync.config.SyncSettings

/**
 * Renders flex BDUI content through a [PlusContentHost].
 *
 * - Reports engine critical errors together with the update's query.
 * - Lets the content controller decide whether an update changes the state.
 * - Forwards view creation, binding and rendering callbacks to the host.
 */
@Suppress("LongParameterList", "TooManyFunctions")
internal class FlexContentController(
    plusEngineContext: EngineContext,
    plusContentClass: KClass<*>,
    plusController: ContentController<*>,
    createPreviewContent: ((EngineContext, Query?) -> Unit)?,
    createPreviewController: ((PreviewBdui?) -> ContentController<*>?)?,
    hasEngineCriticalError: () -> Boolean,
    handleEngineCriticalError: (EngineContext, Query?) -> Unit,
    onErrorActionProvider: ErrorViewProvider,
    templateRenderer: TemplateRenderer,
    dataProvider: TimedSetUpdater,
    COUNT_LIMIT: Long,
    uiDispatcher: CoroutineDispatcher,
    backgroundDispatcher: CoroutineDispatcher,
    contentScope: CoroutineScope,
    logger: LogSink,
) : ContentPresenterBase() {

    private val delegate: PlusContentHost

    init {
        // Critical-error reports go through notifyEngineError, so the handler gets the update's
        // query along with the engine context. COUNT_LIMIT becomes the host's default weight
        // limit.
        delegate = PlusContentHost(
            engineContext = plusEngineContext,
            contentClass = plusContentClass,
            controller = plusController,
            createPreviewContent = createPreviewContent,
            createPreviewController = createPreviewController,
            hasCriticalError = { hasEngineCriticalError() },
            reportCriticalError = { context, update ->
                notifyEngineError(handleEngineCriticalError, context, update)
            },
            onErrorActionProvider = onErrorActionProvider,
            templateRenderer = templateRenderer,
            dataProvider = dataProvider,
            defaultWeightLimit = COUNT_LIMIT,
            mapContentUpdate = { update -> update.toPlusContent() },
            mapResources = { update -> update.toSharedContent() },
            describeUnsupportedContent = { update -> describeUnsupportedContent(update) },
            buildEngineUpdate = { update, content, resources -> buildEngineUpdate(update, content, resources) },
            isChanged = plusController::shouldUpdateState,
            process = plusController::processAsync,
            uiDispatcher = uiDispatcher,
            backgroundDispatcher = backgroundDispatcher,
            scope = contentScope,
            logger = logger,
            logTag = "FlexContentController",
        )
    }

    override fun createView(container: ViewGroup): View = delegate.onCreateView(container)

    override fun bindView(view: View) = delegate.onBindView(view)

    override fun updateState(update: SyncSettings) = delegate.onUpdateState(update)

    /**
     * The caller's action is wrapped in the base class's onRenderingFinished, so the host decides
     * when the base handling runs.
     */
    override fun onRenderingFinished(action: () -> Unit) =
        delegate.onRenderingFinished { super.onRenderingFinished(action) }

    companion object {
        private fun notifyEngineError(
            handleEngineCriticalError: (EngineContext, Query?) -> Unit,
            engineContext: EngineContext,
            update: SyncSettings,
        ) {
            // A null config gives a null query, and the error is still reported.
            val query = update.config?.toQuery()
            handleEngineCriticalError(engineContext, query)
        }

        /**
         * The unwrapped policy data must be BduiData; any other type makes this cast throw
         * ClassCastException.
         */
        private fun SyncSettings.toPlusContent(): BduiData = policy.unwrapData() as BduiData

        private fun SyncSettings.toSharedContent(): SharedState = source.extractResources()

        /**
         * The message names the policy's runtime class through ::class, not its declared type.
         */
        private fun describeUnsupportedContent(update: SyncSettings): String =
            "Unsupported content type ${update.policy::class}!"

        /**
         * The query is null when the config is null. contentEnabled follows the update's
         * isEnabled, whereas the failure path always sets it to false.
         */
        private fun buildEngineUpdate(
            update: SyncSettings,
            content: BduiData,
            resources: SharedState,
        ): ContentUpdate = ContentUpdate(
            query = update.config?.toQuery(),
            content = content,
            resources = resources,
            contentEnabled = update.isEnabled,
        )
    }
}
