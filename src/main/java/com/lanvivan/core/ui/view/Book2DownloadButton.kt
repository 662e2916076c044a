/*
 * Shows a book's add control or its download-progress control and sends taps to the callback that
 * fits the current state. Assigning `state` picks the child to display (0 for add, 1 for download)
 * and can fade between them. It also copies an accessibility description onto this view. In the
 * download state, the action a tap triggers depends on the inner download button's own state, not
 * on this class's `state`.
 */
package com.lanvivan.core.ui.view

import accessibility.setButtonRole as setupAccessibility
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ViewSwitcher
import com.lanvivan.common.android.viewBinding
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.databinding.ViewBook2DownloadButtonBinding
import util.unreachable as unhandledCase

class Book2DownloadButton(
    context: Context,
    attrs: AttributeSet?,
) : ViewSwitcher(context, attrs) {
    private val bindingDelegate = viewBinding(ViewBook2DownloadButtonBinding::inflate)
    private val binding by bindingDelegate

    var onAddClick: (() -> Unit)? = null
    var onStartDownloadClick: (() -> Unit)? = null
    var onStopDownloadClick: (() -> Unit)? = null

    sealed class State {
        data class Add(val animate: Boolean = true) : State()
        data class Download(val progress: Int, val animate: Boolean) : State()
    }

    /**
     * Equal values are ignored, and data-class equality compares every field, so `Download(40,
     * true)` set twice updates once. The initial `Add()` does not run the setter, so no content
     * description is set until the first change.
     */
    var state: State = State.Add()
        set(value) {
            if (value == field) return
            field = value
            when (value) {
                is State.Add -> showAddState(value.animate)
                is State.Download -> showDownloading(value.progress, value.animate)
            }
        }

    constructor(context: Context) : this(context, null)

    init {
        setupAccessibility()
        setOnClickListener(::onClick)
    }

    /**
     * In the download state, `NotDownloaded` starts a download, `Downloading` or `Waiting` stops
     * it, and any other inner state goes to `unhandledCase`.
     */
    private fun onClick(view: View) {
        when (state) {
            is State.Add -> onAddClick?.invoke()
            is State.Download -> when (binding.downloadButton.state) {
                Audio2DownloadButton.State.NotDownloaded -> onStartDownloadClick?.invoke()
                is Audio2DownloadButton.State.Downloading, Audio2DownloadButton.State.Waiting -> onStopDownloadClick?.invoke()
                else -> unhandledCase()
            }
        }
    }

    /**
     * Runs before every switch, so each state change uses its own `animate` flag; clearing both
     * animations makes the switch instant.
     */
    private fun setAnimationsEnabled(enable: Boolean) {
        if (enable) {
            inAnimation = AnimationUtils.loadAnimation(context, R.anim.fast_fade_in)
            outAnimation = AnimationUtils.loadAnimation(context, R.anim.fast_fade_out)
        } else {
            inAnimation = null
            outAnimation = null
        }
    }

    private fun showAddState(animate: Boolean) {
        contentDescription = context.getString(R.string.content_description_add_book)
        setAnimationsEnabled(animate)
        showChild(0)
    }

    /**
     * Skips the assignment when the child is already displayed, so progress updates inside the
     * download state do not set `displayedChild` again.
     */
    private fun showChild(index: Int) {
        if (displayedChild != index) displayedChild = index
    }

    private fun showDownloading(progress: Int, animate: Boolean) {
        setAnimationsEnabled(animate)
        showChild(1)
        updateDownloadProgress(progress, animate)
    }

    /**
     * The description is read after the progress is applied, so it comes from the inner button's
     * updated state.
     */
    private fun updateDownloadProgress(progress: Int, animate: Boolean) {
        binding.downloadButton.setDownloadProgress(progress, animate)
        contentDescription = binding.downloadButton.contentDescription
    }
}
