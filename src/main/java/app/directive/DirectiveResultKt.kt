/*
 * unwrap returns the AdminsSearchManager value held by either Action2 case.
 */
package app.directive

internal fun Action2.unwrap(): AdminsSearchManager = when (this) {
    is Action2.ActionAdded -> value
    is Action2.ActionRemoved -> value
}
