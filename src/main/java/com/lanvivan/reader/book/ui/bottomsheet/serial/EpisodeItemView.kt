/*
 * Renders one row of the serial episode list. bind fills the number, title, progress, lock icon
 * and release date from a Book and an EpisodeLoadState. It then dims and restyles rows that cannot
 * be read yet and marks the selected row. Child views are looked up lazily by id after init has
 * inflated the layout, so bind works only on a constructed view. Each branch sets visibility both
 * ways, so a reused view can be rebound without keeping the previous episode's state.
 */
package com.lanvivan.reader.book.ui.bottomsheet.serial

import app.a11y.AccessibilityHelpers
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanvivan.core.reader.ui.ReaderUiResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.UiResources
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.markSelected
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.unmarkSelected
import com.lanvivan.reader.book.Resources2
import app.reader.di.AppEntryPoint
import kotlin.math.max
import model.Book
import app.platform.DeviceInfo
import app.progress.sync.EpisodeLoadState

class EpisodeItemView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The lookups run on first use, after init has inflated the layout into this view; NONE skips
     * locking, so the first access must not race another thread.
     */
    private val episodeNumber: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(Resources2.ViewIds.episode_number)
    }
    private val title: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(Resources2.ViewIds.episode_title)
    }
    private val flagFinished: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(Resources2.ViewIds.episode_finished)
    }
    private val iconLocked: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(Resources2.ViewIds.episode_locked)
    }
    private val episodeProgress: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(Resources2.ViewIds.episode_progress)
    }
    private val episodeReleaseDate: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(Resources2.ViewIds.episode_release_date)
    }
    private val rootLayout: ConstraintLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(Resources2.ViewIds.root)
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Attaches the row layout as children of this FrameLayout; the lazy findViewById calls
        // above search these children.
        inflate(context, Resources2.layout.view_episode_item_reader, this)

        AccessibilityHelpers.setButtonRole(this)
    }

    private fun applyTextAppearance(textView: TextView, @StyleRes style: Int?) {
        // A null style falls back to the platform base TextAppearance, which is how unavailable
        // rows drop the selectable style.
        textView.setTextAppearance(style ?: android.R.style.TextAppearance)
    }

    fun bind(episode: Book, selected: Boolean, progress: EpisodeLoadState) {
        title.text = episode.title

        // The number shows only when extraInfo exists; otherwise it is hidden so a rebound row
        // does not keep an old number.
        episode.extraInfo?.run {
            episodeNumber.text = episodePosition.toString()
            episodeNumber.show()
        } ?: episodeNumber.hide()

        when (progress) {
            is EpisodeLoadState.InProgress -> {
                flagFinished.hide()
                // The percent is clamped to at least 1, so an in-progress row never reads 0:
                // percent 0 becomes 1, null becomes 1, and 42 stays 42.
                episodeProgress.text = context.getString(StringResources.string.episode_progress,
                    max(1, episode.getProgressOrDefault()?.percent ?: 1)
                )
                episodeProgress.show()
            }
            is EpisodeLoadState.Finished -> {
                flagFinished.show()
                episodeProgress.hide()
            }
            is EpisodeLoadState.NotStarted -> {
                flagFinished.hide()
                episodeProgress.hide()
            }
        }

        val subscriptionManager = AppEntryPoint.fromContext(context).navigator
        // Access is checked with skipTrial set; the lock icon shows whenever that check returns
        // false.
        iconLocked.setVisible(!subscriptionManager.hasAccessTo(episode, skipTrial = true))

        val episodeInfo = episode.extraInfo

        val isAvailableToRead = episode.isAvailableToRead
        // Readable rows are fully opaque, and every TextView except the release date gets the
        // selectable style; the date stays hidden.
        if (isAvailableToRead) {
            rootLayout.alpha = 1.0F
            episodeReleaseDate.hide()
            for (i in 0 until rootLayout.childCount) {
                val view = rootLayout.getChildAt(i) as? TextView ?: continue
                if (view != episodeReleaseDate) {
                    applyTextAppearance(view, ReaderUiResources.style.Text_Selectable)
                }
            }
        } else {
            // Unreadable rows are drawn at half opacity, and their TextViews, except the release
            // date, are reset to the base appearance.
            rootLayout.alpha = 0.5F
            for (i in 0 until rootLayout.childCount) {
                val view = rootLayout.getChildAt(i) as? TextView ?: continue
                if (view != episodeReleaseDate) {
                    applyTextAppearance(view, null)
                }
            }
            // The release date shows only for unavailable episodes that have a publication date,
            // formatted with day and full month name, for example "05 March"; for available
            // episodes the date view is hidden above.
            episodeInfo?.run {
                if (publicationDate != null) {
                    episodeReleaseDate.text = DateFormat.format("dd MMMM", publicationDate)
                    episodeReleaseDate.show()
                } else {
                    episodeReleaseDate.hide()
                }
            } ?: episodeReleaseDate.hide()
        }

        if (episodeInfo != null) {
            episodeInfo.episodePosition
            // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            val textSize = resources.getDimension(UiResources.dimen.text_tiny)
            episodeNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        // The row is clickable when it is selected or not yet readable; a readable, unselected row
        // gets isClickable false.
        rootLayout.isClickable = selected || !isAvailableToRead
        for (i in 0 until rootLayout.childCount) {
            val view = rootLayout.getChildAt(i) as? TextView ?: continue
            view.isSelected = selected
            // When DeviceInfo.isOnyxDevice is true, selected TextViews get markSelected; every
            // other case calls unmarkSelected, so a recycled row loses an earlier mark.
            if (DeviceInfo.isOnyxDevice && view.isSelected) {
                view.markSelected()
            } else {
                view.unmarkSelected()
            }
        }
        // Under the same device check, a 1dp stroke outlines the selected row; a null foreground
        // removes it from every other row.
        rootLayout.foreground = if (DeviceInfo.isOnyxDevice && selected) {
            context.getDrawable(UiResources.drawable.shape_rect_stroke_1dp)
        } else {
            null
        }
    }
}
