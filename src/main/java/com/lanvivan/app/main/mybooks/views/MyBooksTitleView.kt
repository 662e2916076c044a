/*
 * A horizontal, vertically centred title row for the my-books list. It shows an optional
 * private-mark image, the title text marked as a heading, and an age-restriction label. bindTitle
 * sets all three children on every call. TitleViewHelper wraps the row for a BaseViewHolder-based
 * list.
 */
package com.lanvivan.app.main.mybooks.views

import accessibility.setHeading
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lanvivan.core.ui.utils.configureView
import com.lanvivan.core.ui.utils.mergeViewBinding
import com.lanvivan.core.ui.utils.setPaddingDimens
import com.lanvivan.core.ui.view.BaseViewHolder
import databinding.ViewLayoutMyBooksTitleBinding
import com.lanvivan.R

class MyBooksTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: ViewLayoutMyBooksTitleBinding by mergeViewBinding(TitleBindingInflater)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only this container is left out of accessibility. Its children are still reported,
        // including the title that is marked as a heading.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        setPaddingDimens(R.dimen.padding_medium_enlarged, R.dimen.padding_xlarge)
    }

    fun bindTitle(title: String, isPrivate: Boolean, ageRestriction: String = "") {
        with(binding.image) {
            configureView()
            isVisible = isPrivate
        }
        binding.myBooksTitle.apply {
            text = title
            setHeading()
        }
        binding.myBooksTitleAgeRestriction.run {
            text = ageRestriction
            // Blank text, such as the default empty string, makes the label INVISIBLE rather than
            // GONE, so it still takes up its space in the row.
            isInvisible = ageRestriction.isBlank()
        }
    }

    class TitleViewHelper(myBooksTitleView: MyBooksTitleView) : BaseViewHolder(myBooksTitleView)

    /**
     * Uses the two-argument inflate with a non-null parent, which is the signature
     * mergeViewBinding takes.
     */
    private object TitleBindingInflater : (LayoutInflater, ViewGroup) -> ViewLayoutMyBooksTitleBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ViewLayoutMyBooksTitleBinding =
            ViewLayoutMyBooksTitleBinding.inflate(inflater, parent)
    }
}
