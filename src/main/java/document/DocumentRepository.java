/*
 * Declares two suspending document fetches, each taking a trailing Continuation and returning
 * Object: one takes a query, a document and three flags, the other takes a query, portion
 * parameters, a context and a fetch policy. DefaultImpls holds a static helper that fills in an
 * omitted last flag before delegating.
 */
package document;

import flex.core.model.Document;

import kotlin.coroutines.Continuation;

import fetch.Context2;
import fetch.FetchPolicy;
import query.DocumentQuery;

public interface DocumentRepository {
    Object fetchDocument(DocumentQuery documentQuery, Document document, boolean firstFlag, boolean secondFlag,
                         boolean thirdFlag, Continuation continuation);

    Object fetchDocumentFor(DocumentQuery documentQuery, PortionParams portionParams, Context2 context,
                            FetchPolicy fetchPolicy, Continuation continuation);

    public static abstract class DefaultImpls {
        // When bit 0x10 of the mask is set, the last flag falls back to its default value (false).
        public static Object fetchDocument$default(DocumentRepository documentRepository,
                DocumentQuery documentQuery,
                Document document, boolean firstFlag, boolean secondFlag, boolean thirdFlag,
                Continuation continuation, int mask,
                Object handler) {
            // A non-null handler is rejected outright, so callers must pass null here.
            if (handler != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: fetchDocument");
            }
            if ((mask & 16) != 0) {
                thirdFlag = false;
            }
            // The other flags pass through unchanged whatever the mask holds, because only bit
            // 0x10 is consulted.
            return documentRepository.fetchDocument(documentQuery, document, firstFlag, secondFlag, thirdFlag,
                    continuation);
        }
    }
}
