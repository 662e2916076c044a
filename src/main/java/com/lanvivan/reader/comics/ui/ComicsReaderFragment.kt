/*
 * Hosts the comics reader screen: it builds a pages view (either the paged view or the
 * recycler-based one, chosen from settings), a horizontal previews strip, a placeholder and a
 * touch interceptor, and drives them from the view model's UI state streams. Stream subscriptions
 * are made in onStart and disposed in onStop. The first LOADED state builds the adapters and the
 * navigation manager, and onDestroyView clears them so a recreated view builds them again. Taps
 * flip the system UI flag and slide the previews strip with two paired animators. The views are
 * lateinit, so stream callbacks rely on onViewCreated having run first, which the fragment
 * lifecycle ensures by calling it before onStart.
 */
package com.lanvivan.reader.comics.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import animation2.createAlphaAnimator
import animation2.createTranslationYAnimator
import animation2.playAllTogether
import animation2.withDuration
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.logger.Logger.Priority.DEBUG
import com.lanvivan.common.logger.Logger.Priority.VERBOSE
import com.lanvivan.common.notifier.ConnectivityNotifier
import com.lanvivan.core.ui.R as UiR
import com.lanvivan.core.ui.utils.addOnPreDrawListener
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.lanvivan.core.ui.utils.setGone
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.reader.comics.ComicsReaderSettings
import com.lanvivan.reader.comics.R
import com.lanvivan.reader.comics.feature.navigation.NavigationManager
import com.lanvivan.reader.comics.ui.ViewModel.UIManager.State
import com.lanvivan.reader.comics.ui.ViewModel.UIManager.UiState
import com.lanvivan.reader.comics.ui.helper.CenterScrollLayoutManager
import com.lanvivan.reader.comics.ui.touch.TouchInterceptorView
import com.lanvivan.reader.comics.ui.views.PlaceholderView
import com.lanvivan.reader.comics.ui.views.PreviewsRecyclerAdapter
import com.lanvivan.reader.comics.ui.views.container.recycler.FlingRecyclerContainer
import com.lanvivan.reader.comics.ui.views.container.recycler.PreviewsRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import app.comics.reader.ReaderPageListener
import app.platform.LayoutFactory
import app.platform.ReversedIndex
import network.NetworkUtils
import app.comics.pages.AbsPagesView
import app.comics.pages.DataObserver
import app.comics.pages.PagesViewFactory
import util.select

@AndroidEntryPoint
class ComicsReaderFragment : HiltComicsFragment() {

    companion object {
        /**
         * Packs the book id and the start page into the fragment arguments under fixed keys.
         */
        fun newInstance(comicbookUuid: String, pagePosition: Int): ComicsReaderFragment {
            return ComicsReaderFragment().apply {
                arguments = Bundle().apply {
                    putString("comicbook_uuid", comicbookUuid)
                    putInt("page_position", pagePosition)
                }
            }
        }
    }

    /* Fragment State */
    private val viewModelDelegate: ComicsReaderViewModel by viewModels()
    private val executor = Executors.newSingleThreadExecutor()
    private val repository get() = viewModelDelegate.repository
    private val readingState get() = repository.renderer
    /**
     * The lazy value is computed once per fragment instance, so the collection registered in
     * onViewCreated is the same one unregistered in onDestroyView. Both places call first() on its
     * ReaderPageListener, which throws if the collection has none.
     */
    private val pageObservers by lazy { viewModelDelegate.collectPageItems { hideUiIfVisible() } }

    /* Views */
    private lateinit var placeholderView: PlaceholderView
    private lateinit var touchInterceptorView: TouchInterceptorView
    private lateinit var previewsContainer: ViewGroup
    private lateinit var abovePreviewsContainerNoBackground: FrameLayout
    private lateinit var abovePreviewsContainerWithBackground: FrameLayout
    private lateinit var previewsRecyclerView: PreviewsRecyclerView
    private lateinit var pagesView: AbsPagesView

    /* Animations */
    private lateinit var slideDownAnimation: Animator
    private lateinit var slideUpAnimation: Animator

    /* States */
    private var listLoaded = false
    /**
     * This flag turns true only after the pre-draw listener has built both animators, so toggleUi
     * never touches the lateinit animators before they exist.
     */
    private var previewsAnimating = false
    /**
     * This is the page to open. Each adapter's one-shot data observer applies it once.
     */
    private var launchPosition = 0

    /* Loading Subscriptions */
    private var settingsDisposable: Disposable? = null
    private var stateDisposable: Disposable? = null
    private var connectivityDisposable: Disposable? = null
    private var listDisposable: Disposable? = null

    /* Listeners */
    private var uiToggleListener: ((Boolean) -> Unit)? = null
    private var visibilityListener: ((Boolean) -> Unit)? = null
    private var onViewReadyCallback: (() -> Unit)? = null

    /* Whether the first load result is still to be reported */
    private var firstStateHandled: Boolean = true

    private fun applyBackgroundColor() {
        pagesView.setBackgroundColor(repository.settings.comicsColor)
    }

    private fun bindViews(root: View) {
        placeholderView = root.requireViewById(R.id.placeholder_view)
        touchInterceptorView = root.requireViewById(R.id.touch_interceptor_view)
        previewsContainer = root.requireViewById(R.id.preview_container)
        abovePreviewsContainerNoBackground =
            root.requireViewById(R.id.above_previews_container_no_background)
        abovePreviewsContainerWithBackground =
            root.requireViewById(R.id.above_previews_container_with_background)
        previewsRecyclerView = root.requireViewById(R.id.previews_recycler_view)
    }

    // Detaching and re-attaching recreates the view, this time in scrolling mode
    private fun reloadInScrollingMode() {
        // The detach and the attach go in separate commits. The detach runs onDestroyView and the
        // attach runs onCreateView and onViewCreated again, where pagesView is chosen anew from
        // settings and the current fromCache.
        val fragmentTransaction = parentFragmentManager.beginTransaction()
        fragmentTransaction.detach(this@ComicsReaderFragment).commit()
        parentFragmentManager.beginTransaction().attach(this@ComicsReaderFragment)
            .commit()
    }

    private fun toggleUi() {
        DEBUG.log {
            "toggleUi(): ${readingState.isSystemUiShown}, " +
                    "${repository.settings.shouldShowUiOnStartup}"
        }
        // The flag is flipped before the listener is called, so the listener receives the new
        // value.
        readingState.setSystemUiShown(!readingState.isSystemUiShown)
        uiToggleListener?.invoke(readingState.isSystemUiShown)

        // Before both animators exist and the pages list has loaded, a toggle changes only the
        // flag and calls the listener.
        if (previewsAnimating && listLoaded) {
            // The opposite animation is cancelled first, so it cannot finish after this one.
            readingState.isSystemUiShown
                .select(
                    slideDownAnimation,
                    slideUpAnimation
                )
                .cancel()
            // The animation for the new state starts only if it is not already running, so a
            // repeated toggle does not restart it midway.
            readingState.isSystemUiShown
                .select(
                    slideUpAnimation,
                    slideDownAnimation
                )
                .takeIf { !it.isRunning }
                ?.start()
        }
    }

    private fun hideUiIfVisible() { if (readingState.isSystemUiShown) toggleUi() }

    private fun onPreviewSelected(position: Int) {
        pagesView.navigateTo(position, false)
    }

    /**
     * The data observer detaches itself after its first onChanged. Only the first data arrival
     * jumps to launchPosition, and later changes do not move the reader.
     */
    private fun setupPagesAdapter(invertedPagination: Boolean) {
        val pagesAdapter = PagesViewFactory.createAdapter(
            pagesView, viewModelDelegate.viewModel,
            viewModelDelegate.bitmapCache, invertedPagination
        )
        pagesAdapter.attachDataObserver(object : DataObserver {
            override fun onChanged() {
                DEBUG.log { "onChanged(), launchPosition = $launchPosition" }
                pagesView.navigateTo(launchPosition, false)
                pagesAdapter.detachDataObserver()
            }
        })
        pagesView.adapter = pagesAdapter
    }

    private fun setupPreviewsAdapter(invertedPagination: Boolean) {
        val previewsAdapter = PreviewsRecyclerAdapter(
            viewModelDelegate.viewModel,
            viewModelDelegate.bitmapCache
        ) { onPreviewSelected(it) }
        previewsAdapter.attachDataObserver(object : DataObserver {
            override fun onChanged() {
                previewsRecyclerView.navigateTo(launchPosition, false)
                previewsAdapter.detachDataObserver()
            }
        })
        // With inverted pagination, the reversed mapping reads itemCount through a lambda, so it
        // follows the adapter's current count rather than the count at setup time.
        val pagesMapper = if (invertedPagination) ReversedIndex { previewsAdapter.itemCount } else LayoutFactory
        previewsAdapter.pagesMapper = pagesMapper
        previewsRecyclerView.adapter = previewsAdapter
        previewsRecyclerView.layoutManager = CenterScrollLayoutManager(
            requireActivity().applicationContext,
            LinearLayoutManager.HORIZONTAL, false
        )
        previewsRecyclerView.flingMultiplier = 0.4
        val spacingNormal = UiR.dimen.spacing_normal
        previewsRecyclerView.setPadding(
            getDimensionPixelOffset(spacingNormal),
            getDimensionPixelOffset(UiR.dimen.spacing_small)
        )
        previewsRecyclerView.setItemSpacing(getDimensionPixelOffset(spacingNormal))
    }

    /**
     * This checks the concrete type of the pages view that onViewCreated created.
     */
    private val isWebtoonMode get() = pagesView is FlingRecyclerContainer

    /**
     * This runs on every LOADED state. The null checks make repeated LOADED states reuse the
     * existing adapters and navigation manager, while the touch action is reassigned each time.
     * Connectivity is no longer watched once content has loaded.
     */
    private fun onViewStateLoaded(viewState: UiState) {
        placeholderView.hide()
        connectivityDisposable?.dispose()

        // If cached content arrives while the paged view is in use, the view is recreated and
        // nothing else in this method runs.
        if (!isWebtoonMode && viewState.fromCache) {
            DEBUG.log { "onLoaded(): reload in scrolling mode for webtoon" }
            reloadInScrollingMode()
            return
        }
        // The single hasContent value feeds four things: the visibility listener, inverted
        // pagination for both adapters, and the portrait flag of NavigationManager. For example,
        // hasContent = true gives the listener true and makes the previews use the reversed index
        // mapping.
        val isPortrait = viewState.hasContent
        visibilityListener?.invoke(isPortrait)

        if (pagesView.adapter == null) {
            setupPagesAdapter(isPortrait)
        }

        if (previewsRecyclerView.adapter == null) {
            setupPreviewsAdapter(isPortrait)
        }

        if (touchInterceptorView.navigationManager == null) {
            // The settings object itself is passed as the direction argument.
            val direction = repository.settings
            touchInterceptorView.navigationManager = NavigationManager(
                touchInterceptorView, direction,
                pagesView, isPortrait, viewState.fromCache
            ) {
                toggleUi()
            }
        }

        touchInterceptorView.onTouchEventAction = { event ->
            dispatchTouch(event)
        }

    }

    private fun dispatchTouch(event: MotionEvent): Boolean {
        return pagesView.dispatchTouchEvent(event)
    }

    /**
     * Only COMICS_COLOR changes reach onSettingChanged, and they are moved to the main thread. The
     * state and pages flows have no observeOn, so their callbacks run on whatever thread those
     * flows emit on. Connectivity callbacks run on the io scheduler. Each call overwrites the
     * previous disposables, which onStop disposes.
     */
    private fun subscribeToStreams() {
        settingsDisposable = repository.settings.changes
            .filter(::isColorProperty)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onSettingChanged)

        stateDisposable = viewModelDelegate.viewModel.uiManager.stateFlow
            .subscribe(::onUiStateChanged)

        // The first emission marks the list as loaded and disposes this subscription, so later
        // emissions are ignored.
        listDisposable = viewModelDelegate.viewModel.uiManager.pagesFlow
            .subscribe { onListLoaded() }

        // Every connectivity emission triggers the check. A reload starts only when the current
        // state is ERROR.
        connectivityDisposable = ConnectivityNotifier.observeConnectivityRx()
            .observeOn(Schedulers.io())
            .subscribe { onConnectivityRestored() }
    }

    private fun onConnectivityRestored() {
        // If there is no state yet, the check fails and nothing is reloaded.
        val uiState = viewModelDelegate.viewModel.uiManager.state
        if (uiState?.state == State.ERROR) {
            DEBUG.log { "Connectivity is available, auto retry loading!" }
            viewModelDelegate.startBackgroundLoad()
        }
    }

    /**
     * LOADING shows the placeholder. LOADED reports success once and then sets up the content.
     * ERROR reports the error while no success has been seen, then shows the error with a retry
     * action.
     */
    private fun onUiStateChanged(uiState: UiState) {
        when (uiState.state) {
            State.LOADING -> placeholderView.show()
            State.LOADED -> {
                if (firstStateHandled) {
                    firstStateHandled = false
                    repository.eventTracker.trackLoadSuccess()
                }
                onViewStateLoaded(uiState)
            }
            State.ERROR -> {
                if (firstStateHandled) {
                    repository.eventTracker.trackLoadError(uiState.error)
                }
                placeholderView.showError(PlaceholderView.ErrorState.ThrowableError(uiState.error))
            }
        }
    }

    /**
     * This gates the preview animations in toggleUi.
     */
    private fun onListLoaded() {
        listLoaded = true
        listDisposable?.dispose()
    }

    private fun onSettingChanged(changed: ComicsReaderSettings.Property) {
        applyBackgroundColor()
    }

    /**
     * Only color changes pass the filter in subscribeToStreams, since the color is the only
     * setting the fragment re-applies.
     */
    private fun isColorProperty(it: ComicsReaderSettings.Property) = it == ComicsReaderSettings.Property.COMICS_COLOR

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_comics_reader, container, false)

    /**
     * This undoes what onViewCreated and onViewStateLoaded set up. It unregisters the observers,
     * drops the listener's references to the recycler and the view model, detaches pagesView from
     * the page state, and nulls the adapters and navigation manager so the null checks in
     * onViewStateLoaded rebuild them for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        VERBOSE.log { "onDestroyView()" }
        repository.pageState.unregister(pageObservers)
        pageObservers.filterIsInstance<ReaderPageListener>().first().run {
            recyclerView = null
            viewModel = null
        }
        repository.pageState.attachPositionChangeable(null)
        previewsRecyclerView.adapter = null
        pagesView.adapter = null
        touchInterceptorView.navigationManager = null
    }

    override fun onStart() {
        super.onStart()
        // Subscribing runs on the main thread, so onStop always sees the current subscriptions.
        subscribeToStreams()
    }

    /**
     * The executor lives as long as the fragment, not as long as its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        executor.shutdown()
    }

    /**
     * The visibility listener is told false before the subscriptions end. Disposing an already
     * disposed RxJava subscription does nothing, so disposables that were ended early are fine.
     */
    override fun onStop() {
        super.onStop()
        visibilityListener?.invoke(false)
        settingsDisposable?.dispose()
        stateDisposable?.dispose()
        connectivityDisposable?.dispose()
        listDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // Before any state exists, the view is treated as not from cache.
        val isFromCache = viewModelDelegate.viewModel.uiManager.state?.fromCache ?: false
        // The layout is chosen once per view creation. reloadInScrollingMode recreates the view so
        // this choice runs again.
        pagesView =
            if (repository.settings.isPortrait(requireActivity(), isFromCache)) {
                PagesViewFactory.createPagesView(
                    requireActivity(),
                    readingState,
                    repository.settings.animation
                )
            } else {
                PagesViewFactory.createRecyclerPagesView(requireActivity(), readingState)
            }.also { pagesView ->
                view.requireViewById<ViewGroup>(R.id.container).apply {
                    val lp = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    addView(pagesView, lp)
                }
            }
        placeholderView.setOnRetryAction { onRetryClicked() }
        placeholderView.setOnClickListener { toggleUi() }
        previewsRecyclerView.readingState = readingState
        // This runs when the container is about to draw, so its height is measured by then. The
        // strip slides by exactly its own height. For example, a 120 px container moves from
        // translationY 0 to 120 while both overlays fade from 1 to 0 over 300 ms, and slide-up
        // reverses this.
        previewsContainer.addOnPreDrawListener {
            previewsAnimating = true
            val startTranslation = previewsContainer.height.toFloat()
            slideDownAnimation = playAllTogether(
                previewsContainer.createTranslationYAnimator(0f, startTranslation),
                abovePreviewsContainerNoBackground.createAlphaAnimator(1f, 0f),
                abovePreviewsContainerWithBackground.createAlphaAnimator(1f, 0f)
            ).run {
                withDuration(300L)
            }
            // The hide listener makes the container gone only at the end, so it stays visible
            // while sliding out. The show listener makes it visible at the start, so it is visible
            // while sliding in.
            slideDownAnimation.addListener(PreviewsHideListener(this))

            slideUpAnimation = playAllTogether(
                previewsContainer.createTranslationYAnimator(startTranslation, 0f),
                abovePreviewsContainerNoBackground.createAlphaAnimator(0f, 1f),
                abovePreviewsContainerWithBackground.createAlphaAnimator(0f, 1f)
            ).run {
                withDuration(300L)
            }
            slideUpAnimation.addListener(PreviewsShowListener(this))
            false
        }

        // The first ReaderPageListener in the observers gets the previews recycler and the view
        // model here. onDestroyView clears both.
        repository.pageState.register(pageObservers)
        (pageObservers.filterIsInstance<ReaderPageListener>().first()).run {
            recyclerView = previewsRecyclerView
            viewModel = viewModelDelegate.viewModel
        }
        repository.pageState.attachPositionChangeable(pagesView)
        applyBackgroundColor()
        // A non-default reading state supplies the saved page. Otherwise the view model's page
        // position is used.
        launchPosition = if (readingState.state != ReadingState.State.default) {
            val position = readingState.pagePosition
            DEBUG.log { "onViewCreated(): restore launchPosition from ReaderState: $position" }
            position
        } else {
            val some = viewModelDelegate.pagePosition
            DEBUG.log { "onViewCreated(): get launchPosition from arguments: $some" }
            some
        }

        // This is called last, after the views are bound and pagesView is attached.
        onViewReadyCallback?.invoke()
    }

    private fun onRetryClicked() {
        // Without an active connection nothing happens here. The connectivity subscription, while
        // active, still retries when the state is ERROR.
        if (NetworkUtils.hasActiveConnection(requireActivity())) {
            viewModelDelegate.startBackgroundLoad()
        }
    }

    /**
     * This returns false when no navigation manager exists, which is before the first LOADED state
     * and after onDestroyView.
     */
    fun onKeyEvent(event: KeyEvent): Boolean {
        return touchInterceptorView.navigationManager?.onKeyEvent(event) ?: false
    }

    fun getAbovePreviewsContainer(withBackground: Boolean): FrameLayout {
        return when {
            withBackground -> abovePreviewsContainerWithBackground
            else -> abovePreviewsContainerNoBackground
        }
    }

    fun setVisibilityListener(listener: ((Boolean) -> Unit)?) {
        visibilityListener = listener
    }

    fun setUiToggleListener(listener: ((Boolean) -> Unit)?) {
        this.uiToggleListener = listener
    }

    fun setOnViewReadyCallback(callback: (() -> Unit)?) {
        this.onViewReadyCallback = callback
    }

    /**
     * The listener holds the fragment and reads previewsContainer when the animation ends.
     */
    private class PreviewsHideListener(
        private val fragment: ComicsReaderFragment
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            fragment.previewsContainer.setGone()
        }
    }

    private class PreviewsShowListener(
        private val fragment: ComicsReaderFragment
    ) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            fragment.previewsContainer.setVisible()
        }
    }
}

/**
 * The message lambda runs only when the priority is at least Logger.minPriority, so the string is
 * never built for suppressed levels. Every call is tagged with the fragment's name.
 */
private inline fun Logger.Priority.log(message: () -> String) {
    if (this >= Logger.minPriority) {
        Logger.log(this, "ComicsReaderFragment", message(), null)
    }
}
