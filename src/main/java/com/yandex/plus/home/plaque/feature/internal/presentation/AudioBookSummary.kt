/*
 * Drives a plaque display: it picks a conditional or default plaque from the merged context and
 * configuration, publishes it as view state with switch widgets filled in, and handles widget
 * clicks. The init collector chooses a plaque and hands it to showPlaque. showPlaque waits for the
 * view to be attached and visible, may show the default plaque first, then shows the conditional
 * one until its close delay ends. getPlaqueFlow reads the chosen variant from plaqueVariant, while
 * click handling reads the same variant and the current merged context to mark, save, report and
 * dispatch the action. The host reports attach and visibility changes and calls onCleared at the
 * end, which cancels the class's own scope.
 */
package com.yandex.plus.home.plaque.feature.internal.presentation

import com.yandex.plus.log.api.LogPriority
import com.yandex.plus.plaquesdk.plaque.api.models.MicroWidgetModel
import com.yandex.plus.plaquesdk.plaque.api.models.MicroWidgetModel.BoxGroupMicroWidgetModel
import com.yandex.plus.plaquesdk.plaque.api.models.MicroWidgetModel.ButtonMicroWidgetModel
import com.yandex.plus.plaquesdk.plaque.api.models.MicroWidgetModel.IconMicroWidgetModel
import com.yandex.plus.plaquesdk.plaque.api.models.MicroWidgetModel.LineGroupMicroWidgetModel
import com.yandex.plus.plaquesdk.plaque.api.models.MicroWidgetModel.SwitchMicroWidgetModel
import com.yandex.plus.plaquesdk.plaque.api.models.MicroWidgetModel.TextMicroWidgetModel
import com.yandex.plus.plaquesdk.plaque.api.models.MicroWidgetModel.SpacerMicroWidgetModel
import app.messaging.MessageHandler
import app.plaque2.PlaqueConditionInteractor
import observables.PlaqueConfigurationObservable
import observables.PlaqueContextObservable
import app.sync3.SyncRepository
import logging.SdkLogger
import analytics.PlaqueAnalytics
import events.ServiceSpecific
import events.ToggleSwitch
import app.events3.ShowPlaqueTimerExpired
import app.plaque7.PlaqueMergedContext
import catalog.item.PlaqueVariant
import catalog.item.PlaqueVariant.ConditionalPlaque
import catalog.item.PlaqueVariant.DefaultPlaque
import ui.action.UiAction
import ui.action.UiAction.Deeplink2
import ui.action.UiAction.JustInteract
import ui.action.UiAction.ServiceSpecific as ServiceSpecificAction
import ui.action.UiAction.ToggleSwitch as ToggleSwitchAction
import tracking.WithPrevious
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

internal class AudioBookSummary(
    plaqueConfigurationObservable: PlaqueConfigurationObservable,
    private val plaqueContextObservable: PlaqueContextObservable,
    private val plaqueCallbackInteractor: SyncRepository,
    private val plaqueConditionInteractor: PlaqueConditionInteractor,
    private val plaqueAnalytics: PlaqueAnalytics,
    private val plaqueRouter: MessageHandler,
    private val logger: SdkLogger,
    private val sdkScope: CoroutineScope,
    private val defaultDispatcher: CoroutineDispatcher,
    mainImmediateDispatcher: CoroutineDispatcher,
) {

    /**
     * Carries toggle, service-specific and timer-expired events from actionHandled and showPlaque;
     * it has no replay, so a subscriber sees only events emitted after it subscribes.
     */
    private val events = MutableSharedFlow<Any>()
    /**
     * The variant currently chosen for display, set only by showPlaque; it stays null until the
     * first selection, and getPlaqueFlow skips that null.
     */
    private val plaqueVariant = MutableStateFlow<PlaqueVariant?>(null)
    /**
     * Both flags start false, so showPlaque suspends until the host reports attach and visibility.
     */
    private val isVisible = MutableStateFlow(false)
    private val isAttached = MutableStateFlow(false)

    /**
     * Runs selection, timers and action handling; SupervisorJob keeps one failing child from
     * cancelling the others, and onCleared cancels all of them.
     */
    private val scope = CoroutineScope(mainImmediateDispatcher + SupervisorJob())

    /**
     * Pairs the chosen model with the latest switch states, rewrites every switch widget, and tags
     * each state with an animation duration. Example: the first emission has no previous pair, so
     * previousModel is null and the duration is 300 ms; a later switch-only change keeps the same
     * model and gives 0 s. Mapping runs on defaultDispatcher, and a state equal to the one before
     * it is dropped.
     */
    fun getPlaqueFlow(): Flow<PlaqueViewState> {
        return WithPrevious.track(
            combine(
                plaqueVariant.mapNotNull { it?.plaqueModel },
                plaqueContextObservable.mergedContext()
                    .distinctUntilChangedBy { Pair(it.switchesStates, it.defaultSwitchState) },
                ::Pair
            )
        ).map { change ->
            val previousModel = change.previous?.first
            val (model, context) = change.current
            PlaqueViewState(
                model.copy(
                    microWidgetModel = copyWidgetWithSwitches(
                        model.microWidgetModel,
                        context.switchesStates,
                        context.defaultSwitchState
                    )
                ),
                // Only a changed plaque gets a non-zero duration
                if (previousModel != model) 300.milliseconds else 0.seconds
            )
        }
            .distinctUntilChanged()
            .flowOn(defaultDispatcher)
    }

    fun onAttachStateChanged(isAttached: Boolean) {
        if (logger.isLoggable(LogPriority.INFO)) {
            logger.log(LogPriority.INFO, TAG, "onAttachStateChanged($isAttached)")
        }
        // showPlaque reads this only through waitForAttach, once at its start.
        this.isAttached.value = isAttached
    }

    fun onVisibilityChanged(isVisible: Boolean) {
        if (logger.isLoggable(LogPriority.INFO)) {
            logger.log(LogPriority.INFO, TAG, "onVisibilityChanged($isVisible)")
        }
        // Read by waitForVisible; setting false does not stop a delay already running in
        // showPlaque.
        this.isVisible.value = isVisible
    }

    fun onWidgetClicked(widget: MicroWidgetModel) {
        if (logger.isLoggable(LogPriority.INFO)) {
            logger.log(LogPriority.INFO, TAG, "onWidgetClicked()")
        }
        // A widget without an action stops at handleAction's null check, with no analytics or
        // marking.
        handleAction(action = widget.action, widget = widget)
    }

    /**
     * Rebuilds the widget tree so every switch carries its stored state. Box and line groups are
     * copied with their children mapped recursively, and other leaves are returned as they are.
     * Example: states {"a" to true} with fallback false turns switch a on and switch b off.
     */
    private fun copyWidgetWithSwitches(
        widget: MicroWidgetModel,
        states: Map<String, Boolean>,
        fallback: Boolean,
    ): MicroWidgetModel {
        return when (widget) {
            is BoxGroupMicroWidgetModel -> {
                widget.copy(microWidgetModels = widget.microWidgetModels.map {
                    copyWidgetWithSwitches(
                        it,
                        states,
                        fallback
                    )
                })
            }
            is ButtonMicroWidgetModel -> widget
            is IconMicroWidgetModel -> widget
            is LineGroupMicroWidgetModel -> {
                widget.copy(microWidgetModels = widget.microWidgetModels.map {
                    copyWidgetWithSwitches(
                        it,
                        states,
                        fallback
                    )
                })
            }
            is SpacerMicroWidgetModel -> widget
            is SwitchMicroWidgetModel -> widget.copy(switchState = states[widget.id] ?: fallback)
            is TextMicroWidgetModel -> widget
        }
    }

    private fun handleAction(action: UiAction?, widget: MicroWidgetModel) {
        if (action == null) return

        // Both snapshots are taken at click time, so the launched action uses the context as it
        // was when the widget was clicked.
        val plaqueVariant = plaqueVariant.value
        val mergedContext = plaqueContextObservable.mergedContext().value

        if (plaqueVariant != null) {
            // Only conditional elnetra are marked clicked and have their click saved with the
            // feedback token; default elnetra are only reported.
            if (plaqueVariant is ConditionalPlaque) {
                plaqueContextObservable.markClicked(plaqueVariant.plaqueModel.id)
                // Runs on sdkScope, not scope, so onCleared does not cancel the save.
                sdkScope.launch {
                    plaqueCallbackInteractor.save(plaqueVariant.feedbackToken, action.actionContext)
                }
            }
            // Reported for either variant; if no variant has been chosen yet, nothing is marked or
            // reported, but the action still runs below.
            plaqueAnalytics.reportClicked(plaqueVariant, widget, mergedContext)
        }

        scope.launch {
            actionHandled(action, mergedContext)
        }
    }

    /**
     * Turns an action into an event or a routing call. For a toggle, the emitted state is the
     * stored one for that widget id, or the default when the id has no entry; JustInteract does
     * nothing beyond the click bookkeeping done earlier.
     */
    private suspend fun actionHandled(action: UiAction, context: PlaqueMergedContext) {
        when (action) {
            is ToggleSwitchAction -> {
                val state = context.switchesStates[action.widgetId]
                    ?: context.defaultSwitchState
                events.emit(ToggleSwitch(action.widgetId, state))
            }
            is ServiceSpecificAction -> events.emit(ServiceSpecific(action.items, action.type))
            is Deeplink2 -> plaqueRouter.handle(action.deeplink)
            is JustInteract -> Unit
        }
    }

    /**
     * Selection runs again only when the context attributes or the configuration change. A result
     * whose default and conditional models equal the last ones is dropped, so timers do not
     * restart. collect handles one result at a time, so the next selection waits until showPlaque
     * returns, including its delays.
     */
    init {
        if (logger.isLoggable(LogPriority.INFO)) {
            logger.log(LogPriority.INFO, TAG, "init")
        }
        scope.launch {
            plaqueContextObservable.mergedContext()
                .distinctUntilChangedBy { it.attributes }
                .combine(plaqueConfigurationObservable.configuration()) { context, config ->
                    Triple(
                        context,
                        plaqueConditionInteractor.select(config.conditionalElnetra, context),
                        config.defaultPlaque
                    )
                }
                .distinctUntilChangedBy { (_, conditionalPlaque, defaultPlaque) ->
                    Pair(defaultPlaque.plaqueModel, conditionalPlaque?.plaqueModel)
                }
                .collect { (mergedData, conditionalPlaque, defaultPlaque) ->
                    if (logger.isLoggable(LogPriority.INFO)) {
                        logger.log(
                            LogPriority.INFO,
                            TAG,
                            "showPlaque($mergedData, $conditionalPlaque, $defaultPlaque)"
                        )
                    }
                    showPlaque(mergedData, conditionalPlaque, defaultPlaque)
                }
        }
    }

    /**
     * Example: showAfter 5 s and closeAfter 10 s show the default plaque once visible, swap in the
     * conditional plaque 5 s later, and close it 10 s after that. If either delay is not positive,
     * the default step is skipped; with closeAfter zero, delay returns at once and the plaque is
     * closed right after it is shown.
     */
    private suspend fun showPlaque(
        mergedContext: PlaqueMergedContext,
        plaque: ConditionalPlaque?,
        defaultPlaque: DefaultPlaque,
    ) {
        waitForAttach()

        // No conditional plaque matched, so the default one is shown with no timers and no close.
        if (plaque == null) {
            plaqueVariant.value = defaultPlaque
            waitForVisible()
            reportIfNotFallback(defaultPlaque, mergedContext)
            return
        }

        // The default plaque is shown until the conditional one is due
        if (plaque.showAfter.isPositive() && plaque.closeAfter.isPositive()) {
            plaqueVariant.value = defaultPlaque
            waitForVisible()
            reportIfNotFallback(defaultPlaque, mergedContext)
            delay(plaque.showAfter)
            if (logger.isLoggable(LogPriority.INFO)) {
                logger.log(LogPriority.INFO, TAG, "showAfterMillis ended for ${plaque.plaqueModel.id}")
            }
        }

        // Visibility may have dropped during showAfter, so it is checked again before the swap.
        waitForVisible()

        plaqueVariant.value = plaque
        plaqueAnalytics.reportShown(plaque, mergedContext)
        // Unlike the click save, this runs on scope and is cancelled by onCleared.
        scope.launch {
            plaqueCallbackInteractor.load(plaque.feedbackToken, plaque.seenContext)
        }
        delay(plaque.closeAfter)

        if (logger.isLoggable(LogPriority.INFO)) {
            logger.log(LogPriority.INFO, TAG, "closeAfterMillis ended for ${plaque.plaqueModel.id}")
        }
        // The plaque is closed in the context observable before the expired event goes out.
        plaqueContextObservable.close(plaque.plaqueModel.id)

        events.emit(ShowPlaqueTimerExpired(plaque.plaqueModel.id))
    }

    /**
     * Shows of the fallback default plaque, compared by equality with DefaultPlaque.fallback(),
     * are never reported.
     */
    private fun reportIfNotFallback(plaque: DefaultPlaque, mergedData: PlaqueMergedContext) {
        if (plaque != DefaultPlaque.fallback()) {
            plaqueAnalytics.reportShown(plaque, mergedData)
        }
    }

    fun onCleared() {
        if (logger.isLoggable(LogPriority.INFO)) {
            logger.log(LogPriority.INFO, TAG, "onCleared()")
        }
        // Stops the selection collector, any pending showPlaque delays and queued actions; later
        // clicks launch into a cancelled scope and their actions do not run, while saves on
        // sdkScope go on.
        scope.cancel()
    }

    private suspend fun waitForAttach() {
        // Returns at once if already attached; otherwise suspends until the first true value.
        isAttached.first { it }
    }

    private suspend fun waitForVisible() {
        isVisible.first { it }
    }

    private companion object {
        const val TAG = "PlaqueViewModel"
    }
}
