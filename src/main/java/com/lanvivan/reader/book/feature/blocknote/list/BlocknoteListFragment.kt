/*
 * Shows a list of marker items and switches between a progress bar, an error message with retry,
 * an empty view and the list. The host pushes a State through the public renderState, which
 * forwards it to the view model when the fragment is added; the overriding renderState then
 * reports the state back to the host and picks what is shown. The host gets item actions, retry
 * taps, state changes and scroll-top changes through nullable callbacks it sets with the setters.
 * The onViewCreated method configures the empty view, styles and list, and onDestroyView
 * unregisters the styles and the scroll listener.
 */
package com.lanvivan.reader.book.feature.blocknote.list

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.utils.attachRecyclerView
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.invisible
import com.lanvivan.core.ui.utils.isReady
import com.lanvivan.core.ui.utils.visible
import com.lanvivan.core.ui.utils.visibleOrGone
import com.lanvivan.reader.book.databinding.FragmentBlocknoteListBinding
import com.lanvivan.reader.book.feature.blocknote.BlocknoteViewModel
import com.lanvivan.styler.Control
import com.lanvivan.styler.Text
import dagger.hilt.android.AndroidEntryPoint
import app.style.StyleManager
import app.style.RoleBindings.withViews
import utils.unsupported

@AndroidEntryPoint
class BlocknoteListFragment :
    BlocknoteListHiltFragment<BlocknoteListViewModel, BlocknoteListViewModel.ViewState, BlocknoteListViewModel.NoEffect>() {

    private val binding by viewBinding(FragmentBlocknoteListBinding::inflate)

    // Do not use directly!
    private val viewModelLazy by viewModels<BlocknoteListViewModel>()

    override val viewModel: BlocknoteListViewModel
        get() = viewModelLazy

    /**
     * Assigned in setupRecyclerView, so rendering a non-empty, non-loading, error-free state
     * before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: BlocknoteMarkerAdapter
    /**
     * Filled in showEmptyState and read in onDestroyView to unregister the same set from
     * StyleManager.
     */
    private lateinit var styleableViews: Set<StyleManager.RoleViews>
    /**
     * Kept so onDestroyView can remove the same listener instance it added.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * Starts true and is changed only through updateAtTop.
     */
    var atTop = true
        private set

    /**
     * Calls back only on a real change: three scroll events that all leave the offset at 0 after
     * atTop is already true produce no callback.
     */
    private fun updateAtTop(value: Boolean) {
        if (atTop != value) {
            atTop = value
            onLoadingChangeListener?.invoke(value)
        }
    }

    private var retryListener: (() -> Unit)? = null

    private var onOpenListener: ((item: BlocknoteViewModel.MarkerItem) -> Unit)? = null
    private var onDeleteListener: ((item: BlocknoteViewModel.MarkerItem) -> Unit)? = null
    private var onShareListener: ((item: BlocknoteViewModel.MarkerItem) -> Unit)? = null
    private var onEditListener: ((item: BlocknoteViewModel.MarkerItem) -> Unit)? = null
    private var onStateChangeListener: ((State) -> Unit)? = null
    private var onLoadingChangeListener: ((Boolean) -> Unit)? = null

    /**
     * Host-facing copy of the view-model state, carrying the same four fields, so callers never
     * touch ViewState.
     */
    data class State(
        val markers: List<BlocknoteViewModel.MarkerItem>,
        val loadMarkersThrowable: Throwable?,
        val isLoading: Boolean,
        val query: String?,
    )

    private fun toState(viewState: BlocknoteListViewModel.ViewState) = State(
        markers = viewState.markers,
        loadMarkersThrowable = viewState.loadMarkersThrowable,
        isLoading = viewState.isLoading,
        query = viewState.query,
    )

    /**
     * Hides the list and any message and shows loaderView, whose empty icon and title come from
     * showEmptyState; the list is hidden, so atTop is forced true.
     */
    private fun showLoader() = with(binding) {
        progressBar.invisible()
        recyclerView.gone()
        showMessage(null, null)
        loaderView.visible()
        updateAtTop(true)
    }

    /**
     * A null icon or message hides its view. Both click listeners are replaced on every call, so
     * the previous onClick is dropped; showMessage(null, null) hides both and leaves the clicks
     * doing nothing.
     */
    private fun showMessage(icon: Drawable?, @StringRes message: Int?, onClick: (() -> Unit)? = null) {
        binding.messageImage.visibleOrGone(icon != null)
        binding.messageImage.setOnClickListener {
            onClick?.invoke()
        }
        if (icon != null) {
            binding.messageImage.setImageDrawable(icon)
        }
        binding.messageText.visibleOrGone(message != null)
        binding.messageText.setOnClickListener {
            onClick?.invoke()
        }
        if (message != null) {
            binding.messageText.setText(message)
        }
    }

    private fun showEmptyState() = with(binding) {
        progressBar.gone()
        recyclerView.gone()
        messageImage.gone()
        messageText.gone()

        loaderView
            .setEmptyIcon(com.lanvivan.core.ui.R.drawable.img_empty_quotes_and_notes)
            .setEmptyTitleRes(R.string.empty_blocknote_message)
            .showContent()
        loaderView.showLoading()

        // Styles the message image and text by role; the set is kept so the same registration can
        // be undone in onDestroyView.
        styleableViews = setOf(
            withViews(Control.NORMAL, setOf(messageImage)),
            withViews(Text.PRIMARY, setOf(messageText)),
        ).also {
            StyleManager.register(it)
        }
    }

    /**
     * Built on first use, which is the first error render; NONE skips locking, so only touch it
     * from the main thread.
     */
    private val retryIcon: Drawable? by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(requireActivity(), com.lanvivan.core.icons.R.drawable.ic_reload_24)
    }

    private fun setupRecyclerView() = with(binding) {
        adapter = BlocknoteMarkerAdapter(viewModel.getInstantiationTime()).apply {
            setShareClickListener { notifyEdit(it) }
            setOpenInReaderClickListener { onDelete -> notifyDelete(onDelete) }
            setMoreMenuClickListener { onShare -> notifyShare(onShare) }
            setChangeCommentClickListener { item -> notifyOpen(item) }
        }

        recyclerView.adapter = adapter
        recyclerView.attachRecyclerView()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // A ViewTreeObserver scroll callback fires for scrolling anywhere in the tree, so the list
        // offset is measured again each time rather than trusted.
        scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { onListScrolled(recyclerView) }.also {
            recyclerView.viewTreeObserver.addOnScrollChangedListener(it)
        }
    }

    /**
     * Each notify helper forwards to the host callback and does nothing if none is set.
     */
    private fun notifyEdit(item: BlocknoteViewModel.MarkerItem) {
        onEditListener?.invoke(item)
    }

    private fun notifyDelete(item: BlocknoteViewModel.MarkerItem) {
        onDeleteListener?.invoke(item)
    }

    private fun notifyShare(item: BlocknoteViewModel.MarkerItem) {
        onShareListener?.invoke(item)
    }

    private fun notifyOpen(item: BlocknoteViewModel.MarkerItem) {
        onOpenListener?.invoke(item)
    }

    private fun onListScrolled(recyclerView: RecyclerView) {
        updateAtTop(isRecyclerAtTop(recyclerView))
    }

    /**
     * A list for which isReady() is false counts as at the top; otherwise only a vertical offset
     * of exactly 0 does.
     */
    private fun isRecyclerAtTop(recyclerView: RecyclerView): Boolean {
        return !recyclerView.isReady() || recyclerView.computeVerticalScrollOffset() == 0
    }

    /**
     * Branch order sets priority: loading beats error, error beats empty, and empty beats the
     * list. For example, isLoading true with a non-null throwable shows only the progress bar. The
     * host callback runs before any view changes.
     */
    override fun renderState(viewState: BlocknoteListViewModel.ViewState) {
        onStateChangeListener?.invoke(toState(viewState))

        with(binding) {
            when {
                viewState.isLoading -> {
                    recyclerView.gone()
                    showMessage(null, null)
                    progressBar.visible()
                    updateAtTop(true)
                }

                viewState.loadMarkersThrowable != null -> {
                    progressBar.gone()
                    recyclerView.gone()
                    // Tapping the icon or text logs the shown error with the throwable's message,
                    // then asks the host to retry.
                    showMessage(retryIcon, R.string.error_unexpected) {
                        AppAnalytics.trackErrorShown(
                            requireContext().getString(R.string.error_unexpected),
                            viewState.loadMarkersThrowable.message,
                            false,
                        )
                        retryListener?.invoke()
                    }
                    updateAtTop(true)
                }

                viewState.markers.isEmpty() -> {
                    showLoader()
                }

                else -> {
                    progressBar.invisible()
                    loaderView.gone()
                    showMessage(null, null)
                    // Items are updated before the list is shown, and atTop is measured after, so
                    // it reflects the list's current offset.
                    adapter.updateItems(viewState.markers, viewState.query)
                    recyclerView.visible()
                    updateAtTop(isRecyclerAtTop(recyclerView))
                }
            }
        }
    }

    /**
     * This fragment uses NoEffect, so any event delivered here goes to unsupported().
     */
    override fun handleEvent(event: BlocknoteListViewModel.NoEffect) {
        unsupported()
    }

    /**
     * State pushed while the fragment is not added is dropped rather than queued, so the host must
     * push again after attaching.
     */
    fun renderState(state: State) {
        if (isAdded) {
            viewModel.updateMarkers(state.markers, state.loadMarkersThrowable, state.isLoading, state.query)
        }
    }

    /**
     * Styles and the scroll listener are released before super.onDestroyView, while the activity
     * is still reachable through requireActivity.
     */
    override fun onDestroyView() {
        StyleManager.unregister(styleableViews)

        // The view has already left its window here, so the listener is removed from the window's
        // observer, where it was merged on attach.
        scrollChangedListener?.let {
            val observer = requireActivity().window.decorView.viewTreeObserver
            if (observer.isAlive) {
                observer.removeOnScrollChangedListener(it)
            }
        }
        // Cleared so a later onDestroyView does not try to remove the listener again.
        scrollChangedListener = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before setupRecyclerView, so styleableViews is set before onDestroyView reads it.
        showEmptyState()
        setupRecyclerView()
    }

    /**
     * Each setter replaces the previous callback; passing null turns that notification off.
     */
    fun setOnOpenListener(listener: ((item: BlocknoteViewModel.MarkerItem) -> Unit)?) {
        onOpenListener = listener
    }

    fun setOnDeleteListener(listener: ((item: BlocknoteViewModel.MarkerItem) -> Unit)?) {
        onDeleteListener = listener
    }

    fun setOnRetryListener(listener: (() -> Unit)?) {
        retryListener = listener
    }

    fun setOnLoadingChangeListener(listener: ((Boolean) -> Unit)?) {
        onLoadingChangeListener = listener
    }

    fun setOnEditListener(listener: ((item: BlocknoteViewModel.MarkerItem) -> Unit)?) {
        onEditListener = listener
    }

    fun setOnShareListener(listener: ((item: BlocknoteViewModel.MarkerItem) -> Unit)?) {
        onShareListener = listener
    }

    fun setOnStateChangeListener(listener: ((State) -> Unit)?) {
        onStateChangeListener = listener
    }

    companion object {
        /**
         * Arguments are stored under these exact string keys; code reading them must use the same
         * keys.
         */
        fun newInstance(instantiationTime: Long, markerType: BlocknoteViewModel.MarkerItem.Type) = BlocknoteListFragment().apply {
            arguments = Bundle().apply {
                putLong("arg_instantiation_time", instantiationTime)
                putSerializable("arg_marker_item_type", markerType)
            }
        }
    }
}
