/*
 * Adapts a FlexEngine to the DocumentView interface. Attach, detach, release and document loading
 * pass straight to the engine, with Query and Document converted to the engine's own types first.
 * At construction the controller builds a FlexEventDispatcher and registers it as the engine's
 * event handler. Engine callbacks reach a QueryUpdateListener, either alone or combined with the
 * caller's observer. That listener keeps the query property equal to the last finished query and
 * reports changes to queryObserver. Its clear() resets the query and unregisters the handler.
 */
package com.yandex.plus.bdui.flex

import handler.EventHandler
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import torvoza.DocumentView
import torvoza.EngineContext
import torvoza.EngineObserver
import com.yandex.plus.bdui.document.Document
import com.yandex.plus.bdui.query.Query
import convert.toFlexDocument
import convert.toTlQuery
import flex.engine.FlexEngine
import kotlin.jvm.internal.Ref
import plus.bdui.query.QueryObserver

internal class FlexDocumentController(
    private val flexEngine: FlexEngine,
    getActionDispatcher: (EngineContext) -> ActionDispatcher?,
    eventListener: EngineObserver?,
    private val queryObserver: QueryObserver?,
) : DocumentView {

    override var query: Query? = null
        private set

    init {
        // The listener needs the handler, but the handler is built from the listener. So the
        // listener reads it through this reference, which is filled in once the dispatcher exists.
        val handlerRef = Ref.ObjectRef<EventHandler?>()

        // Слушатель обновляет текущий query по завершении запроса
        // и снимает обработчик событий с engine при очистке.
        val listener = QueryUpdateListener(handlerRef)
        val flexEventListener = if (eventListener != null) {
            CompositeEngineListener(eventListener, listener)
        } else {
            listener
        }

        val eventHandler: EventHandler = FlexEventDispatcher(
            getActionDispatcher = getActionDispatcher,
            listener = flexEventListener,
        )
        handlerRef.element = eventHandler

        flexEngine.setEventHandler(eventHandler)
    }

    override fun attach(container: ViewGroup, viewLifecycleOwner: LifecycleOwner) {
        flexEngine.attach(container, viewLifecycleOwner)
    }

    override fun detach() {
        flexEngine.detach()
    }

    override fun release() {
        flexEngine.release()
    }

    override fun onQueryChanged(query: Query?) {
        updateQuery(query)
    }

    override fun loadDocument(query: Query, syntheticDocument: Document?) {
        flexEngine.load(
            query = query.toTlQuery(),
            syntheticDocument = syntheticDocument?.toFlexDocument(),
        )
    }

    private inner class QueryUpdateListener(
        private val ref: Ref.ObjectRef<EventHandler?>,
    ) : EngineObserver {

        override fun clear() {
            query = null
            // The !! holds because init sets the reference before the handler is ever given to the
            // engine. clear() sets query directly, so queryObserver is not called here.
            flexEngine.removeEventHandler(ref.element!!)
        }

        override fun onQueryFinished(engineContext: EngineContext, query: Query) {
            updateQuery(query)
        }
    }

    /**
     * Only real changes go through. An equal query, including null replacing null, skips both the
     * assignment and the observer call.
     */
    private fun updateQuery(query: Query?) {
        if (this.query != query) {
            this.query = query
            queryObserver?.onQueryUpdated(query)
        }
    }

    /**
     * Every callback other than the two overridden below is forwarded only to the caller's
     * observer through delegation.
     */
    private class CompositeEngineListener(
        private val observer: EngineObserver,
        private val queryUpdateListener: QueryUpdateListener,
    ) : EngineObserver by observer {

        override fun onQueryFinished(engineContext: EngineContext, query: Query) {
            // The controller's listener runs first, so query is already updated by the time the
            // caller's observer hears of the finished query.
            queryUpdateListener.onQueryFinished(engineContext, query)
            observer.onQueryFinished(engineContext, query)
        }

        override fun clear() {
            queryUpdateListener.clear()
            observer.clear()
        }
    }
}
