/*
 * Supplies the placeholder, spinner and error rows that a paged media list shows for the pager's
 * load state. toViewType is the one mapping from LoadState to a row kind, and the view type, the
 * holder built and the visibility callback all follow from it. Compact lists show the placeholder
 * layout while idle or loading. Full lists show a spinner while loading and no row while idle.
 * Both show an error row whose button calls retryCallback.
 */
package app.mediabrowser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.utils.getAdapterKey
import app.view.ViewUtils
import com.yandex.messaging.AppResources
import com.yandex.messaging.AppResources.ViewIds
import com.yandex.messaging.extension.view.fadeOutAndHide
import com.yandex.messaging.paging.PagedAdapter
import com.yandex.messaging.paging.PagedLoader.LoadState

open class BaseMediaItem(
    private val compact: Boolean,
    private val retryCallback: () -> Unit,
    @LayoutRes private val loadingLayoutRes: Int,
    private val placeholderViewType: Int = 10,
    private val onVisibilityChanged: ((Boolean) -> Unit)? = null,
) : PagedAdapter() {

    /**
     * Maps row kinds to adapter-level types: placeholder to placeholderViewType (10 by default),
     * spinner to 1, error to its own adapter key, nothing to 0.
     */
    override fun loadStateViewType(loadState: LoadState): Int {
        return when (toViewType(loadState)) {
            getAdapterKey(LOADING_LOADING) -> placeholderViewType
            getAdapterKey(LOADING_SPINNER) -> 1
            getAdapterKey(LOADING_ERROR) -> getAdapterKey(LOADING_ERROR)
            else -> 0
        }
    }

    /**
     * A state that maps to LOADING_NONE, such as IDLE in a full list, has no row and throws here.
     */
    override fun onCreateLoadStateViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder {
        return when (toViewType(loadState)) {
            getAdapterKey(LOADING_LOADING) -> LoadingViewHolder(parent)
            getAdapterKey(LOADING_SPINNER) -> SpinnerViewHolder(parent)
            getAdapterKey(LOADING_ERROR) -> LoadErrorViewHolder(parent)
            else -> throw IllegalArgumentException("Unsupported state: $loadState")
        }
    }

    /**
     * Empty because every holder is set up completely in its init block.
     */
    override fun onBindLoadStateViewHolder(holder: ViewHolder, loadState: LoadState) {
    }

    /**
     * Example: with compact false, LOADING becomes the spinner key and IDLE becomes the none key;
     * with compact true, both become the placeholder key.
     */
    fun toViewType(loadState: LoadState): Int =
        when (loadState) {
            LoadState.IDLE -> if (compact) getAdapterKey(LOADING_LOADING) else getAdapterKey(LOADING_NONE)
            LoadState.LOADING -> if (compact) getAdapterKey(LOADING_LOADING) else getAdapterKey(LOADING_SPINNER)
            LoadState.ERROR -> getAdapterKey(LOADING_ERROR)
            else -> getAdapterKey(LOADING_NONE)
        }

    /**
     * The adapter's state is updated before the callback runs, and the callback gets true only for
     * a compact list in IDLE or LOADING.
     */
    override fun setLoadState(value: LoadState) {
            super.setLoadState(value)

            onVisibilityChanged?.invoke(isLoadingState(value))
        }

    @CallSuper
    open fun isFullSpan(position: Int): Boolean = true

    /**
     * Stores true under the should_skip_divider tag key; placeholder, spinner and full-list error
     * rows set it, but compact error rows do not.
     */
    private fun markSkipDivider(view: View) {
        view.setTag(ViewIds.should_skip_divider, true)
    }

    @CallSuper
    private fun isLoadingState(state: LoadState): Boolean =
        toViewType(state) == getAdapterKey(LOADING_LOADING)

    /**
     * Inflates the caller-given loadingLayoutRes, so each list picks its own placeholder.
     */
    private inner class LoadingViewHolder(containerView: ViewGroup) :
        ViewHolder(
            LayoutInflater.from(containerView.context)
                .inflate(loadingLayoutRes, containerView, false)
        ) {
        init {
            markSkipDivider(itemView)
        }
    }

    private inner class LoadErrorViewHolder(containerView: ViewGroup) : ViewHolder(
        LayoutInflater.from(containerView.context)
            .inflate(AppResources.layout.msg_v_common_loading_error, containerView, false)
    ) {
        init {
            // Full lists get a smaller error row, with a reduced vertical margin, the short title
            // and a hidden description; compact lists keep the layout as inflated.
            if (!compact) {
                markSkipDivider(itemView)
                ViewUtils.setVerticalMargin(itemView, AppResources.dimen.media_browser_tech_screen_margin_vertical_small)
                ViewUtils.setTextRes(itemView.findViewById<TextView>(ViewIds.loading_error_title)!!,
                    AppResources.string.messenger_media_browser_error_title_small)
                itemView.findViewById<View>(ViewIds.loading_error_description)!!
                    .fadeOutAndHide()
            }

            itemView.findViewById<TextView>(ViewIds.loading_error_button)!!.setOnClickListener {
                retryCallback()
            }
        }
    }

    private inner class SpinnerViewHolder(containerView: ViewGroup) : ViewHolder(
        LayoutInflater.from(containerView.context)
            .inflate(AppResources.layout.msg_vh_spinner, containerView, false)
    ) {
        init {
            markSkipDivider(itemView)
        }
    }

    companion object {
        // Indexes turned into this adapter's view types by uniqueViewType.
        private const val LOADING_NONE = 0
        private const val LOADING_LOADING = 1
        private const val LOADING_SPINNER = 2
        private const val LOADING_ERROR = 3
    }
}
