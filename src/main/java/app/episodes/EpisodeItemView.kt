/*
 * A list row view that inflates its own layout and fills it from a Book2 each time bind runs. It
 * shows the title and episode number, and picks a finished flag or a percent progress label from
 * the progress status. A lock icon appears when the service reports the episode unavailable, and
 * episodes that are not visible get dimmed text plus an upcoming release date. Child views are
 * looked up on first use, after init has inflated the layout, and the clock and click listener are
 * plain mutable fields the owner sets.
 */
package app.episodes

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.book.model.Book2
import app.progress.sync.EpisodeLoadState
import app.sync.Clock
import com.lanvivan.core.ui.utils.ViewUtils
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.injection.getPeService
import java.util.Date

class EpisodeItemView constructor(context: Context, attributes: AttributeSet? = null) :
    FrameLayout(context, attributes) {

    /**
     * Each lookup waits until first access, which comes after init has inflated the layout;
     * requireViewById throws if the id is absent.
     */
    private val episodeNumberView by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById<TextView>(R.id.episode_number)
    }

    private val titleView by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById<TextView>(R.id.episode_title)
    }

    private val flagFinishedView by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById<ImageView>(R.id.episode_complete_flag)
    }

    private val iconLockedView by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById<ImageView>(R.id.episode_locked_content_icon)
    }

    private val episodeProgressView by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById<TextView>(R.id.episode_progress)
    }

    private val episodeReleaseDateView by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById<TextView>(R.id.episode_release_date)
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Attaches episode_item's children to this FrameLayout, so the lazy lookups above resolve
        // against it.
        inflate(context, R.layout.episode_item, this)
    }

    fun bind(episode: Book2) {
        titleView.text = episode.title
        // When episodeInfo is null the number view is hidden.
        episode.episodeInfo?.let {
            val episodePosition = it.episodePosition
            episodeNumberView.text = episodePosition.toString()
            ViewUtils.show(episodeNumberView)
        } ?: ViewUtils.hide(episodeNumberView)

        val progress = episode.typedProgress
        // A missing progress counts as not started, so both the flag and the progress label are
        // hidden.
        val progressStatus = progress?.status ?: EpisodeLoadState.NotStarted
        when (progressStatus) {
            is EpisodeLoadState.NotStarted -> {
                ViewUtils.hide(flagFinishedView)
                ViewUtils.hide(episodeProgressView)
            }
            is EpisodeLoadState.Finished -> {
                ViewUtils.show(flagFinishedView)
                ViewUtils.hide(episodeProgressView)
            }
            is EpisodeLoadState.InProgress -> {
                ViewUtils.hide(flagFinishedView)
                // Clamps the percent to at least 1, e.g. 0 shows as 1, so an in-progress episode
                // never reads as zero.
                val episodeProgress = Math.max(1, progressStatus.percent)
                episodeProgressView.text = context.getString(R.string.episodes_min, episodeProgress)
                ViewUtils.show(episodeProgressView)
            }
        }

        // The availability check runs with the exclusive-period check switched on.
        ViewUtils.showIf(iconLockedView, !getPeService(context).isAvailableFor(episode, checkExclusivePeriod = true))

        var colorInt = getThemeAttrData(context, R.attr.colorOnSurface)
        var textSecondaryColor = getThemeAttrData(context, android.R.attr.textColorSecondary)
        // Visible episodes use the surface text color and never show a release date; other
        // episodes are dimmed to the secondary text color.
        if (episode.isVisible) {
            episodeNumberView.setTextColor(colorInt)
            titleView.setTextColor(colorInt)
            ViewUtils.hide(episodeReleaseDateView)
        } else {
            episodeNumberView.setTextColor(textSecondaryColor)
            titleView.setTextColor(textSecondaryColor)
            episode.episodeInfo?.let { episodeInfo ->
                val publicationDate = episodeInfo.publicationDate
                // Uses the injected clock when one is set, otherwise system time.
                val currentDate = Date(timeProvider?.currentTimeMillis() ?: System.currentTimeMillis())
                // The date is shown only if it is strictly after now; a null or past date hides
                // it.
                if (publicationDate?.after(currentDate) == true) {
                    episodeReleaseDateView.text = DateFormat.format("dd MMMM", publicationDate)
                    ViewUtils.show(episodeReleaseDateView)
                } else ViewUtils.hide(episodeReleaseDateView)
            } ?: ViewUtils.hide(episodeReleaseDateView)
        }

        // The listener is read at click time, so replacing it after bind takes effect without
        // rebinding.
        setOnClickListener { episodeClickListener?.invoke(episode) }
    }

    var episodeClickListener: ((Book2) -> Unit)? = null

    var timeProvider: Clock? = null
}
