/*
 * Shows a dialog where the user picks a book type, subset, sort order and download status for a
 * local book list, and reports the choice back. showFiltersDialog builds a LocalFiltersView from
 * the starting Filters, wraps it in a bottom sheet or an AlertDialog, and wires the view's OK
 * button to dismiss that dialog. The view holds the current choice in its mutable filters field
 * and replaces it with a copy whenever a radio button becomes checked. On dismissal the final
 * value is compared with the starting one and handed to the caller only if it differs.
 */
package com.lanvivan.utils

import accessibility.asHeaderForAccessibility
import android.annotation.SuppressLint
import android.content.Context
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import com.lanvivan.R
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.ui.bottomsheet.buildDialog
import com.lanvivan.core.ui.utils.inflating
import com.lanvivan.core.ui.utils.onCheckedChange
import com.lanvivan.core.ui.utils.setVisible
import databinding.ViewLocalFiltersBinding
import destination.DestinationSorter
import sheets.BottomSheetBuilder

object LocalFiltersManager {
    /**
     * Being a data class gives value equality across all four fields, which the dismiss check
     * relies on to detect a change.
     */
    data class Filters(
        val subset: MixedBooksRepository.Subset,
        val booksType: MixedBooksRepository.BooksType,
        val sorting: MixedBooksRepository.Sorting,
        val downloadStatus: MixedBooksRepository.DownloadStatus
    )

    fun showFiltersDialog(
        context: Context,
        isAudioAvailable: Boolean,
        isComicsAvailable: Boolean,
        initialFilters: Filters,
        onFiltersChanged: (Filters) -> Unit
    ) {
        val localFiltersView = LocalFiltersView(context, initialFilters)
        /**
         * init must run before the dialog is shown, since it restores the checked buttons and
         * attaches the listeners that update filters.
         */
        localFiltersView.init(isAudioAvailable, isComicsAvailable)

        /**
         * A boolean resource picks the container; both branches host the same view, so the filter
         * logic does not depend on which one is used.
         */
        val dialog = if (context.resources.getBoolean(R.bool.use_bottom_sheets)) {
            BottomSheetBuilder.create(context)
                .sorter(DestinationSorter.NONE)
                .content { _, _ -> localFiltersView }
                .expanded(true)
                .buildDialog()
        } else {
            AlertDialog.Builder(context)
                .setView(localFiltersView)
                .create()
        }

        dialog.setOnDismissListener {
            // Choosing Books and then All again yields a Filters equal to the initial one, so no
            // callback is made even though buttons were clicked.
            if (initialFilters != localFiltersView.filters) {
                onFiltersChanged(localFiltersView.filters)
            }
        }

        /**
         * Assigned after init; the OK click reads this property when pressed, so setting it later
         * still takes effect.
         */
        localFiltersView.onOkClickedAction = { dialog.dismiss() }

        dialog.show()
    }

    @SuppressLint("ViewConstructor")
    class LocalFiltersView(context: Context, initialFilters: Filters) : NestedScrollView(context) {
        private val binding by inflating(ViewLocalFiltersBinding::inflate)

        var onOkClickedAction: (() -> Unit)? = null
        /**
         * Starts as the caller's value and is replaced, never mutated in place, so initialFilters
         * in showFiltersDialog stays intact for comparison.
         */
        var filters: Filters = initialFilters

        private fun setUpAccessibility() {
            binding.typeTitle.asHeaderForAccessibility()
            binding.networkTitle.asHeaderForAccessibility()
            binding.sortingTitle.asHeaderForAccessibility()
            binding.statusTitle.asHeaderForAccessibility()
        }

        private fun onChecked(button: CompoundButton, action: () -> Unit) {
            // Only a button becoming checked runs the action, so the sibling being unchecked in
            // the same group does not overwrite the field.
            button.onCheckedChange { if (it) action() }
        }

        fun init(isAudioAvailable: Boolean, isComicsAvailable: Boolean) {
            setUpAccessibility()

            binding.buttonOk.setOnClickListener { onOkClickedAction?.invoke() }

            // With neither audio nor comics available the type section is hidden, and booksType
            // keeps whatever value it started with.
            val fable = isAudioAvailable || isComicsAvailable
            binding.containerType.setVisible(fable)

            if (fable) {
                with (binding.layoutType) {
                    // The checked state is set before the listener is attached, so restoring the
                    // initial selection does not itself rewrite filters.
                    radioButtonTypeAll.isChecked = (filters.booksType == MixedBooksRepository.BooksType.ALL)
                    onChecked(radioButtonTypeAll) { filters = filters.copy(booksType = MixedBooksRepository.BooksType.ALL) }

                    radioButtonTypeBooks.isChecked = (filters.booksType == MixedBooksRepository.BooksType.BOOKS)
                    onChecked(radioButtonTypeBooks) { filters = filters.copy(booksType = MixedBooksRepository.BooksType.BOOKS) }

                    // Hidden buttons still get their checked state and listener, so an initial
                    // AUDIOBOOKS value is kept even when audio is unavailable.
                    radioButtonTypeAudiobooks.setVisible(isAudioAvailable)
                    radioButtonTypeAudiobooks.isChecked = (filters.booksType == MixedBooksRepository.BooksType.AUDIOBOOKS)
                    onChecked(radioButtonTypeAudiobooks) { filters = filters.copy(booksType = MixedBooksRepository.BooksType.AUDIOBOOKS) }

                    radioButtonTypeComicbooks.setVisible(isComicsAvailable)
                    radioButtonTypeComicbooks.isChecked = (filters.booksType == MixedBooksRepository.BooksType.COMICBOOKS)
                    onChecked(radioButtonTypeComicbooks) { filters = filters.copy(booksType = MixedBooksRepository.BooksType.COMICBOOKS) }
                }
            }

            with (binding.layoutSubset) {
                radioButtonSubsetInProgress.isChecked = (filters.subset == MixedBooksRepository.Subset.IN_PROGRESS)
                onChecked(radioButtonSubsetInProgress) { filters = filters.copy(subset = MixedBooksRepository.Subset.IN_PROGRESS) }

                radioButtonSubsetAdded.isChecked = (filters.subset == MixedBooksRepository.Subset.ADDED)
                onChecked(radioButtonSubsetAdded) { filters = filters.copy(subset = MixedBooksRepository.Subset.ADDED) }

                radioButtonSubsetFinished.isChecked = (filters.subset == MixedBooksRepository.Subset.FINISHED)
                onChecked(radioButtonSubsetFinished) { filters = filters.copy(subset = MixedBooksRepository.Subset.FINISHED) }

                radioButtonSubsetAll.isChecked = (filters.subset == MixedBooksRepository.Subset.ALL)
                onChecked(radioButtonSubsetAll) { filters = filters.copy(subset = MixedBooksRepository.Subset.ALL) }
            }

            with (binding.layoutSorting) {
                radioButtonSortingAlphabet.isChecked = (filters.sorting == MixedBooksRepository.Sorting.ALPHABET)
                onChecked(radioButtonSortingAlphabet) { filters = filters.copy(sorting = MixedBooksRepository.Sorting.ALPHABET) }

                radioButtonSortingByAccessed.isChecked = (filters.sorting == MixedBooksRepository.Sorting.LAST_OPENED)
                onChecked(radioButtonSortingByAccessed) { filters = filters.copy(sorting = MixedBooksRepository.Sorting.LAST_OPENED) }
            }

            with (binding.layoutDownloadStatus) {
                radioButtonDownloadStatusAll.isChecked = (filters.downloadStatus == MixedBooksRepository.DownloadStatus.ALL)
                onChecked(radioButtonDownloadStatusAll) { filters = filters.copy(downloadStatus = MixedBooksRepository.DownloadStatus.ALL) }

                radioButtonDownloadStatusCloud.isChecked = (filters.downloadStatus == MixedBooksRepository.DownloadStatus.NOT_DOWNLOADED)
                onChecked(radioButtonDownloadStatusCloud) { filters = filters.copy(downloadStatus = MixedBooksRepository.DownloadStatus.NOT_DOWNLOADED) }

                radioButtonDownloadStatusOffline.isChecked = (filters.downloadStatus == MixedBooksRepository.DownloadStatus.DOWNLOADED)
                onChecked(radioButtonDownloadStatusOffline) { filters = filters.copy(downloadStatus = MixedBooksRepository.DownloadStatus.DOWNLOADED) }
            }
        }
    }
}
