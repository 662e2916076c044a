/*
 * Wraps another DocumentEngine and passes attach, detach, release and prepare straight through; it
 * only steps in on loadDocument, to fill a missing document from an optional provider.
 */
package plus.bdui.host

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import torvoza.DocumentEngine
import com.yandex.plus.bdui.document.Document
import com.yandex.plus.bdui.query.Query

private class FallbackDocumentEngine(
    private val baseEngine: DocumentEngine,
    private val documentProvider: ((Query) -> Document?)?,
) : DocumentEngine {

    override fun attach(container: ViewGroup, viewLifecycleOwner: LifecycleOwner) {
        baseEngine.attach(container, viewLifecycleOwner)
    }

    override fun detach() {
        baseEngine.detach()
    }

    override fun release() {
        baseEngine.release()
    }

    override fun prepare(query: Query?) {
        baseEngine.prepare(query)
    }

    // Uses the provider's document only when none was passed in.
    override fun loadDocument(query: Query, document: Document?) {
        // If no provider is set, or the provider also returns null, the base engine still receives
        // a null document.
        val finalDocument = document ?: documentProvider?.invoke(query)
        baseEngine.loadDocument(query, finalDocument)
    }
}
