package folders

/** The chat folders a commit changed. */
class FoldersChange(
    val folderIds: Set<String>
)
