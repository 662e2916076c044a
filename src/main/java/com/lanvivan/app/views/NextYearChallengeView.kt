/*
 * Shows a card for the user's next-year reading challenge in one of three states: no challenge,
 * loading, or a loaded challenge image. bindChallenge chooses the state: null leads to the promise
 * prompt, and otherwise the image is loaded asynchronously before the card appears. Clicks are
 * passed on to callbacks that the host assigns. Share, edit and remove hand over the currently
 * bound challenge, so they need bindChallenge to have been called with a non-null value first.
 */
package com.lanvivan.app.views

import models.NextYearChallenge
import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanvivan.R
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.databinding.ViewNextYearChallengeBinding
import com.lanvivan.utils.ImageLoadingListener
import com.lanvivan.utils.getAdaptedPopupMenu
import com.lanvivan.utils.imageLoader
import dates.ChallengeYear
import themes.isDarkTheme

class NextYearChallengeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding by viewBinding(ViewNextYearChallengeBinding::inflate)

    var onShareClickedAction: ((NextYearChallenge) -> Unit)? = null
    var onRefreshClickedAction: (() -> Unit)? = null
    var onPromiseClickedAction: (() -> Unit)? = null
    var onEditClickedAction: ((NextYearChallenge) -> Unit)? = null
    var onRemoveClickedAction: ((NextYearChallenge) -> Unit)? = null

    private var challenge: NextYearChallenge? = null

    /**
     * CHALLENGE shows the card, LOADING keeps its space but hides it behind the loader, and
     * NO_CHALLENGE removes it and shows the promise text.
     */
    private enum class State {
        NO_CHALLENGE,
        LOADING,
        CHALLENGE
    }

    private fun setState(state: State) {
        with(binding) {
            when (state) {
                State.CHALLENGE -> {
                    challengeLayout.visibility = View.VISIBLE
                }
                State.LOADING -> {
                    // INVISIBLE rather than GONE, so the layout keeps its height while the loader
                    // is shown.
                    challengeLayout.visibility = View.INVISIBLE
                }
                State.NO_CHALLENGE -> {
                    challengeLayout.visibility = View.GONE
                }
            }
            loadingContainer.setVisible(state == State.LOADING)
            textViewPromise.setVisible(state == State.NO_CHALLENGE)
        }
    }

    private fun onRefreshClicked() {
        // Switches to the loader before the host reloads. The card stays hidden until a later
        // bindChallenge image load succeeds.
        setState(State.LOADING)
        onRefreshClickedAction?.invoke()
    }

    private fun onShareClicked() {
        // Requires a bound challenge. If none is bound, the !! throws.
        onShareClickedAction?.invoke(challenge!!)
    }

    private fun showMenu() {
        val menu = context.getAdaptedPopupMenu(binding.menuIcon).apply {
            inflate(R.menu.menu_booklist_edit)
            this.menu.run {
                findItem(R.id.booklist_menu_edit).title =
                    context.getString(R.string.booklist_edit, ChallengeYear.lastYear() + 1)
                findItem(R.id.booklist_menu_remove).title =
                    context.getString(R.string.booklist_remove, ChallengeYear.lastYear() + 1)
            }
            setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.booklist_menu_edit -> {
                        onEditClickedAction?.invoke(challenge!!)
                    }
                    R.id.booklist_menu_remove -> {
                        onRemoveClickedAction?.invoke(challenge!!)
                    }
                }
                // Returning true marks every click as handled, including item ids that match
                // neither branch.
                true
            }
        }
        menu.show()
    }

    private fun onPromiseClicked() {
        onPromiseClickedAction?.invoke()
    }

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        with(binding) {
            if (isDarkTheme()) {
                textViewPromise.apply {
                    backgroundTintList = context.getColorStateList(R.color.grey_900)
                }
            }
            val promise = context.getString(R.string.promise)
            val nextYear = context.getString(R.string.challenge_next_year_pattern, ChallengeYear.lastYear() + 1)
            textViewPromise.apply {
                // The promise string and the formatted next-year label are joined with one space.
                text = "$promise $nextYear"
            }
            challengeImage.setOnClickListener {
                onShareClicked()
            }
            primaryShareButton.setOnClickListener {
                onShareClicked()
            }
            refreshButton.setOnClickListener {
                onRefreshClicked()
            }
            menuButton.setOnClickListener {
                showMenu()
            }
            textViewPromise.setOnClickListener {
                onPromiseClicked()
            }
        }
    }

    fun bindChallenge(challenge: NextYearChallenge?) {
        this.challenge = challenge
        when (challenge) {
            null -> {
                setState(State.NO_CHALLENGE)
            }
            else -> {
                // The card stays in its previous state until loading ends. A failed load leaves it
                // in LOADING.
                imageLoader(true).loadImage(challenge.imageUrl,
                    ImageLoadingListener(
                        { loadedBitmap ->
                            if (this@NextYearChallengeView.challenge === challenge) {
                                binding.apply {
                                    challengeImage.setImageBitmap(loadedBitmap)
                                }
                                setState(State.CHALLENGE)
                            }
                        },
                        {
                            setState(State.LOADING)
                        }
                    ))
            }
        }
    }
}
