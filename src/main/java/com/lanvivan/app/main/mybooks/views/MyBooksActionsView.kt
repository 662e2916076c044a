/*
 * A full-width row of action containers for the my-books screen. Clicks on the first and second
 * containers are passed on to optional lambdas that the owner assigns. updateVisibility sets the
 * state of all three containers from two boolean flags. The binding is created by the viewBinding
 * delegate with a private inflater object, and ActionsViewHelper lets the view sit in a
 * BaseViewHolder-based list.
 */
package com.lanvivan.app.main.mybooks.views

import accessibility.setButtonRole
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanvivan.core.ui.utils.suppressView
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.core.ui.view.BaseViewHolder
import databinding.LayoutActionsBinding

class MyBooksActionsView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding: LayoutActionsBinding by viewBinding(ActionsBindingInflater)

    /**
     * Both listeners start null, and the click handlers call them with a safe call, so a click
     * before a listener is assigned does nothing.
     */
    var onCreateBookshelfClickListener: (() -> Unit)? = null
    var onUploadBookClickListener: (() -> Unit)? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        with(binding) {
            firstContainer.setOnClickListener(::onCreateBookshelfClicked)
            secondContainer.setOnClickListener(::onUploadBookClicked)
        }
        // All three containers get the accessibility button role, the third one included.
        initContainers()
    }

    private fun onUploadBookClicked(view: View) {
        onUploadBookClickListener?.invoke()
    }

    private fun onCreateBookshelfClicked(view: View) {
        onCreateBookshelfClickListener?.invoke()
    }

    private fun initContainers() {
        binding.firstContainer.setButtonRole()
        binding.secondContainer.setButtonRole()
        binding.thirdContainer.setButtonRole()
    }

    fun updateVisibility(showUploadBooks: Boolean, showOnBoardForNewUser: Boolean) {
        with(binding) {
            firstContainer.suppressView(!showOnBoardForNewUser)
            secondContainer.suppressView(!showUploadBooks)
            // The third container ignores both flags and is always passed false.
            thirdContainer.suppressView(false)
        }
    }

    class ActionsViewHelper(myBooksActionsView: MyBooksActionsView) : BaseViewHolder(myBooksActionsView)

    /**
     * Fits the three-argument signature that viewBinding expects and forwards the call to the
     * generated inflate.
     */
    private object ActionsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayoutActionsBinding {
        override fun invoke(inflater: LayoutInflater, group: ViewGroup?, addToRoot: Boolean): LayoutActionsBinding =
            LayoutActionsBinding.inflate(inflater, group, addToRoot)
    }
}
