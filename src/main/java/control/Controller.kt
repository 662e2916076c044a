package control

import flex.core.model.Document
import kotlinx.serialization.json.JsonObject
import query.DocumentQuery

/**
 * The flex engine's navigation: the navigation actions' handlers pass it what their actions hold,
 * with the defaults already applied (a missing animated or visible flag is true, a missing silent
 * or forced flag false). A document is given either by its query or in full.
 */
interface Controller {
    fun applyOptions(
        query: DocumentQuery?,
        document: Document?,
        silent: Boolean,
        cached: Boolean,
        strict: Boolean,
        visible: Boolean,
        duration: Float?,
        notify: Boolean,
        flags: Map<String, Any>?,
    )

    fun hideOverlay(tag: String, animated: Boolean)

    fun setDocumentFlag(query: DocumentQuery?, document: Document?, animated: Boolean)

    fun setDocumentMode(query: DocumentQuery?, document: Document?, animated: Boolean, forced: Boolean)

    fun setFlag(value: Boolean)

    fun setOtherFlag(value: Boolean)

    fun updateState(state: JsonObject?, refresh: Boolean?)
}
