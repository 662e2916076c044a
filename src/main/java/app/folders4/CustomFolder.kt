/*
 * Holds a custom folder's id, organization, name, list position, and its included and excluded
 * chat and filter sets.
 */
package app.folders4

data class CustomFolder(
    val folderId: String,
    val organizationId: Long,
    val name: String,
    val sortOrder: Int,
    val includedChatIds: Set<String>,
    val excludedChatIds: Set<String>,
    val includedFilterIds: Set<String>,
    val excludedFilterIds: Set<String>,
)
