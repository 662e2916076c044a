/*
 * A sync outcome with a success flag; both failure objects carry false and differ only by their
 * type.
 */
package data.lists

internal sealed class SyncResult2(val success: Boolean) {
    data object Success : SyncResult2(true)
    data object FailureNeedsThrottle : SyncResult2(false)
    data object OtherFailure : SyncResult2(false)
}
