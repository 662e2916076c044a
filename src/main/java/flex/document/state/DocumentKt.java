/*
 * Extracts the document from a fetch state's last result. getDocument unwraps it and returns null
 * when there is no last result, while getDocumentRef returns the result itself.
 */
package flex.document.state;

import document.DocumentFetchResult;

import flex.content.state.FetchState;
import flex.core.model.Document;

public abstract class DocumentKt {
    public static final Document getDocument(FetchState state) {
        DocumentFetchResult result = state.getLastDocument();
        return result != null ? result.getDocument() : null;
    }

    public static final DocumentFetchResult getDocumentRef(FetchState state) {
        return state.getLastDocument();
    }
}
