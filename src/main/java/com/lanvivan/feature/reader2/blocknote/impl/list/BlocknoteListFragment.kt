/*
 * Displays a list of marker items in a RecyclerView and switches between loading, error, empty and
 * content displays according to the view model's state. A host pushes data in through setState,
 * which forwards it to the view model. renderState then passes each rendered state back through
 * onStateChanged and updates the views. Adapter clicks go to listeners the host sets. A scroll
 * listener keeps the atTop flag current and reports changes through onAtTopChanged. Views and the
 * adapter are created in onViewCreated, and styling and the scroll listener are released in
 * onDestroyView.
 */
package com.lanvivan.feature.reader2.blocknote.impl.list

import android.content.Context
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
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.attachRecyclerView
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.invisible
import com.lanvivan.core.ui.utils.isScrollable
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.visible
import com.lanvivan.feature.reader2.blocknote.impl.BlocknoteViewModel.MarkerItem
import com.lanvivan.feature.reader2.blocknote.impl.databinding.FragmentBlocknoteListReader2Binding
import com.lanvivan.styler.Control
import com.lanvivan.styler.Text
import dagger.hilt.android.AndroidEntryPoint
import app.style.StyleManager
import style.binding
import util.discard

@AndroidEntryPoint
internal class BlocknoteListFragment : BlocknoteListFragmentBase() {

    /**
     * Carries the same four fields as the view model's ViewState so a host can observe them.
     * Equality and hashing cover every field.
     */
    class State(
        val markers: List<MarkerItem>,
        val loadMarkersThrowable: Throwable?,
        val isLoading: Boolean,
        val query: String?
    ) {

        /**
         * Checks identity first, then type, then each field in turn. Throwable does not override
         * equals, so two different error objects with the same message count as unequal.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is State -> false
                markers != other.markers -> false
                loadMarkersThrowable != other.loadMarkersThrowable -> false
                isLoading != other.isLoading -> false
                query != other.query -> false
                else -> true
            }
        }

        /**
         * Uses the usual multiply-by-31 combination. A null throwable or query adds 0, which keeps
         * hashing consistent with equals.
         */
        override fun hashCode(): Int {
            var result = markers.hashCode()
            result = 31 * result + (loadMarkersThrowable?.hashCode() ?: 0)
            result = 31 * result + isLoading.hashCode()
            result = 31 * result + (query?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "State(markers=$markers, loadMarkersThrowable=$loadMarkersThrowable," +
                " isLoading=$isLoading, query=$query)"
        }
    }

    override val viewModel: BlocknoteListViewModel by viewModels()

    private val binding by viewBinding(FragmentBlocknoteListReader2Binding::inflate)

    /**
     * Built once on first use with no synchronization. requireActivity throws if the fragment is
     * detached at that moment.
     */
    private val reloadIcon: Drawable? by lazy(LazyThreadSafetyMode.NONE) {
        loadReloadIcon(requireActivity())
    }

    /**
     * Assigned in setupRecyclerView. The content branch of renderState uses it, so rendering
     * before onViewCreated would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MarkerListAdapter

    /**
     * Registered in initViews and unregistered in onDestroyView, so each view lifecycle registers
     * exactly one set.
     */
    private lateinit var styleableViews: Set<StyleManager.RoleViews>

    private var onRetryClick: (() -> Unit)? = null

    private var onMarkerClick: ((MarkerItem) -> Unit)? = null

    private var onMarkerLongClick: ((MarkerItem) -> Unit)? = null

    private var onMarkerActionClick: ((MarkerItem) -> Unit)? = null

    private var onMarkerDeleteClick: ((MarkerItem) -> Unit)? = null

    private var onStateChanged: ((State) -> Unit)? = null

    private var onAtTopChanged: ((Boolean) -> Unit)? = null

    /**
     * Kept so onDestroyView can remove the exact listener that was added. It is null while no view
     * exists.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * The setter notifies only on a real change. Repeated renders that leave the position the same
     * do not fire onAtTopChanged again.
     */
    private var atTop: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                onAtTopChanged?.invoke(value)
            }
        }

    /**
     * Views are reset and styled before the adapter and scroll listener are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        setupRecyclerView()
    }

    override fun onDestroyView() {
        StyleManager.unregister(styleableViews)
        // The view is already removed from its container here, so its own observer is a new empty
        // one; the listener sits in the window's observer.
        scrollChangedListener?.let {
            requireActivity().window.decorView.viewTreeObserver.removeOnScrollChangedListener(it)
        }
        scrollChangedListener = null

        super.onDestroyView()
    }

    override fun handleEvent(event: BlocknoteListViewModel.EmptyAction) {
        discard()
    }

    /**
     * The branches take precedence in order: loading, then error, then empty, then content. For
     * example, isLoading true together with a non-null throwable shows only loading. The content
     * description is cleared first because only the empty branch sets it.
     */
    override fun renderState(viewState: BlocknoteListViewModel.ViewState) {
        onStateChanged?.invoke(viewState.toState())

        binding.root.contentDescription = null

        when {
            viewState.isLoading -> {
                binding.recyclerView.gone()
                showErrorState(null, null, null)
                binding.progressBar.visible()
                binding.loaderView.showLoading()
                // The list is hidden here, so atTop is forced to true instead of being measured.
                atTop = true
            }

            viewState.loadMarkersThrowable != null -> {
                binding.progressBar.gone()
                binding.recyclerView.gone()
                binding.loaderView.showLoading()
                // The retry lambda captures this viewState, so analytics reports the message of
                // the error that was actually shown.
                showErrorState(reloadIcon, StringResources.string.error_unexpected) { retryOnError(viewState) }
                atTop = true
            }

            viewState.markers.isEmpty() -> {
                showEmptyState()
            }

            else -> {
                binding.progressBar.invisible()
                binding.loaderView.showLoading()
                showErrorState(null, null, null)
                adapter.updateItems(viewState.markers, viewState.query)
                binding.recyclerView.visible()
                // This is the only branch that measures the real scroll position. The others
                // assume the top.
                atTop = binding.recyclerView.isScrolledToTop()
            }
        }
    }

    /**
     * Calls made before the fragment is added are dropped, not queued. The host must call again
     * once the fragment is attached.
     */
    internal fun setState(state: State) {
        if (isAdded) {
            viewModel.updateMarkers(
                markers = state.markers,
                loadMarkersThrowable = state.loadMarkersThrowable,
                isLoading = state.isLoading,
                query = state.query
            )
        }
    }

    /**
     * Returns the last cached value, not a fresh measurement.
     */
    fun isAtTop(): Boolean {
        return atTop
    }

    private fun showEmptyState() {
        binding.progressBar.invisible()
        binding.recyclerView.gone()
        binding.root.contentDescription = getString(StringResources.string.empty_blocknote_message)
        showErrorState(null, null, null)
        binding.loaderView.visible()
        atTop = true
    }

    /**
     * Passing all nulls hides both views. The image and the text share one click callback, and
     * each click listener does nothing when onClick is null.
     */
    private fun showErrorState(drawable: Drawable?, @StringRes textRes: Int?, onClick: (() -> Unit)?) {
        binding.messageImage.run {
            setVisible(drawable != null)
            setOnClickListener { onClick?.invoke() }
            if (drawable != null) {
                setImageDrawable(drawable)
            }
        }
        binding.messageText.run {
            setVisible(textRes != null)
            setOnClickListener { onClick?.invoke() }
            if (textRes != null) {
                setText(textRes)
            }
        }
    }

    /**
     * Copies the fields one by one so the host gets the public State type, not the view model's
     * own class.
     */
    private fun BlocknoteListViewModel.ViewState.toState(): State {
        return State(
            markers = markers,
            loadMarkersThrowable = loadMarkersThrowable,
            isLoading = isLoading,
            query = query
        )
    }

    /**
     * Every view starts hidden. The loader view gets its empty icon and title, calls showContent,
     * and then immediately switches to showLoading.
     */
    private fun initViews() = binding.run {
        progressBar.gone()
        recyclerView.gone()
        messageImage.gone()
        messageText.gone()
        loaderView
            .setEmptyIcon(UiResources.drawable.img_empty_quotes_and_notes)
            .setEmptyTitleRes(StringResources.string.empty_blocknote_message)
            .showContent()
        loaderView.showLoading()

        // Pairs each view with a style role so StyleManager can restyle them. The same set must be
        // passed to unregister.
        styleableViews = setOf(
            binding(Control.NORMAL, setOf(messageImage)),
            binding(Text.PRIMARY, setOf(messageText)),
        )
        StyleManager.register(styleableViews)
    }

    private fun setupRecyclerView() = binding.recyclerView.run {
        // Each callback reads its listener when the click happens, so listeners set after creation
        // still take effect.
        this@BlocknoteListFragment.adapter = MarkerListAdapter(viewModel.instantiationTime).also {
            it.setChangeCommentClickListener { item -> onMarkerClick?.invoke(item) }
            it.setOpenInReaderClickListener { item -> onMarkerLongClick?.invoke(item) }
            it.setMoreMenuClickListener { item -> onMarkerActionClick?.invoke(item) }
            it.setShareClickListener { item -> onMarkerDeleteClick?.invoke(item) }
        }
        adapter = this@BlocknoteListFragment.adapter

        attachRecyclerView()
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
        }
        // Added to the recycler's tree observer. It fires on any scroll in that tree and
        // recalculates atTop each time.
        val listener = ViewTreeObserver.OnScrollChangedListener {
            checkScrollPosition(this)
        }
        scrollChangedListener = listener
        viewTreeObserver.addOnScrollChangedListener(listener)
    }

    private fun checkScrollPosition(recyclerView: RecyclerView) {
        atTop = recyclerView.isScrolledToTop()
    }

    /**
     * A list whose content fits without scrolling counts as at the top. Otherwise the offset must
     * be exactly 0, so an offset of 120 gives false.
     */
    private fun RecyclerView.isScrolledToTop(): Boolean {
        return !isScrollable || computeVerticalScrollOffset() == 0
    }

    private fun loadReloadIcon(context: Context): Drawable? {
        val drawableRes = IconResources.drawable.ic_reload_24
        return ContextCompat.getDrawable(context, drawableRes)
    }

    /**
     * Records that the error was shown, with the state's throwable message (possibly null), and
     * then hands the retry to the host.
     */
    private fun retryOnError(viewState: BlocknoteListViewModel.ViewState) {
        AppAnalytics.trackErrorShown(
            title = requireContext().getString(StringResources.string.error_unexpected),
            message = viewState.loadMarkersThrowable?.message,
            isFullscreen = false
        )
        onRetryClick?.invoke()
    }

    /**
     * All setters replace the stored listener. Passing null clears it, and later events are then
     * ignored.
     */
    fun setOnRetryClick(listener: (() -> Unit)?) {
        onRetryClick = listener
    }

    fun setOnMarkerClick(listener: ((MarkerItem) -> Unit)?) {
        onMarkerClick = listener
    }

    fun setOnMarkerLongClick(listener: ((MarkerItem) -> Unit)?) {
        onMarkerLongClick = listener
    }

    fun setOnMarkerActionClick(listener: ((MarkerItem) -> Unit)?) {
        onMarkerActionClick = listener
    }

    fun setOnMarkerDeleteClick(listener: ((MarkerItem) -> Unit)?) {
        onMarkerDeleteClick = listener
    }

    fun setOnAtTopChanged(listener: ((Boolean) -> Unit)?) {
        onAtTopChanged = listener
    }

    fun setOnStateChanged(listener: ((State) -> Unit)?) {
        onStateChanged = listener
    }

    companion object {

        /**
         * Packs both values into the arguments Bundle under fixed keys. markerType is stored as a
         * Serializable.
         */
        internal fun newInstance(
            instantiationTime: Long,
            markerType: MarkerItem.Type
        ): BlocknoteListFragment {
            val result = BlocknoteListFragment()
            result.arguments = Bundle().apply {
                putLong("arg_instantiation_time", instantiationTime)
                putSerializable("arg_marker_item_type", markerType)
            }
            return result
        }
    }
}
