/*
 * Holder that plays a shine animation on its shine image while attached to the window and cancels
 * it on detach. The animator is created once per holder, on first use, and reused on later
 * attaches.
 */
package app.participants

import android.animation.AnimatorSet
import android.view.View
import android.widget.ImageView
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.doOnPreDraw
import com.yandex.messaging.views.createShineAnimator

class ShineViewHolder(itemView: View) : AnimatedViewHolder(itemView) {

    /**
     * The layout must contain R.id.shine as an ImageView. Otherwise the cast fails when the holder
     * is constructed.
     */
    private val shineView = itemView.findViewById<View>(R.id.shine) as ImageView

    private val animator: AnimatorSet by lazy { createAnimator(itemView, this) }

    override fun onAttach() {
        // Starting is deferred to the view's pre-draw callback instead of running immediately on
        // attach.
        itemView.doOnPreDraw { startAnimation(animator) }
    }

    override fun onDetach() {
        animator.cancel()
    }

    companion object {

        private fun createAnimator(view: View, holder: ShineViewHolder): AnimatorSet {
            return view.createShineAnimator(holder.shineView)
        }

        private fun startAnimation(animator: AnimatorSet) {
            animator.start()
        }
    }
}
