/*
 * Pairs a filter id with its allowed chat types and namespaces, where a namespace may be null.
 */
package app.folders4

data class FenlaViaFilter(
    val filterId: String,
    val allowedChatTypes: Set<ChatType>,
    val allowedNamespaces: Set<String?>,
)
