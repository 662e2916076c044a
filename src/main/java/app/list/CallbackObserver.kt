/*
 * Turns RecyclerView adapter change notifications into one no-argument callback, so a listener can
 * react to any list change without handling positions or counts.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver

// Reports every kind of adapter data change to the callback as a plain change.
internal class CallbackObserver(private val callback: () -> Unit) : AdapterDataObserver() {

    override fun onChanged() {
        callback.invoke()
    }

    /**
     * The range overrides all call onChanged instead of the callback, so changing onChanged
     * changes every path; positions, counts and payloads are dropped.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        onChanged()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        onChanged()
    }
}
