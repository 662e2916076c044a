package binding

/**
 * Something that shows the item it is given (a list, a holder, a slab).
 */
fun interface Bindable {
    fun bind(item: Any?)
}
