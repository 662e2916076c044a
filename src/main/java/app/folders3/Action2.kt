/*
 * Contract for a deferred operation that may supersede earlier running operations; by default it
 * supersedes none.
 */
package app.folders3

interface Action2 {
    fun replacesAll(prevAction: Action2): Boolean = false

    fun replaces(prevAction: Action2): Boolean = false

    suspend fun execute(): Any?
}
