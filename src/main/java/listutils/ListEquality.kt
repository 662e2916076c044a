package listutils

/**
 * Element-wise list equality, written from its caller (UserListAdapter.setItems): same size and equal items in order.
 */
object ListEquality {
    fun <T> areEqual(first: List<T>, second: List<T>): Boolean = first == second
}
