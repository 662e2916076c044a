/*
 * Describes a view that renders a Document, observes queries, and is attached to a ViewGroup,
 * detached, released and asked to load documents.
 */
package torvoza;

import android.view.ViewGroup;

import androidx.lifecycle.A_2;

import plus.bdui.query.QueryObserver;

import com.yandex.plus.bdui.document.Document;
import com.yandex.plus.bdui.query.Query;

public interface DocumentView extends QueryObserver {

    public abstract class DefaultImpls {
        /**
         * Mask value 2 selects the second parameter, so with mask 2 the document becomes null
         * before loadDocument is called; a non-null marker object makes the bridge throw.
         */
        public static void loadDocument$default(DocumentView documentView, Query query, Document document, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadDocument");
            }

            if ((i & 2) != 0) {
                document = null;
            }
            documentView.loadDocument(query, document);
        }
    }

    void attach(ViewGroup viewGroup, A_2 owner);

    void detach();

    void release();

    void loadDocument(Query query, Document document);

}
