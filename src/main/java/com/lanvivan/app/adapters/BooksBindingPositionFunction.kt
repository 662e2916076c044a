/*
 * Reports the books group holder's binding adapter position, read fresh on each call.
 */
package com.lanvivan.app.adapters

private class BooksBindingPositionFunction(
    private val holder: SearchCommonTabAdapter.BooksGroupViewHolder
) : () -> Int {
    override fun invoke(): Int = holder.bindingAdapterPosition
}
