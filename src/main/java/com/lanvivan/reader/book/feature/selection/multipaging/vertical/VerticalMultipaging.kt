/*
 * Auto-scrolls vertically while a selection is being dragged near the top or bottom edge.
 * Side-detector callbacks record the latest edge point. If the state is idle and a start-handle
 * drag is active, a callback locks interaction and then runs a repeating loop: one scroll step,
 * then a selection extension to that point. A centre callback, a HOLD action, missing params or an
 * end-handle drag cancels the loop by unlocking, and the state returns to IDLE.
 */
package com.lanvivan.reader.book.feature.selection.multipaging.vertical

import android.graphics.Point
import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.book.ui.viewmodel.SelectionActionModel
import com.lanvivan.reader.book.ui.viewmodel.SelectionActionModel.Action
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.selection.InteractionGuard
import selection3.MultipagingViewBehavior
import selection3.SelectionGestureHandler
import sidedetection.SideDetector
import sidedetection.SideDetectorListener
import app.util6.disposableDelegate

class VerticalMultipaging(
  selectionActionModel: SelectionActionModel,
  private val scroller: MultipagingViewBehavior.VerticalBehavior,
  private val selectionLocker: InteractionGuard,
  private val createSelectionCompletable: (point: Point) -> Completable,
  override val sideDetector: SideDetector
) : SelectionGestureHandler {

  /**
   * This is written from Rx callbacks, including error paths that can run on the computation
   * scheduler.
   */
  @Volatile
  private var state: State = State.IDLE
  private var selectionActionModelDisposable: Disposable? by disposableDelegate()
  private var scrollerDisposable: Disposable? by disposableDelegate()
  /**
   * Holds the latest edge point; each loop iteration reads it afresh.
   */
  private var pendingPoint: Point? = null
  private var selectionActive = false

  private fun onScrollError(error: Throwable) {
    Logger.d(TAG) { "scroll stopped: ${error.message}" }
    scrollerDisposable = selectionLocker.unlock()
        .doOnComplete { state = State.IDLE }
        .subscribe({}, { state = State.IDLE })
  }

  private fun cancelMovement() {
    pendingPoint = null
    // pendingPoint is cleared even when no unlock happens, so a running loop fails on its next
    // step and goes through onScrollError.
    if (state != State.SCROLLING || !selectionActive) return
    Logger.d(TAG) { "cancelMovement(): " }
    scrollerDisposable = selectionLocker.unlock()
        .doOnComplete { state = State.IDLE }
        .subscribe()
  }

  // Scrolls one step, extends the selection to the pending point and repeats until disposed.
  private fun buildScrollCompletable(isBottomSide: Boolean): Completable {
    // The same scroll Completable is resubscribed on every repeat, so each pass triggers one more
    // scroll step in the same direction.
    val end = if (isBottomSide) scroller.finishSelection() else scroller.prepareSelection()
    return end.subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(Schedulers.computation())
        .andThen(nextSelectionStep())
        .repeat()
  }

  /**
   * defer makes each repeat read pendingPoint at that moment; when it is null, the loop errors
   * instead of extending the selection.
   */
  private fun nextSelectionStep(): Completable = Completable.defer {
    (pendingPoint?.let { createSelectionCompletable(it) } ?: error("selection point is required"))
  }

  init {
    sideDetector.setListener(object : SideDetectorListener {
      override fun onTopSide(point: Point) {
        pendingPoint = point
        if (state != State.IDLE || !selectionActive) return
        Logger.d(TAG) { "onTopSide(): " }
        scrollerDisposable = selectionLocker.lock()
            .doOnComplete { state = State.SCROLLING }
            .andThen(
                buildScrollCompletable(false).doOnDispose { state = State.IDLE }
            )
            .subscribe({}, { onScrollError(it) })
      }

      override fun onBottomSide(point: Point) {
        pendingPoint = point
        if (state != State.IDLE || !selectionActive) return
        Logger.d(TAG) { "onBottomSide(): " }
        scrollerDisposable = selectionLocker.lock()
            .doOnSubscribe { state = State.SCROLLING }
            .andThen(
                buildScrollCompletable(true).doOnDispose { state = State.IDLE }
            )
            .subscribe({}, { onScrollError(it) })
      }

      override fun onCenter(point: Point) {
        cancelMovement()
      }
    })

    // cancelMovement runs before selectionActive is updated, so it checks the previous value. For
    // example, CHANGED with the end handle active cancels any scroll and then sets selectionActive
    // to false.
    selectionActionModelDisposable = selectionActionModel.observeActions()
        .subscribe { actionResult ->
          val (action, actionParams) = actionResult
          if (action == Action.HOLD || actionParams == null || actionParams.isEndHandleActive) {
            cancelMovement()
          }
          selectionActive = listOf(Action.STARTED, Action.CHANGED)
              .contains(action) && actionParams?.isEndHandleActive == false
        }
  }

  /**
   * Resets every field so later side callbacks stay ignored until new STARTED or CHANGED actions
   * arrive.
   */
  override fun release() {
    selectionActionModelDisposable = null
    selectionActive = false
    scrollerDisposable = null
    state = State.IDLE
    pendingPoint = null
  }

  enum class State {
    IDLE, SCROLLING
  }

  companion object {
    private const val TAG = "VerticalMultipaging"
  }
}
