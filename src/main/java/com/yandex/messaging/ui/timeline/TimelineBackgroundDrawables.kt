/*
 * Supplies message bubble backgrounds for the timeline, picking a static or animated-progress
 * variant for each combination of direction, grouping and accent. Theme colours are resolved once
 * from the activity at construction and baked into fixed ItemDrawables sets. Each set builds its
 * static and progress drawables lazily on first request and then returns the same instances.
 * Progress variants share the injected DialogProgressAnimator, so they all animate in step.
 * Drawables for arbitrary radii are created on demand and cached by radii contents and colour.
 */
package com.yandex.messaging.ui.timeline

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import asserts.Assertions
import com.yandex.messaging.AppResources
import com.yandex.messaging.R
import com.yandex.messaging.internal.view.timeline.DialogItemDrawable
import com.yandex.messaging.internal.view.timeline.DialogItemProgressDrawable
import com.yandex.messaging.internal.view.timeline.DialogItemStaticDrawable
import javax.inject.Inject
import theme.ThemeColors

class TimelineBackgroundDrawables @Inject constructor(
    private val activity: Activity,
    private val progressAnimator: DialogProgressAnimator
) {
    private val resources: Resources = activity.resources

    // cache for drawables with widely varied radii
    private val drawableCache = hashMapOf<String, ItemDrawables>()

    /**
     * Colours are resolved against the activity theme only once, so the fixed sets below keep
     * these values for the lifetime of this object.
     */
    private val outgoingBackgroundColor = ThemeColors.resolveColor(activity, R.attr.messagingOutgoingBackgroundColor)
    private val commonAccentLineColor = ThemeColors.resolveColor(activity, R.attr.messagingCommonAccentLineColor)
    private val incomingBackgroundColor = ThemeColors.resolveColor(activity, R.attr.messagingIncomingBackgroundColor)
    private val commonBackgroundColor = ThemeColors.resolveColor(activity, R.attr.messagingCommonBackgroundColor)

    /**
     * The first argument is a flag value handed to the drawable, and the third is the stroke
     * colour; plain variants pass 0 where accented ones pass the accent line colour.
     */
    private val outgoingPlain =
        ItemDrawables(528, outgoingBackgroundColor, 0)

    private val outgoingAccented =
        ItemDrawables(528, outgoingBackgroundColor, commonAccentLineColor)

    private val outgoingPlainGroup =
        ItemDrawables(
            544,
            outgoingBackgroundColor,
            0
        )

    private val outgoingAccentedGroup =
        ItemDrawables(
            544,
            outgoingBackgroundColor,
            commonAccentLineColor
        )

    private val incomingPlain =
        ItemDrawables(4098, incomingBackgroundColor, 0)

    private val incomingAccented =
        ItemDrawables(4098, incomingBackgroundColor, commonAccentLineColor)

    private val incomingPlainGroup =
        ItemDrawables(
            8194,
            incomingBackgroundColor,
            0
        )

    private val incomingAccentedGroup =
        ItemDrawables(
            8194,
            incomingBackgroundColor,
            commonAccentLineColor
        )

    /**
     * Built directly rather than through ItemDrawables, so it has no progress variant and every
     * caller gets this single instance.
     */
    val staticItemDrawable: DialogItemDrawable =
        DialogItemStaticDrawable(resources, 12834, commonBackgroundColor, 0)

    private val commonPlain =
        ItemDrawables(
            13090,
            commonBackgroundColor,
            0
        )

    private val commonPlainGroup =
        ItemDrawables(
            8994,
            commonBackgroundColor,
            0
        )

    /**
     * A missing resource makes construction fail with NullPointerException instead of leaving a
     * null background.
     */
    val actionsBackground: Drawable =
        ContextCompat.getDrawable(
            activity,
            AppResources.drawable.msg_bg_chat_actions
        ) ?: throw NullPointerException("resource not found")
    val actionsGroupBackground: Drawable =
        ContextCompat.getDrawable(
            activity,
            AppResources.drawable.msg_bg_chat_actions_group
        ) ?: throw NullPointerException("resource not found")

    init {
        // The cache is expected to be empty here
        Assertions.assertTrue(drawableCache.isEmpty())
        drawableCache.clear()
    }

    fun selectDrawable(
        isSticked: Boolean,
        isAnotherSticked: Boolean,
        isOutgoing: Boolean,
        isAccented: Boolean,
        isProgress: Boolean
    ): Drawable {
        // Outgoing messages choose by isSticked and incoming ones by isAnotherSticked, so each
        // ignores the other flag. For example, an incoming accented message with isAnotherSticked
        // false gets incomingAccentedGroup.
        val item = if (isOutgoing) {
            if (isSticked) {
                if (isAccented) outgoingAccented else outgoingPlain
            } else {
                if (isAccented) outgoingAccentedGroup else outgoingPlainGroup
            }
        } else {
            if (isAnotherSticked) {
                if (isAccented) incomingAccented else incomingPlain
            } else {
                if (isAccented) incomingAccentedGroup else incomingPlainGroup
            }
        }
        return item.getDrawable(isProgress)
    }

    fun getDrawableForRadii(
        context: Context,
        radiiTypes: IntArray,
        progress: Boolean = false
    ): Drawable {
        // The colour is read from the passed context rather than the activity and becomes part of
        // the key, so contexts resolving different colours get separate entries.
        val color = ThemeColors.resolveColor(context, R.attr.messagingCommonBackgroundColor)
        // For radii [1, 2] and colour 7 the key is "[1, 2]:7". The array contents form the key, so
        // equal arrays share one entry.
        val key = radiiTypes.contentToString() + ":" + color
        drawableCache[key]?.let { return it.getDrawable(progress) }
        // On a miss the radii are packed into flags and the set is stored, so the static and
        // progress variants for this key are each built at most once.
        val image = ItemDrawables(DialogItemDrawable.packRadiiTypes(radiiTypes), color, 0)
        drawableCache[key] = image
        return image.getDrawable(progress)
    }

    fun getDrawableForState(
        isSticked: Boolean,
        isProgress: Boolean = false
    ): Drawable {
        // Both sets use the common background colour with no stroke and differ only in their flag
        // value.
        return if (isSticked) commonPlain.getDrawable(isProgress) else commonPlainGroup.getDrawable(isProgress)
    }

    /**
     * Inner class, so it can reach the outer activity, resources and animator. It holds the static
     * and progress drawables for one flags and colours combination, and callers share the
     * instances it returns.
     */
    private inner class ItemDrawables(flags: Int, bubble: Int, stroke: Int) {
        private val staticLazy = lazy { createStaticDrawable(flags, bubble, stroke) }
        private val progressLazy = lazy { createProgressDrawable(flags, bubble, stroke) }

        fun getDrawable(isProgress: Boolean): Drawable {
            return if (isProgress) getProgressDrawable() else getStaticDrawable()
        }

        fun getProgressDrawable(): Drawable {
            return progressLazy.value
        }

        fun getStaticDrawable(): Drawable {
            return staticLazy.value
        }

        /**
         * Every progress drawable receives the same animator, so their offsets advance together
         * and keep the frame loop alive while they are drawn.
         */
        private fun createProgressDrawable(flags: Int, bubble: Int, stroke: Int) =
            DialogItemProgressDrawable(progressAnimator, activity, flags, bubble, stroke)

        private fun createStaticDrawable(flags: Int, bubble: Int, stroke: Int) =
            DialogItemStaticDrawable(resources, flags, bubble, stroke)
    }
}
