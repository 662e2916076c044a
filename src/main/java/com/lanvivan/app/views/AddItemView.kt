/*
 * Shows one icon button whose image, tint, content description and progress indicators follow one
 * of five states. Assigning state runs applyStateVisuals inside fadeOutAndIn and then notifies
 * stateListeners. Changing style reapplies the visuals to the current state directly, with no fade
 * and no listener calls. The preset style, the animation flag and the set of content-description
 * strings are read from XML attributes at construction. setProgress only drives the circular
 * progress bar, which is visible in the DOWNLOADING state.
 */
package com.lanvivan.app.views

import accessibility.setButtonRole
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import animation.fadeOutAndIn
import assertions.reportUnexpected
import colors.toColorStateList
import com.lanvivan.R
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.R as UiR
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.mergeViewBinding
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.startIndeterminate
import debug.Assertions.fail
import com.lanvivan.databinding.ViewAddItemBinding
import kotlin.properties.Delegates
import app.platform.DeviceInfo

class AddItemView(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding by mergeViewBinding(ViewAddItemBinding::inflate)

    /**
     * Each listener receives the new state inside the fadeOutAndIn block, after the visuals have
     * been applied.
     */
    private val stateListeners = mutableListOf<(state: State) -> Unit>()

    /**
     * Read on each state change. When it is false, fadeOutAndIn gets a null duration. It can be
     * set from XML through addItemViewIsAnimated, which defaults to true.
     */
    var isAnimated: Boolean = true

    /**
     * The observer acts only on a real change, so assigning the current state again applies
     * nothing and notifies no one. Once a state is set it cannot go back to null, because require
     * throws IllegalArgumentException.
     */
    var state by Delegates.observable<State?>(null) { _, oldState, newState ->
        if (oldState != newState) {
            require(newState != null) { "Unable to set null state" }
            // Animate only when switching from an existing state
            val duration = if (oldState != null && isAnimated) {
                200
            } else {
                null
            }
            fadeOutAndIn(duration) {
                applyStateVisuals(newState, style)
                stateListeners.forEach { listener -> listener(newState) }
            }
        }
    }

    var style: Style by Delegates.observable(Style.defaultStyle) { _, oldStyle, newStyle ->
        if (oldStyle != newStyle && state != null) {
            applyStateVisuals(state, newStyle)
        }
    }

    /**
     * Assigned once in init. It selects the strings used for the PLUS and TICK descriptions.
     */
    private val contentDescriptionValue: ContentDescriptionValue

    init {
        val array = context.obtainStyledAttributes(attrs, UiR.styleable.AddItemView, 0, 0)
        try {
            // The presetStyle integer indexes presetStyles: 0 is default, 1 indeterminate and 2
            // secondary, and any other value throws ArrayIndexOutOfBoundsException. State is still
            // null here, so no visuals are applied yet.
            style = presetStyles[array.getInt(UiR.styleable.AddItemView_presetStyle, 0)]
            isAnimated = array.getBoolean(UiR.styleable.AddItemView_addItemViewIsAnimated, true)
            // The attribute is used as an ordinal (0 BOOK, 1 BOOKSHELF, 2 USER), and the default
            // is BOOK.
            contentDescriptionValue =
                ContentDescriptionValue.values()[array.getInt(UiR.styleable.AddItemView_contentDescriptionValue, ContentDescriptionValue.BOOK.ordinal)]
        } finally {
            // Recycled in finally, so the typed array is released even if an index lookup throws.
            array.recycle()
        }

        // Started once here. After this, applyStateVisuals only shows or hides the bar.
        binding.indeterminateProgressBar.startIndeterminate()

        setButtonRole()
    }

    private fun applyStateVisuals(state: State?, style: Style) {
        when (state) {
            State.PLUS -> {
                binding.addItemImageView.setImageResource(R.drawable.ic_plus)
                contentDescription = getPlusContentDescription()
                binding.addItemImageView.imageTintList = context.getThemeAttrData(style.plusColor).toColorStateList()
            }
            State.CLOUD -> {
                binding.addItemImageView.setImageResource(R.drawable.ic_cloud)
                contentDescription = resources.getString(R.string.content_description_download)
                binding.addItemImageView.imageTintList = context.getThemeAttrData(style.cloudColor).toColorStateList()
            }
            // The cancel icon stays visible over the progress ring and takes its tint from a fixed
            // color list. Only the ring color comes from style.downloadingColor.
            State.DOWNLOADING -> {
                binding.addItemImageView.setImageResource(R.drawable.ic_cancel)
                contentDescription = resources.getString(R.string.content_description_cancel)
                binding.addItemImageView.imageTintList = context.getColorStateList(R.color.icon_inverted_tint_list)
                binding.circleProgressBar.setProgressColor(context.getThemeAttrData(style.downloadingColor))
                if (DeviceInfo.isOnyxDevice()) {
                    binding.circleProgressBar.setBackgroundCircleColor(context.getColor(R.color.light_main_brand_highlight))
                }
            }
            State.DOWNLOADING_INDETERMINATE -> {
                fail("Is indeterminate progress color needed?")
            }
            State.TICK -> {
                binding.addItemImageView.setImageResource(R.drawable.ic_tick)
                contentDescription = getTickContentDescription()
                binding.addItemImageView.imageTintList = context.getThemeAttrData(style.tickColor).toColorStateList()
            }
            null -> reportUnexpected()
        }
        // DOWNLOADING_INDETERMINATE shows only the indeterminate bar, DOWNLOADING shows the ring
        // plus the icon, and every other non-null state shows just the icon.
        binding.indeterminateProgressBar.setVisible(state == State.DOWNLOADING_INDETERMINATE)
        binding.circleProgressBar.setVisible(state == State.DOWNLOADING)
        binding.addItemImageView.setVisible(state != null && state != State.DOWNLOADING_INDETERMINATE)
    }

    private fun getPlusContentDescription(): String {
        val id = when (contentDescriptionValue) {
            ContentDescriptionValue.BOOK -> R.string.content_description_book_plus
            ContentDescriptionValue.BOOKSHELF -> R.string.content_description_bookshelf_plus
            ContentDescriptionValue.USER -> R.string.content_description_user_plus
        }
        return resources.getString(id)
    }

    private fun getTickContentDescription(): String {
        val id = when (contentDescriptionValue) {
            ContentDescriptionValue.BOOK -> R.string.content_description_book_added
            // BOOKSHELF and USER share the generic added string, and only BOOK has its own.
            ContentDescriptionValue.BOOKSHELF, ContentDescriptionValue.USER -> R.string.content_description_added
        }
        return resources.getString(id)
    }

    fun setProgress(progress: Int) {
        // Values outside 0..100 are dropped with a warning, so setProgress(150) changes nothing. A
        // wrong state only logs and still sets the ring, so setProgress(40) while in CLOUD updates
        // the hidden ring.
        if (progress !in 0..100) {
            Logger.w("AddItemView", "setProgress(): incorrect progress $progress")
            return
        }
        if (state != State.DOWNLOADING) {
            Logger.w("AddItemView", "setProgress($progress) called with state $state")
        }
        binding.circleProgressBar.setProgress(progress)
    }

    enum class State {
        PLUS,
        CLOUD,
        DOWNLOADING,
        DOWNLOADING_INDETERMINATE,
        TICK;

        companion object
    }

    enum class ContentDescriptionValue {
        BOOK,
        BOOKSHELF,
        USER
    }

    /**
     * Each field is a theme attribute, resolved through getThemeAttrData whenever visuals are
     * applied, so the color follows the current theme. tickColor defaults to
     * colorIconOnPrimarySolid.
     */
    class Style(
        @param:AttrRes val downloadingColor: Int,
        @param:AttrRes val plusColor: Int,
        @param:AttrRes val cloudColor: Int,
        @param:AttrRes val tickColor: Int = R.attr.colorIconOnPrimarySolid
    ) {

        companion object {

            val defaultStyle = Style(
                downloadingColor = R.attr.colorIconOnPrimarySolid,
                plusColor = android.R.attr.textColorSecondary,
                cloudColor = R.attr.colorIconOnPrimarySolid
            )

            val indeterminateStyle = Style(
                downloadingColor = R.attr.colorIconOnPrimarySolid,
                plusColor = R.attr.colorIconOnPrimarySolid,
                cloudColor = R.attr.colorIconOnPrimarySolid
            )

            val secondaryStyle = Style(
                downloadingColor = android.R.attr.textColorSecondary,
                plusColor = android.R.attr.textColorSecondary,
                cloudColor = android.R.attr.textColorSecondary
            )
        }
    }

    companion object {

        /**
         * The order must match the presetStyle integers read in init.
         */
        private val presetStyles = arrayOf(
            Style.defaultStyle,
            Style.indeterminateStyle,
            Style.secondaryStyle
        )

    }
}
