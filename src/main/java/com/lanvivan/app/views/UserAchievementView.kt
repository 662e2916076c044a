/*
 * Shows one user achievement as a dashed, padded card whose background tint follows the dark or
 * light theme. bindAchievement switches between a placeholder, when the achievement has no
 * challenge, and a filled view with the year and count. It also sets a matching contentDescription
 * for accessibility.
 */
package com.lanvivan.app.views

import models.UserAchievement
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lanvivan.R
import com.lanvivan.core.ui.utils.mergeViewBinding
import com.lanvivan.databinding.ViewUserAchievementBinding
import java.util.Calendar
import themes.isDarkTheme
import ui.UiHelper

class UserAchievementView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding by mergeViewBinding(ViewUserAchievementBinding::inflate)

    init {
        val padding = context.resources.getDimensionPixelSize(R.dimen.padding_large)
        setBackgroundResource(R.drawable.rect_outline_dash)
        setPadding(padding, padding, padding, padding)
        val backgroundColor =
            if (isDarkTheme()) {
                R.color.grey_900
            } else {
                R.color.grey_50
            }
        // Dark theme uses grey_900 and light theme uses grey_50, tinting the dashed outline set
        // above.
        backgroundTintList = context.getColorStateList(backgroundColor)

        apply {
            UiHelper.applyStyle(this)
        }
    }

    fun bindAchievement(achievement: UserAchievement) {
        val userChallenge = achievement.challenge
        // A missing challenge shows the placeholder icon and hides challengeContainer below. A
        // present one does the reverse.
        if (userChallenge == null) {
            binding.placeholderIcon.visibility = View.VISIBLE
        } else {
            binding.placeholderIcon.visibility = View.GONE
        }
        contentDescription = if (userChallenge == null) {
            context.getString(R.string.achievement_placeholder_description)
        } else {
            // Passes the current calendar year, the achievement year and the challenge count, in
            // that order, to the description format.
            context.getString(
                R.string.achievement_completed_description,
                Calendar.getInstance().get(Calendar.YEAR),
                achievement.year,
                userChallenge.count
            )
        }
        with(binding) {
            if (userChallenge == null) {
                challengeContainer.visibility = View.GONE
            } else {
                challengeContainer.visibility = View.VISIBLE
                // The header uses the current calendar year from Calendar, not achievement.year,
                // which appears only in the description.
                yearText.text = context.getString(
                    R.string.challenge_next_year_pattern,
                    Calendar.getInstance().get(Calendar.YEAR)
                )
                descriptionText.text = context.getString(
                    R.string.achievement_completed_text_pattern,
                    achievement.year,
                    userChallenge.count
                )
            }
        }
    }
}
