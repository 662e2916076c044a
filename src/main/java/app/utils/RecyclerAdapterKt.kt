package app.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Key built from the position and this adapter's hash code.
 */
fun RecyclerView.Adapter<*>.getAdapterKey(position: Int): Int {
    // Sum of position and hash code; keys can coincide across adapters, e.g. position 1 with hash
    // 10 and position 0 with hash 11.
    return position + hashCode()
}
