/*
 * Keeps per-view state callbacks keyed by view id, along with a set of ids marked by the draft
 * listener calls. saveDraft invokes onShow and restoreDraft invokes onHide, and each marks the id.
 * isValidDraft reports whether an id is marked. putViewStates registers callbacks for an id and
 * removes its mark.
 */
package com.yandex.messaging.internal.view.chat

internal class ViewStateRegistry : DraftListener {

    private val viewStates = mutableMapOf<String, ViewStates>()
    private val suspendedViews = mutableSetOf<String>()

    override fun saveDraft(viewId: String) {
        viewStates[viewId]?.onShow()
        suspendedViews.add(viewId)
    }

    override fun restoreDraft(viewId: String) {
        viewStates[viewId]?.onHide()
        suspendedViews.add(viewId)
    }

    override fun isValidDraft(viewId: String): Boolean {
        return suspendedViews.contains(viewId)
    }

    /**
     * Calls onSuspend but leaves the id marked. The Boolean results of all three callbacks are
     * ignored here and above.
     */
    override fun clearDraft(viewId: String) {
        viewStates[viewId]?.onSuspend()
    }

    fun putViewStates(viewId: String, states: ViewStates) {
        viewStates[viewId] = states
        suspendedViews.remove(viewId)
    }

    fun clearAll() {
        viewStates.clear()
        suspendedViews.clear()
    }

    interface ViewStates {
        fun onSuspend(): Boolean

        fun onHide(): Boolean

        fun onShow(): Boolean
    }
}
