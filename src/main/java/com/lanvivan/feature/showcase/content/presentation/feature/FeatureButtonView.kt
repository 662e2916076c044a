/*
 * A rounded, tinted button that shows an add or read label for a book, audiobook or comic item, or
 * a read icon alone when hidden. setState switches between these by changing the alpha of three
 * child views and the width of the plus icon. The first call after construction or reset applies
 * at once, and later calls install a layout transition that animates the change. reset clears the
 * flag and removes the transition, so the next state shown after a reset also appears without
 * animation.
 */
package com.lanvivan.feature.showcase.content.presentation.feature

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.utils.dpToPx
import com.lanvivan.core.ui.utils.resolveColorStateList
import com.lanvivan.core.ui.utils.setPaddings
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.feature.showcase.content.databinding.ViewFeatureButtonBinding
import model.AudioBookItem
import model.BookItem
import model.ComicBookItem
import model.Item
import state.FeatureButtonState
import util.noOp
import views.ViewDecorator

class FeatureButtonView(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding: ViewFeatureButtonBinding by viewBinding(ViewFeatureButtonBinding::inflate)
    /**
     * Stays false until the first setState since creation or reset, and decides whether later
     * changes animate.
     */
    private var hasState: Boolean = false
    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        background = AppCompatResources.getDrawable(context, com.lanvivan.core.ui.R.drawable.bg_rounded_white)
        backgroundTintList = resolveColorStateList(context, com.lanvivan.core.ui.R.attr.actionsPrimaryColor)
        setPaddings(
            start = dpToPx(12),
            top = dpToPx(8),
            end = dpToPx(12),
            bottom = dpToPx(8),
        )
        ViewDecorator.decorate(this)
    }

    private fun ensureLayoutTransition() {
        if (layoutTransition == null) {
            // Also animates size changes of the children (CHANGING transition type)
            layoutTransition = LayoutTransition().apply {
                setDuration(200L)
                enableTransitionType(LayoutTransition.CHANGING)
                // Keeps the animation within this view instead of also running it on the parent
                // layouts.
                setAnimateParentHierarchy(false)
            }
        }
    }

    /**
     * The when has no else branch, so Item's subtypes must be exactly these three; a new subtype
     * needs a branch here and in getReadLabel.
     */
    private fun Item.getAddLabel(): String = context.getString(
        when (this) {
            is BookItem -> R.string.feature_button_add_book
            is AudioBookItem -> R.string.feature_button_add_audiobook
            is ComicBookItem -> R.string.feature_button_add_comicbook
        }
    )

    private fun Item.getReadLabel(): String = context.getString(
        when (this) {
            is BookItem -> R.string.feature_button_read_book
            is AudioBookItem -> R.string.feature_button_listen_audiobook
            is ComicBookItem -> R.string.feature_button_read_comicbook
        }
    )

    private fun setAddState(item: Item) {
        val label = item.getAddLabel()
        // The format string combines the action label with the item title for screen readers.
        contentDescription = context.getString(R.string.accessibility_action_feature_button,
            label,
            item.title)
        binding.plusIcon.apply {
            layoutParams = layoutParams.apply {
                // Read sets this width to 0 instead. The CHANGING transition animates that switch
                // whenever it comes after the first state.
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        binding.label.text = label
    }

    private fun setReadState(item: Item) {
        val label = item.getReadLabel()
        contentDescription = context.getString(R.string.accessibility_action_feature_button,
            label,
            item.title)
        binding.plusIcon.apply {
            layoutParams = layoutParams.apply {
                width = 0
            }
        }
        binding.label.text = label
    }

    fun reset() {
        hasState = false
        // Removing the transition together with the flag makes the next setState apply without
        // animation.
        layoutTransition = null
    }

    fun setState(state: FeatureButtonState) {
        // The check comes before any view changes, so the first state is drawn without a
        // transition.
        if (hasState) {
            ensureLayoutTransition()
        } else {
            hasState = true
        }
        // Hidden makes the plus icon and label transparent and the read icon opaque, while Add and
        // Read do the reverse. Hidden leaves the label text and icon width from the previous state
        // unchanged.
        val invisible = state is FeatureButtonState.Hidden
        binding.plusIcon.alpha = if (invisible) 0f else 1f
        binding.label.alpha = if (invisible) 0f else 1f
        binding.readIcon.alpha = if (invisible) 1f else 0f
        when (state) {
            is FeatureButtonState.Add -> setAddState(state.item)
            is FeatureButtonState.Read -> setReadState(state.item)
            is FeatureButtonState.Hidden -> noOp()
        }
    }
}
