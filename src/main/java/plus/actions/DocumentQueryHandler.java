/*
 * Callback pair for a Query's outcome; both success and error receive the Query, a Document and an
 * ActionContext.
 */
package plus.actions;

import com.yandex.plus.bdui.document.Document;
import com.yandex.plus.bdui.query.Query;

import dispatch.ActionContext;

public interface DocumentQueryHandler {
    void onDocumentReady(Query query, Document document, ActionContext actionContext);

    void onDocumentError(Query query, Document document, ActionContext actionContext);
}
