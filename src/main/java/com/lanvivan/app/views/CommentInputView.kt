/*
 * Provides the comment composer: a text field, a send button and a tag that shows the comment
 * being replied to. Typing shows or hides the send button. The send button hands the current text
 * and parentComment to sendClickListener. A tap on the tag clears the reply target, and reset
 * clears the reply target, the text and focus.
 */
package com.lanvivan.app.views

import android.animation.LayoutTransition
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.lanvivan.R
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.viewBinding
import app.ui.binding.TagEditorBinding
import app.book.model.Comment

class CommentInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface SendClickListener {
        fun onSend(text: String, parent: Comment?)
    }

    val binding: TagEditorBinding by viewBinding(TagEditorBinding::inflate)
    var parentComment: Comment? = null
        private set

    /**
     * The click handler reads the text and parent at tap time. The view does not clear itself
     * after sending; callers use reset for that.
     */
    var sendClickListener: SendClickListener? = null
        set(value) {
            binding.image.setOnClickListener(
                if (value != null) object : OnClickListener {
                    override fun onClick(v: View?) {
                        value.onSend(binding.input.text.toString(), parentComment)
                    }
                } else null
            )
            field = value
        }

    private fun updateSendButton() {
        // Whitespace-only text counts as blank and hides the button. Before the first edit, the
        // button keeps its visibility from the layout.
        binding.image.show(!binding.input.text.isBlank())
    }

    private fun clearParentComment() {
        setParent(null)
    }

    fun reset() {
        setParent(null)
        // Clearing the text fires the watcher, which hides the send button.
        binding.input.setText(null)
        binding.input.clearFocus()
    }

    fun setParent(parent: Comment?) {
        this.parentComment = parent
        binding.tagView.show(parent != null)
        parent?.let {
            binding.tagView.setComment(parent)
        }
    }

    var onFocusChangedListener: ((Boolean) -> Unit)? = null
        set(value) {
            binding.input.setOnFocusChangeListener { _, isFocused ->
                value?.invoke(isFocused)
            }
            field = value
        }

    init {
        orientation = LinearLayout.VERTICAL
        // Animates layout changes, such as the tag and the send button appearing or disappearing.
        val transitioner = LayoutTransition()
        transitioner.setDuration(resources.getInteger(R.integer.config_mediumAnimTime).toLong())
        layoutTransition = transitioner
        binding.tagView.setOnClickListener { clearParentComment() }
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSendButton()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }
}
