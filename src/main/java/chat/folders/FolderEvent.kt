/*
 * A sealed event type whose only case, FolderSaved, is a singleton with no payload.
 */
package chat.folders

sealed class FolderEvent {
    data object FolderSaved : FolderEvent()
}
