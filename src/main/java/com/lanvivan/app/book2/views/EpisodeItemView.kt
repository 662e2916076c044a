/*
 * Renders one episode row as a horizontal, vertically centred list item. bind copies the title,
 * position and badge text from a Book2 into the inflated binding, then bindReleaseInfo sets alpha
 * and the visibility of the progress and release-date views from the episode's isVisible flag. The
 * click handler and the clock are plain fields the caller sets. The handler is read at click time
 * and the clock at bind time, so the clock must be assigned before bind to affect the date check.
 */
package com.lanvivan.app.book2.views

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.lanvivan.R
import com.lanvivan.core.ui.utils.EpisodeTextFormatter
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.setMargins
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.viewBinding
import databinding.ViewBook2EpisodesItemBinding
import app.book.model.Book2
import app.sync.Clock
import java.util.Date

class EpisodeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding by viewBinding(ViewBook2EpisodesItemBinding::inflate)

    /**
     * Read when the row is clicked, not when bind runs, so replacing it later still takes effect;
     * null makes clicks do nothing.
     */
    var onEpisodeClick: ((Book2) -> Unit)? = null
    /**
     * When null, the release-date check falls back to the system clock.
     */
    var timeProvider: Clock? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = dp(60)
        background = ContextCompat.getDrawable(context, R.drawable.touch_feedback_light)
        setMargins(left = dp(16), right = dp(16))
    }

    fun bind(episode: Book2) {
        binding.apply {
            fourthView.text = episode.title
            // A null extraInfo or position leaves the text null, so the view shows nothing.
            firstView.text = episode.extraInfo?.episodePosition?.toString()
            episodeProgress.text = EpisodeTextFormatter.buildEpisodeBadges(context, episode)

            bindReleaseInfo(episode)

            // The binding has no setOnClickListener, so this call resolves to the row itself; each
            // bind replaces the listener so it captures the new episode.
            setOnClickListener { onEpisodeClick?.invoke(episode) }
        }
    }

    // Unavailable episodes are dimmed; a future release date is shown instead of the progress.
    private fun bindReleaseInfo(episode: Book2) {
        // Visible episodes are reset here, so a recycled view does not keep the alpha and
        // visibility an earlier bind set.
        if (!episode.isVisible) {
            binding.apply {
                firstView.alpha = 0.5f
                fourthView.alpha = 0.5f
                episodeProgress.hide()

                episode.extraInfo?.let { info ->
                    info.publicationDate?.let { date ->
                        val currentTime = Date(timeProvider?.currentTimeMillis() ?: System.currentTimeMillis())
                        // Only strictly future dates are shown: with now at noon today, a date
                        // tomorrow is shown and one this morning is not, leaving the release-date
                        // view untouched.
                        if (date.after(currentTime)) {
                            // Formats the day and full month name in the device locale, with no
                            // year.
                            episodeReleaseDate.text = DateFormat.format("dd MMMM", date)
                            episodeReleaseDate.show()
                        }
                    }
                }
            }
        } else {
            binding.apply {
                firstView.alpha = 1f
                fourthView.alpha = 1f
                episodeProgress.show()
                episodeReleaseDate.hide()
            }
        }
    }
}
