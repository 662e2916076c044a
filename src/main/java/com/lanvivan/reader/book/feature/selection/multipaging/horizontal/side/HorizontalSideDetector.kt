/*
 * Sorts each move's end point into a top-left zone, a bottom-right zone or the centre, and
 * publishes the result as a SidePoint stream through sides. onMove emits once per call and always
 * returns false. The top-left zone is measured from the origin. The bottom-right zone is measured
 * back from the page size, which is read from metricsProvider on every check.
 */
package com.lanvivan.reader.book.feature.selection.multipaging.horizontal.side

import android.graphics.Point
import com.lanvivan.reader.book.ui.ReaderViewMetrics
import com.lanvivan.reader.book.webview.manager.MetricsProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.jakewharton.rxrelay2.PublishRelay as PublishSubject2
import selection3.BindingModel
import selection3.Constants

class HorizontalSideDetector(
  private val metricsProvider: MetricsProvider
) : BindingModel {

  private val sideSubject = PublishSubject2.create<SidePoint>()
  private val metrics: ReaderViewMetrics get() = metricsProvider.metrics

  /**
   * With the LATEST strategy, a slow subscriber receives only the newest SidePoint instead of a
   * queue of them.
   */
  val sides: Flowable<SidePoint> get() = sideSubject.toFlowable(BackpressureStrategy.LATEST)

  private fun isLeftTop(point: Point) =
    point.x <= Constants.leftTopX && point.y <= Constants.leftTopY

  private fun isRightBottom(point: Point) =
    point.x >= metrics.pageWidth - Constants.rightBottomX &&
      point.y >= metrics.pageHeight - Constants.rightBottomY

  /**
   * Bottom-right is tested first, so a point that falls in both zones on a very small page is
   * reported as RIGHT_BOTTOM.
   */
  override fun onMove(start: Point?, end: Point): Boolean =
    when {
      isRightBottom(end) -> SidePoint(Side.RIGHT_BOTTOM, end).also {
        sideSubject.accept(
          it
        )
      }

      isLeftTop(end) -> SidePoint(Side.LEFT_TOP, end).also { sideSubject.accept(it) }
      else -> SidePoint(Side.CENTER, end).also { sideSubject.accept(it) }
    }.let { false }

  data class SidePoint(
    val side: Side,
    val point: Point
  )

  enum class Side {
    LEFT_TOP, CENTER, RIGHT_BOTTOM
  }
}
