package reader.bookmark

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Point
import animation2.addUpdateCallback
import app.gesture.TouchController
import app.gesture2.SwipeDetector
import app.book.model.UserBookmark
import app.reader3.WebViewManager2
import app.sync.Clock
import com.lanvivan.core.data.room.repository.BookmarkRepositoryImpl
import com.lanvivan.core.ui.utils.DimensionUtils
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import com.lanvivan.feature.reader2.webview.callback.JsCallback
import concurrency.launchIn
import concurrency.launchSafe
import coroutines.CoroutineScope
import dagger.Lazy
import geometry.IntOffset
import listen.state.VoiceController
import reader.bridge.BookWebViewBridge
import mapper.CfiMapper
import reader.content.ReaderContentState
import reader.drag.SlideAnimationManager
import reader.layout.ReaderLayoutViewModel
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * Turns a drag from the right edge (horizontal mode) or bottom edge (vertical mode) into a pixel
 * offset held in offsetState, and derives every exposed StateFlow from that offset, the
 * active-bookmark state and the settings; a release past the full distance toggles the bookmark at
 * the current page.
 */
class BookmarkController @Inject constructor(
    private val bookManager: ReaderContentState,
    private val bookmarkRepository: BookmarkRepositoryImpl,
    private val coroutineScope: CoroutineScope,
    private val jsApi: BookWebViewBridge,
    private val jsCallback: JsCallback,
    private val webViewManager: WebViewManager2,
    private val mainMenuManager: Lazy<VoiceController>,
    private val settingsManager: ReaderSettingsManager,
    private val screenConfigManager: ReaderLayoutViewModel,
    private val slideAnimationManager: Lazy<SlideAnimationManager>,
    private val timeProvider: Clock
) : TouchController {

    companion object {
        private const val STEP_COUNT = 8

        private fun computeDefaultSize(): Int {
            return DimensionUtils.dp(20)
        }
    }

    /**
     * Stays null until the book is loaded and the repository emits, so awaitReady suspends until
     * then; Eagerly starts collecting at construction.
     */
    private val bookmarksFlow: StateFlow<List<UserBookmark>?> = flow {
        val book = bookManager.refreshContent()
        emitAll(bookmarkRepository.observeBookmark(book.uuid))
    }.stateIn(coroutineScope, SharingStarted.Eagerly, null)

    /**
     * Until the JS side reports anything, the state is inactive with no UUIDs, so a stop() this
     * early creates a bookmark rather than removing one.
     */
    private val activeBookmarkResult = jsCallback.onBookmarkActive
        .stateIn(coroutineScope, SharingStarted.Eagerly, JsCallback.ActiveBookmarkResult(false, emptyList()))

    private val bookmarkActiveFlow = activeBookmarkResult
        .map { it.isActive }
        .stateIn(coroutineScope, SharingStarted.Eagerly, false)

    /**
     * Set by setPosition only inside the swipe zone; isInTapZone measures the swipe from this
     * point.
     */
    private var lastTouch: Point? = null
    /**
     * Non-null only while a drag is in progress; release() clears it.
     */
    private var dragStart: Point? = null
    private val isHorizontal = settingsManager.horizontalFlow()
    /**
     * Drag distance in pixels along the current axis, never negative, and it can exceed the full
     * distance.
     */
    private val offsetState = MutableStateFlow(0)
    private var offsetAnimator: Animator? = null

    /**
     * Map.getValue throws if the configs map has no key 0.
     */
    private val mapSizeFlow = settingsManager.jsSettingsFlow()
        .filterNotNull()
        .map { it.mapSizeConfigs.getValue(0).leftAndRight }
        .stateIn(coroutineScope, SharingStarted.Eagerly, 0)

    /**
     * Matters only in vertical mode. With a full distance of 160, no active bookmark, offset 40
     * and a config value of 10, this yields 160 - 40 - 10 = 110.
     */
    private val topOffsetFlow = combine(
        isHorizontal,
        getBookmarkStateFlow(),
        offsetState,
        screenConfigManager.screenConfigShared
    ) { isHorizontal, bookmarkState, offset, config ->
        val max = TouchController.DEFAULTS.defaultTimeout()
        if (isHorizontal || (offset == 0 && bookmarkState == 0)) return@combine max
        max - offset.coerceIn(bookmarkState, max) - config
    }.stateIn(coroutineScope, SharingStarted.Eagerly, TouchController.DEFAULTS.defaultTimeout())

    /**
     * Matters only in horizontal mode. The floor is the smaller of the bookmark size and
     * dp(mapSize), so with an active bookmark and offset 0 the result is the full distance minus
     * that floor rather than the full distance.
     */
    private val bottomOffsetFlow = combine(
        isHorizontal,
        getBookmarkStateFlow(),
        offsetState,
        errorFlow()
    ) { isHorizontal, bookmarkState, offset, config ->
        if (!isHorizontal) return@combine TouchController.DEFAULTS.defaultTimeout()
        val min = min(bookmarkState, DimensionUtils.dp(config))
        val max = TouchController.DEFAULTS.defaultTimeout()
        max - offset.coerceIn(min, max)
    }.stateIn(coroutineScope, SharingStarted.Eagerly, TouchController.DEFAULTS.defaultTimeout())

    // Rises from 0 to 1 only over the last of STEP_COUNT parts of the drag distance
    private val bookmarkProgressFlow = offsetState.map {
        // With a full distance of 160, an offset of 150 gives 150 * 8 / 160 - 7 = 0.5, and any
        // offset at or below 140 gives 0.
        val stepSize = it * STEP_COUNT.toFloat() / TouchController.DEFAULTS.defaultTimeout() - (STEP_COUNT - 1).toFloat()
        stepSize.coerceIn(0f, 1f)
    }.stateIn(coroutineScope, SharingStarted.Eagerly, 0f)

    /**
     * Negated so the content shifts the same way the finger moves, left or up.
     */
    private val offsetDpFlow = combine(
        isHorizontal,
        offsetState
    ) { isHorizontal, offset ->
        if (isHorizontal) IntOffset(-offset, 0) else IntOffset(0, -offset)
    }.stateIn(coroutineScope, SharingStarted.Eagerly, IntOffset.Zero)

    private val screenConfigFlow = screenConfigManager.fullscreenFlow


    init {
        // Starts pushing repository changes to the web view as soon as the controller exists.
        syncBookmarks()
    }

    /**
     * Cancels the running animator first, so two animators never write offsetState at once;
     * passing null only cancels.
     */
    private fun replaceAnimator(animator: Animator?) {
        offsetAnimator?.cancel()
        offsetAnimator = animator
    }

    /**
     * Each animation frame writes offsetState, so every derived flow follows the return to zero.
     */
    private fun animateOffsetToZero() {
        replaceAnimator(
            ValueAnimator.ofInt(offsetState.value, 0).addUpdateCallback(::updateOffsetFromAnimator).apply {
                start()
            }
        )
    }

    private fun updateOffsetFromAnimator(animator: ValueAnimator) {
        offsetState.value = animator.animatedValue as Int
    }

    /**
     * drop(1) skips the first non-null list, so only changes after the initial load are pushed to
     * the JS side from here.
     */
    private fun syncBookmarks() {
        bookmarksFlow
            .filterNotNull()
            .drop(1)
            .onEach { bookmarks ->
                jsApi.setBookmarks(bookmarks)
            }
            .launchIn(coroutineScope)
    }

    /**
     * Saves nothing if the JS side returns no bookmark; otherwise stores a new random UUID, the
     * mapped CFI and the current time, marked synced.
     */
    private suspend fun createBookmark() {
        val book = bookManager.refreshContent()
        val jsBookmark = jsApi.createBookmark() ?: return
        val bookmarkUuid = UUID.randomUUID().toString()
        val cfi = CfiMapper.toCfiString(jsBookmark.cfi)
        val now = timeProvider.currentTimeMillis()
        UserBookmark(
            uuid = bookmarkUuid,
            bookUuid = book.uuid,
            libraryUuid = book.libraryUuid,
            cfi = cfi,
            title = jsBookmark.content,
            createdAt = Date(now),
            progress = jsBookmark.progress,
            synced = true
        ).also {
            bookmarkRepository.createBookmark(it)
        }
    }

    /**
     * Matches each UUID against the cached list; UUIDs not in it, or a still-null list, delete
     * nothing.
     */
    private suspend fun removeBookmarks(uuids: List<String>) {
        for (uuid in uuids) {
            val bookmark = bookmarksFlow.value?.find { it.uuid == uuid }
            bookmark?.let { bookmarkRepository.deleteBookmark(it) }
        }
    }

    /**
     * Active bookmark maps to 20 dp, otherwise 0; the two offset flows each build their own copy.
     */
    private fun getBookmarkStateFlow(): Flow<Int> =
        positionFlow().map { if (it) computeDefaultSize() else 0 }

    private fun isInTapZone(point: Point): Boolean =
        (isHorizontal.value && SwipeDetector.instance.isHorizontalSwipe(lastTouch, point))
                || (!isHorizontal.value && SwipeDetector.instance.isVerticalSwipe(lastTouch, point))

    /**
     * Horizontal mode accepts the right quarter of the width, vertical mode the part below 67% of
     * the height.
     */
    private fun isInSwipeZone(point: Point): Boolean {
        val size = webViewManager.sizeState.value
        return (isHorizontal.value && point.x > size.width * 0.75f) || (!isHorizontal.value && point.y > size.height * 0.67f)
    }

    /**
     * Reaching the full distance toggles the bookmark; either way the offset animates back to
     * zero.
     */
    override fun release() {
        lastTouch = null
        if (dragStart == null) return
        if (offsetState.value >= TouchController.DEFAULTS.defaultTimeout()) {
            stop()
        }
        animateOffsetToZero()
        dragStart = null
    }

    override fun visibilityFlow(): StateFlow<IntOffset> = offsetDpFlow

    override fun setPosition(point: Point) {
        // Touches outside the edge zone are ignored, leaving lastTouch and any running animation
        // alone.
        if (!isInSwipeZone(point)) return
        // Cancelling the return animation lets the finger take over from the offset where it
        // stopped.
        replaceAnimator(null)
        lastTouch = point
    }

    override fun isInside(point: Point): Boolean {
        // The first call of a drag is accepted only when no slide animation runs and a swipe along
        // the current axis is detected from lastTouch.
        val start = dragStart ?: run {
            if (slideAnimationManager.get().animatingFlow().value) return false
            if (!isInTapZone(point)) return false
            dragStart = point
            point
        }
        val startCoordinate: Int
        val pointCoordinate: Int
        if (isHorizontal.value) {
            startCoordinate = start.x
            pointCoordinate = point.x
        } else {
            startCoordinate = start.y
            pointCoordinate = point.y
        }
        // Start minus current, so only movement left or up counts; the opposite direction clamps
        // to 0.
        var offset = (startCoordinate - pointCoordinate).coerceAtLeast(0)
        // Beyond the full size the drag only moves at 30% of the finger distance
        if (offset > TouchController.DEFAULTS.defaultTimeout()) {
            // With a full distance of 160, a raw offset of 260 becomes 160 + (100 * 0.3) = 190.
            offset = TouchController.DEFAULTS.defaultTimeout() + ((offset - TouchController.DEFAULTS.defaultTimeout()) * 0.3f).toInt()
        }
        offsetState.value = offset
        return true
    }

    override fun positionFlow(): StateFlow<Boolean> = bookmarkActiveFlow

    override fun progressFlow(): StateFlow<Boolean> = screenConfigFlow

    override fun stateFlow(): StateFlow<Int> = bottomOffsetFlow

    override fun durationFlow(): StateFlow<Int> = topOffsetFlow

    override fun bufferFlow(): StateFlow<Float> = bookmarkProgressFlow

    override fun errorFlow(): StateFlow<Int> = mapSizeFlow

    /**
     * Suspends until the first non-null bookmark list and returns it.
     */
    override suspend fun awaitReady() = bookmarksFlow.filterNotNull().first()

    /**
     * Also true while the offset animates back to zero after release.
     */
    override fun isPlaying(): Boolean = offsetState.value != 0

    override fun stop() {
        // Decides from the active state when the coroutine runs: it removes every listed active
        // bookmark, or creates one and then calls cancel on the VoiceController.
        coroutineScope.launchSafe {
            val bookmark = activeBookmarkResult.value
            if (bookmark.isActive) {
                removeBookmarks(bookmark.activeBookmarkUUIDs)
            } else {
                createBookmark()
                mainMenuManager.get().cancel()
            }
        }
    }

}
