/*
 * Shows one episode row of a serial, bound through bind with the episode, its reading state and
 * whether it is selected. The row shows the episode number, a finished flag or a progress
 * percentage, and a lock icon when the subscription manager denies access. Visible episodes are
 * drawn at full opacity with selectable text, while the rest are dimmed and may show a release
 * date. The selection highlighting differs on Onyx e-ink devices. Every bind sets each of these
 * views again, so nothing carries over from an earlier bind.
 */
package com.lanvivan.feature.reader2.serial.bottomsheet

import accessibility.setButtonRole
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.book.model.Book2
import com.lanvivan.core.reader.ui.R as ReaderUiResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.invertColorForEInkDevices
import com.lanvivan.core.ui.utils.restoreColors
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.show
import com.lanvivan.feature.reader2.serial.R as SerialResources
import app.platform.DeviceInfo
import app.progress.sync.EpisodeLoadState

class EpisodeItemView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * These lookups run lazily on first use, without synchronization, so they must be read on the
     * UI thread and only after the layout has been inflated in init.
     */
    private val episodeNumber: TextView
        by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(SerialResources.id.episode_number) as TextView }
    private val title: TextView
        by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(SerialResources.id.episode_title) as TextView }
    private val flagFinished: ImageView
        by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(SerialResources.id.episode_finished) as ImageView }
    private val iconLocked: ImageView
        by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(SerialResources.id.episode_locked) as ImageView }
    private val episodeProgress: TextView
        by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(SerialResources.id.episode_progress) as TextView }
    private val episodeReleaseDate: TextView
        by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(SerialResources.id.episode_release_date) as TextView }
    private val rootLayout: ConstraintLayout
        by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(SerialResources.id.root) as ConstraintLayout }

    init {
        // The row takes the full parent width and only the height its content needs. The layout is
        // inflated into this view itself, which is what the lazy lookups search.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        View.inflate(
            context,
            SerialResources.layout.view_episode_item_reader2,
            this,
        )
        setButtonRole()
    }

    /**
     * A null style falls back to the platform's base TextAppearance. Calling it with null
     * therefore clears the Text_Selectable look from an earlier bind.
     */
    private fun applyTextAppearance(
        textView: TextView,
        @StyleRes textAppearanceFallback: Int?,
    ) {
        textView.setTextAppearance(
            textAppearanceFallback ?: android.R.style.TextAppearance,
        )
    }

    fun bind(episode: Book2, loadState: EpisodeLoadState, isSelected: Boolean) {
        title.text = episode.title
        // The episode number appears only when extraInfo exists; a missing extraInfo hides the
        // view instead of leaving an old number.
        episode.extraInfo?.let { info ->
            val index = info.episodePosition
            episodeNumber.text = index.toString()
            episodeNumber.show()
        } ?: episodeNumber.hide()
        when (loadState) {
            is EpisodeLoadState.Finished -> {
                flagFinished.show()
                episodeProgress.hide()
            }
            is EpisodeLoadState.NotStarted -> {
                flagFinished.hide()
                episodeProgress.hide()
            }
            is EpisodeLoadState.InProgress -> {
                flagFinished.hide()
                // The percentage is raised to at least 1, so a started episode never reads as 0%:
                // a percent of 0 is shown as 1, while 37 stays 37.
                val progress = loadState.percent.coerceAtLeast(1)
                episodeProgress.text = context.getString(
                    StringResources.string.episode_progress,
                    progress,
                )
                episodeProgress.show()
            }
        }
        val subscriptionManager = SerialBottomSheetEntryPoint.locate(context).subscriptionManager
        // The second argument to hasAccessTo is passed as true; the lock icon is shown exactly
        // when access is denied.
        val isLocked =
            !subscriptionManager.hasAccessTo(episode, true)
        iconLocked.setVisible(isLocked)
        val episodeInfo = episode.extraInfo
        // A visible item hides episodeReleaseDate, so a date shown by an earlier bind does not
        // stay on screen.
        if (episode.isVisible) {
            rootLayout.alpha = 1f
            episodeReleaseDate.hide()
            // The loop only covers direct TextView children of rootLayout, and it skips the
            // release date, which keeps its own style.
            var n = rootLayout.childCount
            for (i in 0 until n) {
                (rootLayout.getChildAt(i) as? TextView)?.let { tv ->
                    if (tv != episodeReleaseDate) {
                        applyTextAppearance(tv, ReaderUiResources.style.Text_Selectable)
                    }
                }
            }
        } else {
            // Dimmed item: plain text appearance and the release date, if known
            rootLayout.alpha = 0.5f
            var n = rootLayout.childCount
            for (i in 0 until n) {
                (rootLayout.getChildAt(i) as? TextView)?.let { tv ->
                    if (tv != episodeReleaseDate) {
                        applyTextAppearance(tv, null)
                    }
                }
            }

            if (episodeInfo != null) {
                val releaseDate = episodeInfo.publicationDate
                if (releaseDate != null) {
                    episodeReleaseDate.text = DateFormat.format(
                        "dd MMMM",
                        releaseDate,
                    )
                    episodeReleaseDate.show()
                } else {
                    episodeReleaseDate.hide()
                }
            } else {
                episodeReleaseDate.hide()
            }
        }
        // This runs after the text-appearance loops, so the tiny size set here is the one the
        // episode number keeps, whatever size the appearance applied.
        episodeInfo?.let { info ->
            val index = info.episodePosition
            episodeNumber.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(UiResources.dimen.text_tiny),
            )
        }
        // The row is clickable when it is selected or when the episode is not visible. Only a
        // visible, unselected row is not clickable.
        rootLayout.isClickable = !(!isSelected && episode.isVisible)
        var n = rootLayout.childCount
        for (i in 0 until n) {
            (rootLayout.getChildAt(i) as? TextView)?.let { tv ->
                tv.isSelected = isSelected
                // On Onyx devices a selected row has its text colors inverted. Every other case
                // restores the colors, which undoes an inversion left by an earlier bind.
                if (DeviceInfo.isOnyxDevice && tv.isSelected) {
                    tv.invertColorForEInkDevices()
                } else {
                    tv.restoreColors()
                }
            }
        }
        // On Onyx devices the selected row also gets a 1dp stroke as its foreground, and the
        // foreground is cleared for every other case.
        rootLayout.foreground = if (DeviceInfo.isOnyxDevice && isSelected) {
            context.getDrawable(UiResources.drawable.shape_rect_stroke_1dp)
        } else {
            null
        }
    }
}
