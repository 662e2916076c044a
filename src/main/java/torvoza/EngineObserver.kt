package torvoza

import com.yandex.plus.bdui.document.Document
import com.yandex.plus.bdui.query.Query

/**
 * Observer for events of an [EngineContext].
 */
public interface EngineObserver {

    /**
     * Called when engine was started.
     */
    public fun onEngineStarted(engineContext: EngineContext) {}

    /**
     * Called when engine was stopped.
     */
    public fun onEngineStopped(engineContext: EngineContext) {}

    /**
     * Called when [document] was loaded.
     */
    public fun onDocumentLoaded(engineContext: EngineContext, document: Document?) {}

    /**
     * Called when engine was detached.
     */
    public fun onEngineDetached(engineContext: EngineContext) {}

    /**
     * Called when engine was created.
     */
    public fun onEngineCreated(engineContext: EngineContext) {}

    /**
     * Called when [document] was updated.
     */
    public fun onDocumentUpdated(engineContext: EngineContext, document: Document?) {}

    /**
     * Called when engine starts a query.
     */
    public fun onQueryStarted(engineContext: EngineContext, query: Query) {}

    /**
     * Called when a query is finished.
     */
    public fun onQueryFinished(engineContext: EngineContext, query: Query)

    /**
     * Called with the error of a failed query.
     */
    public fun onQueryFailed(engineContext: EngineContext, query: Query, error: Throwable) {}

    /**
     * Called with the document of a succeeded query.
     */
    public fun onQuerySucceeded(engineContext: EngineContext, query: Query, document: Document?) {}

    /**
     * Called when [document] was shown.
     */
    public fun onDocumentShown(engineContext: EngineContext, document: Document?) {}

    /**
     * Resets state.
     */
    public fun clear()
}
