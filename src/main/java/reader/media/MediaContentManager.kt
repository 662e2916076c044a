/*
 * Maps touch points on the reader's web view to rendered media elements (images, footnotes and
 * links) and acts on them. Element rectangles come from the MediaElementsViewModel stream and are
 * cached in elements. Each lookup converts the screen point to JS coordinates for the current
 * navigation mode and takes the first rectangle that contains it, widened by a margin. onDown
 * records the element it finds together with the point in pendingPairs; checkTap or
 * handlePendingTap later consume that record for the same point and clear the list. handleTap
 * resolves the element again and shows footnotes or links. Lookups run on scheduler, and UI
 * actions run on the main thread.
 */
package reader.media

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import app.reader.input.TouchNavigationController
import app.reader.navigation.NavigationMapper
import app.reader.progress.ReaderUtils
import app.signal.MediaElementsViewModel
import util.disposableDelegate
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.BookReader
import com.lanvivan.reader.book.model.Image
import com.lanvivan.reader.book.ui.footnote.FootnoteBottomSheetPresenter
import com.lanvivan.reader.book.ui.image.ImageViewerActivity
import com.lanvivan.reader.book.ui.model.UiImage
import com.lanvivan.reader.book.webview.FootnoteWebViewClient
import com.lanvivan.reader.book.webview.html.HtmlFootnoteBuilder
import com.lanvivan.reader.book.webview.manager.WebViewManager
import com.lanvivan.reader.book.webview.model.JsPoint
import com.lanvivan.reader.book.webview.model.JsRectangle
import com.lanvivan.reader.book.webview.model.result.Element
import com.lanvivan.reader.book.webview.model.result.RenderingResult
import com.lanvivan.reader.book.webview.toJavaInt
import dagger.hilt.android.qualifiers.ActivityContext
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import stream.ContextMenuStream
import reader.loading.ReaderPresenter
import reader.tutorial.TutorialBottomSheet
import rx.NullableMaybe
import base.BaseMediaPresenter

class MediaContentManager @Inject constructor(
	@param:ActivityContext private val context: Context,
	private val bookUuid: String,
	private val webViewManager: WebViewManager,
	private val mediaContentManagerStateBehavior: NavigationMapper,
	private val navigationManager: TouchNavigationController,
	private val presenter: ReaderPresenter,
	private val mediaElementsViewModel: MediaElementsViewModel
) : BaseMediaPresenter(), CoroutineScope {

	private val job = Job()
	/**
	 * Coroutines launched here run on the main thread and are all cancelled together when
	 * onCleared cancels job.
	 */
	override val coroutineContext: CoroutineContext = job + Dispatchers.Main

	private var elements: List<Element> = emptyList()
    private var mediaElementsDisposable: Disposable? by disposableDelegate()
	private val scheduler: Scheduler = ReaderUtils.newSingleThreadScheduler("MediaContentManagerScheduler")

	/**
	 * Holds the most recent (element, point) records from onDown, capped at SIZE_LIMIT.
	 */
	private var pendingPairs: MutableList<Pair<Element, Point>> = ArrayList(SIZE_LIMIT)

	private fun <T> MutableList<T>.addPairLimited(pair: T, limit: Int) {
		// With size 2 and limit 2 this is 1, so the oldest entry goes before the add. Below the
		// limit the count is zero or negative and repeat does nothing.
		val itemsToRemove = size - limit + 1
		repeat(itemsToRemove) { this.removeAt(it) }
		this.add(pair)
	}

	private fun setElements(elements: List<Element>) {
		// Copies the list, so later changes to the caller's list do not alter what lookups see.
		this.elements = ArrayList(elements)
	}

	private fun findElementAt(point: Point): Single<Element> {
		return Single.fromCallable { resolveElementAt(point) }
	}

	private fun resolveElementAt(point: Point): Element {
		// If no state is loaded, the mode below is null and the lookup yields Element.None.
		val state = currentState()?.takeIf { it.isLoaded }
		val mode = navigationModeOf(state?.renderingResult) ?: return Element.None
		val jsPoint = mediaContentManagerStateBehavior.toJsPoint(mode, point, webViewManager.metrics)
		return elements.firstOrNull { it.rect.isPointInRect(jsPoint) } ?: Element.None
	}

	private fun navigationModeOf(result: RenderingResult?): ReaderPreferences.NavigationMode? =
		result?.let {
			when {
				it.scroll != null && it.pages == null -> ReaderPreferences.NavigationMode.SCROLL
				it.scroll == null && it.pages != null -> ReaderPreferences.NavigationMode.PAGING
				else -> null
			}
		}

	private fun handleElementPair(point: Point, pair: Pair<Element, Point>): Boolean {
		val (element, tappedPoint) = pair
		return when {
			element is Element.Image && tappedPoint == point -> {
				openImageViewer(element)
				true
			}
            element is Element.Footnote || element is Element.Link -> {
                true
            }
			else -> false
		}
	}

	/**
	 * Any match must have been stored by onDown for the same point; the whole list is cleared
	 * whether or not a match is found.
	 */
	private fun takePendingPair(point: Point): MaybeSource<Pair<Element, Point>> =
		pendingPairs.firstOrNull { it.second == point }
			.also { pendingPairs.clear() }
			.let { NullableMaybe.of(it) }

	private fun addPendingElement(point: Point, element: Element) =
		pendingPairs.addPairLimited(element to point, SIZE_LIMIT)

	private fun handleElementAction(element: Element): Boolean = when (element) {
		is Element.Footnote -> {
			showFootnote(element)
			true
		}

		is Element.Link -> {
			showLink2(element)
			true
		}

		is Element.Image -> {
			// Images are consumed here without opening; the viewer opens only from
			// handlePendingTap.
			true
		}

		else -> false
	}

	private fun checkPendingElement(point: Point): Boolean {
		val pendingPair = pendingPairs.firstOrNull { it.second == point }
		pendingPairs.clear()
		// With no pending pair the result is true. For an image recorded at this point, the result
		// is true only on a center tap that also shows the tutorial for the first time.
		return pendingPair?.let { (element, tapped) ->
			element !is Element.Image || tapped != point || navigationManager.isCenterTap(point) &&
				showImageTutorialIfNeeded()
		} ?: true
	}

	// The hit area is widened horizontally and vertically by different margins.
	private fun JsRectangle.isPointInRect(point: JsPoint) =
		point.x in (left - POINT_RANGE_DIFF)..(right + POINT_RANGE_DIFF) &&
			point.y in (top - POINT_RANGE_DIFF_Y)..(bottom + POINT_RANGE_DIFF_Y)

	private fun showImageTutorialIfNeeded(): Boolean =
		if (ReaderPreferences.imageTutorialIsShown) {
			false
		} else {
			// Returns true at once, before the tutorial sheet has appeared; the flag is set only
			// after showTutorial returns.
			launch {
				TutorialBottomSheet.showTutorial(context)
				ReaderPreferences.imageTutorialIsShown = true
			}
			true
		}

	private fun showFootnote(footnote: Element.Footnote) {
		val state = currentState()
		// Footnotes are ignored while no state or navigation mode is known.
		if (state == null || state.navigationMode == null) {
			return
		}
		val footnoteHtml = HtmlFootnoteBuilder(footnote).build()
		BookReader.withReader(bookUuid) { reader ->
			val footnoteClickListener = FootnoteWebViewClient(reader.document)
			FootnoteBottomSheetPresenter.show(context, footnoteHtml, footnoteClickListener)
		}
	}

	private fun openImageViewer(element: Element.Image) {
		launch {
			// Converts the element's JS rectangle back to navigation coordinates; if no mode can
			// be derived, rect is null and no viewer starts.
			val rect = currentState()?.renderingResult?.let { result ->
				navigationModeOf(result)?.let { mode ->
					mediaContentManagerStateBehavior.toNavigationRect(mode, webViewManager.metrics, element.rect)
				}
			}

			rect?.let {
				val image = element.toUiImage(it)
				val launch = { ImageViewerActivity.Launcher.start(context, bookUuid, image) }
				launch()
			}
			// Set even when no viewer opened, so showImageTutorialIfNeeded will no longer show the
			// tutorial.
			ReaderPreferences.imageTutorialIsShown = true
		}
	}

	private fun showLink2(link: Element.Link) {
		val priority = Logger.Priority.DEBUG
		// The message string is built only when DEBUG passes the logger's minimum priority.
		if (priority >= Logger.minPriority) {
			Logger.log(priority, "MediaContentManager", "showLink(): $link", null)
		}
		BookReader.withReader(bookUuid) { reader ->
			reader.applicationFeatureBridge.openLink(link.href)
		}
	}

	private fun Element.Image.toUiImage(rect: Rect) =
		UiImage(toImage(this), rect)

	private fun toImage(platformImage: Element.Image): Image {
		return Image(
			platformImage.src,
			platformImage.width.toJavaInt(),
			platformImage.height.toJavaInt(),
		)
	}

	private fun mediaElementsStream(): ContextMenuStream = mediaElementsViewModel.mediaElements()

	private fun cacheElements(elements: List<Element>) {
		setElements(elements)
	}

	override fun onCleared() {
		super.onCleared()
		// Cancels the tutorial and image viewer coroutines that are still pending.
		job.cancel()
		elements = emptyList()
        mediaElementsDisposable = null
	}

	init {
		attach(presenter)
		// defer builds the stream only on subscription. Each emitted list replaces the cached
		// elements.
		mediaElementsDisposable =
			Flowable
				.defer { mediaElementsStream() }
				.subscribeOn(Schedulers.computation())
				.subscribe { cacheElements(it) }
	}

	companion object {
		private const val SIZE_LIMIT = 2
		/**
		 * For a rectangle with left 100 and right 200, taps with x from 84 to 216 count as hits.
		 */
		private const val POINT_RANGE_DIFF = 16.0
		private const val POINT_RANGE_DIFF_Y = 8.0
	}

    /**
     * Empty, unmatched or failing lookups give false. The element is handled on the main thread,
     * and the result is delivered back on scheduler.
     */
    fun handlePendingTap(point: Point): Single<Boolean> =
		Maybe.defer { takePendingPair(point) }
			.subscribeOn(scheduler)
			.observeOn(AndroidSchedulers.mainThread())
			.map { pair -> handleElementPair(point, pair) }
			.observeOn(scheduler)
			.toSingle(false)
			.onErrorReturnItem(false)

    /**
     * Starts the lookup without waiting for it and always returns false; the record appears in
     * pendingPairs only after the lookup finishes on scheduler.
     */
    fun onDown(point: Point): Boolean {
		findElementAt(point)
			.subscribeOn(scheduler)
			.doOnSuccess { element ->
				addPendingElement(point, element)
			}
			.subscribe()
		return false
	}

    /**
     * Should follow onDown for the same point, because it reads and clears the records onDown
     * stored.
     */
    fun checkTap(point: Point): Single<Boolean> {
		return Single.fromCallable { checkPendingElement(point) }
			.subscribeOn(scheduler)
	}

    /**
     * Resolves the element again instead of using pendingPairs; errors give false.
     */
    fun handleTap(point: Point): Single<Boolean> {
		return findElementAt(point)
			.subscribeOn(scheduler)
			.observeOn(AndroidSchedulers.mainThread())
			.map { element -> handleElementAction(element) }
			.observeOn(scheduler)
			.onErrorReturnItem(false)
	}
}
