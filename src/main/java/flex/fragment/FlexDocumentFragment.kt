/*
 * Base fragment that shows a document or a query through an engine supplied by a subclass.
 * createArguments stores the query as a nested bundle and the document as an encoded string label,
 * and the getters decode them again on every read. On attach, the engine opens the query, passing
 * the document (possibly null), or else opens the document alone. onCreateView gives the engine a
 * full-size FrameLayout to attach to, and onDestroy releases the engine.
 */
package flex.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import flex.core.model.Document
import flex.engine.FlexEngine
import logging.AppLog
import query.DocumentQuery

abstract class FlexDocumentFragment : Fragment() {

    protected abstract fun createEngine(): FlexEngine?

    private val engine by lazy { createEngine() }

    protected val document: Document? get() = arguments?.getString(ARG_DOCUMENT_LABEL)?.let { documentLabel-> OutMessageCompanion.getRateLimitUseCase.decode(documentLabel) }

    protected val query: DocumentQuery? get() = arguments?.getBundle(ARG_QUERY)?.let(QueryBundleCodec::fromBundle)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Local copies let the null checks smart-cast and decode each argument only once.
        val query = query
        val document = document
        val engine = engine
        if (engine == null) {
            AppLog.log("Engine is null, check if arguments are correct")
            return
        }
        when {
            // A query takes precedence when both a query and a document are present.
            query != null -> engine.openQuery(query, document)
            document != null -> engine.openDocument(document)
            else -> AppLog.log("There is no document or query")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FrameLayout(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        engine?.attach(view, viewLifecycleOwner)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        engine?.release()
        // The stored label is removed only when the reporter allows it, and the method returns
        // early if the arguments hold no label.
        if (AccountUpgradeReporter.shouldReport(this)) {
            val documentLabel = arguments?.getString(ARG_DOCUMENT_LABEL) ?: return
            OutMessageCompanion.getRateLimitUseCase.remove(documentLabel)
        }
    }

    companion object {

        private const val ARG_DOCUMENT_LABEL = "document_label"

        private const val ARG_QUERY = "query"

        fun createArguments(
            query: DocumentQuery?,
            document: Document?,
        ): Bundle {
            // Null inputs are simply not stored, so the matching getter returns null for them.
            val args = Bundle(2)
            query?.let { query -> args.putBundle(ARG_QUERY, QueryBundleCodec.toBundle(query)) }
            document?.let { document -> args.putString(ARG_DOCUMENT_LABEL, OutMessageCompanion.getRateLimitUseCase.encode(document)) }
            return args
        }
    }

}
