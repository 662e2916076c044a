package com.lanvivan.app.series

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.lanvivan.R
import com.lanvivan.app.viewmodels.series.FollowSeriesViewModel
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.show
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogOverlayLoaderBinding
import model.Book
import app.imageloader.showLongToast
import messages.ErrorReporter

@AndroidEntryPoint
class FollowSeriesActivity : FollowSeriesBaseActivity() {

    private var loaded = false
    private lateinit var dialog: AlertDialog

    fun isLoaded(): Boolean = loaded

    override val viewModel: FollowSeriesViewModel by viewModels()

    private val binding: DialogOverlayLoaderBinding by viewBindingDelegate(DialogOverlayLoaderBinding::inflate)

    /**
     * Puts the book under the "extra_book" key; isValid stays false until a non-null book has been
     * set.
     */
    class Builder(context: Context) : ActivityIntentBuilder(context) {

        private var book: Book? = null

        fun setBook(book: Book?): Builder {
            this.book = book
            return this
        }

        override fun createIntent(): Intent {
            return Intent(getContext(), FollowSeriesActivity::class.java).putExtra("extra_book", book)
        }

        override fun isValid(): Boolean = book != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.loader.hide()

        dialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.follow_series_dialog_title))
            .setMessage(getString(R.string.follow_series_dialog_description))
            .setNegativeButton(R.string.follow_series_dialog_not_now) { _, _ ->
                val book = viewModel.state.book

                // Mark the first series of the book as viewed
                val seriesUuid = book?.firstSeriesUuid

                // If the book or its first series UUID is null, nothing is stored, but the screen
                // still closes.
                if (seriesUuid != null) {
                    // Reads the stored list, appends the UUID and writes the result back as a new
                    // value.
                    val uuids = Preferences.viewedSeriesUuidList
                    Preferences.viewedSeriesUuidList = uuids + seriesUuid
                }

                finish()
            }
            .setPositiveButton(R.string.follow_series_dialog_i_want) { _, _ ->
                viewModel.followSeries()
            }
            .setOnCancelListener { dialogInterface ->
                dialogInterface.dismiss()
                // Cancelling only closes the screen and, unlike the negative button, marks no
                // series as viewed.
                finish()
            }
            .create()

        dialog.show()
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity.
        dialog.dismiss()
        super.onDestroy()
    }

    override fun renderViewState(viewState: FollowSeriesViewModel.FollowViewState) {
        // Only loading is acted on; a non-loading state changes nothing, and the error event is
        // what restores the dialog.
        if (viewState.isLoading) {
            binding.loader.show()
            dialog.dismiss()
        }
    }

    override fun handleEvent(event: FollowSeriesViewModel.FollowEvent) {
        when (event) {
            is FollowSeriesViewModel.FollowEvent.ShowError -> {
                ErrorReporter.showError(this, event.throwable)
                binding.loader.hide()
                dialog.show()
            }
            is FollowSeriesViewModel.FollowEvent.ShowSuccess -> {
                showLongToast(R.string.follow_series_dialog_thanks_for_subscription)
                // The screen closes only on success; after an error it stays open and offers the
                // dialog again.
                finish()
            }
        }
    }
}
