/*
 * Keeps the selected folder and its organization in memory, readable as a snapshot or as a state
 * flow. Clearing resets both fields to null instead of the whole value, so the returned holder is
 * never itself null and callers check its fields.
 */
package app.organization

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CurrentFolderHolder @Inject constructor() {

    data class CurrentFolderData(val folderId: String?, val organizationId: Long?)

    private val state = MutableStateFlow(CurrentFolderData(null, null))

    fun getCurrentFolder(): CurrentFolderData? = state.value

    fun getCurrentFolderFlow(): Flow<CurrentFolderData?> = state.asStateFlow()

    /**
     * Both values are set together, so a non-null folderId always comes with its organizationId.
     */
    fun setCurrentFolder(folderId: String, organizationId: Long) {
        state.value = CurrentFolderData(folderId, organizationId)
    }

    fun clearCurrentFolder() {
        state.value = CurrentFolderData(null, null)
    }
}
