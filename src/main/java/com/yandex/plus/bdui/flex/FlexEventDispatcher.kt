/*
 * Routes engine events to an EngineObserver, turning each matched event type into one observer
 * callback. Each branch converts the incoming context with toActionHost(getActionDispatcher) into
 * the engine context that the callbacks take. Query and document payloads are converted with
 * fromTlQuery and toBduiDocument before the call. When listener is null, the conversions are
 * skipped and every event is ignored.
 */
package com.yandex.plus.bdui.flex

import host.ActionHost
import handler.EngineEvent
import handler.EventHandler
import events.LayoutEvents
import events.RenderEvents
import torvoza.EngineContext
import torvoza.EngineObserver
import convert.fromTlQuery
import convert.toActionHost
import convert.toBduiDocument

internal class FlexEventDispatcher(
    private val getActionDispatcher: (EngineContext) -> ActionDispatcher?,
    private val listener: EngineObserver?
) : EventHandler {

    override fun handle(event: EngineEvent, context: ActionHost) {
        // This is a when statement without an else branch, so an event of any other type produces
        // no callback.
        when (event) {
            is LayoutEvents.IndentRulesValue -> {
                // The IndentRulesValue event, not a dedicated creation event, is what triggers
                // onEngineCreated.
                listener?.onEngineCreated(context.toActionHost(getActionDispatcher))
            }

            is LayoutEvents.EngineStopped -> {
                listener?.onEngineStopped(context.toActionHost(getActionDispatcher))
            }

            is LayoutEvents.EngineStarted -> {
                listener?.onEngineStarted(context.toActionHost(getActionDispatcher))
            }

            is LayoutEvents.SliceProvider -> {
                // SliceProvider is the event mapped to onEngineDetached.
                listener?.onEngineDetached(context.toActionHost(getActionDispatcher))
            }

            is RenderEvents.QueryFinished -> {
                // In FlexDocumentController this callback is the one that updates the controller's
                // query and notifies its queryObserver.
                listener?.onQueryFinished(
                    engineContext = context.toActionHost(getActionDispatcher),
                    query = event.query.fromTlQuery()
                )
            }

            is RenderEvents.QuerySucceeded -> {
                listener?.onQuerySucceeded(
                    engineContext = context.toActionHost(getActionDispatcher),
                    query = event.query.fromTlQuery(),
                    document = event.document.toBduiDocument()
                )
            }

            is RenderEvents.QueryFailed -> {
                // The error is passed through exactly as received, without conversion.
                listener?.onQueryFailed(
                    engineContext = context.toActionHost(getActionDispatcher),
                    query = event.query.fromTlQuery(),
                    error = event.error
                )
            }

            is RenderEvents.QueryStarted -> {
                listener?.onQueryStarted(
                    engineContext = context.toActionHost(getActionDispatcher),
                    query = event.query.fromTlQuery()
                )
            }

            is RenderEvents.DocumentUpdated -> {
                listener?.onDocumentUpdated(
                    engineContext = context.toActionHost(getActionDispatcher),
                    document = event.document.toBduiDocument()
                )
            }

            is LayoutEvents.DocumentShown -> {
                // Shown and loaded events carry the document inside event.state. The render events
                // carry it on the event itself.
                listener?.onDocumentShown(
                    engineContext = context.toActionHost(getActionDispatcher),
                    document = event.state.document.toBduiDocument()
                )
            }

            is LayoutEvents.DocumentLoaded -> {
                listener?.onDocumentLoaded(
                    engineContext = context.toActionHost(getActionDispatcher),
                    document = event.state.document.toBduiDocument()
                )
            }
        }
    }

    /**
     * Forwards to listener.clear(). In FlexDocumentController that nulls the query and removes
     * this handler from the engine.
     */
    override fun dispose() {
        listener?.clear()
    }
}
