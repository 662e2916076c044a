package app.folders4

/**
 * A chat filter as the folder screens show it: its id, localized name and logo uri (a messenger
 * image uri, empty when the filter has none). Written from its callers, FilterDisplayDataUseCase
 * and FolderItemsUseCase.
 */
data class FolderFilterSource(
    val id: String,
    val name: String,
    val logo: String,
) {
    val avatarUri: String get() = logo
}
