/*
 * Hosts a StoryAnimation, passes it the view's size and a progress value, and draws it in onDraw.
 * onMeasure and onSizeChanged pass the size on. Once the view is laid out, setAnimation also gives
 * a new animation the size and the stored progress, because a view that is already laid out gets
 * no further size callback until it is measured again.
 */
package com.lanvivan.app.stories.anim.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import animation.StoryAnimation

class StoryAnimationView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Null until setAnimation is called; while it is null, drawing and every forwarding call are
     * skipped.
     */
    private var storyAnimation: StoryAnimation? = null
    /**
     * Last value given to setProgress, starting at 0, so it carries over when the animation is
     * replaced.
     */
    private var progress: Float = 0f

    override fun onDraw(canvas: Canvas) {
        storyAnimation?.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs on every measure pass, so the animation gets a size even when onSizeChanged does
        // not fire.
        storyAnimation?.setSize(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        storyAnimation?.setSize(w, h)
    }

    fun setAnimation(storyAnimation: StoryAnimation) {
        // Before the first layout the measured size is not final, so sizing is left to onMeasure
        // and onSizeChanged.
        if (isLaidOut) {
            storyAnimation.setSize(measuredWidth, measuredHeight)
            storyAnimation.setProgress(progress)
        }
        this.storyAnimation = storyAnimation
        invalidate()
    }

    /**
     * Stores and forwards the value, so a later setAnimation after layout applies the current
     * progress.
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        storyAnimation?.setProgress(progress)
        invalidate()
    }
}
