/*
 * Builds a post-upload notice from a title and description given at construction, and wires its OK
 * button and underlined link to optional callbacks. Each click goes through a private handler that
 * reads its lambda when the click happens, so listeners can be assigned after construction.
 */
package com.lanvivan.app.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lanvivan.core.ui.utils.updateBottomPadding
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.databinding.ViewBookUploadedBinding

/**
 * Notice shown after a book upload, with an OK button and an underlined "more" link.
 */
class BookUploadedView(
    context: Context,
    title: String,
    description: String,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding: ViewBookUploadedBinding by viewBinding(ViewBookUploadedBinding::inflate)
    var onOkClickListener: (() -> Unit)? = null
    var onMoreClickListener: (() -> Unit)? = null

    init {
        binding.thirdText.text = title
        binding.secondText.text = description
        // ORs in the underline flag so paint flags already set on the text are kept.
        binding.firstText.paintFlags = binding.firstText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.buttonOk.setOnClickListener(::onOkClick)
        binding.firstText.setOnClickListener(::onMoreClick)
        binding.buttonOk.updateBottomPadding()
    }

    /**
     * Does nothing while no listener is assigned.
     */
    private fun onOkClick(view: View) {
        onOkClickListener?.invoke()
    }
    private fun onMoreClick(view: View) {
        onMoreClickListener?.invoke()
    }
}
