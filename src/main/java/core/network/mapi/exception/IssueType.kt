/*
 * Distinguishes communication issues from parsing issues in network exceptions.
 */
package core.network.mapi.exception

enum class IssueType {
    COMMUNICATION,
    PARSING
}
