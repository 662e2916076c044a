/*
 * Holds a folder's chat ids, set explicitly and by filters, and resolves them into one final set.
 */
package app.folders4

data class FenlaViaData(
    val folderId: String,
    val organizationId: Long,
    val includedChatsIds: Set<String>,
    val excludedChatsIds: Set<String>,
    val includedChatsIdsByFilters: Set<String>,
    val excludedChatsIdsByFilters: Set<String>,
) {
    fun resolveChatIds(): Set<String> {
        // Each exclusion set trims only its own inclusion set, so a chat excluded explicitly still
        // appears if filters include it.
        return (includedChatsIdsByFilters - excludedChatsIdsByFilters) + (includedChatsIds - excludedChatsIds)
    }
}
