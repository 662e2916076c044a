/*
 * A sprite entity built from a delete-sticker bitmap. A second bitmap from attachDeleteSticker
 * waits to be swapped in. It starts fully transparent at scale 0.6. Its hover callbacks swap the
 * bitmaps and animate the scale and alpha, and dispose removes an entity from the attached
 * EntityCanvas.
 */
package com.yandex.attachments.imageviewer.editor

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import app.drawing2.EntityCanvas
import app.drawing2.StickerBitmaps

internal class RemoveEntity (context: Context) : SpriteEntity(StickerBitmaps.createDeleteSticker(context)) {

    private val minScale = 0.6f
    private val fullScale = 1f

    private var animatorSet: AnimatorSet? = null
    /**
     * Holds whichever bitmap is not being drawn, so calls to maybeDispose and endMaybeDispose have
     * to alternate to keep the two bitmaps paired.
     */
    private var alternateSprite = StickerBitmaps.attachDeleteSticker(context, sprite)

    private fun swapSprite() {
        val t = sprite
        sprite = alternateSprite
        alternateSprite = t
    }

    private fun animateToVisible() {
        animatorSet?.cancel()
        // ObjectAnimator finds setScale and setAlpha by reflection. Cancelling the earlier set
        // first makes the new one start from the current values.
        animatorSet = AnimatorSet().apply {
            duration = 200

            playTogether(
                ObjectAnimator.ofFloat(this@RemoveEntity, "scale", position.scale, minScale),
                ObjectAnimator.ofInt(this@RemoveEntity, "alpha", getAlpha(), 255)
            )

            start()
        }
    }

    private fun animateToDimmed() {
        animatorSet?.cancel()
        animatorSet = AnimatorSet().apply {
            duration = 200

            playTogether(
                ObjectAnimator.ofFloat(this@RemoveEntity, "scale", position.scale, fullScale),
                ObjectAnimator.ofInt(this@RemoveEntity, "alpha", getAlpha(), 127)
            )

            start()
        }
    }

    fun reset () {
        resetTransformation()
        setScale(minScale)
    }
    
    init {
        // The sticker stays invisible until createShowAnimation raises its alpha.
        setAlpha(0)
        setScale(minScale)
    }


    override fun maybeDispose() = swapSprite().also { animateToDimmed() }

    override fun endMaybeDispose() = swapSprite().also { animateToVisible() }

    fun dispose(e: Entity) {
        // The bitmaps are still swapped even when no canvas is attached.
        editorCanvas?.removeEntity(e)
        swapSprite()
        animateToVisible()
    }

    /**
     * Returned without being started and without a duration, so the caller must start it.
     */
    fun createShowAnimation() = ObjectAnimator().apply {
        setTarget(this@RemoveEntity)
        setPropertyName("alpha")
        setValues(PropertyValuesHolder.ofInt("alpha", this@RemoveEntity.getAlpha(), 255))
    }

    fun createGoneAnimation() = ObjectAnimator().apply {
        setTarget(this@RemoveEntity)
        setPropertyName("alpha")
        setValues(PropertyValuesHolder.ofInt("alpha", this@RemoveEntity.getAlpha(), 0))
    }

    var editorCanvas: EntityCanvas? = null
}
