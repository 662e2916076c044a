/*
 * A RecyclerView holder rooted at ui.root; bind hands ui and the item to bindItem.
 */
package app.view

import androidx.recyclerview.widget.RecyclerView

abstract class UiViewHolder(val ui: ChatInfoLayout) : RecyclerView.ViewHolder(ui.root) {

  fun bind(item: Any?) {
    bindItem(ui, item)
  }

  abstract fun bindItem(ui: ChatInfoLayout, item: Any?)
}
