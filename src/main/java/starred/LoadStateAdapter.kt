/*
 * Shows one load-state row for a paged list: a placeholder, a spinner or an error row with a retry
 * button, chosen from the PagedLoader.LoadState and from whether this instance serves the initial
 * load or appending. getSpanSize and getItemViewType2 map a state to a span and a view type.
 * onCreateViewHolder2 recomputes the view type from the state to pick a holder, and
 * onBindViewHolder2 refreshes only placeholder holders. Call setRetryAction before an error holder
 * is created, because each ErrorViewHolder keeps the action it was built with.
 */
package starred

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chatlist.ChatListPlaceholderHolder
import com.yandex.messaging.R
import com.yandex.messaging.paging.PagedAdapter
import com.yandex.messaging.paging.PagedLoader

class LoadStateAdapter(private val isInitial: Boolean) : PagedAdapter() {

    companion object {

        /**
         * Span given to the initial loading placeholder; the spinner and error rows take a span of
         * 1.
         */
        const val FULL_SPAN = 8

        private val PLACEHOLDER_VIEW_TYPE = R.layout.msg_vh_chatlist_item_placeholder
        private val SPINNER_VIEW_TYPE = R.layout.msg_vh_spinner
        private val ERROR_VIEW_TYPE = R.layout.msg_vh_starred_messages_error

    }

    /**
     * Read only when an ErrorViewHolder is constructed, so replacing it later leaves existing
     * error holders with the old action.
     */
    private var retryAction: (() -> Unit)? = null

    // Mixes in this instance's hash so view types differ between adapter instances.
    private fun toViewType(layout: Int): Int = layout + hashCode()

    /**
     * States other than LOADING and ERROR get span 0, for example COMPLETE.
     */
    override fun getSpanSize(loadState: PagedLoader.LoadState): Int = when {
        loadState === PagedLoader.LoadState.LOADING && isInitial -> FULL_SPAN
        loadState === PagedLoader.LoadState.LOADING -> 1
        loadState === PagedLoader.LoadState.ERROR -> 1
        else -> 0
    }

    /**
     * Unmatched states still get a type, namely hashCode() - 1, which onCreateViewHolder2 does not
     * accept.
     */
    override fun getItemViewType2(loadState: PagedLoader.LoadState): Int = when {
        loadState === PagedLoader.LoadState.LOADING && isInitial -> toViewType(PLACEHOLDER_VIEW_TYPE)
        loadState === PagedLoader.LoadState.LOADING -> toViewType(SPINNER_VIEW_TYPE)
        loadState === PagedLoader.LoadState.ERROR -> toViewType(ERROR_VIEW_TYPE)
        else -> toViewType(-1)
    }

    /**
     * The parameter holds a load state, not a view type; it is turned back into a view type and
     * compared with the three known types, and any other state throws.
     */
    override fun onCreateViewHolder2(parent: ViewGroup, viewType: PagedLoader.LoadState): RecyclerView.ViewHolder = when (getItemViewType2(viewType)) {
        toViewType(PLACEHOLDER_VIEW_TYPE) -> ChatListPlaceholderHolder(parent)
        toViewType(SPINNER_VIEW_TYPE) -> SpinnerViewHolder(parent)
        toViewType(ERROR_VIEW_TYPE) -> ErrorViewHolder(parent, isInitial, retryAction)
        else -> throw IllegalArgumentException("Unsupported viewType: ${getItemViewType2(viewType)}")
    }

    override fun onBindViewHolder2(holder: RecyclerView.ViewHolder, loadState: PagedLoader.LoadState) {
        when (holder) {
            is ChatListPlaceholderHolder -> {
                // Only placeholder holders need work on bind; spinner and error holders are left
                // as created.
                holder.requestUpdate()
                holder.itemView.setTag(R.id.chat_list_skip_decoration, true)
            }
        }
    }

    fun setRetryAction(retryAction: (() -> Unit)?) {
        this.retryAction = retryAction
    }

    /**
     * Inflates the error layout and wires its retry button to the action passed in at
     * construction.
     */
    class ErrorViewHolder(
        containerView: ViewGroup,
        isInitial: Boolean,
        private val retryAction: (() -> Unit)?
    ) : RecyclerView.ViewHolder(
        (containerView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.msg_vh_starred_messages_error,
            containerView,
            false
        )
    ) {
        init {
            itemView.findViewById<View>(R.id.messaging_retry_button).setOnClickListener(::onRetryClick)
            // For the initial load, the error row replaces its layout params so it fills the
            // parent in both directions.
            if (isInitial) {
                itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }

        private fun onRetryClick(view: View) {
            // With a null action, a click does nothing.
            retryAction?.invoke()
        }
    }

    class SpinnerViewHolder(containerView: ViewGroup) : RecyclerView.ViewHolder(
        (containerView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.msg_vh_spinner,
            containerView,
            false
        )
    )


}
