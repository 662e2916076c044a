/*
 * Turns window insets into changes on a view. Each strategy's createApplier reads the view's
 * current padding or margins once and returns an applier that sets base plus insets. Because it
 * never adds to the live value, applying insets repeatedly does not stack them. InsetsConsumer
 * skips the view and passes insets to the implementer's consume. The margin strategy writes at
 * once only when the view is laid out with no layout pending; otherwise it waits for the next
 * layout through a one-shot listener.
 */
package ui.insets

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets

interface InsetsApplyStrategy {

    /**
     * The padding and margin strategies capture base values here, so call this before any insets
     * have been added to the view.
     */
    fun createApplier(view: View): InsetsApplier

    fun interface InsetsApplier {
        fun apply(insets: Insets)
    }

    /**
     * Ignores the view entirely; each apply just forwards the insets to consume.
     */
    interface InsetsConsumer : InsetsApplyStrategy {

        fun consume(insets: Insets)

        override fun createApplier(view: View): InsetsApplier {
            return InsetsApplier { insets ->
                consume(insets)
            }
        }
    }

    object PaddingInsetsStrategy : InsetsApplyStrategy {

        override fun createApplier(view: View): InsetsApplier {
            // Base values are captured now; with paddingTop 8 and insets.top 24, every apply sets
            // 32, never 8+24+24 on a second call. Left and right padding are read, not the
            // relative start and end values.
            val defaultPaddingStart = view.paddingLeft
            val defaultPaddingTop = view.paddingTop
            val defaultPaddingEnd = view.paddingRight
            val defaultPaddingBottom = view.paddingBottom
            return InsetsApplier { insets ->
                view.applyPadding(
                    start = defaultPaddingStart,
                    top = defaultPaddingTop,
                    end = defaultPaddingEnd,
                    bottom = defaultPaddingBottom,
                    insets = insets
                )
            }
        }

        private fun View.applyPadding(
            start: Int, top: Int, end: Int, bottom: Int, insets: Insets
        ) {
            setPadding(
                start + insets.left,
                top + insets.top,
                end + insets.right,
                bottom + insets.bottom
            )
        }
    }

    object MarginInsetsStrategy : InsetsApplyStrategy {

        override fun createApplier(view: View): InsetsApplier {
            // If the params are null or not MarginLayoutParams, every base margin falls back to 0.
            val defaultLayoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
            val defaultMarginStart = defaultLayoutParams?.leftMargin ?: 0
            val defaultMarginTop = defaultLayoutParams?.topMargin ?: 0
            val defaultMarginEnd = defaultLayoutParams?.rightMargin ?: 0
            val defaultMarginBottom = defaultLayoutParams?.bottomMargin ?: 0
            return InsetsApplier { insets ->
                view.applyMargins(
                    marginStart = defaultMarginStart,
                    marginTop = defaultMarginTop,
                    marginEnd = defaultMarginEnd,
                    marginBottom = defaultMarginBottom,
                    insets = insets
                )
            }
        }

        private fun View.applyMargins(
            marginStart: Int, marginTop: Int, marginEnd: Int, marginBottom: Int, insets: Insets
        ) {
            // Writes immediately only when the view has a finished layout and no new one is
            // pending.
            if (isLaidOut && !isLayoutRequested) {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    marginStart + insets.left,
                    marginTop + insets.top,
                    marginEnd + insets.right,
                    marginBottom + insets.bottom
                )
                // Reassigning the params, not just mutating the object, makes the view request a
                // fresh layout.
                this.layoutParams = layoutParams
            } else {
                // Defer until the next layout pass of the view.
                addOnLayoutChangeListener(
                    MarginLayoutChangeListener(
                        targetView = this,
                        marginStart = marginStart,
                        marginTop = marginTop,
                        marginEnd = marginEnd,
                        marginBottom = marginBottom,
                        insets = insets,
                    )
                )
            }
        }

        /**
         * Holds the base margins and insets captured at the deferred call, so the later write uses
         * those values.
         */
        private class MarginLayoutChangeListener(
            private val targetView: View,
            private val marginStart: Int,
            private val marginTop: Int,
            private val marginEnd: Int,
            private val marginBottom: Int,
            private val insets: Insets,
        ) : View.OnLayoutChangeListener {

            override fun onLayoutChange(
                view: View,
                left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removed first so it fires only once per registration; the layout pass this write
                // triggers won't call it again.
                view.removeOnLayoutChangeListener(this)
                val layoutParams = targetView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    marginStart + insets.left,
                    marginTop + insets.top,
                    marginEnd + insets.right,
                    marginBottom + insets.bottom
                )
                targetView.layoutParams = layoutParams
            }
        }
    }
}
