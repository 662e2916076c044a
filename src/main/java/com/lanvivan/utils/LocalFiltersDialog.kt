/*
 * Lets the user set four local-library filters through radio buttons: book type, subset, sorting
 * and download status. The result is reported once the dialog closes. show builds a
 * LocalFiltersView seeded with the initial Filters, binds its buttons, and hosts it in either a
 * bottom sheet or an AlertDialog. Each newly checked button replaces the view's filters with a
 * copy that changes one field. The OK button only dismisses. The dismiss listener then compares
 * the current filters with the initial ones and calls onFiltersChanged only when they differ.
 */
package com.lanvivan.utils

import app.a11y.AccessibilityHelpers
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.core.widget.NestedScrollView
import app.bottomsheet2.ThemedMenuBottomSheet
import com.lanvivan.R
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.ui.utils.setCheckedListener
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.databinding.ViewLocalFiltersBinding
import app.sheet.SheetHandleFactory

/** Shows the local library filters either in a bottom sheet or in an alert dialog. */
object LocalFiltersDialog {

    fun show(
        context: Context,
        showAudiobooks: Boolean,
        showComicbooks: Boolean,
        initialFilters: Filters,
        onFiltersChanged: (Filters) -> Unit,
    ) {
        // The view holds the working copy of the filters; the dialog only hosts it.
        val view = LocalFiltersView(context, initialFilters)
        // bind runs before the dialog appears, so every button already shows the initial filters
        // and has its listener attached.
        view.bind(showAudiobooks, showComicbooks)

        // The legacy_theme boolean resource chooses the host. When true, it is an expanded themed
        // bottom sheet with a handle header. Otherwise it is a plain AlertDialog holding the same
        // view.
        val dialog: AppCompatDialog = if (context.resources.getBoolean(R.bool.legacy_theme)) {
            ThemedMenuBottomSheet.create(context)
                .header(SheetHandleFactory)
                .content { _, _ -> view }
                .setExpanded(true)
                .show()
        } else {
            AlertDialog.Builder(context).setView(view).create()
        }
        // Every dismissal ends here, whether through OK or otherwise, so closing the dialog is
        // what commits the choice.
        dialog.setOnDismissListener {
            val currentFilters = view.filters
            // Filters is a data class, so this compares all four fields. Suppose the initial type
            // is ALL: picking Audiobooks and then All again leaves the filters equal, and no
            // callback is sent.
            if (initialFilters != currentFilters) {
                onFiltersChanged(view.filters)
            }
        }

        // Assigned after bind; while it is null the OK button does nothing.
        view.okClickedAction = {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * An immutable selection. Each field is one of the repository's enum options, and changes are
     * made through copy.
     */
    data class Filters(
        val subset: MixedBooksRepository.Subset,
        val booksType: MixedBooksRepository.BooksType,
        val sorting: MixedBooksRepository.Sorting,
        val downloadStatus: MixedBooksRepository.DownloadStatus,
    )

    /**
     * A scrolling container for the inflated filter layout that holds the selection as it changes.
     */
    class LocalFiltersView(
        context: Context,
        initialFilters: Filters,
    ) : NestedScrollView(context) {
        private val binding: ViewLocalFiltersBinding by viewBinding(ViewLocalFiltersBinding::inflate)
        /**
         * Starts as the initial filters. The select methods replace it, never mutate it, and show
         * reads it on dismiss.
         */
        var filters: Filters = initialFilters
        var okClickedAction: (() -> Unit)? = null

        fun bind(showAudiobooks: Boolean, showComicbooks: Boolean) {
            AccessibilityHelpers.setHeading(binding.typeTitle)
            AccessibilityHelpers.setHeading(binding.networkTitle)
            AccessibilityHelpers.setHeading(binding.sortingTitle)
            AccessibilityHelpers.setHeading(binding.statusTitle)

            binding.actionButton.setOnClickListener {
                onOkClicked(it)
            }

            // If neither media kind is offered, the whole type section is hidden. Its buttons then
            // get no state or listeners, so booksType keeps its initial value.
            val isMediaVisible = showAudiobooks || showComicbooks
            binding.containerType.setVisible(isMediaVisible)
            if (isMediaVisible) {
                val section = binding.fourthSection
                // Each button's checked state is set before its listener is attached, so showing
                // the initial filters does not run a select method.
                section.radioButtonTypeAll.isChecked = filters.booksType == MixedBooksRepository.BooksType.ALL
                onChecked(section.radioButtonTypeAll) {
                    selectTypeAll()
                }
                section.radioButtonTypeBooks.isChecked = filters.booksType == MixedBooksRepository.BooksType.BOOKS
                onChecked(section.radioButtonTypeBooks) {
                    selectTypeBooks()
                }
                // The All and Books buttons stay visible; only the audiobook and comicbook options
                // follow their flags.
                section.radioButtonTypeAudiobooks.setVisible(showAudiobooks)
                section.radioButtonTypeAudiobooks.isChecked = filters.booksType == MixedBooksRepository.BooksType.AUDIOBOOKS
                onChecked(section.radioButtonTypeAudiobooks) {
                    selectTypeAudiobooks()
                }
                section.radioButtonTypeComicbooks.setVisible(showComicbooks)
                section.radioButtonTypeComicbooks.isChecked = filters.booksType == MixedBooksRepository.BooksType.COMICBOOKS
                onChecked(section.radioButtonTypeComicbooks) {
                    selectTypeComicbooks()
                }
            }

            // The subset, sorting and download-status sections are always shown and use the same
            // set-then-listen order.
            val section3 = binding.thirdSection
            section3.radioButtonSubsetInProgress.isChecked = filters.subset == MixedBooksRepository.Subset.IN_PROGRESS
            onChecked(section3.radioButtonSubsetInProgress) {
                selectSubsetInProgress()
            }
            section3.radioButtonSubsetAdded.isChecked = filters.subset == MixedBooksRepository.Subset.ADDED
            onChecked(section3.radioButtonSubsetAdded) {
                selectSubsetAdded()
            }
            section3.radioButtonSubsetFinished.isChecked = filters.subset == MixedBooksRepository.Subset.FINISHED
            onChecked(section3.radioButtonSubsetFinished) {
                selectSubsetFinished()
            }
            section3.radioButtonSubsetAll.isChecked = filters.subset == MixedBooksRepository.Subset.ALL
            onChecked(section3.radioButtonSubsetAll) {
                selectSubsetAll()
            }

            val section2 = binding.secondSection
            section2.radioButtonSortingAlphabet.isChecked = filters.sorting == MixedBooksRepository.Sorting.ALPHABET
            onChecked(section2.radioButtonSortingAlphabet) {
                selectSortingAlphabet()
            }
            section2.radioButtonSortingByAccessed.isChecked = filters.sorting == MixedBooksRepository.Sorting.LAST_OPENED
            onChecked(section2.radioButtonSortingByAccessed) {
                selectSortingLastOpened()
            }

            val section1 = binding.firstSection
            section1.radioButtonDownloadStatusAll.isChecked = filters.downloadStatus == MixedBooksRepository.DownloadStatus.ALL
            onChecked(section1.radioButtonDownloadStatusAll) {
                selectStatusAll()
            }
            section1.radioButtonDownloadStatusCloud.isChecked = filters.downloadStatus == MixedBooksRepository.DownloadStatus.NOT_DOWNLOADED
            onChecked(section1.radioButtonDownloadStatusCloud) {
                selectStatusNotDownloaded()
            }
            section1.radioButtonDownloadStatusOffline.isChecked = filters.downloadStatus == MixedBooksRepository.DownloadStatus.DOWNLOADED
            onChecked(section1.radioButtonDownloadStatusOffline) {
                selectStatusDownloaded()
            }
        }

        /** Runs [action] whenever [button] becomes checked. */
        private fun onChecked(button: CompoundButton, action: () -> Unit) {
            // Unchecked events are ignored, so only the button that becomes checked updates the
            // filters.
            button.setCheckedListener { checked ->
                if (checked) {
                    action()
                }
            }
        }

        /**
         * Runs the action that show installed. That action dismisses the dialog, which triggers
         * the dismiss listener that reports the filters.
         */
        private fun onOkClicked(v: View) {
            okClickedAction?.invoke()
        }

        /**
         * Each select method swaps in a copy with one field changed. For example, (ADDED, ALL,
         * ALPHABET, ALL) with Books selected becomes (ADDED, BOOKS, ALPHABET, ALL), so the other
         * sections keep their choices.
         */
        private fun selectTypeAll() {
            filters = filters.copy(booksType = MixedBooksRepository.BooksType.ALL)
        }

        private fun selectTypeBooks() {
            filters = filters.copy(booksType = MixedBooksRepository.BooksType.BOOKS)
        }

        private fun selectTypeAudiobooks() {
            filters = filters.copy(booksType = MixedBooksRepository.BooksType.AUDIOBOOKS)
        }

        private fun selectTypeComicbooks() {
            filters = filters.copy(booksType = MixedBooksRepository.BooksType.COMICBOOKS)
        }

        private fun selectSubsetInProgress() {
            filters = filters.copy(subset = MixedBooksRepository.Subset.IN_PROGRESS)
        }

        private fun selectSubsetAdded() {
            filters = filters.copy(subset = MixedBooksRepository.Subset.ADDED)
        }

        private fun selectSubsetFinished() {
            filters = filters.copy(subset = MixedBooksRepository.Subset.FINISHED)
        }

        private fun selectSubsetAll() {
            filters = filters.copy(subset = MixedBooksRepository.Subset.ALL)
        }

        /**
         * Sorting offers only alphabetical and last-opened order.
         */
        private fun selectSortingAlphabet() {
            filters = filters.copy(sorting = MixedBooksRepository.Sorting.ALPHABET)
        }

        private fun selectSortingLastOpened() {
            filters = filters.copy(sorting = MixedBooksRepository.Sorting.LAST_OPENED)
        }

        /**
         * The cloud button maps to NOT_DOWNLOADED and the offline button to DOWNLOADED.
         */
        private fun selectStatusAll() {
            filters = filters.copy(downloadStatus = MixedBooksRepository.DownloadStatus.ALL)
        }

        private fun selectStatusNotDownloaded() {
            filters = filters.copy(downloadStatus = MixedBooksRepository.DownloadStatus.NOT_DOWNLOADED)
        }

        private fun selectStatusDownloaded() {
            filters = filters.copy(downloadStatus = MixedBooksRepository.DownloadStatus.DOWNLOADED)
        }
    }
}
