/*
 * Models storage segments, each with an id: either custom composable content drawn in a BoxScope,
 * or a disk given as total and used bytes plus a click callback.
 */
package accounts

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

sealed class StorageSegment {
    abstract val id: String

    data class Custom(
        override val id: String,
        val view: @Composable BoxScope.() -> Unit,
        val isSpacerNeeded: Boolean,
    ) : StorageSegment()

    data class Disk(
        override val id: String,
        val totalBytes: Long,
        val usedBytes: Long,
        val onFilledSpaceClick: () -> Unit,
    ) : StorageSegment()
}
