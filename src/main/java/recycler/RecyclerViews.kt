package recycler

import androidx.recyclerview.widget.RecyclerView

/** Jumps the list back to its first item. */
fun RecyclerView.scrollToTop() = scrollToPosition(0)
