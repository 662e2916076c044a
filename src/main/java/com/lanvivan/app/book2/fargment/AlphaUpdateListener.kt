package com.lanvivan.app.book2.fargment

import android.animation.ValueAnimator
import androidx.core.view.ViewCompat
import app.ui.gradient.GradientDividerDecoration

// Applies the animated alpha to the decoration and redraws the list that shows it.
internal class AlphaUpdateListener(
    @JvmField val decoration: GradientDividerDecoration,
    @JvmField val bookFragment: BookFragment
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(anim: ValueAnimator) {
        // The animator was built with ofInt, so the animated value is an Int and the cast holds.
        decoration.setAlpha(anim.getAnimatedValue() as Int)
        // The decoration paints during the list's draw, so the list must be redrawn for each new
        // alpha to show.
        ViewCompat.postInvalidateOnAnimation(bookFragment.binding.bookRecyclerView)
    }
}
