/*
 * Declares a handler that applies ScaffoldState to views: implementers find the container
 * ViewGroup for a view and apply a state in the suspending processView, reporting through
 * UpdateProcessor.UpdateListener.
 */
package app.update

import android.view.View
import android.view.ViewGroup
import scaffold.ScaffoldState

/**
 * [UpdateViewHandler] is responsible for processing [ScaffoldState] inside of view hierarchy
 */
interface UpdateViewHandler : ViewHolderFactory {

    fun findContainer(view: View): ViewGroup

    /**
     * Same four-field check as isUpdateChanged, applied to ScaffoldState.
     */
    fun hasChanged(newUpdate: ScaffoldState, oldUpdate: ScaffoldState): Boolean {
        return oldUpdate.refreshing != newUpdate.refreshing ||
               oldUpdate.shared != newUpdate.shared ||
               oldUpdate.content != newUpdate.content ||
               oldUpdate.query != newUpdate.query
    }

    suspend fun processView(update: ScaffoldState, listener: UpdateProcessor.UpdateListener)
}
