/*
 * Receives every touch on the reader surface and runs it through a gesture detector. Each
 * recognized gesture goes to a fixed chain of handlers, and the first handler that accepts it
 * stops the rest. Nothing is routed until initialize has stored the handlers and set ready; until
 * then touches are consumed and dropped. Quick yes/no checks (edge zone, handle hit, scroll and
 * fling claims) run on the touching thread, while selection, marker and navigation work goes to
 * one shared single-thread scheduler, so it runs in submission order. Tap and long-press results
 * arrive asynchronously through Single chains, the lift reaches four handlers after the detector
 * has seen it, and unclaimed events go to the callback passed last to initialize.
 */
package com.lanvivan.reader.book.ui.touch

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.platform.DeviceInfo
import app.reader.input.TouchNavigationController
import app.reader.media.ChatSyncIfAllowedAction
import app.reader.progress.requireMainThread
import app.reader.progress.toPoint
import app.selection.SelectionManager
import app.touch.EdgeTouchFilter
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.utils.notifyScrollIdle
import com.lanvivan.core.ui.utils.scheduleIdleTimer
import com.lanvivan.reader.book.feature.bookmark.BookmarkManager
import com.lanvivan.reader.book.feature.brightness.BrightnessControlView
import illumination.IlluminationManager
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import kotlin.math.abs
import reader.markers.MarkersManager
import reader.touch.ReaderGestureDetector

class TouchInterceptorView constructor(context: Context, attributeSet: AttributeSet? = null) :
    View(context, attributeSet) {
    /**
     * Set only at the end of initialize, and every entry point checks it first, so no lateinit
     * field below is read before it is assigned; while false, onTouchEvent consumes events and the
     * gesture callbacks decline them.
     */
    private var ready = false

    /**
     * Created on first use and kept for the life of the view; it wraps one thread, so tasks
     * subscribed on it run one at a time in submission order, which puts a selection down queued
     * in onDown ahead of a selection move queued later.
     */
    private val scheduler by lazy { createScheduler() }
    /**
     * These are assigned only in initialize; reading one earlier throws
     * UninitializedPropertyAccessException, which is why the ready flag guards every path.
     */
    private lateinit var mediaContentManager: ChatSyncIfAllowedAction
    private lateinit var navigationManager: TouchNavigationController
    private lateinit var selectionManager: SelectionManager
    private lateinit var markersManager: MarkersManager
    private lateinit var brightnessControlView: BrightnessControlView
    private lateinit var bookmarkManager: BookmarkManager
    private lateinit var systemUiTouchPreventionManager: EdgeTouchFilter
    private lateinit var illuminationManager: IlluminationManager
    /**
     * Receives only the events the main detector does not claim; see onTouchEvent.
     */
    private lateinit var onTouchEventAction: (MotionEvent) -> Unit

    companion object {
        private const val TAG = "TouchInterceptorView"
    }

    /**
     * Second detector, fed the same events only on Onyx devices; it drives the scroll-idle
     * notification and the idle timer, and its onScroll always returns false.
     */
    private val debugGestureDetector: ReaderGestureDetector = ReaderGestureDetector(
        context,
        object : TouchGestureListener {
            // In paging mode a mostly horizontal drag is taken as a page turn, so idle is
            // signalled only for vertical drags or while a selection is active; in other modes
            // every scroll signals it. Example: dx = 40, dy = 10 is horizontal and, with no
            // selection, sends nothing; dx = 10, dy = 40 sends it, and a tie such as 20 and 20
            // counts as vertical.
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent): Boolean {
                // Without the starting event the direction cannot be measured, so the scroll is
                // ignored.
                e1 ?: return false
                val holdFromSelection = selectionManager.isSelecting()
                if (ReaderPreferences.navigationMode == ReaderPreferences.NavigationMode.PAGING) {
                    val isHorizontal = abs(e2.x - e1.x) > abs(e2.y - e1.y)
                    if (!isHorizontal || holdFromSelection) {
                        notifyScrollIdle()
                    }
                    return false
                }
                notifyScrollIdle()
                return false
            }

            override fun onShowPress(e: MotionEvent) {
                scheduleIdleTimer()
            }
        },
    )

    /**
     * Main detector whose result decides in onTouchEvent whether the fallback callback runs; each
     * callback below returns early until ready is set.
     */
    private val gestureDetector: ReaderGestureDetector = ReaderGestureDetector(
        context,
        object : TouchGestureListener {
            // If the edge filter claims the point, no other handler, not even the selection, sees
            // this down. Otherwise the handlers are asked in the order selection handle, media,
            // brightness, bookmark. The when evaluates branches lazily, so once one returns true
            // the later handleDown calls are never made; true claims the down and false declines
            // it.
            override fun onDown(e: MotionEvent): Boolean {
                if (!ready) return false
                val point = e.toPoint()

                if (systemUiTouchPreventionManager.isInTouchZone(point)) {
                    Logger.ddlog(TAG) {
                        "systemUiTouchPreventionManager.handleDown($point) = true"
                    }
                    return true
                }

                // Computed before the selection's handleDown is queued, so it reflects the
                // selection state from before this touch.
                val isHandleDown = selectionManager.isHandleDown(point)
                // The selection always receives the down event, whatever the result above
                scheduler.scheduleDirect {
                    Logger.ddlog(TAG) { "selectionManager.handleDown($point)" }
                    selectionManager.handleDown(point)
                }

                when {
                    isHandleDown -> Logger.ddlog(TAG) {
                        "selectionManager.isHandleDown($point) = true"
                    }

                    // Media is asked only when the point is not on a selection handle; brightness
                    // and bookmark are likewise reached only when everything above them returned
                    // false.
                    mediaContentManager.handleDown(point) -> Logger.ddlog(TAG) {
                        "mediaContentManager.handleDown($point) = true"
                    }

                    brightnessControlView.handleDown(point) -> Logger.ddlog(TAG) {
                        "brightnessControlView.handleDown($point) = true"
                    }

                    bookmarkManager.handleDown(point) -> Logger.ddlog(TAG) {
                        "bookmarkManager.handleDown($point) = true"
                    }

                    else -> return false
                }

                return true
            }

            // The chain runs media, then markers, then navigation: each later stage subscribes
            // only when every earlier one emitted false, and Single.just(true) carries a success
            // past the remaining stages. Example: media false, markers true, so navigation is
            // never asked. The result arrives asynchronously, so the method returns false
            // regardless. Only the markers and navigation stages get subscribeOn here.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (!ready) return false
                val point = e.toPoint()

                mediaContentManager.handleSingleTapConfirmed(point)
                    .doOnSuccess {
                        if (it) {
                            Logger.ddlog(TAG) {
                                "mediaContentManager.handleSingleTapConfirmed($point) = true"
                            }
                        }
                    }
                    .flatMap {
                        if (it) {
                            Single.just(it)
                        } else {
                            markersManager.handleSingleTapUp(point).subscribeOn(scheduler)
                        }
                    }.doOnSuccess {
                        if (it) {
                            Logger.ddlog(TAG) {
                                "markersManager.handleSingleTapUp($point) = true"
                            }
                        }
                    }
                    .flatMap {
                        if (it) {
                            Single.just(it)
                        } else {
                            navigationManager.handleSingleTapUp(point).subscribeOn(scheduler)
                        }
                    }.doOnSuccess {
                        if (it) {
                            Logger.ddlog(TAG) { "navigationManager.handleSingleTapUp($point) = true" }
                        }
                    }
                    .subscribe()

                return false
            }

            // Same first-wins chain with four stages: selection, media double tap, markers,
            // navigation. The selection is offered the double tap through its single-tap method.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                if (!ready) return false
                val point = e.toPoint()

                // subscribeOn applies to the whole chain, so selection starts on the scheduler,
                // and the media stage, subscribed from flatMap when selection emits, also starts
                // on that thread.
                selectionManager.handleSingleTapUp(point).subscribeOn(scheduler)
                    .doOnSuccess {
                        if (it) {
                            Logger.ddlog(TAG) {
                                "selectionManager.handleSingleTapUp($point) = true"
                            }
                        }
                    }
                    .flatMap {
                        if (it) {
                            Single.just(it)
                        } else {
                            mediaContentManager.handleDoubleTap(point)
                        }
                    }.doOnSuccess {
                        if (it) {
                            Logger.ddlog(TAG) { "mediaContentManager.handleDoubleTap($point) = true" }
                        }
                    }
                    .flatMap {
                        if (it) {
                            Single.just(it)
                        } else {
                            markersManager.handleSingleTapUp(point).subscribeOn(scheduler)
                        }
                    }.doOnSuccess {
                        if (it) {
                            Logger.ddlog(TAG) {
                                "markersManager.handleSingleTapUp($point) = true"
                            }
                        }
                    }
                    .flatMap {
                        if (it) {
                            Single.just(it)
                        } else {
                            navigationManager.handleSingleTapUp(point).subscribeOn(scheduler)
                        }
                    }.doOnSuccess {
                        if (it) {
                            Logger.ddlog(TAG) { "navigationManager.handleSingleTapUp($point) = true" }
                        }
                    }
                    .subscribe()

                return false
            }

            // Same four-stage order as onDoubleTap, except that media gets handleSingleTapUp; the
            // method returns false because results arrive asynchronously.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (!ready) return false
                val point = e.toPoint()

                selectionManager.handleSingleTapUp(point)
                    .subscribeOn(scheduler)
                    .doOnSuccess {
                        if (it) {
                            Logger.ddlog(TAG) {
                                "selectionManager.handleSingleTapUp($point) = true"
                            }
                        }
                    }
                    .flatMap {
                        if (it) {
                            Single.just(it)
                        } else {
                            mediaContentManager.handleSingleTapUp(point)
                        }
                    }.doOnSuccess {
                        if (it) {
                            Logger.ddlog(TAG) { "mediaContentManager.handleSingleTapUp($point) = true" }
                        }
                    }
                    .flatMap {
                        if (it) {
                            Single.just(it)
                        } else {
                            markersManager.handleSingleTapUp(point).subscribeOn(scheduler)
                        }
                    }.doOnSuccess {
                        if (it) {
                            Logger.ddlog(TAG) {
                                "markersManager.handleSingleTapUp($point) = true"
                            }
                        }
                    }
                    .flatMap {
                        if (it) {
                            Single.just(it)
                        } else {
                            navigationManager.handleSingleTapUp(point).subscribeOn(scheduler)
                        }
                    }.doOnSuccess {
                        if (it) {
                            Logger.ddlog(TAG) { "navigationManager.handleSingleTapUp($point) = true" }
                        }
                    }
                    .subscribe()

                return false
            }

            // Unlike the tap chains, navigation runs here only when the selection accepted the
            // long press; a false from selection ends the chain with false and navigation is never
            // asked.
            override fun onLongPress(e: MotionEvent) {
                if (!ready) return
                val point = e.toPoint()

                selectionManager.handleLongTap(point)
                    .subscribeOn(scheduler)
                    .doOnSuccess {
                        if (it) {
                            Logger.ddlog(TAG) { "selectionManager.handleLongTap($point) = true" }
                        }
                    }
                    .flatMap {
                        if (it) {
                            navigationManager.handleLongTap(point).subscribeOn(scheduler).doOnSuccess {
                                if (it) {
                                    Logger.ddlog(TAG) { "navigationManager.handleLongTap($point) = true" }
                                }
                            }
                        } else {
                            Single.just(it)
                        }
                    }.subscribe()
            }

            // Synchronous first-wins order: brightness, selection, navigation. A fling with no
            // starting event is refused, and returning true claims the fling.
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float,
            ): Boolean {
                if (!ready) return false
                e1 ?: return false
                val point1 = e1.toPoint()
                val point2 = e2.toPoint()

                when {
                    brightnessControlView.handleFling(
                        point1,
                        point2,
                        velocityX,
                        velocityY,
                    ) -> Logger.ddlog(TAG) {
                        "brightnessControlView.handleFling($point1, $point2) = true"
                    }

                    selectionManager.handleFling(point1, point2, velocityX, velocityY) -> Logger.ddlog(TAG) {
                        "selectionManager.handleFling($point1, $point2) = true"
                    }

                    navigationManager.handleFling(
                        point1,
                        point2,
                        velocityX,
                        velocityY,
                    ) -> Logger.ddlog(TAG) {
                        "navigationManager.handleFling($point1, $point2) = true"
                    }

                    else -> return false
                }

                return true
            }

            // Synchronous first-wins order: bookmark, selection, brightness. Unlike onFling, a
            // missing start event is not refused; point1 is passed as null to each handler.
            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
            ): Boolean {
                if (!ready) return false
                val point1 = e1?.toPoint()
                val point2 = e2.toPoint()

                when {
                    bookmarkManager.handleMove(
                        point1,
                        point2,
                    ) -> Logger.ddlog(TAG) { "bookmarkManager.handleMove($point1, $point2) = true" }

                    // The claim check runs on the touching thread so the result can be returned
                    // now, while the move itself is queued on the scheduler behind earlier
                    // selection work such as the down from onDown.
                    selectionManager.isHandleMove(point1, point2) -> {
                        Completable.fromAction {
                            Logger.ddlog(TAG) {
                                "selectionManager.handleMove($point1, $point2)"
                            }
                            selectionManager.handleMove(point1, point2)
                        }.subscribeOn(scheduler).subscribe()
                        Logger.ddlog(TAG) { "selectionManager.isHandleMove($point1, $point2) = true" }
                    }

                    brightnessControlView.handleMove(
                        point1,
                        point2,
                    ) -> Logger.ddlog(TAG) { "brightnessControlView.handleMove($point1, $point2) = true" }

                    else -> return false
                }

                return true
            }
        },
    )

    /**
     * Stores all collaborators and then sets ready; a later call replaces every handler at once.
     */
    fun initialize(
        mediaContentManager: ChatSyncIfAllowedAction,
        navigationManager: TouchNavigationController,
        selectionManager: SelectionManager,
        markersManager: MarkersManager,
        brightnessControlView: BrightnessControlView,
        bookmarkManager: BookmarkManager,
        systemUiTouchPreventionManager: EdgeTouchFilter,
        illuminationManager: IlluminationManager,
        // Must be processed last
        onTouchEventAction: (MotionEvent) -> Unit,
    ) {
        // Keeps the assignments on the main thread, where the touch callbacks read ready and these
        // fields.
        requireMainThread()

        this.mediaContentManager = mediaContentManager
        this.navigationManager = navigationManager
        this.selectionManager = selectionManager
        this.markersManager = markersManager
        this.brightnessControlView = brightnessControlView
        this.bookmarkManager = bookmarkManager
        this.systemUiTouchPreventionManager = systemUiTouchPreventionManager
        this.illuminationManager = illuminationManager

        this.onTouchEventAction = onTouchEventAction

        // Must stay after every assignment above; setting it earlier would let a touch reach an
        // unassigned lateinit field.
        ready = true
    }

    /**
     * Backs the lazy scheduler with one dedicated thread, so queued selection, marker and
     * navigation work never overlaps.
     */
    private fun createScheduler(): Scheduler {
        return Schedulers.from(
            Executors.newSingleThreadExecutor(),
        )
    }

    /**
     * All four handlers get the lift whichever one claimed the gesture, in the fixed order
     * bookmark, selection, brightness, navigation, and on the calling thread rather than the
     * scheduler; media and markers are not told.
     */
    private fun dispatchUp(e: MotionEvent) {
        val point = e.toPoint()

        Logger.ddlog(TAG) { "bookmarkManager.handleUp($point)" }
        bookmarkManager.handleUp(point)
        Logger.ddlog(TAG) { "selectionManager.handleUp($point)" }
        selectionManager.handleUp(point)
        Logger.ddlog(TAG) { "brightnessControlView.handleUp($point)" }
        brightnessControlView.handleUp(point)
        Logger.ddlog(TAG) { "navigationManager.handleUp($point)" }
        navigationManager.handleUp(point)
    }

    /**
     * Always returns true, which in Android keeps the rest of each gesture coming to this view
     * after the down; while not ready, events are consumed and dropped.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!ready) return true

        // Runs on every event, before any detection.
        illuminationManager.clearIfDisappearing()

        // The result of this detector is not used
        if (DeviceInfo.isOnyxDevice()) {
            debugGestureDetector.handleTouch(event)
        }
        // The lift reaches the handlers after the detector, so the tap and fling that end the
        // gesture are handled first.
        val handled = gestureDetector.handleTouch(event)
        // Only the last pointer leaving counts; a secondary pointer lifting arrives as
        // ACTION_POINTER_UP under actionMasked and does not trigger dispatchUp.
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            dispatchUp(event)
        }
        // Claimed events stop here; only events the detector declines are passed on to
        // onTouchEventAction.
        if (handled) {
            Logger.ddlog(TAG) { "gestureDetector.onTouchEvent($event) = true" }
            return true
        }
        onTouchEventAction(event)
        Logger.ddlog(TAG) { "onTouchEventAction($event)" }

        return true
    }
}
