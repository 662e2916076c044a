/*
 * Holds mutable sets of main-folder organization IDs and custom folder IDs.
 */
package app.folders2

data class AffectedFolders(
    val mainFolderOrgIds: HashSet<String> = hashSetOf(),
    val customFoldersIds: HashSet<String> = hashSetOf(),
)
