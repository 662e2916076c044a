/*
 * Lists document error categories: unknown, network and parsing failures.
 */
package flex.engine.model

@Deprecated("See https://tracker.example/BDUI-234")
enum class DocumentErrorIssueType {
    UNKNOWN,

    NETWORK,

    PARSING,
}
