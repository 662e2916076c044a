/*
 * Builds and shows the chapter list bottom sheet, backing each row with a ChapterItemView and
 * sending clicks either to opening the chapter or to the paywall. A single coroutine scope on the
 * main dispatcher is created per sheet and shared by all rows. It is cancelled when the sheet is
 * dismissed, which stops every row's collectors. The local functions are passed to
 * ListBottomSheetBuilder as header, item, binder and click callbacks. The header and sheet
 * background take dialog-style colours only while the REPLAYDER flag is on.
 */
package com.lanvivan.app.audio2.ui.contents

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.book.model.Audiobook
import colors.toColorStateList
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.core.ui.bottomsheet.BottomSheetMenu
import com.lanvivan.core.ui.bottomsheet.ListBottomSheetBuilder
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.injection.AppEntryPoint
import com.lanvivan.core.ui.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import coroutines.Dispatchers
import coroutines.JobFactory
import coroutines.cancel
import app.ui.binding.ImageTextBinding2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import app.bottombuttons.DialogFactory

/**
 * Creates a [BottomSheetDialog] displaying a list of audiobook chapters.
 *
 * @return The created bottom sheet, or null if [chapterItems] is empty.
 */
fun Context.createChapterSheet(
        audiobook: Audiobook,
        chapterItems: List<ChapterItem>,
        isPlaying: StateFlow<Boolean>,
        cancelDownloadChapter: (Int) -> Unit,
        startDownloadChapter: (Int, Boolean) -> Unit,
        removeChapter: (Int) -> Unit,
        observeChapterDownloadProgress: (Int) -> Flow<Int>,
        currentChapterIndex: StateFlow<Int>,
        openChapter: (Int) -> Unit,
        showPaywall: (PaymentPlace) -> Unit,
        fallbackColor: Int
): BottomSheetDialog? {
    // Returning before the scope is created means an empty list leaves no scope behind.
    if (chapterItems.isEmpty()) return null
    val sheetScope = CoroutineScope(Dispatchers.Main + JobFactory.default())
    val isReplayerEnabled = AppEntryPoint.fromContext(this).getFlagsManager()
            .isEnabled(FlagsManager.Flag.REPLAYDER)
    val dialogStyle = DialogFactory.createDialog(this)

    // Header row; it is tinted with dialog-style colours only under the flag and otherwise keeps
    // its layout colours.
    fun inflateSheetView(parent: ViewGroup, dialog: BottomSheetDialog): View {
        val binding = ImageTextBinding2.inflateAndAttach(dialog.layoutInflater, parent, false)
        if (isReplayerEnabled) {
            binding.iconImage.imageTintList = dialogStyle.activeReaderElementsColor.toColorStateList()
            binding.labelView.setTextColor(dialogStyle.readerElementsColor)
        }

        return binding.root
    }

    // All rows share sheetScope and the same state flows, so a single playback or chapter change
    // updates every row.
    fun createItemView(parent: ViewGroup): ChapterItemView {
        return ChapterItemView(
                this,
                sheetScope,
                audiobook,
                isPlaying,
                cancelDownloadChapter,
                startDownloadChapter,
                removeChapter,
                observeChapterDownloadProgress,
                currentChapterIndex,
        )
    }

    // The casts rely on the builder passing items from chapterItems and views built by
    // createItemView.
    fun bindSheetItem(index: Int, chapter: Any, view: View) {
        (view as ChapterItemView).bindChapter(chapter as ChapterItem)
    }

    fun onChapterClicked(item: Any) {
        val chapter = item as ChapterItem
        // An unavailable chapter opens the paywall with the end-of-preview place instead of being
        // opened.
        if (!chapter.isAvailable) {
            showPaywall(PaymentPlace.PlayerScreenEndOfPreview)
            return
        }

        openChapter(chapter.index)
    }

    // Passed to show; it scrolls to the position numbered by the current chapter index, read once
    // when the sheet is shown.
    fun observeCurrentChapter(dialog: BottomSheetDialog) {
        (dialog as BottomSheetMenu).scrollToPosition(currentChapterIndex.value)
    }

    // Dismissal cancels sheetScope, ending the playback, chapter-index and progress collectors of
    // every row.
    return ListBottomSheetBuilder.create(this)
            .setItemBuilder(::createItemView)
            .setHeaderBuilder(::inflateSheetView)
            .setData(chapterItems)
            .setItemBinder(::bindSheetItem)
            .setOnItemClick(::onChapterClicked)
            .setInteractive(true)
            .setOnDismissAction { sheetScope.cancel() }
            .setExpanded(true)
            .setBackgroundColor(if (isReplayerEnabled) {
                // Under the flag the sheet uses the reader menu colour; otherwise it uses the
                // caller's fallbackColor.
                dialogStyle.readerMenuBgColor
            } else {
                fallbackColor
            })
            .show(::observeCurrentChapter)
}
