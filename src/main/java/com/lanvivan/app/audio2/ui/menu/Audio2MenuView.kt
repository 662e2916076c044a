/*
 * Shows a vertical menu of audiobook actions. The init block gives every item the same click
 * listener. That listener turns the clicked view's id into an Action and passes it to the callback
 * stored by the latest bind call. Before the first bind there is no callback, so clicks do
 * nothing. bind decides which items are visible from the audiobook and its arguments, picks the
 * show or hide wording for the hidden-state item, and then stores the callback. The icon tint is
 * applied once, at construction, and only when the REPLAYDER flag is enabled.
 */
package com.lanvivan.app.audio2.ui.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.lanvivan.R
import com.lanvivan.core.ui.utils.getThemeColorStateList
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.databinding.ViewLayoutAudio2MenuBinding
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.injection.AppEntryPoint
import app.book.model.Audiobook
import app.book.model.isPurchased

class Audio2MenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * The flag is read once, when the view is built, so changing the flag later does not affect a
     * view that already exists.
     */
    private val replayerEnabled = AppEntryPoint.fromContext(context).getFlagsManager().isEnabled(FlagsManager.Flag.REPLAYDER)

    private val binding by viewBinding(ViewLayoutAudio2MenuBinding::inflate)

    /**
     * Each value corresponds to exactly one menu item id in getAction and is the value handed to
     * the callback given to bind.
     */
    enum class Action {
        ABOUT_BOOK, ADD, REMOVE, REMOVE_FROM_DEVICE, CHANGE_IS_HIDDEN, SHARE, CAR_MODE, SETTINGS
    }

    /**
     * Each bind call replaces this callback, so only the most recent one receives clicks.
     */
    private var clickListener: ((action: Action) -> Unit)? = null

    init {
        orientation = VERTICAL
        // A single listener serves all items; it works out the action from the clicked view's id
        // at click time rather than at setup.
        val listener: OnClickListener = OnClickListener { view ->
            clickListener?.invoke(getAction(view))
        }
        binding.aboutBook.setOnClickListener(listener)
        binding.addToLibrary.setOnClickListener(listener)
        binding.removeFromLibrary.setOnClickListener(listener)
        binding.removeFromDevice.setOnClickListener(listener)
        binding.share.setOnClickListener(listener)
        binding.changeIsHidden.setOnClickListener(listener)
        binding.carMode.setOnClickListener(listener)
        binding.settings.setOnClickListener(listener)

        applyIconTint()
    }

    private fun applyIconTint() {
        if(!replayerEnabled) return
        binding.iconImage.imageTintList = context.getThemeColorStateList(R.attr.colorIconTint)
    }

    /**
     * Any id not listed here throws IllegalArgumentException, so a new menu item needs both a
     * listener in init and a branch here.
     */
    private fun getAction(view: View): Action = when (view.id) {
        R.id.aboutBook -> Action.ABOUT_BOOK
        R.id.addToLibrary -> Action.ADD
        R.id.removeFromLibrary -> Action.REMOVE
        R.id.removeFromDevice -> Action.REMOVE_FROM_DEVICE
        R.id.changeIsHidden -> Action.CHANGE_IS_HIDDEN
        R.id.share -> Action.SHARE
        R.id.carMode -> Action.CAR_MODE
        R.id.settings -> Action.SETTINGS
        else -> throw IllegalArgumentException("There is no action for this view.id ${view.id}")
    }

    fun bind(
        audiobook: Audiobook,
        showRemoveFromDevice: Boolean,
        isHidden: Boolean,
        showAboutBook: Boolean,
        itemClickListener: (action: Action) -> Unit
    ) {
        binding.aboutBook.setVisible(showAboutBook)
        // Add shows only for a book that is not purchased and is visible, while remove shows only
        // for a purchased book, so the two are never visible together.
        binding.addToLibrary.setVisible(audiobook.isPurchased.not() && audiobook.isVisible)
        binding.removeFromLibrary.setVisible(audiobook.isPurchased)
        // Whether this item shows depends on isHidden, while its title and icon below depend on
        // the card's privacy.
        binding.changeIsHidden.setVisible(isHidden.not())

        // A missing card counts as not private, which selects the hide title and icon.
        val isPrivate = audiobook.card?.isPrivate == true
        binding.changeIsHidden.setTitleAndIcon(
            titleId = if (isPrivate) {
                R.string.c_common_show_book
            } else {
                R.string.c_common_hide_book
            },
            iconId = if (isPrivate) {
                R.drawable.ic_show
            } else {
                R.drawable.ic_hide
            }
        )

        binding.removeFromDevice.setVisible(showRemoveFromDevice)
        // The callback is stored after visibility is set, so an item becomes clickable with this
        // callback only once its state has been applied.
        clickListener = itemClickListener
    }
}
