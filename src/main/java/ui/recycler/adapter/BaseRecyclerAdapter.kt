package ui.recycler.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.R

/**
 * Adapter of a list that loads page by page: the data rows ([getDataCount], typed by
 * [getDataViewType]) are followed by one loader row while a page loads, or by an error row after a
 * failed load. The loader row takes the view types below [LOADER_VIEW_TYPE_COUNT]; data rows start at
 * [LOADER_VIEW_TYPE_COUNT].
 */
abstract class BaseRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), LoaderAdapter {

    private var isLoading = false
    private var error: Throwable? = null
    private var onErrorClick: (() -> Unit)? = null

    /**
     * The number of data rows, without the loader row.
     */
    open fun getDataCount(): Int = 0

    /**
     * The view type of the data row at [position]; types below [LOADER_VIEW_TYPE_COUNT] belong to
     * the loader row.
     */
    open fun getDataViewType(position: Int): Int = LOADER_VIEW_TYPE_COUNT

    private fun hasLoaderRow() = isLoading || error != null

    override fun getItemCount(): Int = getDataCount() + if (hasLoaderRow()) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position < getDataCount()) getDataViewType(position) else VIEW_TYPE_LOADER

    override fun isEmpty(): Boolean = getDataCount() == 0

    override fun setLoading(show: Boolean) {
        if (isLoading == show && error == null) return
        val hadRow = hasLoaderRow()
        isLoading = show
        error = null
        updateLoaderRow(hadRow)
    }

    override fun showError(throwable: Throwable) {
        val hadRow = hasLoaderRow()
        isLoading = false
        error = throwable
        updateLoaderRow(hadRow)
    }

    /**
     * [action] runs when the error row is clicked (a retry).
     */
    fun onErrorClick(action: () -> Unit) {
        onErrorClick = action
    }

    private fun updateLoaderRow(hadRow: Boolean) {
        val position = getDataCount()
        when {
            hadRow && hasLoaderRow() -> notifyItemChanged(position)
            hadRow -> notifyItemRemoved(position)
            hasLoaderRow() -> notifyItemInserted(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An empty row: a list's leading row (BookListAdapter2) or a row whose content is not there yet (CountedAdapter).
        if (viewType == VIEW_TYPE_EMPTY_ROW) return EmptyViewHolder(parent.context)
        if (viewType != VIEW_TYPE_LOADER) {
            throw IllegalArgumentException("onCreateViewHolder(): unknown view type $viewType")
        }
        return LoaderViewHolder(parent.context)
    }

    /**
     * Binds the loader row (a progress bar, or the error with a retry on click); data rows are
     * bound by the subclass.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoaderViewHolder) {
            holder.bind(error != null) { onErrorClick?.invoke() }
        }
    }

    private class LoaderViewHolder(context: Context) : RecyclerView.ViewHolder(FrameLayout(context)) {
        private val progress = ProgressBar(context)
        private val errorText = TextView(context).apply { setText(R.string.common_error) }

        init {
            itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val params = { FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER) }
            (itemView as FrameLayout).addView(progress, params())
            (itemView as FrameLayout).addView(errorText, params())
        }

        fun bind(isError: Boolean, onRetry: () -> Unit) {
            progress.visibility = if (isError) View.GONE else View.VISIBLE
            errorText.visibility = if (isError) View.VISIBLE else View.GONE
            itemView.setOnClickListener(if (isError) View.OnClickListener { onRetry() } else null)
        }
    }

    /**
     * A holder for a view that binds itself.
     */
    open class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * An empty row, [height] pixels high (0: a hidden row).
     */
    class EmptyViewHolder @JvmOverloads constructor(context: Context, height: Int = 0) :
        RecyclerView.ViewHolder(View(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        })

    companion object {
        const val VIEW_TYPE_LOADER = 0
        const val LOADER_VIEW_TYPE_COUNT = 1
        private const val VIEW_TYPE_EMPTY_ROW = 8002
    }
}
