/*
 * Serves documents for queries by delegating to an AudioBookDataAdapter. Each fetch first combines
 * the configured sources into one map through FlexMaps.mergeAll. For full document fetches, a
 * per-query cache entry can answer the call when no refresh is forced.
 */
package app.flex;

import async.ActivityComponentProvider;

import document.DocumentRepository;
import document.PortionParams;

import fetch.FetchContext;
import fetch.FetchPolicy;

import flex.core.model.Document;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.coroutines.Continuation;

import query.DocumentQuery;

public final class CachingDocumentRepository implements DocumentRepository {

    /**
     * Maps a DocumentQuery to an ActivityComponentProvider whose await result answers
     * fetchDocument; a ConcurrentHashMap, so lookups may run on any thread.
     */
    private final ConcurrentHashMap cache;

    private final AudioBookDataAdapter repository;

    private final List sources;

    public CachingDocumentRepository(AudioBookDataAdapter repository, List sources) {
        this.repository = repository;
        this.sources = sources;
        this.cache = new ConcurrentHashMap<>();
    }

    @Override // document.DocumentRepository
    public Object fetchDocumentFor(DocumentQuery documentQuery, PortionParams portionParams, FetchContext fetchContext, FetchPolicy fetchPolicy, Continuation continuation) {
        AudioBookDataAdapter audioBookDataAdapter = this.repository;
        // No document exists yet for a portion fetch, so the sources are merged with null.
        Map mergeAll = FlexMaps.mergeAll(this.sources, null);
        return audioBookDataAdapter.fetch(documentQuery, portionParams, mergeAll, fetchContext, fetchPolicy, continuation);
    }

    @Override // document.DocumentRepository
    public Object fetchDocument(DocumentQuery documentQuery, Document document, boolean append, boolean forceRefresh, boolean silent, Continuation continuation) {
        AudioBookDataAdapter audioBookDataAdapter;
        // forceRefresh bypasses the cache, so a refresh always reaches the adapter even when an
        // entry for the query exists.
        if (!forceRefresh) {
            ActivityComponentProvider activityComponentProvider = (ActivityComponentProvider) this.cache.get(documentQuery);
            if (activityComponentProvider != null) {
                // The continuation is handed on, so the returned Object is either the awaited
                // value or the coroutine suspension marker.
                return activityComponentProvider.await(continuation);
            }
        }
        audioBookDataAdapter = this.repository;
        Map map = FlexMaps.mergeAll(this.sources, document);
        // Mask 64 sets bit 6, so the boolean passed here as false is replaced by the callee's
        // default value; the trailing null is the unused default-call marker.
        return AudioBookDataAdapter.fetchDocument$default(audioBookDataAdapter, documentQuery, document, map, append, forceRefresh, silent, false, continuation, 64, null);
    }
}
