/*
 * Displays one trophy in detail from the AchievementViewModel view states that arrive in
 * renderState. Once a trophy is loaded, its title, description, image and button are drawn in the
 * trophy's colour, and the card slides in after layout. An error shows a message and closes the
 * screen instead. Unlocked trophies get the big image and, when a share URL exists, a share
 * button. Locked ones get a placeholder trophy built from local strings and the theme colour, with
 * a button that closes the screen. The Builder accepts either a full trophy or a login together
 * with a uuid.
 */
package com.lanvivan.app.achievements

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.activity.viewModels
import com.lanvivan.R
import com.lanvivan.app.viewmodels.achievements.AchievementViewModel
import com.lanvivan.app.viewmodels.achievements.AchievementViewModel.ViewState
import com.lanvivan.app.views.trophy.TrophyImage
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.model.Trophy
import com.lanvivan.core.ui.utils.getThemeColor
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.visible
import com.lanvivan.core.ui.utils.whenLaidOut
import com.lanvivan.databinding.ActivityTrophyBinding
import com.lanvivan.utils.getRoundedImageOptions
import com.lanvivan.utils.imageLoader
import com.lanvivan.utils.sharing.ShareableTrophy
import dagger.hilt.android.AndroidEntryPoint
import helpers.ActivityHelper

@AndroidEntryPoint
class TrophyActivity : BaseAchievementActivity() {

    private val binding: ActivityTrophyBinding by viewBindingDelegate(ActivityTrophyBinding::inflate)

    override val viewModel: AchievementViewModel by viewModels()

    /**
     * The trophy is drawn only when present and not loading; the error branch runs only when
     * nothing was drawn, because showTrophy's Unit result stops the elvis.
     */
    override fun renderState(viewState: ViewState) {
        binding.progressBar.setVisible(viewState.isLoading)
        viewState.trophy?.takeIf { !viewState.isLoading }?.let {
            showTrophy(trophy = it, shareUrl = viewState.shareUrl)
        } ?: viewState.error?.let {
            ActivityHelper.showError(this, it)
            finish()
        }
    }

    override fun handleEvent(event: AchievementViewModel.Event) = Unit

    private fun showTrophy(trophy: Trophy, shareUrl: String?) {
        with(binding) {
            if (trophy.isUnlocked) {
                bindTrophy(trophy = trophy)
                trophyImage.loadImage(trophy.bigImageUrl, TrophyImage.TrophySize.BIG)
                // Without a share URL the button is hidden rather than left without a click
                // action.
                if (shareUrl == null) {
                    trophyShareButton.gone()
                } else {
                    trophyShareButton.setOnClickListener { viewModel.shareManager.share(this@TrophyActivity, ShareableTrophy(trophy.uuid, shareUrl)) }
                }
            } else {
                // A locked trophy is shown as a placeholder whose button only closes the screen
                val placeholderTrophy = createPlaceholderTrophy()
                bindTrophy(trophy = placeholderTrophy)
                trophyImage.showImageResource(R.drawable.trophy_placeholder, TrophyImage.TrophySize.BIG)
                trophyShareButton.setText(R.string.tv_close)
                trophyShareButton.setOnClickListener { finish() }
            }
        }
    }

    private fun bindTrophy(trophy: Trophy) {
        with(binding) {
            // parseColor throws IllegalArgumentException for a string it cannot read, so
            // trophy.color must be in a form such as "#RRGGBB" or "#AARRGGBB".
            val color = Color.parseColor(trophy.color)
            title.text = trophy.title
            title.setTextColor(color)
            subtitle.text = trophy.description
            subtitle.setTextColor(color)
            // The small image goes into imageView with rounded options of 24, separately from the
            // big image in trophyImage.
            imageLoader(startPaused = true)
                .displayImage(trophy.imageUrl, imageView, getRoundedImageOptions(24))
            trophyShareButton.backgroundTintList = ColorStateList.valueOf(color)
            // Tapping anywhere on the background closes the screen.
            root.setOnClickListener { finish() }
            // The animation is deferred until layout because its distances and duration depend on
            // the container's measured height.
            trophyContainer.whenLaidOut {
                animateIn()
                false
            }
        }
    }

    private fun createPlaceholderTrophy(): Trophy {
        val title = getString(R.string.tv_collect_trophies_soon)
        val description = getString(R.string.tv_stay_tuned)
        // The theme colour is an ARGB int, so for example 0xFF336699 becomes "#ff336699", which
        // parseColor in bindTrophy reads as an AARRGGBB value.
        val color = "#${Integer.toHexString(getThemeColor(this, R.attr.colorTertiary))}"
        return Trophy(
            uuid = "",
            imageUrl = "drawable://${R.drawable.image_stub}",
            bigImageUrl = "",
            description = description,
            url = "",
            color = color,
            title = title,
            isUnlocked = false
        )
    }

    private fun animateIn() {
        with(binding) {
            // Posting places the start on the view's message queue, so it runs after the current
            // layout work has finished.
            trophyContainer.post {
                startEntranceAnimation(binding = binding)
            }
        }
    }

    private fun startEntranceAnimation(binding: ActivityTrophyBinding) {
        with(binding.trophyContainer) {
            visible()
            val slideInTranslation =
                ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, binding.root.height.toFloat(), height.toFloat()).apply {
                    duration = (binding.root.height / height * 200).toLong()
                    interpolator = LinearInterpolator()
                }

            val slideUpTranslation =
                ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, height.toFloat(), 0f).apply {
                    duration = 300
                    interpolator = OvershootInterpolator(1.25f)
                }

            AnimatorSet().apply {
                // Sequential play makes the overshoot start only after the linear slide has ended.
                playSequentially(slideInTranslation, slideUpTranslation)
                start()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the selected trophy's uuid when there is one, otherwise the view model's
        // defaultUuid.
        TrophyNavigation.open(this, viewModel.selectedTrophy?.uuid ?: viewModel.defaultUuid)
    }

    class Builder(context: Context) : ActivityIntentBuilder(context) {
        private var trophy: Trophy? = null
        private var shareUrl: String? = null
        private var login: String? = null
        private var uuid: String? = null

        fun setTrophy(trophy: Trophy?) = apply { this.trophy = trophy }
        fun setShareUrl(shareUrl: String?) = apply { this.shareUrl = shareUrl }
        fun setLogin(login: String?) = apply { this.login = login }
        fun setUuid(uuid: String?) = apply { this.uuid = uuid }

        /**
         * && binds tighter than ||, so a trophy alone is enough; without one, both login and uuid
         * are needed, and a login with a null uuid fails.
         */
        override fun isValid() = trophy != null || login != null && uuid != null
        override fun buildIntent(): Intent =
            Intent(context, TrophyActivity::class.java)
                .putExtra(EXTRA_TROPHY, trophy)
                .putExtra(EXTRA_SHARE_URL, shareUrl)
                .putExtra(EXTRA_LOGIN, login)
                .putExtra(EXTRA_UUID, uuid)
    }

    companion object {
        /**
         * Public because TrophiesActivity reads and writes its login under this same key.
         */
        const val EXTRA_LOGIN = "login"
        const val EXTRA_UUID = "uuid"

        private const val EXTRA_TROPHY = "trophy"
        private const val EXTRA_SHARE_URL = "share_url"
    }
}
