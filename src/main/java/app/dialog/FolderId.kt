/*
 * Serializable inline wrapper over a folder id string; empty() supplies the default folder for
 * DialogRequest.create.
 */
package app.dialog

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class FolderId(
    val value: String
) {
    companion object {
        /**
         * Returns an empty [FolderId].
         */
        fun empty(): FolderId {
            return FolderId("")
        }
    }
}
