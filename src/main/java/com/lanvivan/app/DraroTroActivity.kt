/*
 * Shows and edits the offline download settings for audiobooks, books and comicbooks, backed by
 * DraroTroViewModel. The click listeners never set a switch themselves: each takes the inverse of
 * the row's current isChecked, passes it to a ViewModel setter and reports "on" or "off" to a
 * tracking call. renderViewState binds only the blocks whose data differs from currentState, and
 * handleEvent turns one-off actions into messages. onCreate attaches listeners and headings once,
 * while onStart reports an opening each time the screen starts.
 */
package com.lanvivan.app

import accessibility.setHeading
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.lanvivan.R
import com.lanvivan.architecture.activity.currentState
import com.lanvivan.architecture.activity.stateViewModel
import com.lanvivan.core.ui.utils.setButtonColor
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.view.PreferenceView
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityOfflineSettingsBinding
import messages.showError
import util.unreachable
import app.drarotro.DraroTroViewModel

/**
 * Offline mode settings
 */
@AndroidEntryPoint
class DraroTroActivity : DraroTroActivityBase() {

    /**
     * Every bind and click method below reads its views from this single binding.
     */
    private val binding by viewBindingDelegate(ActivityOfflineSettingsBinding::inflate)

    /**
     * Receives every setter call from the listeners, and showStorageDialog reads the current
     * quality from it directly.
     */
    override val viewModel by viewModels<DraroTroViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no support action bar, the safe call leaves the title unset.
        supportActionBar?.setTitle(R.string.offline_mode)
        // Listeners are attached only once, and they read isChecked at click time, so state
        // changes need no re-registration.
        setupViews()
        setSectionTitles()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen reports another opening, unlike the
        // setup in onCreate.
        trackDraroTroOpened()
    }

    /**
     * The blocks are read from stateViewModel.viewState, not from the viewState argument.
     */
    override fun renderViewState(viewState: DraroTroViewModel.ViewState) {
        // Each block is rebound when nothing was rendered yet or when it differs from the previous state
        val audiobooks = stateViewModel.viewState.audiobooks
        // The explicit null check matters when audiobooks is null. With no currentState the safe
        // call yields null, and null != null is false, so without it the first render would never
        // hide the audiobooks title and card.
        if (currentState == null || currentState?.audiobooks != audiobooks) {
            bindAudiobooks(audiobooks)
        }

        val books = stateViewModel.viewState.books
        // Example: if only books changed since currentState, only bindBooks runs, and the
        // audiobook and comicbook views are left untouched.
        if (currentState == null || currentState?.books != books) {
            bindBooks(books)
        }

        val comicbooks = stateViewModel.viewState.comicbooks
        // Same case as audiobooks: a first render with a null comicbooks block still runs
        // bindComicbooks, so its title and card get hidden.
        if (currentState == null || currentState?.comicbooks != comicbooks) {
            bindComicbooks(comicbooks)
        }
    }

    /**
     * The when is the function's value and has no else branch, so it compiles only while these
     * four cases cover every OfflineAction. Each case shows a string resource through showError.
     */
    override fun handleEvent(event: DraroTroViewModel.OfflineAction) = when (event) {
        DraroTroViewModel.OfflineAction.BookPendingReset -> {
            showError(resId = R.string.common_success)
        }
        DraroTroViewModel.OfflineAction.BookFinishedReset -> {
            showError(resId = R.string.error_no_connection)
        }
        DraroTroViewModel.OfflineAction.ComicbookProgressReset -> {
            showError(resId = R.string.common_error)
        }
        DraroTroViewModel.OfflineAction.AudiobookProgressReset -> {
            showError(resId = R.string.common_success)
        }
    }

    /** Updates the UI with the audiobooks offline data */
    private fun bindAudiobooks(audiobooks: DraroTroViewModel.ViewState.AudiobooksBlock?) = with(
        binding
    ) {
        // Title and card are hidden together for a null block, and the let below then leaves the
        // rows showing whatever they last held.
        audiobooksTitle.setVisible(isVisible = audiobooks != null)
        audiobooksCard.setVisible(isVisible = audiobooks != null)
        audiobooks?.let {
            preferenceTwo.isChecked = audiobooks.downloadListeningNow
            // setDescription receives null when nowListeningMb is null; otherwise the number is
            // formatted with common_mb_template.
            preferenceTwo.setDescription(audiobooks.nowListeningMb?.let { mb ->
                getString(R.string.common_mb_template, mb)
            })
            preferenceEight.isChecked = audiobooks.removeWhenFinished
            preferenceThree.isChecked = audiobooks.isCellularAllowed
            // The value text uses the same two strings the storage dialog lists.
            // highDownloadQuality true shows the large-storage text, which is index 0 in
            // showStorageDialog.
            preferenceOne.setValueText(
                value = if (audiobooks.highDownloadQuality) {
                    getString(R.string.offline_settings_large_storage)
                } else {
                    getString(R.string.offline_settings_small_storage)
                },
            )
        }
    }

    /** Updates the UI with the books offline data */
    private fun bindBooks(books: DraroTroViewModel.ViewState.BooksBlock) = with(binding) {
        // Example: with nowReadingMb = 12 the subtitle is the pending-sync text, one space, then
        // common_mb_template filled with 12. A null nowReadingMb leaves only the sync text, with
        // no trailing space.
        val offlineInfo = StringBuilder()
        offlineInfo.append(getString(R.string.offline_sync_pending))
        books.nowReadingMb?.let { mb ->
            offlineInfo.append(" ")
            offlineInfo.append(getString(R.string.common_mb_template, mb))
        }
        binding.secondSubtitle.text = offlineInfo
        // Unlike the other two blocks, books is not nullable and has no visibility toggling, so
        // its rows are bound on every call.
        preferenceSix.isChecked = books.downloadPending
        preferenceSix.setDescription(books.pendingMb?.let { mb ->
            getString(R.string.common_mb_template, mb)
        })
        preferenceNine.isChecked = books.removeWhenFinished
        preferenceFour.isChecked = books.isCellularAllowed
    }

    /** Updates the UI with the comicbooks offline data */
    private fun bindComicbooks(
        comicbooks: DraroTroViewModel.ViewState.ComicbooksBlock?
    ) = with(binding) {
        // As with audiobooks, a null block hides title and card and leaves the rows unchanged.
        comicbooksTitle.setVisible(isVisible = comicbooks != null)
        comicbooksCard.setVisible(isVisible = comicbooks != null)
        comicbooks?.let {
            preferenceSeven.isChecked = comicbooks.downloadReading
            // A null nowReadingMb passes null to setDescription; otherwise the formatted size is
            // passed.
            preferenceSeven.setDescription(comicbooks.nowReadingMb?.let { mb ->
                getString(R.string.common_mb_template, mb)
            })
            preferenceTen.isChecked = comicbooks.removeWhenFinished
            preferenceFive.isChecked = comicbooks.isCellularAllowed
        }
    }

    private fun setSectionTitles() {
        // Marks the three section titles as headings for accessibility. They are set once,
        // independent of the visibility changes done while binding.
        binding.booksTitle.setHeading()
        binding.audiobooksTitle.setHeading()
        binding.comicbooksTitle.setHeading()
    }

    /** Sets up view clickListeners */
    private fun setupViews() = with(binding) {
        sectionLayout.setOnClickListener {
            // Tapping the section layout opens the audiobook storage-quality chooser.
            showStorageDialog()
        }
        bindPreferenceClicks()
        bindBooksClicks()
        bindAudiobooksClicks()
    }

    private fun showStorageDialog() {
        // The order matters: index 0 is large storage and is read back as high quality when OK is
        // pressed.
        val options =
            arrayOf(
                getString(R.string.offline_settings_large_storage),
                getString(R.string.offline_settings_small_storage),
            )
        // With two options lastIndex is 1, so high quality preselects 0 and anything else
        // preselects 1. The value is read from the ViewModel each time the dialog opens.
        val currentValueIndex =
            if (viewModel.isAudiobookHighDownloadQuality) 0 else options.lastIndex
        AlertDialog.Builder(this)
            .setTitle(R.string.offline_settings_storage)
            .setSingleChoiceItems(
                /* items = */ options,
                /* checkedItem = */ currentValueIndex,
                /* listener = */ null,
            )
            .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                val dialog = dialogInterface as AlertDialog
                // With a null item listener, a tap only moves the check mark, and the choice is
                // read here on OK. A position of -1 (nothing checked) compares unequal to 0 and
                // counts as not high quality.
                val index = dialog.listView.checkedItemPosition
                val isHighQuality = index == 0
                // Cancel, or closing the dialog any other way, makes no ViewModel call, so the
                // quality stays as it was.
                viewModel.setAudiobookHighDownloadQuality(isHighQuality)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.dlg_button_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Binds clickListeners on the download options of audiobooks, books and comicbooks;
     * turning an option off asks for confirmation first.
     */
    private fun bindPreferenceClicks() = binding.run {
        // Only these three rows get this listener, so the unreachable branches below are never
        // reached from them.
        listOf(preferenceTwo, preferenceSix, preferenceSeven).forEach { preference ->
            preference.setOnClickListener { view ->
                view as PreferenceView
                when {
                    // An enabled option asks for confirmation before it is turned off. A disabled
                    // one is turned on at once in the else branch.
                    view.isChecked -> {
                        val titleRes = when (view.id) {
                            R.id.preferenceTwo -> R.string.offline_settings_confirm_title_audiobook
                            R.id.preferenceSix -> R.string.offline_settings_confirm_title_book
                            R.id.preferenceSeven -> R.string.offline_settings_confirm_title_comicbook
                            else -> unreachable()
                        }
                        val messageRes = when (view.id) {
                            R.id.preferenceTwo -> R.string.offline_settings_confirm_description_audiobook
                            R.id.preferenceSix -> R.string.offline_settings_confirm_description_book
                            R.id.preferenceSeven -> R.string.offline_settings_confirm_description_comicbook
                            else -> unreachable()
                        }
                        // Always false here, because this branch runs only when isChecked is true.
                        // It is captured before the dialog, so the Yes handler uses the state at
                        // click time.
                        val newState = !view.isChecked
                        // The message goes through an inflated text layout set as the dialog view
                        // rather than a plain message. The !! throws if that layout has no
                        // bodyText.
                        val layout = layoutInflater.inflate(R.layout.layout_dialog_text_body, null)
                        layout.findViewById<TextView>(R.id.bodyText)!!.setText(messageRes)
                        // Only Yes changes the setting. Cancel or dismissing makes no ViewModel
                        // call, so the option stays on and nothing is tracked.
                        AlertDialog.Builder(this@DraroTroActivity)
                            .setTitle(titleRes)
                            .setView(layout)
                            .setPositiveButton(R.string.dlg_button_yes) { _, _ ->
                                when (view.id) {
                                    R.id.preferenceTwo -> {
                                        viewModel.setAudiobookDownloadListening(
                                            value = newState,
                                        )
                                        trackStoreAddedAudiobooks(param = "off")
                                    }
                                    R.id.preferenceSix -> {
                                        viewModel.setBookDownloadPending(value = newState)
                                        trackStoreAddedBooks(param = "off")
                                    }
                                    R.id.preferenceSeven -> {
                                        viewModel.setComicbookDownloadReading(value = newState)
                                        trackStoreAddedComics(param = "off")
                                    }
                                }
                            }
                            .setNegativeButton(R.string.dlg_button_cancel, { dialog, _ -> dialog.dismiss() })
                            .show()
                            .apply {
                                // Applied to the dialog returned by show(), after it is on screen.
                                setButtonColor(this, R.color.red_error)
                            }
                    }
                    else -> {
                        // Always true here: the option is switched on without a dialog and tracked
                        // as "on".
                        val newState = !view.isChecked
                        when (view.id) {
                            R.id.preferenceTwo -> {
                                viewModel.setAudiobookDownloadListening(value = newState)
                                trackStoreAddedAudiobooks(param = "on")
                            }
                            R.id.preferenceSix -> {
                                viewModel.setBookDownloadPending(value = newState)
                                trackStoreAddedBooks(param = "on")
                            }
                            R.id.preferenceSeven -> {
                                viewModel.setComicbookDownloadReading(value = newState)
                                trackStoreAddedComics(param = "on")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds clickListeners on the remove-when-finished options of audiobooks, books and comicbooks
     */
    private fun bindBooksClicks() = binding.run {
        listOf(
            preferenceEight,
            preferenceNine,
            preferenceTen,
        ).forEach { preference ->
            preference.setOnClickListener { view ->
                view as PreferenceView
                // Both values come from the same pre-click isChecked. An unchecked row gives
                // newState true and "on"; a checked row gives false and "off".
                val newState = !view.isChecked
                val stateParam = if (!view.isChecked) {
                    "on"
                } else {
                    "off"
                }
                // Each row id routes to its own content type's setter and tracking call. Ids
                // outside these three would do nothing, but only these rows get this listener.
                when (view.id) {
                    R.id.preferenceEight -> {
                        viewModel.setAudiobookRemoveWhenFinished(
                            value = newState,
                        )
                        trackRemovedFinishedAudiobooks(
                            param = stateParam,
                        )
                    }
                    R.id.preferenceNine -> {
                        viewModel.setBookRemoveWhenFinished(value = newState)
                        trackRemovedFinishedBooks(
                            param = stateParam,
                        )
                    }
                    R.id.preferenceTen -> {
                        viewModel.setComicbookRemoveWhenFinished(
                            value = newState,
                        )
                        trackRemovedFinishedComics(
                            param = stateParam,
                        )
                    }
                }
            }
        }
    }

    /**
     * Binds clickListeners on the cellular-allowed options of audiobooks, books and comicbooks
     */
    private fun bindAudiobooksClicks() = binding.run {
        listOf(
            preferenceThree,
            preferenceFour,
            preferenceFive,
        ).forEach { preference ->
            preference.setOnClickListener { view ->
                view as PreferenceView
                // Same rule as the remove-when-finished rows: an unchecked row sends true with
                // "on", and a checked row sends false with "off".
                val newState = !view.isChecked
                val stateParam = if (!view.isChecked) {
                    "on"
                } else {
                    "off"
                }
                // The cellular rows switch either way without a confirmation dialog, unlike the
                // download rows.
                when (view.id) {
                    R.id.preferenceThree -> {
                        viewModel.setAudiobookCellularAllowed(value = newState)
                        trackNetworkDataAudiobooks(
                            param = stateParam,
                        )
                    }
                    R.id.preferenceFour -> {
                        viewModel.setBookCellularAllowed(value = newState)
                        trackNetworkDataBooks(
                            param = stateParam,
                        )
                    }
                    R.id.preferenceFive -> {
                        viewModel.setComicbookCellularAllowed(value = newState)
                        trackNetworkDataComics(
                            param = stateParam,
                        )
                    }
                }
            }
        }
    }
}
