/*
 * Wraps a ViewBinding and gives its root to RecyclerView as the item view.
 */
package app.diff

import androidx.recyclerview.widget.RecyclerView
import binding.ViewBinding

class BubbleViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
