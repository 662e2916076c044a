/*
 * Turns a list of items into rows by matching each item against an ordered list of SlabEntry
 * objects. getItemViewType returns the index of the first entry that accepts the item, and
 * onCreateViewHolder uses that index to pick the entry that creates the holder. Items arrive
 * through submitList, submitItems, bind or the suspending submitAndAwait, and each of these passes
 * a fresh mutable copy.
 */
package chunk.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import binding.Bindable
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

open class SlabListBase(
    chunks: List<SlabEntry> = listOf<SlabEntry>(),
    initial: List<Any> = listOf()
) : ListAdapter<Any, SlabViewHolder>(ChunkDiffCallback()), Bindable {

    private val chunks = chunks

    /**
     * A non-empty initial list is submitted at construction; an empty one submits nothing.
     */
    init {
        if (initial.isNotEmpty())
            submitList(initial.toMutableList())
    }

    private class ResumeRunnable(
        private val continuation: CancellableContinuation<Unit>
    ) : Runnable {
        /**
         * The commit callback may fire after the waiting coroutine has been cancelled, so it
         * resumes only while the continuation is still active.
         */
        override fun run() {
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }

    open fun submitItems(data: List<Any>) {
        submitList(data.toMutableList())
    }

    /**
     * Suspends until ListAdapter runs the passed Runnable, which it does once the new list has
     * been committed.
     */
    suspend fun submitAndAwait(items: Collection<Any>) {
        suspendCancellableCoroutine<Unit> { cont ->
            submitList(items.toMutableList(), ResumeRunnable(cont))
        }
    }

    protected open fun getChunks() = chunks

    open fun bindItem(holder: SlabViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlabViewHolder {
        val chunk = getChunks()[viewType]
        val slab = chunk.create(parent.context)
        return slab
    }

    /**
     * Entry order decides ties: if entries [A, B] both accept a String, the view type is 0. An
     * item that no entry accepts throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        for ((index, chunk) in getChunks().withIndex()) {
            if (chunk.matches(item)) {
                return index
            }
        }

        throw IllegalStateException("No matching chunk for item $item at position $position")
    }

    /**
     * The cast is unchecked here, so any non-list value, null included, makes it fail.
     */
    override fun bind(item: Any?) = submitItems(item as List<Any>)
    override fun onBindViewHolder(holder: SlabViewHolder, position: Int) = bindItem(holder, position)
    final override fun submitList(list: List<Any>?) = super.submitList(list)
}
