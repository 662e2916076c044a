/*
 * Horizontal header row for the profile screen with a title, an age-restriction label and an edit
 * control. Edit clicks go through onEditClickedAction. bind fills the title and label from a
 * ProfileViewState. Because setAgeRestriction also sets edit visibility, and bind calls it with
 * child mode false, a bind after hideEdit makes edit visible again.
 */
package com.lanvivan.app.views

import app.a11y.AccessibilityHelpers
import app.di.hilt.ProfileViewModel
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lanvivan.R
import com.lanvivan.core.ui.utils.invisible
import com.lanvivan.core.ui.utils.viewBinding
import databinding.ViewProfileTitleBinding

internal class ProfileHeaderView(context: Context, attr: AttributeSet? = null) :
    LinearLayout(context, attr) {

    private val binding by viewBinding(ViewProfileTitleBinding::inflate)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The action is read when the click happens, so it may be assigned after construction;
        // while it is null the click does nothing.
        binding.edit.setOnClickListener { onEditClickedAction?.invoke() }

        initAccessibility()
    }

    private fun initAccessibility() {
        AccessibilityHelpers.setHeading(binding.profileHeaderTitle)
        binding.edit.contentDescription = resources.getString(R.string.common_edit)
        AccessibilityHelpers.setLinkRole(binding.edit)
    }

    fun hideEdit() {
        binding.edit.invisible()
    }

    fun setAgeRestriction(ageRestriction: String, isChildMode: Boolean = false) {
        binding.profileHeaderAgeRestriction.text = ageRestriction
        // isInvisible keeps the label's space, so the row does not shift when a blank restriction
        // hides it.
        binding.profileHeaderAgeRestriction.isInvisible = ageRestriction.isBlank()
        // Visible outside child mode and hidden in child mode, overriding any earlier hideEdit.
        binding.edit.isVisible = !isChildMode
    }

    var onEditClickedAction: (() -> Unit)? = null

    /**
     * Shows the profile's name (its login when it has none); no profile leaves the title empty.
     */
    fun bind(state: ProfileViewModel.ProfileViewState) {
        val profile = state.userProfile
        binding.profileHeaderTitle.text = profile?.name ?: profile?.login
        // A missing profile or restriction becomes an empty string, which hides the label.
        setAgeRestriction(profile?.ageRestriction?.name.orEmpty())
    }

}
