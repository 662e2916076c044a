/*
 * A toolbar showing a book's title and narrator between a cancel button and a confirm button, each
 * click passed to an optional callback. Callers set canBeConfirmed to enable or dim the confirm
 * button and isRisen to animate the view's Z translation; the delegate starts an animation only
 * when the value actually changes.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lanvivan.R
import com.lanvivan.core.ui.utils.viewBinding
import databinding.ViewBookTitleToolbarBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.book.model.Audiobook

open class BookTitleToolbarView(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    var onConfirmClickListener: (() -> Unit)? = null

    var onCancelClickListener: (() -> Unit)? = null

    protected val binding: ViewBookTitleToolbarBinding by viewBinding(ViewBookTitleToolbarBinding::inflate)

    /**
     * True enables the second button at full opacity; false disables it and drops its alpha to
     * 0.3.
     */
    var canBeConfirmed = false
        set(value) {
            field = value
            with(binding.secondButton) {
                isEnabled = value
                alpha = if (value) 1.0f else 0.3f
            }
        }

    var isRisen: Boolean by RisenProperty(false, this)

    private val toolbarElevation: Float by lazy {
        resources.getDimension(R.dimen.default_elevation)
    }

    init {
        // A property initializer does not run the setter, so this assignment is what gives the
        // confirm button its disabled, dimmed look at creation.
        canBeConfirmed = false

        binding.firstButton.setOnClickListener { onCancelClickListener?.invoke() }
        binding.secondButton.setOnClickListener { onConfirmClickListener?.invoke() }
    }

    fun bindBook(book: Audiobook) {
        // With no narrators the second argument is null, which leaves that text empty.
        bindTitles(book.title, book.narrators.firstOrNull()?.name)
    }

    fun bindTitles(title: String?, authorTitle: String?) {
        binding.subtitleText.text = title
        binding.titleText.text = authorTitle
        binding.footer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    private fun animateElevation(rise: Boolean) {
        val elevationTo = if (rise) toolbarElevation else 0f
        // Moves this view's translationZ over 150 ms to the default_elevation dimension, or back
        // to 0.
        animate().translationZ(elevationTo).setDuration(150).start()
    }

    companion object

    // Animates the toolbar elevation whenever the risen state changes
    private class RisenProperty(value: Boolean, private val view: BookTitleToolbarView) : ObservableProperty<Boolean>(value) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // Assigning the value the property already holds starts no animation.
            if (oldValue != newValue) {
                view.animateElevation(newValue)
            }
        }
    }

}
