/*
 * Renders one chapter row in the audiobook contents list and routes its download button to the
 * download, cancel and remove callbacks. bindChapter stores the chapter, draws it through bindItem
 * and starts collecting that chapter's download progress, cancelling any collector from an earlier
 * bind. Two collectors started at construction redraw the stored chapter whenever playback state
 * or the current chapter index changes, so the highlight, divider and wave animation follow the
 * player. All collectors run in the supplied scope and stop when that scope is cancelled or, for
 * progress, when the view is rebound. Dialog-style colours are applied only while the REPLAYDER
 * flag is enabled.
 */
package com.lanvivan.app.audio2.ui.contents

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import animation2.shouldSkipAnimation
import app.book.model.Audiobook
import colors.toColorStateList
import com.lanvivan.R
import com.lanvivan.core.ui.utils.TimeFormatter
import com.lanvivan.core.ui.utils.setButtonsColor
import com.lanvivan.core.ui.utils.setShown
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.injection.AppEntryPoint
import coroutines.CoroutineScope
import coroutines.Job
import coroutines.launch
import databinding.ViewLayoutAudio2ContentsListItemBinding
import app.download.ui.DownloadState
import app.download4.DownloadBookDialog
import app.imageloader.DrawableLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import app.platform.DeviceInfo
import app.bottombuttons.DialogFactory

/**
 * A chapter row of the audiobook contents bottom sheet.
 *
 * Handles chapter download state, playback indicator, and dynamic tint theming.
 */
class ChapterItemView(
        context: Context,
        private val coroutineScope: CoroutineScope,
        private val audiobook: Audiobook,
        private val isPlaying: StateFlow<Boolean>,
        private val cancelDownloadChapter: (chapterIndex: Int) -> Unit,
        private val startDownloadChapter: (chapterIndex: Int, downloadBonusTrackChecked: Boolean) -> Unit,
        private val removeChapter: (chapterIndex: Int) -> Unit,
        private val observeChapterDownloadProgress: (chapterIndex: Int) -> Flow<Int>,
        private val currentChapterIndex: StateFlow<Int>
) : LinearLayout(context) {

    /**
     * Read once at construction, so a flag change does not reach a row that already exists.
     */
    private val isReplayerEnabled = AppEntryPoint.fromContext(context).getFlagsManager()
            .isEnabled(FlagsManager.Flag.REPLAYDER)

    private val binding by viewBinding(ViewLayoutAudio2ContentsListItemBinding::inflate)

    /**
     * One animation per row; it is assigned in init because create can return null, which is
     * turned into an exception there.
     */
    private val waveDrawable: AnimatedVectorDrawableCompat

    /**
     * Progress collector for the chapter bound last; setDownloadJob is the only place that
     * replaces it.
     */
    private var downloadJob: Job? = null
    /**
     * Null until bindChapter is first called; button clicks and the state collectors do nothing
     * while it is null.
     */
    private var currentChapter: ChapterItem? = null

    init {
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL

        waveDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.wave)
                ?: throw IllegalStateException("Can not parse wave animation.")

        // Restarting on each end makes the animation loop while isPlaying is true; once playback
        // stops, the current run finishes and is not restarted.
        waveDrawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                if (isPlaying.value) waveDrawable.start()
            }
        })

        binding.waveImageView.setImageDrawable(waveDrawable)
        binding.downloadButton.onClick = {
            handleDownloadState(it)
        }

        // drop(1) skips the value a StateFlow replays on collection, because bindChapter already
        // draws the row with the current values.
        coroutineScope.launch {
            isPlaying.drop(1).collect {
                currentChapter?.let { bindItem(it) }
            }
        }
        coroutineScope.launch {
            currentChapterIndex.drop(1).collect {
                currentChapter?.let { bindItem(it) }
            }
        }
    }

    /**
     * Maps the button's state to an action: Downloaded asks before removing, NotDownloaded opens
     * the download dialog with the bonus-track choice, and every other state, such as a running
     * download, cancels at once.
     */
    private fun handleDownloadState(state: DownloadState) {
        val chapter = currentChapter ?: return
        when (state) {
            is DownloadState.Downloaded ->
                showRemoveConfirmDialog(chapter)

            is DownloadState.NotDownloaded ->
                showDownloadDialog(chapter.index)

            else ->
                cancelDownloadChapter(chapter.index)
        }
    }

    /**
     * The dialog callback reports whether bonus tracks were chosen, and that choice is forwarded
     * with the chapter index.
     */
    private fun showDownloadDialog(index: Int) {
        DownloadBookDialog.show(
                context,
                audiobook,
        ) { bonus ->
            onDownloadConfirmed(index, bonus)
        }
    }

    private fun onDownloadConfirmed(index: Int, bonus: Boolean) {
        startDownloadChapter(index, bonus)
    }

    /**
     * Redraws the whole row from the item and the current player values; it runs on every bind and
     * on each playback or chapter change.
     */
    private fun bindItem(item: ChapterItem) {
        binding.downloadButton.setVisible(item.isDownloadable)
        binding.lockImage.setVisible(!item.isAvailable)
        val playingIndex = currentChapterIndex.value
        // Example with playing index 3: rows 0, 3 and 4 hide the divider and row 2 shows it; Onyx
        // devices never show it.
        binding.dividerView.setVisible(!DeviceInfo.isOnyxDevice()
                && item.index > 0 && item.index != playingIndex
                && item.index != playingIndex + 1)
        // Displayed chapter numbers are one-based, so index 0 reads as chapter 1.
        binding.subtitleText.text = context.getString(R.string.chapter_number, item.index + 1)
        binding.sizeText.text = TimeFormatter.formatClock(item.duration)
        binding.sizeText.contentDescription = context.getString(R.string.accessibility_duration,
                TimeFormatter.formatHoursMinutesSeconds(context, item.duration))
        binding.chapterSizeTextView.setVisible(item.isDownloadable)
        binding.chapterSizeTextView.text = context.getString(R.string.download_chapter_size_text, item.downloadSizeMB)
        // The size is truncated to Int only to pick the plural form, so 1.9 MB selects the same
        // form as 1 while the full value is still formatted.
        binding.chapterSizeTextView.contentDescription = context.resources.getQuantityString(
                R.plurals.megabytes_accessibility, item.downloadSizeMB.toInt(), item.downloadSizeMB)

        val isCurrentChapter = playingIndex == item.index
        binding.root.isSelected = isCurrentChapter

        // Order matters: applyTheme runs last so that, with the flag on, its background colour
        // replaces the one set by updateSelectedState.
        updateSelectedState(isCurrentChapter)
        updateWaveAnimation(isCurrentChapter)
        applyTheme(isCurrentChapter)
    }

    /**
     * Turns each collected progress value into the button state via DownloadState.of, which is
     * passed true along with the progress.
     */
    private fun updateDownloadState(progressMillis: Int) {
        // A progress of 1000000 is shown as no progress
        val progress = progressMillis.takeIf { it != 1000000 } ?: 0
        binding.downloadButton.state = DownloadState.of(true, progress)
    }

    /**
     * Called on every bind of this view; a new chapter replaces the stored one, and setDownloadJob
     * cancels the previous chapter's progress collector.
     */
    fun bindChapter(item: ChapterItem) {
        currentChapter = item
        bindItem(item)

        val job = coroutineScope.launch {
            observeChapterDownloadProgress(item.index)
                    .collect { progress ->
                        updateDownloadState(progress)
                    }
        }

        setDownloadJob(job)
    }

    /**
     * Only Onyx devices get a foreground drawable on the selected row; other devices rely on the
     * background alone.
     */
    private fun updateForeground(isSelected: Boolean) {
        if (!DeviceInfo.isOnyxDevice()) return
        foreground = if (isSelected) {
            DrawableLoader.getDrawable(context, R.drawable.foreground)
        } else {
            null
        }
    }

    /**
     * Without the flag this returns early, leaving the colours from the layout and from
     * updateSelectedState as they are.
     */
    private fun applyTheme(isSelected: Boolean) {
        if (!isReplayerEnabled) return

        val dialogStyle = DialogFactory.createDialog(context)
        setBackgroundColor(
                if (isSelected) dialogStyle.readerElements5Color else Color.TRANSPARENT
        )

        binding.subtitleText.setTextColor(dialogStyle.readerElementsColor)
        binding.sizeText.setTextColor(dialogStyle.activeReaderElementsColor)
        binding.chapterSizeTextView.setTextColor(dialogStyle.activeReaderElementsColor)
        binding.waveImageView.imageTintList = dialogStyle.readerElementsColor.toColorStateList()
        binding.lockImage.imageTintList = dialogStyle.activeReaderElementsColor.toColorStateList()

        binding.downloadButton.color = dialogStyle.readerElementsColor
        binding.downloadButton.trackColor = dialogStyle.readerElements50Color
        binding.downloadButton.tickInCircle = true
    }

    /**
     * Resource id 0 clears the background of unselected rows.
     */
    private fun updateSelectedState(isSelected: Boolean) {
        updateForeground(isSelected)
        setBackgroundResource(if (isSelected) R.color.foregroundPrimary5 else 0)
    }

    /**
     * The positive button removes the chapter's downloads; the negative button only dismisses the
     * dialog.
     */
    private fun showRemoveConfirmDialog(chapter: ChapterItem) {
        AlertDialog.Builder(context)
                .setTitle(R.string.episode_download_dialog_remove_title)
                .setPositiveButton(R.string.action_remove_chapter_downloads) { dialog, which ->
                    onRemoveConfirmed(chapter, dialog, which)
                }
                .setNegativeButton(R.string.label_cancel) { dialog, which ->
                    onRemoveCancelled(dialog, which)
                }
                .show()
                .setButtonsColor(R.color.dialog_buttons)
    }

    private fun onRemoveConfirmed(chapter: ChapterItem, dialog: DialogInterface, which: Int) {
        removeChapter(chapter.index)
    }

    private fun onRemoveCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Visibility follows selection even when animations are skipped; the animation runs only on
     * the selected row while playback is on.
     */
    private fun updateWaveAnimation(isSelected: Boolean) {
        binding.waveImageView.setShown(isSelected)

        if (shouldSkipAnimation()) return

        if (!isSelected || !isPlaying.value) {
            waveDrawable.stop()
        } else if (!waveDrawable.isRunning) {
            waveDrawable.start()
        }
    }

    /**
     * Cancelling before replacing keeps at most one progress collector alive per view.
     */
    private fun setDownloadJob(job: Job?) {
        downloadJob?.cancel()
        downloadJob = job
    }
}
